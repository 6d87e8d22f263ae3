package com.zenmetix.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The three text fields are passed to the constructor, but this abstract class keeps no reference
 * to them.
 */
public abstract class DevControlEpidDbidConfigBinding extends ViewDataBinding {
  public DevControlEpidDbidConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText epid, TextInputEditText inputDbid, TextInputEditText inputDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
