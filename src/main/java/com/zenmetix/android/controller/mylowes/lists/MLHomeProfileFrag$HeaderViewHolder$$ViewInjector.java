/*
 * Binds the eight views of MLHomeProfileFrag's list header from source and wires three of them,
 * the edit and save buttons and the unassigned container, to onEdit, onSave and onClickUnassigned;
 * reset nulls the eight fields. Every view is required, so the first missing id throws
 * IllegalStateException and binding stops there, with earlier fields and listeners already set.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * The ButterKnife injector of MLHomeProfileFrag.HeaderViewHolder's @InjectView fields and @OnClick methods (looked up
 * by name at run time).
 */
public class MLHomeProfileFrag$HeaderViewHolder$$ViewInjector {
  /**
   * Lookups and listeners are set in one pass; the holder is fully usable only when this returns
   * without throwing.
   */
  public static void inject(Finder finder, final MLHomeProfileFrag.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.ml_myhome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_myhome + "' for field 'homeText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeText = (StyledTextView) view;
    view = finder.findById(source, R.id.ml_yourhometext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_yourhometext + "' for field 'homeNoteText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeNoteText = (StyledTextView) view;
    view = finder.findById(source, R.id.ml_edit_hometext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_edit_hometext + "' for field 'editButton' and method 'onEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editButton = (StyledTextView) view;
    // Each anonymous listener captures the final target. A later inject on the same views replaces
    // it, since a view keeps a single click listener.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onEdit(view);
      }
    });
    view = finder.findById(source, R.id.ml_edit_note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_edit_note + "' for field 'editNoteText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The note editor is a StyledEditText; a plain text view under R.id.ml_edit_note would fail
    // this cast.
    target.editNoteText = (StyledEditText) view;
    view = finder.findById(source, R.id.ml_save_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ml_save_button + "' for field 'saveNoteButton' and method 'onSave' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.saveNoteButton = (StyledTextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onSave(view);
      }
    });
    view = finder.findById(source, R.id.unassigned_items_row);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.unassigned_items_row + "' for field 'unassignedItemsRow' was not found. If this view is optional add '@Optional' annotation.");
    }
    // unassignedItemsRow is cast to StyledTextView; another widget type under that id throws
    // ClassCastException here.
    target.unassignedItemsRow = (StyledTextView) view;
    view = finder.findById(source, R.id.unassigned_items_arrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.unassigned_items_arrow + "' for field 'unassignedItemsArrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unassignedItemsArrow = (ImageView) view;
    view = finder.findById(source, R.id.unassigned_item_vertical_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.unassigned_item_vertical_layout + "' for field 'unassignedContainer' and method 'onClickUnassigned' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.unassignedContainer = (RelativeLayout) view;
    // Only the container gets a listener; unassignedItemsRow and unassignedItemsArrow are bound
    // without one.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickUnassigned(view);
      }
    });
  }

  /**
   * Nulls the fields only; the three listeners remain on the views and still reference this
   * holder.
   */
  public static void reset(MLHomeProfileFrag.HeaderViewHolder target) {
    target.homeText = null;
    target.homeNoteText = null;
    target.editButton = null;
    target.editNoteText = null;
    target.saveNoteButton = null;
    target.unassignedItemsRow = null;
    target.unassignedItemsArrow = null;
    target.unassignedContainer = null;
  }
}
