package com.zenmetix.android.controller.mylowes.lists;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.R;

/**
 * Binds each ItemHolder field to its view id within the row. Every view is required, and a missing
 * one fails the row's inflation at once rather than causing a later NullPointerException.
 */
public class SpaceObjectAdapter$ItemHolder$$ViewInjector {
    /**
     * The source is the row view passed to the holder's constructor, and the finder looks the ids
     * up within it. Binding runs in field order, and the first missing id throws.
     */
    public static void inject(Finder finder, final SpaceObjectAdapter.ItemHolder target, Object source) {
        View view;
        // Each lookup reuses one local, and every cast assumes the layout declares a view of that
        // exact type, so a mismatch throws ClassCastException.
        view = finder.findById(source, R.id.space_item_image);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_item_image + "' for field 'spaceItemImage' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceItemImage = (NetworkImageView) view;
        view = finder.findById(source, R.id.space_image_container);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_image_container + "' for field 'spaceImageContainer' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceImageContainer = view;
        view = finder.findById(source, R.id.space_icon_file);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_icon_file + "' for field 'spaceIconFile' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceIconFile = (android.widget.ImageView) view;
        view = finder.findById(source, R.id.space_photo_icon);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_photo_icon + "' for field 'spacePhotoIcon' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spacePhotoIcon = (android.widget.ImageView) view;
        view = finder.findById(source, R.id.space_icon_name_text);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_icon_name_text + "' for field 'spaceIconName' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceIconName = (com.zenmetix.android.view.StyledTextView) view;
        view = finder.findById(source, R.id.space_icon_layout);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_icon_layout + "' for field 'spaceIconLayout' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceIconLayout = (android.widget.LinearLayout) view;
        view = finder.findById(source, R.id.space_item_name);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_item_name + "' for field 'spaceItemName' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceItemName = (com.zenmetix.android.view.StyledTextView) view;
        view = finder.findById(source, R.id.space_item_note);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_item_note + "' for field 'spaceItemNote' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceItemNote = (com.zenmetix.android.view.StyledTextView) view;
        view = finder.findById(source, R.id.space_add_note_text);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_add_note_text + "' for field 'spaceItemAddNoteBtn' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceItemAddNoteBtn = (com.zenmetix.android.view.StyledTextView) view;
        view = finder.findById(source, R.id.space_assign_space);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_assign_space + "' for field 'spaceItemAssignBtn' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceItemAssignBtn = (com.zenmetix.android.view.StyledTextView) view;
        view = finder.findById(source, R.id.space_note_layout);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.space_note_layout + "' for field 'spaceNoteLayout' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.spaceNoteLayout = (android.widget.RelativeLayout) view;
        // The id list_item_layout maps to the field horizontalLayout. That is the target of row
        // clicks and long presses.
        view = finder.findById(source, R.id.list_item_layout);
        if (view == null) {
            throw new IllegalStateException(
                    "Required view with id '" + R.id.list_item_layout + "' for field 'horizontalLayout' was not found. If this view is optional add '@Optional'" + " annotation.");
        }
        target.horizontalLayout = (android.widget.RelativeLayout) view;
    }

    /**
     * Clears every binding so the holder no longer keeps the views reachable. Any access to a
     * field after this throws NullPointerException until inject runs again.
     */
    public static void reset(SpaceObjectAdapter.ItemHolder target) {
        target.spaceItemImage = null;
        target.spaceImageContainer = null;
        target.spaceIconFile = null;
        target.spacePhotoIcon = null;
        target.spaceIconName = null;
        target.spaceIconLayout = null;
        target.spaceItemName = null;
        target.spaceItemNote = null;
        target.spaceItemAddNoteBtn = null;
        target.spaceItemAssignBtn = null;
        target.spaceNoteLayout = null;
        target.horizontalLayout = null;
    }
}
