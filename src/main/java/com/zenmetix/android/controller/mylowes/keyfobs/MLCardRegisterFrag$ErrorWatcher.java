package com.zenmetix.android.controller.mylowes.keyfobs;

import android.text.Editable;
import android.view.View;

import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.TextChangeWatcher;

/**
 * Clears the card field's error mark and error text on any edit, and rechecks whether the register
 * button is enabled.
 */
class MLCardRegisterFrag$ErrorWatcher extends TextChangeWatcher {

    final MLCardRegisterFrag fragment;
    private StyledEditText textView = null;
    private View errorView = null;

    public MLCardRegisterFrag$ErrorWatcher(MLCardRegisterFrag fragment, StyledEditText targetField, View errorNotification) {
        this.fragment = fragment;
        textView = targetField;
        // The watcher registers itself in its constructor, so building it once is all that is
        // needed.
        textView.addTextChangedListener(this);
        errorView = errorNotification;
    }

    public void showError() {
        // The error view may be null when the layout has no error description, so it is only shown
        // if present. The field is marked in either case.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        textView.setError(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        textView.setError(false);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        fragment.updateRegisterCardButtonEnabled();
    }

}
