package com.zenmetix.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses each spec's size without checking its mode, so a 300px width spec gives 300x300 once a
     * drawable is set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height;

        height = MeasureSpec.getSize(heightMeasureSpec);

        // Once an image is loaded, the view is as tall as it is wide
        Drawable d = getDrawable();
        // A drawable with no intrinsic size reports -1, which also makes the view square.
        if (d != null && d.getIntrinsicWidth() != 0) {
            height = width;
            setMeasuredDimension(width, height);
        } else {
            setMeasuredDimension(width, height);
        }
    }

}
