package com.zenmetix.android.controller.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

public class ToolsQuickListFrag$$ViewInjector {
  /**
   * Any missing view throws, so the layout must contain every one of these ids.
   */
  public static void inject(final ButterKnife.Finder finder, final com.zenmetix.android.controller.tools.ToolsQuickListFrag target, Object source) {
    View view;
    // The numeric ids are the resource ids behind the R.id names used in the annotations.
    view = finder.findById(source, 2131231805);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231805' for field 'emptyListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyListView = view;
    view = finder.findById(source, 2131231791);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231791' for field 'informationLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.informationLayout = (RelativeLayout) view;
    view = finder.findById(source, 2131231792);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231792' for field 'informationText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.informationText = (StyledTextView) view;
    view = finder.findById(source, 2131231785);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231785' for field 'errorInformationLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.errorInformationLayout = (RelativeLayout) view;
    view = finder.findById(source, 2131231797);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231797' for field 'itemsSelected' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelected = (StyledButton) view;
    view = finder.findById(source, 2131231794);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231794' for field 'selectedLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedLayout = (LinearLayout) view;
    view = finder.findById(source, 2131231795);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231795' for field 'itemsSelectedCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelectedCheck = (ImageView) view;
    view = finder.findById(source, 2131231796);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231796' for field 'items_selected_check_divider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.items_selected_check_divider = view;
    view = finder.findById(source, 2131231800);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231800' for field 'removeLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.removeLayout = (LinearLayout) view;
    view = finder.findById(source, 2131231798);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231798' for field 'selectAll' and method 'onSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectAll = (StyledButton) view;
    // Click handlers are bound together with the field. The search, remove and scan buttons below
    // get handlers only and are not stored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onSelectAll(v);
        }
      });
    view = finder.findById(source, 2131231804);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231804' for field 'mapButton' and method 'onMap' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapButton = (StyledButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onMap(v);
        }
      });
    view = finder.findById(source, 2131231802);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231802' for method 'onSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onSearch(v);
        }
      });
    view = finder.findById(source, 2131231801);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231801' for method 'onRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onRemove(v);
        }
      });
    view = finder.findById(source, 2131231803);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231803' for method 'onScanClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(View v) {
          target.onScanClicked(v);
        }
      });
  }

  /**
   * Clears the bound fields. Listeners set on the views are left in place.
   */
  public static void reset(com.zenmetix.android.controller.tools.ToolsQuickListFrag target) {
    target.emptyListView = null;
    target.informationLayout = null;
    target.informationText = null;
    target.errorInformationLayout = null;
    target.itemsSelected = null;
    target.selectedLayout = null;
    target.itemsSelectedCheck = null;
    target.items_selected_check_divider = null;
    target.removeLayout = null;
    target.selectAll = null;
    target.mapButton = null;
  }
}
