package com.zenmetix.android.controller.mylowes.keyfobs;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLCardRegisterFragTest {

    /** Job 30: an issued card registered with its phone number joins the account; preferences become the tab's root. */
    @Test
    public void issuedCardIsRegistered() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLCardRegisterFrag register = Account.open(main, MLCardRegisterFrag.newInstance());
            Account.fill(register,
                    R.id.card_number, "480000000000012",
                    R.id.phone_num, "7045550142");
            Account.click(register, R.id.register_card_btn);
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            assertEquals(1, main.getCurrentBackStack().size());
            assertEquals("480000000000012", Fobs.saved().get(1).getMyLowesCardNum());
        }
    }
}
