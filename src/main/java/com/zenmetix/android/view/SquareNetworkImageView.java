package com.zenmetix.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class SquareNetworkImageView extends NetworkImageView {

    public SquareNetworkImageView(Context context) {
        super(context);
    }

    public SquareNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each spec's size is taken whatever its mode; for example, a 480px width spec yields 480x480
     * when a drawable is present.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height;


        height = MeasureSpec.getSize(heightMeasureSpec);

        // Once an image is loaded, the view is as tall as it is wide
        Drawable d = getDrawable();
        // With no drawable the height comes straight from the spec, and a drawable reporting -1
        // still counts.
        if (d != null && d.getIntrinsicWidth() != 0) {
            height = width;
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, height);
        }
    }

}
