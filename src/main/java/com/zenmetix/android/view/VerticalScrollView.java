package com.zenmetix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that does not intercept touch moves that are mostly horizontal,
 * leaving them to its children.
 */
public class VerticalScrollView extends ScrollView {
	/**
	 * Totals are summed absolute moves since ACTION_DOWN, so a zigzag still counts its full
	 * travel.
	 */
	private float xDistance, yDistance, lastX, lastY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            xDistance = yDistance = 0f;
            lastX = ev.getX();
            lastY = ev.getY();
            break;

        case MotionEvent.ACTION_MOVE:
            final float curX = ev.getX();
            final float curY = ev.getY();
            xDistance += Math.abs(curX - lastX);
            yDistance += Math.abs(curY - lastY);
            lastX = curX;
            lastY = curY;
            // Once horizontal travel leads, the gesture is left to the children; the same test
            // runs on every move, so vertical travel that overtakes it later lets the ScrollView
            // take over again.
            if (xDistance > yDistance) {
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
