package com.zenmetix.android.controller.mylowes.credit;

import android.widget.Spinner;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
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

    /** Job 26: from the preferences hub's add button, a card of the picked type is saved under its nickname with its last four digits. */
    @Test
    public void cardIsSaved() throws Exception {
        try (AppRun app = new AppRun("12:00")) {
            MainActivity main = Account.start(app, true);
            Account.clickShown(Account.preferences(main), R.id.addNewCreditCardBtn, R.id.addCreditCardBtn);
            MLAddCreditCardFragment add = AppRun.awaitTop(main, MLAddCreditCardFragment.class);
            add.onCardSelected(CreditCardType.VISA);
            Account.fill(add,
                    R.id.card_nickname, "Travel",
                    R.id.card_number, "4012888888881881");
            Spinner years = Account.view(add, R.id.expiration_year_spinner);
            years.setSelection(years.getCount() - 1);
            Account.click(add, R.id.save_card_btn);
            StubBackend.awaitUntil(() -> !add.isResumed());
            List<CreditCard> cards = Cards.saved();
            assertEquals(2, cards.size());
            assertEquals("Travel", cards.get(1).getCcNickname());
            assertEquals("1881", cards.get(1).getCcLastFourNum());
        }
    }
}
