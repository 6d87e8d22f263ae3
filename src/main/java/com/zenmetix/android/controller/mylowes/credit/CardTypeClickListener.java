package com.zenmetix.android.controller.mylowes.credit;

import android.view.View;

import com.zenmetix.android.sdk.model.commerce.credit.CreditCardType;

/*package*/ class CardTypeClickListener implements View.OnClickListener {
    final SelectCardTypeDialog dialog;

    CardTypeClickListener(SelectCardTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag set in onCreateView is the CreditCardType for that radio button.
        dialog.cardType = (CreditCardType) view.getTag();
        // Any selection makes OK usable, even when it matches the old type.
        dialog.okButton.setEnabled(true);
    }
}
