package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmetix.android.R;

/**
 * Binds each field and click handler of MLListFrag to a view in the inflated layout. Every view
 * here is required, so a missing id throws IllegalStateException while the view is being created.
 */
public class MLListFrag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MLListFrag target, Object source) {
    View view;
    // This lookup and the ones after it must find a view. Otherwise binding stops with an
    // exception that names the field and its id.
    view = finder.findById(source, R.id.lists_all_saved_items_button_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.lists_all_saved_items_button_container + "' for field 'listsAllSavedItemsButtonContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listsAllSavedItemsButtonContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.my_lists_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.my_lists_btn + "' for field 'myListsBtn' and method 'onMyListsClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myListsBtn = (android.widget.Button) view;
    // This click calls onMyListsClick, which switches the tab back to the user's lists.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onMyListsClick(
            p0
          );
        }
      }
    );
    view = finder.findById(source, R.id.all_saved_items_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.all_saved_items_btn + "' for field 'allSavedItemsBtn' and method 'onAllSavedItemsClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allSavedItemsBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onAllSavedItemsClick(
            p0
          );
        }
      }
    );
    view = finder.findById(source, R.id.add_new_list_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.add_new_list_btn + "' for field 'addNewListBtn' and method 'onAddNewList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addNewListBtn = (android.widget.Button) view;
    // This click calls onAddNewList, the same method the Enter key uses in the name field.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onAddNewList(
            p0
          );
        }
      }
    );
    view = finder.findById(source, R.id.edit_mode_top_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.edit_mode_top_container + "' for field 'editModeTopContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editModeTopContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.items_selected_check);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.items_selected_check + "' for field 'itemsSelectedCheck' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelectedCheck = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.items_selected_check_divider);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.items_selected_check_divider + "' for field 'itemsSelectedCheckDivider' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.itemsSelectedCheckDivider = view;
    view = finder.findById(source, R.id.select_all_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.select_all_btn + "' for field 'selectAllBtn' and method 'handleSelectAll' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectAllBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.handleSelectAll(
            p0
          );
        }
      }
    );
    view = finder.findById(source, R.id.selected_items_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.selected_items_btn + "' for field 'selectedItemsBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.selectedItemsBtn = (android.widget.Button) view;
    view = finder.findById(source, R.id.add_new_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.add_new_list + "' for field 'addNewList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addNewList = (com.zenmetix.android.view.StyledEditText) view;
    view = finder.findById(source, R.id.add_new_list_btn_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.add_new_list_btn_container + "' for field 'addNewListBtnContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addNewListBtnContainer = view;
    view = finder.findById(source, R.id.folder_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.folder_list + "' for field 'folderList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.folderList = (android.widget.ListView) view;
    view = finder.findById(source, R.id.all_saved_items_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.all_saved_items_list + "' for field 'allSavedItemsList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.allSavedItemsList = (android.widget.ListView) view;
    view = finder.findById(source, R.id.move_remove_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.move_remove_container + "' for field 'moveRemoveContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.moveRemoveContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.add_new_list_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.add_new_list_container + "' for field 'addNewListContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addNewListContainer = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.empty_lists_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.empty_lists_container + "' for field 'emptyListContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyListContainer = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.my_lowes_list_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.my_lowes_list_container + "' for field 'myLowesListContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myLowesListContainer = (android.widget.RelativeLayout) view;
    // The move and remove views are not kept in any field. Only their click handlers are bound,
    // and these call onMove and onRemove.
    view = finder.findById(source, R.id.move);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.move + "' for method 'onMove' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onMove(
            p0
          );
        }
      }
    );
    view = finder.findById(source, R.id.remove);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.remove + "' for method 'onRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public final void onClick(
          View p0
        ) {
          target.onRemove(
            p0
          );
        }
      }
    );
  }

  /**
   * Sets every bound view field back to null so the fragment does not keep views that are no
   * longer shown. The click listeners stay on the views themselves.
   */
  public static void reset(MLListFrag target) {
    target.listsAllSavedItemsButtonContainer = null;
    target.myListsBtn = null;
    target.allSavedItemsBtn = null;
    target.addNewListBtn = null;
    target.editModeTopContainer = null;
    target.itemsSelectedCheck = null;
    target.itemsSelectedCheckDivider = null;
    target.selectAllBtn = null;
    target.selectedItemsBtn = null;
    target.addNewList = null;
    target.addNewListBtnContainer = null;
    target.folderList = null;
    target.allSavedItemsList = null;
    target.moveRemoveContainer = null;
    target.addNewListContainer = null;
    target.emptyListContainer = null;
    target.myLowesListContainer = null;
  }
}
