/*
 * Exercises the ideas gallery and the idea detail screen in Robolectric against StubBackend's
 * data. The first test opens the gallery from the left menu and waits for all five ideas. It then
 * finds the filter dialog through the fragment tagged "FilterDialog", expands the Space group,
 * taps a category row and applies it with OK, which narrows the gallery. The second test signs in
 * through AccountManager and waits for the sign-in event. It then opens a detail screen by id,
 * saves the idea, and follows the style button to a new gallery.
 */
package com.zenmetix.android.controller.houzz;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.MenuScreens;
import com.zenmetix.android.controller.base.ListDialog;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.network.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IdeasFragTest {

    /**
     * Reads the text of the TextView with the id under root; a missing id fails with a
     * NullPointerException and a view that is not a TextView with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The gallery of every idea, narrowed by the filter's category. */
    @Test
    public void galleryIsFilteredByCategory() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // MenuScreens.open starts from the left menu's ideas row and returns the main
            // activity; the gallery is then awaited as the top screen.
            MainActivity main = MenuScreens.open(app, R.id.left_side_menu_ideas_row, IdeasFrag.class);
            IdeasFrag ideas = AppRun.awaitTop(main, IdeasFrag.class);
            // Loading is asynchronous, so the count is polled until the five unfiltered ideas are
            // in.
            StubBackend.awaitUntil(() -> ideas.getItemCount() == 5);

            // the filter button's dialog: the Space group lists the categories; Bathroom is picked
            ideas.getView().findViewById(R.id.houzz_filter).performClick();
            // Runs the click's posted work so the dialog fragment is committed before it is looked
            // up by its tag.
            AppRun.idle();
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FilterDialog");
            ExpandableListView sections = dialog.getDialog().findViewById(R.id.expandableList);
            assertEquals("Space", ((ListDialog.Section) sections.getExpandableListAdapter().getGroup(0)).getLabel());
            // getChildAt counts only the rows the list has laid out, so child 0 is the Space group
            // header; clicking it expands that group's categories below it.
            sections.performItemClick(sections.getChildAt(0), 0, 0); // a tap on the group opens it
            AppRun.idle();
            // After the expansion, row 2 is the second category under Space, and it must be
            // Bathroom for the tap below to pick it.
            assertEquals("Bathroom", text(sections.getChildAt(2), R.id.itemLabel));
            sections.getChildAt(2).performClick();
            // OK applies the picked category; the gallery reloads and its count drops from five to
            // two.
            dialog.getDialog().findViewById(R.id.okButton).performClick();
            StubBackend.awaitUntil(() -> ideas.getItemCount() == 2);
            assertEquals("Spa bathroom", ideas.getData().get(0).getTitle());
            assertEquals("2 filtered results", text(ideas.getView(), R.id.houzz_filter_status));
        }
    }

    /** An idea looked up by its id, saved by a signed-in user, and its style opening the ideas of that style. */
    @Test
    public void ideaIsLookedUpSavedAndLeadsToItsStyle() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            app.chooseStore("28117");
            MainActivity main = app.startMain().get();
            // The recorder is created before authenticate is called, so the event the sign-in
            // posts cannot be missed.
            Recorder<MLAuthenticateEvent> signedIn = new Recorder<>(MLAuthenticateEvent.class);
            AccountManager.getInstance().authenticate(new EventId(), "pat@example.com", "Garden2024");
            signedIn.await();

            // Opens the detail screen for the id directly, without going through the gallery.
            main.activateNewFragment(IdeasDetailFrag.newInstance("hz-103"));
            IdeasDetailFrag detail = AppRun.awaitTop(main, IdeasDetailFrag.class);
            // The title is filled asynchronously, so the test waits for it instead of reading it
            // at once.
            StubBackend.awaitUntil(() -> "Spa bathroom".equals(text(detail.getView(), R.id.title)));
            assertEquals("Bathroom", text(detail.getView(), R.id.btnSpaceType));

            // Saving relies on the sign-in above; the confirmation comes as a dialog, which is
            // polled for.
            detail.getView().findViewById(R.id.save_icon).performClick();
            StubBackend.awaitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog saved = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.messageSaved), ((TextView) saved.findViewById(R.id.dialog_message)).getText().toString());
            // Dismissed so it does not stay over the detail screen when the style button is
            // clicked.
            saved.dismiss();

            detail.getView().findViewById(R.id.btnStyle).performClick();
            // The style button puts a new gallery instance on top.
            IdeasFrag modern = AppRun.awaitTop(main, IdeasFrag.class);
            StubBackend.awaitUntil(() -> modern.getItemCount() == 2);
            // The saved idea is the second of the two ideas of that style.
            assertEquals("Spa bathroom", modern.getData().get(1).getTitle());
        }
    }
}
