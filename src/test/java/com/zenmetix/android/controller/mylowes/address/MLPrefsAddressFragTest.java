/*
 * Exercises the address form reached from the preferences hub against the stub backend, checking
 * both the screen and what the server stores. saveNewAddress fills and submits the form.
 * awaitDialog waits for the address-check dialog that Robolectric records. saved reads the
 * server's list back through AddressesManager. Tests start signed in with Account.start(app, true)
 * and one address already saved. That is why a new address is read at index 1, an edited one at
 * index 0, and a refused save leaves the count at 1.
 */
package com.zenmetix.android.controller.mylowes.address;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressChangedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.manager.AddressesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MLPrefsAddressFragTest {

    /** The hub's add form, filled with an address at the zip code and the phone number, and saved. */
    private static MLPrefsAddressFrag saveNewAddress(MainActivity main, String zipCode, String phone) {
        // Both add-button ids are passed so the step works whichever of the two the hub is
        // showing.
        Account.clickShown(Account.preferences(main), R.id.addNewAddressBtn, R.id.addAddressBtn);
        MLPrefsAddressFrag form = AppRun.awaitTop(main, MLPrefsAddressFrag.class);
        Account.fill(form,
                R.id.address_nickname, "Work",
                R.id.address_first_name, "Pat",
                R.id.address_last_name, "Rivera",
                R.id.address_line1, "12 Oak Street",
                R.id.address_city, "Mooresville",
                R.id.address_zip_code, zipCode,
                R.id.address_phone_number, phone);
        // The state is chosen by position: the index of "NC" in the state-code array, so the test
        // does not depend on that array's order.
        String[] codes = main.getResources().getStringArray(R.array.item_us_states_list_code);
        ((Spinner) Account.view(form, R.id.address_state_spinner)).setSelection(Arrays.asList(codes).indexOf("NC"));
        // Save is tapped only after every field and the state are set. The form is returned so
        // callers can inspect its error views afterwards.
        AppRun.tap(Account.view(form, R.id.address_save_btn));
        return form;
    }

    private static Dialog awaitDialog() {
        // getLatestDialog can be null before any dialog exists, or an earlier dialog that is
        // already closed, so both null and isShowing are checked before the dialog is used.
        StubBackend.awaitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static List<UserAddress> saved() {
        // The recorder is created before the list request, so the AddressListEvent that the
        // request posts is caught by await.
        Recorder<AddressListEvent> list = new Recorder<>(AddressListEvent.class);
        AddressesManager.listAddresses(new Object());
        return list.await().getData();
    }

    /**
     * From the preferences hub's add button, a street the postal check writes otherwise offers
     * the corrected address, which is saved and shown in the hub.
     */
    @Test
    public void correctedAddressIsOfferedAndSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            saveNewAddress(main, "28117", "7045550100");
            // Choosing the corrected suggestion in the check dialog is what makes the stored
            // street differ from the typed "12 Oak Street".
            AppRun.tap(awaitDialog().findViewById(R.id.item_dialog_save_corrected));
            MLPreferencesFrag hub = AppRun.awaitTop(main, MLPreferencesFrag.class);
            // The hub must show the corrected form of the street, not the text that was typed.
            StubBackend.awaitUntil(() -> Account.shows(hub, "12 OAK ST"));
            assertEquals(main.getString(R.string.profile_address_added_toast_msg), main.getInfoMessage().toString());
            // Index 1 is the new address. Index 0 is the one the account starts with.
            UserAddress address = saved().get(1);
            assertEquals("12 OAK ST", address.getAddressLine1());
            assertEquals("Work", address.getAddressNickname());
        }
    }

    /** A zip code the postal check does not know: the form names the zip code, and the address is kept as entered. */
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    public void unverifiedAddressIsSavedAsEntered() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPrefsAddressFrag form = saveNewAddress(main, "28999", "7045550100");
            Dialog choice = awaitDialog();
            // While the choice dialog is still open, the form already marks the zip code field as
            // the problem.
            assertTrue(Account.view(form, R.id.tv_address_zip_error).isShown());
            // The dialog's plain save keeps the address exactly as entered, unverified.
            AppRun.tap(choice.findViewById(R.id.item_dialog_save));
            MLPreferencesFrag hub = AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "12 Oak Street"));
            // The stored zip code is unchanged, confirming nothing was corrected.
            assertEquals("28999", saved().get(1).getZipCode());
        }
    }

    /** A phone number of nine digits is refused: the form stays and says what to enter by the field. */
    @Test
    public void refusedPhoneNumberIsNamed() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // The phone number has nine digits, one short of the ten used in the other tests.
            MLPrefsAddressFrag form = saveNewAddress(main, "28117", "704555010");
            TextView error = Account.view(form, R.id.tv_address_phone_error);
            StubBackend.awaitUntil(error::isShown);
            assertEquals(main.getString(R.string.address_phone_error), error.getText().toString());
            assertEquals(main.getString(R.string.address_form_error_body), main.getInfoMessage().toString());
            // One saved address means the refused form never reached the server.
            assertEquals(1, saved().size());
        }
    }

    /** The view of the id on the hub's address page of the nickname. */
    private static View onPage(MLPreferencesFrag hub, String nickname, int id) {
        // Finds the view whose text is the nickname in the address container, climbs to its parent
        // and searches there for the id. The wanted view must therefore sit under the same parent
        // as the nickname. If no view shows the nickname, getParent is called on null and the test
        // fails with an exception.
        return ((View) Account.withText(Account.view(hub, R.id.addressFragContainer), nickname).getParent()).findViewById(id);
    }

    /** From its page in the hub, an address is edited under a new nickname, which the hub shows. */
    @Test
    public void addressIsEditedFromItsPage() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.preferences(main);
            // "Home" is the nickname of the address the account starts with.
            AppRun.tap(onPage(hub, "Home", R.id.editLabel));
            MLPrefsAddressFrag form = AppRun.awaitTop(main, MLPrefsAddressFrag.class);
            Account.type(form, R.id.address_nickname, "Cottage");
            AppRun.tap(Account.view(form, R.id.address_save_btn));
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "Cottage"));
            // The edited address stays at index 0, so the edit replaced it rather than adding a
            // second one.
            assertEquals("Cottage", saved().get(0).getAddressNickname());
        }
    }

    /** The second address, reached by its tab in the hub, is made the primary one. */
    @Test
    public void secondAddressIsMadePrimary() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            // A copy of the first address, under a new nickname, is sent as an extra address so
            // the hub has two addresses to page between.
            UserAddress cabin = saved().get(0);
            cabin.setAddressNickname("Cabin");
            Recorder<AddressChangedEvent> added = new Recorder<>(AddressChangedEvent.class);
            AddressesManager.addAddress(new EventId(), cabin, true);
            // The test waits for the change event before opening the hub, so the hub loads both
            // addresses.
            added.await();
            MLPreferencesFrag hub = Account.preferences(main);
            StubBackend.awaitUntil(() -> Account.withText(Account.view(hub, R.id.addressFragContainer), "2") != null
                    && Account.withText(Account.view(hub, R.id.addressFragContainer), "2").isShown()); // the pager of both addresses
            // Page "2" holds the second address, where the Cabin nickname and its set-primary link
            // appear.
            AppRun.tap(Account.withText(Account.view(hub, R.id.addressFragContainer), "2"));
            AppRun.tap(onPage(hub, "Cabin", R.id.setPrimaryLabel));
            // String.valueOf turns a missing message into "null" instead of throwing, so the wait
            // keeps polling until the toast text appears.
            StubBackend.awaitUntil(() -> main.getString(R.string.setPrimaryAddressToastMsg).equals(String.valueOf(main.getInfoMessage())));
            for (UserAddress address : saved()) {
                // Every address is checked: exactly the one named Cabin is primary and every other
                // one is not.
                assertEquals(address.getAddressNickname().equals("Cabin"), address.getIsPrimary());
            }
        }
    }
}
