/*
 * Tests the help screens reached from the left menu with a store chosen. The tests cover a help
 * row opening its page in a web view, the contact form rejected for one field by the service and
 * then resent, a form whose email ends in a space, and the help activity started on its own.
 * sendContactForm fills every field with fixed values except the email and phone each test picks,
 * then submits. Because sending goes through the server, the tests wait on StubBackend.awaitUntil
 * or AppRun.awaitTop for the result.
 */
package com.zenmetix.android.controller.help;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.MenuScreens;
import com.zenmetix.android.controller.home.HomeLandingFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.util.GenericWebViewFrag;
import com.zenmetix.android.sdk.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenmetix.android.controller.MenuScreens.type;
import static com.zenmetix.android.controller.root.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpContactFragTest {

    private static MainActivity openHelp(AppRun app) {
        return MenuScreens.open(app, R.id.left_side_menu_help_row, HelpLandingFrag.class);
    }

    /** Opens the contact form, fills it as Pat with the given email (confirmed without spaces) and phone, and sends it. */
    private static View sendContactForm(MainActivity main, String email, String phone) {
        // Starts from the help landing screen, which must be on top when this is called.
        view(main, R.id.helpLandingContact).performClick();
        View form = AppRun.awaitTop(main, HelpContactFrag.class).getView();
        type(form, R.id.firstname, "Pat");
        type(form, R.id.lastname, "Rivera");
        type(form, R.id.email, email);
        // The confirmation never has a trailing space, so an email passed with one tests that the
        // two still count as matching.
        type(form, R.id.confirmEmailAddress, "pat@example.com");
        type(form, R.id.phoneNumber, phone);
        type(form, R.id.commentBox, "Where is my order?");
        // Returns the form, so callers can check its error views and submit it again.
        form.findViewById(R.id.submit).performClick();
        return form;
    }

    /** A help row opens its page of the service-locator table in the web view. */
    @Test
    public void helpRowOpensItsPage() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openHelp(app);
            view(main, R.id.helpLandingReturnRefunds).performClick();
            GenericWebViewFrag page = AppRun.awaitTop(main, GenericWebViewFrag.class);
            WebView web = page.getView().findViewById(R.id.web_view);
            // The web view must have loaded that path on this test's server.
            assertEquals(app.server.url() + "/legacy/returnsAndRefundsInfo", shadowOf(web).getLastLoadedUrl());
        }
    }

    /** The service's per-field 400 marks the phone; the corrected form is sent and home shows the thanks. */
    @Test
    public void contactFormShowsTheServiceFieldErrors() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openHelp(app);
            // This phone value is one the service refuses, while the email passes.
            View form = sendContactForm(main, "pat@example.com", "704-555-01");
            StubBackend.awaitUntil(() -> form.findViewById(R.id.phoneError).getVisibility() == View.VISIBLE);
            // Only the phone is marked; the email error stays hidden.
            assertEquals(View.GONE, form.findViewById(R.id.emailError).getVisibility());
            assertEquals(main.getString(R.string.form_Invalid_Param_Error),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.information_message)).getText().toString());

            // The same form is corrected and submitted again without being reopened.
            type(form, R.id.phoneNumber, "7045550100");
            form.findViewById(R.id.submit).performClick();
            AppRun.awaitTop(main, HomeLandingFrag.class);
            // After a successful send the home screen is on top with the submitted message as its
            // info title.
            assertEquals(main.getString(R.string.form_Contact_Submitted), ((TextView) view(main, R.id.info_message_title)).getText().toString());
        }
    }

    /** An email with a trailing space (as keyboard autocomplete leaves it) is sent like its confirmation. */
    @Test
    public void contactFormWithATrailingSpaceInTheEmailIsSent() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = openHelp(app);
            // The email ends in a space while its confirmation does not, yet the form must be
            // accepted.
            sendContactForm(main, "pat@example.com ", "7045550100");
            AppRun.awaitTop(main, HomeLandingFrag.class);
            assertEquals(main.getString(R.string.form_Contact_Submitted), ((TextView) view(main, R.id.info_message_title)).getText().toString());
        }
    }

    /** The account screen's help row: the help activity opens on the help screen. */
    @Test
    public void helpActivityShowsTheHelpScreen() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            // Opening help first means the app has a store chosen and a main activity running
            // before the help activity starts.
            openHelp(app);
            HelpActivity.startFromLeftNav(app.context);
            // Robolectric's application shadow records the started intent, which is then used to
            // build the activity.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
            // HelpActivity is used as a MainActivity, so the same back stack checks apply to it.
            MainActivity help = app.track(Robolectric.buildActivity(HelpActivity.class, started).setup()).get();
            AppRun.awaitTop(help, HelpLandingFrag.class);
            // The back stack holds only the help landing screen, with nothing beneath it.
            assertEquals(1, help.getCurrentBackStack().size());
        }
    }
}
