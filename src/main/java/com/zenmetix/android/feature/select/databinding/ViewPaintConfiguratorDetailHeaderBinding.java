package com.zenmetix.android.feature.select.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenmetix.android.feature.select.R;

/**
 * ViewBinding for the paint configurator detail header layout.
 */
public final class ViewPaintConfiguratorDetailHeaderBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView detailChip;

    @NonNull
    public final ConstraintLayout detailHeader;

    @NonNull
    public final TextView detailModelNumber;

    @NonNull
    public final TextView detailTitle;

    /**
     * The image view must exist, but no field keeps it.
     */
    private ViewPaintConfiguratorDetailHeaderBinding(
        @NonNull View rootView,
        @NonNull TextView detailChip,
        @NonNull TextView detailModelNumber,
        @NonNull TextView detailTitle,
        @NonNull ConstraintLayout detailHeader,
        @NonNull ImageView detailImage
    ) {
        this.rootView = rootView;
        this.detailChip = detailChip;
        this.detailHeader = detailHeader;
        this.detailModelNumber = detailModelNumber;
        this.detailTitle = detailTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated straight into viewGroup, so getRoot() returns the parent, not a new
     * view. Each call adds more children to the parent.
     */
    @NonNull
    public static ViewPaintConfiguratorDetailHeaderBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup viewGroup
    ) {
        // Fails before inflating, so nothing is added to a missing parent.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_paint_configurator_detail_header, viewGroup);

        // Lookups search the whole parent. If the parent already holds a view with the same ID,
        // that earlier view may be bound instead of the new one.
        int id = R.id.detailChip;
        TextView detailChip = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (detailChip == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.detailModelNumber;
        TextView detailModelNumber = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (detailModelNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.detailTitle;
        TextView detailTitle = (TextView) ViewBindings.findChildViewById(viewGroup, id);
        if (detailTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.detailHeader;
        ConstraintLayout detailHeader = (ConstraintLayout) ViewBindings.findChildViewById(viewGroup, id);
        if (detailHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        id = R.id.detailImage;
        ImageView detailImage = (ImageView) ViewBindings.findChildViewById(viewGroup, id);
        if (detailImage == null) {
            throw new NullPointerException("Missing required view with ID: " + viewGroup.getResources().getResourceName(id));
        }

        return new ViewPaintConfiguratorDetailHeaderBinding(viewGroup, detailChip, detailModelNumber, detailTitle, detailHeader, detailImage);
    }
}
