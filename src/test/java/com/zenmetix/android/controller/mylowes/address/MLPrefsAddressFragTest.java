package com.zenmetix.android.controller.mylowes.address;

import android.app.Dialog;
import android.widget.Spinner;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressListEvent;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.manager.AddressesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLPrefsAddressFragTest {

    /**
     * Job 25: from the preferences hub's add button, a street the postal check writes otherwise offers
     * the corrected address, which is saved and shown in the hub.
     */
    @Test
    public void correctedAddressIsOfferedAndSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.preferences(main);
            Account.clickShown(hub, R.id.addNewAddressBtn, R.id.addAddressBtn);
            MLPrefsAddressFrag form = AppRun.awaitTop(main, MLPrefsAddressFrag.class);
            Account.fill(form,
                    R.id.address_nickname, "Work",
                    R.id.address_first_name, "Pat",
                    R.id.address_last_name, "Rivera",
                    R.id.address_line1, "12 Oak Street",
                    R.id.address_city, "Mooresville",
                    R.id.address_zip_code, "28117",
                    R.id.address_phone_number, "7045550100");
            String[] codes = main.getResources().getStringArray(R.array.item_us_states_list_code);
            ((Spinner) Account.view(form, R.id.address_state_spinner)).setSelection(Arrays.asList(codes).indexOf("NC"));
            AppRun.tap(Account.view(form, R.id.address_save_btn));

            StubBackend.awaitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog choice = ShadowDialog.getLatestDialog();
            choice.findViewById(R.id.item_dialog_save_corrected).performClick();
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "12 OAK ST"));
            assertEquals(main.getString(R.string.profile_address_added_toast_msg), main.getInfoMessage().toString());

            Recorder<AddressListEvent> list = new Recorder<>(AddressListEvent.class);
            AddressesManager.listAddresses(this);
            UserAddress saved = list.await().getData().get(1);
            assertEquals("12 OAK ST", saved.getAddressLine1());
            assertEquals("Work", saved.getAddressNickname());
        }
    }
}
