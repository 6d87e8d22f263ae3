package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.lists.FolderItemsAdapter.ListViewHolder;
import com.zenmetix.android.view.LocationButton;

/**
 * A class calling methods to aid in injecting the view references.
 * Butter Knife locates this class by its name.
 */
public class FolderItemsAdapter$ListViewHolder$$ViewInjector {

  /**
   * Injects a view.
   *
   * @param finder Finder.
   * @param target Injected view.
   * @param source Source view.
   */
  public static void inject(Finder finder, final ListViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_row_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_row_view
          + "' for field 'rowView' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }

    // Each lookup below throws if its id is missing, so the list_item layout must contain all of
    // these views.
    target.rowView = view;

    view = finder.findById(source, R.id.list_item_image_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_image_container
          + "' for field 'imageContainer' was not found. If this view is optional add"
          + " '@Optional' annotation.");
    }
    target.imageContainer = view;

    view = finder.findById(source, R.id.list_item_progress_bar);
    if (view == null) {
      throw new IllegalStateException(
          "Required view with id '" + R.id.list_item_progress_bar
              + "' for field 'progressBar' was not found. If this view is optional add '@Optional'"
              + " annotation.");
    }
    // The cast fails if the view under this id has a different type. The same holds for every cast
    // that follows.
    target.progressBar = (ProgressBar) view;

    view = finder.findById(source, R.id.list_item_saved_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_photo
          + "' for field 'savedItemImage' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.savedItemImage = (NetworkImageView) view;

    view = finder.findById(source, R.id.list_item_saved_photo_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_photo_icon
          + "' for field 'savedPhotoIcon' was not found. If this view is optional add"
          + " '@Optional' annotation.");
    }

    target.savedPhotoIcon = (ImageView) view;

    view = finder.findById(source, R.id.list_item_saved_file_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_file_icon
          + "' for field 'savedFileIcon' was not found. If this view is optional add"
          + " '@Optional' annotation.");
    }
    target.savedFileIcon = (ImageView) view;

    view = finder.findById(source, R.id.list_item_saved_icon_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_icon_name
          + "' for field 'savedIconName' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }

    target.savedIconName = (TextView) view;

    view = finder.findById(source, R.id.list_item_saved_item_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_item_name
          + "' for field 'savedItemName' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }

    target.savedItemName = (TextView) view;

    view = finder.findById(source, R.id.list_item_saved_item_note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_saved_item_note
          + "' for field 'savedItemNote' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }

    target.savedItemNote = (TextView) view;

    view = finder.findById(source, R.id.list_item_add_note_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_add_note_btn
          + "' for field 'savedItemAddNoteBtn' was not found. If this view is optional add"
          + " '@Optional' annotation.");
    }

    target.savedItemAddNoteBtn = (TextView) view;

    view = finder.findById(source, R.id.list_item_product_location_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + R.id.list_item_product_location_container
          + "' for field 'productLocationContainer' was not found. If this view is optional add"
          + " '@Optional' annotation.");
    }

    target.productLocationContainer = (LocationButton) view;
  }

  /**
   * Hard reset the given viewholder to null.
   */
  public static void reset(ListViewHolder target) {
    target.rowView = null;
    target.imageContainer = null;
    target.progressBar = null;
    target.savedItemImage = null;
    target.savedPhotoIcon = null;
    target.savedFileIcon = null;
    target.savedIconName = null;
    target.savedItemName = null;
    target.savedItemNote = null;
    target.savedItemAddNoteBtn = null;
    target.productLocationContainer = null;
  }
}
