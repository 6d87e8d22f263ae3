package com.zenmetix.android.controller.mylowes.credit;

import android.view.View;

/*package*/ class CancelClickListener implements View.OnClickListener {
    final SelectCardTypeDialog dialog;

    CancelClickListener(SelectCardTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes without calling the handler, so the caller keeps its current type.
        dialog.dismiss();
    }
}
