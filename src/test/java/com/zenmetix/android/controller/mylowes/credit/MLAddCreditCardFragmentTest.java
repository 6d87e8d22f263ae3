package com.zenmetix.android.controller.mylowes.credit;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.mylowes.MLPreferencesFrag;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCard;
import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MLAddCreditCardFragmentTest {

    /**
     * Job 26: from the preferences hub's add button, a card of the type picked in the type dialog is
     * saved under its nickname with its last four digits, and the hub shows it.
     */
    @Test
    public void cardIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            MLPreferencesFrag hub = Account.preferences(main);
            Account.clickShown(hub, R.id.addNewCreditCardBtn, R.id.addCreditCardBtn);
            MLAddCreditCardFragment add = AppRun.awaitTop(main, MLAddCreditCardFragment.class);
            AppRun.tap(Account.view(add, R.id.card_type_btn));
            Dialog types = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SelectCardTypeDialog")).getDialog();
            AppRun.tap(types.findViewById(R.id.visaLblBtn));
            AppRun.tap(types.findViewById(R.id.change_card_ok_btn));
            Account.fill(add,
                    R.id.card_nickname, "Travel",
                    R.id.card_number, "4012888888881881");
            Spinner years = Account.view(add, R.id.expiration_year_spinner);
            years.setSelection(years.getCount() - 1);
            AppRun.tap(Account.view(add, R.id.save_card_btn));
            AppRun.awaitTop(main, MLPreferencesFrag.class);
            StubBackend.awaitUntil(() -> Account.shows(hub, "Travel"));
            assertEquals(main.getString(R.string.ml_credit_card_added_detail), main.getInfoMessage().toString());
            List<CreditCard> cards = Cards.saved();
            assertEquals(2, cards.size());
            assertEquals(CreditCardType.VISA.getValue(), cards.get(1).getCcType());
            assertEquals("1881", cards.get(1).getCcLastFourNum());
        }
    }
}
