package com.zenmetix.android.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class LocationButton$$ViewInjector
{
  /**
   * Binds every field to its view in the inflated source and fails fast if any one is absent,
   * because all seven are required.
   */
  public static void inject(ButterKnife.Finder finder, final LocationButton button, Object source)
  {
    View view = (View)finder.findById(source, 2131231552);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231552' for field 'aisle' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.aisle = ((StyledTextView)view);
    view = (View)finder.findById(source, 2131231551);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231551' for field 'aisleContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.aisleContainer = ((LinearLayout)view);
    view = (View)finder.findById(source, 2131231553);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231553' for field 'aisleBayDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.aisleBayDivider = view;
    view = (View)finder.findById(source, 2131231555);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231555' for field 'bay' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.bay = ((StyledTextView)view);
    view = (View)finder.findById(source, 2131231554);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231554' for field 'bayContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.bayContainer = ((LinearLayout)view);
    view = (View)finder.findById(source, 2131231550);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231550' for field 'aisleBayContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.aisleBayContainer = ((LinearLayout)view);
    view = (View)finder.findById(source, 2131231556);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231556' for field 'mapContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    button.mapContainer = ((LinearLayout)view);
  }
  
  /**
   * Drops every view reference so the button holds none after unbinding.
   */
  public static void reset(LocationButton button)
  {
    button.aisle = null;
    button.aisleContainer = null;
    button.aisleBayDivider = null;
    button.bay = null;
    button.bayContainer = null;
    button.aisleBayContainer = null;
    button.mapContainer = null;
  }
}
