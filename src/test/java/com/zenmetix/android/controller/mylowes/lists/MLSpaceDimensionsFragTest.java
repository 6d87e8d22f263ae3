/*
 * Tests the detailed dimensions screen of the second space. openDimensions taps the dimensions row
 * on the space detail screen and waits for the new top fragment. The screen's container gets one
 * child per section: walls, windows and doors. The first test reads labels inside those sections;
 * the second switches to another tab and back and checks that the same fragment rebuilds its three
 * sections.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLSpaceDimensionsFragTest {

    /**
     * The space's Detailed Dimensions row (it had no words) lists its walls, windows and doors in
     * sections, same sizes counted once (the stand-in served feet where the app reads inches, and
     * upper-case kinds where it reads "window" and "door").
     */
    @Test
    public void wallsAndOpeningsAreGrouped() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLSpaceDimensionsFrag dimensions = openDimensions(main);
            LinearLayout sections = Account.view(dimensions, R.id.dimension_sections);
            // Sections are added after the backend answers, so the test waits for all three.
            StubBackend.awaitUntil(() -> sections.getChildCount() == 3);
            assertEquals("Windows", label(sections.getChildAt(1), R.id.tv_dimension_section_label));
            assertEquals("Doors", label(sections.getChildAt(2), R.id.tv_dimension_section_label));
            // This is the first row inside the walls section's inner container.
            View walls = ((ViewGroup) sections.getChildAt(0).findViewById(R.id.ll_space_dimension)).getChildAt(0);
            // A quantity of 2 shows that two walls of equal length and height were merged into one
            // row.
            assertEquals("2 of 12' 0\" x 9' 0\"", label(walls, R.id.lbl_quantity) + " of " + label(walls, R.id.value_length)
                    + " x " + label(walls, R.id.value_height));
        }
    }

    /** Shown again after another tab (its view made anew), the screen still lists its sections. */
    @Test
    public void sectionsShowAgainAfterAnotherTab() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLSpaceDimensionsFrag dimensions = openDimensions(main);
            StubBackend.awaitUntil(() -> ((LinearLayout) Account.view(dimensions, R.id.dimension_sections)).getChildCount() == 3);
            Account.openStack(main, BackStack.PREFERENCES, MLPreferencesFrag.class);
            // openStack must return the same fragment instance, so this checks the original screen
            // and not a new one.
            assertEquals(dimensions, Account.openStack(main, BackStack.HOME_PROFILE, MLSpaceDimensionsFrag.class));
            LinearLayout sections = Account.view(dimensions, R.id.dimension_sections);
            // No wait here: the recreated view has to repopulate from data the fragment already
            // holds.
            assertEquals(3, sections.getChildCount());
            assertEquals("Walls", label(sections.getChildAt(0), R.id.tv_dimension_section_label));
        }
    }

    /** The kitchen's Detailed Dimensions screen. */
    private static MLSpaceDimensionsFrag openDimensions(MainActivity main) {
        MLSpaceDetailFrag kitchen = Home.openSpace(main, Home.spaces(main), 1);
        AppRun.tap(Account.view(kitchen, R.id.dimensions_row));
        return AppRun.awaitTop(main, MLSpaceDimensionsFrag.class);
    }

    /**
     * Assumes the view with that id is a TextView; any other type fails the cast.
     */
    private static String label(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
