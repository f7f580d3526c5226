/*
 * Clips an image view to a rectangle whose four corners each have their own radius, all starting
 * at zero. onLayout caches the view size, and onDraw builds the rounded outline from it before the
 * image itself is drawn.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RadiusImageView extends AppCompatImageView {

    private int radiusTopLeft = 0;
    private int radiusTopRight = 0;
    private int radiusBottomRight = 0;
    private int radiusBottomLeft = 0;

    private float width, height;

    private Path path = new Path();

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(74894);
        // A view too small for the radii gets no clip and keeps square corners: top-left 10,
        // bottom-left 20, top-right 30 and bottom-right 5 need a width of at least 20 + 30 = 50.
        int requiredWidth = Math.max(radiusTopLeft, radiusBottomLeft) + Math.max(radiusTopRight, radiusBottomRight);
        int requiredHeight = Math.max(radiusTopLeft, radiusTopRight) + Math.max(radiusBottomLeft, radiusBottomRight);
        if (width >= requiredWidth && height >= requiredHeight) {
            path.reset();

            path.moveTo(radiusTopLeft, 0);
            path.lineTo(width - radiusTopRight, 0);
            // Each quadTo uses the true corner as its control point, bending the edge round by
            // that corner's radius.
            path.quadTo(width, 0, width, radiusTopRight);
            path.lineTo(width, height - radiusBottomRight);
            path.quadTo(width, height, width - radiusBottomRight, height);
            path.lineTo(radiusBottomLeft, height);
            path.quadTo(0, height, 0, height - radiusBottomLeft);
            path.lineTo(0, radiusTopLeft);
            path.quadTo(0, 0, radiusTopLeft, 0);
            // Set before super.onDraw so the image is drawn only inside the outline.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
        MethodCollector.o(74894);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MethodCollector.i(74893);
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        MethodCollector.o(74893);
    }

    protected RadiusImageView() {
        super(null);
    }

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
