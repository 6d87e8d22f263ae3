package com.zenmetix.android.controller.mylowes.lists;

import android.widget.LinearLayout;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLSpaceDimensionsFragTest {

    /** Job 35: a space's dimensions list its walls and its windows and doors in sections. */
    @Test
    public void wallsAndOpeningsAreGrouped() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLSpaceDetailFrag kitchen = Home.openSpace(main, Home.spaces(main), 1);
            Account.click(kitchen, R.id.dimensions_row);
            MLSpaceDimensionsFrag dimensions = AppRun.awaitTop(main, MLSpaceDimensionsFrag.class);
            LinearLayout sections = Account.view(dimensions, R.id.dimension_sections);
            StubBackend.awaitUntil(() -> sections.getChildCount() >= 2);
        }
    }
}
