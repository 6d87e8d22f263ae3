/*
 * Stand-in for zxing's Android client ViewfinderView (not served by a registry): over the camera preview,
 * darkens what lies outside the framing rectangle and marks the points the decoder has found.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int POINT_COLOR = 0xC0FFFF00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the found points and redraws. */
    public void drawViewfinder() {
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
        invalidate();
    }

    /** A point found in a preview frame (camera coordinates); drawn on the next pass. */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    /**
     * Unlike zxing's viewfinder, this one draws no scanning line or result bitmap and schedules no
     * redraws of its own, so it repaints only when something invalidates it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.a();
        if (cameraManager == null || cameraManager.b.b == null || cameraManager.b.c == null) {
            return;
        }
        Rect frame = cameraManager.b();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        Point screen = cameraManager.b.b;
        Point camera = cameraManager.b.c;
        paint.setColor(POINT_COLOR);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(point.getX() * screen.x / camera.x, point.getY() * screen.y / camera.y, 6.0f, paint);
            }
        }
    }
}
