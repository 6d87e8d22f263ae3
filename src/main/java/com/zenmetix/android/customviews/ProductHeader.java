/*
 * Builds its two children in code rather than from a layout: a fixed square image and a text that
 * takes the rest of the row. setProduct fills both, and the image loads through the shared
 * ImageLoader held by NetworkManager.
 */
package com.zenmetix.android.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.util.NetworkManager;

/**
 * The product a review or Q&A screen is about: its thumbnail and its brand and description, side
 * by side.
 */
public class ProductHeader extends LinearLayout {

    private final NetworkImageView image;
    private final TextView description;

    public ProductHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 64dp in pixels, rounded: at density 2.625 this is 168px, at 2.0 it is 128px.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        image = new NetworkImageView(context);
        addView(image, new LayoutParams(size, size));
        description = new TextView(context);
        // Zero width with weight 1 makes the text fill whatever width the image leaves.
        addView(description, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setProduct(Product product) {
        description.setText(product.getFullDescription());
        // With no image URLs the image is left as it is, and only the text changes.
        if (product.getImageURLs() != null) {
            image.setImageUrl(product.getImageURLs().getMediumThumbnail(), NetworkManager.getImageLoader());
        }
    }
}
