package com.zenmetix.android.controller.mylowes.address;

import android.text.Editable;

import com.zenmetix.android.view.TextChangeWatcher;

class MLPrefsAddressFrag$SubmitAvailableTextWatcher extends TextChangeWatcher {
    final MLPrefsAddressFrag fragment;

    MLPrefsAddressFrag$SubmitAvailableTextWatcher(MLPrefsAddressFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Any text change, including programmatic setText after the watchers are attached, marks
        // the form edited.
        fragment.addressEdited = true;
        fragment.updateSaveButtonEnabled();
    }
}
