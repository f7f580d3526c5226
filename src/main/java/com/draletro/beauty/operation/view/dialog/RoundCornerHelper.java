package com.draletro.beauty.operation.view.dialog;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view's drawing to a rectangle with rounded corners of the view's size. clip saves the
 * canvas first, so the caller restores it after drawing.
 */
public class RoundCornerHelper {
    private static final float RADIUS_DP = 12f;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundCornerHelper(View view) {
        radius = RADIUS_DP * view.getResources().getDisplayMetrics().density;
    }

    public void setSize(int width, int height) {
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public void clip(Canvas canvas) {
        canvas.save();
        if (!rect.isEmpty()) {
            canvas.clipPath(path);
        }
    }
}
