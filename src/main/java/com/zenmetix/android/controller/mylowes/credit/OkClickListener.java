package com.zenmetix.android.controller.mylowes.credit;

import android.view.View;

import com.zenmetix.android.sdk.util.Log;

/*package*/ class OkClickListener implements View.OnClickListener {
    final SelectCardTypeDialog dialog;

    OkClickListener(SelectCardTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i(SelectCardTypeDialog.TAG, "Ok clicked...");
        // With no new tap, confirming reports the preselected old type again.
        if (dialog.cardType == null) {
            dialog.cardType = dialog.oldType;
        }
        // When both are null nothing is reported and the dialog stays open.
        if (dialog.cardType != null) {
            dialog.getHandler().onCardSelected(dialog.cardType);
            dialog.dismiss();
        }
    }
}
