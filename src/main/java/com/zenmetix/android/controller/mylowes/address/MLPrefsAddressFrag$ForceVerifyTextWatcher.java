package com.zenmetix.android.controller.mylowes.address;

import android.text.Editable;

import com.zenmetix.android.view.TextChangeWatcher;

class MLPrefsAddressFrag$ForceVerifyTextWatcher extends TextChangeWatcher {
    final MLPrefsAddressFrag fragment;

    MLPrefsAddressFrag$ForceVerifyTextWatcher(MLPrefsAddressFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Any change to a postal field turns verification back on after an earlier bypass.
        fragment.mVerifyAddress = true;
    }
}
