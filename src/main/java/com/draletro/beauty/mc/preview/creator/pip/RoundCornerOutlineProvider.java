/*
 * Gives a view a rounded-rectangle outline with a fixed radius, sized to the view's current bounds
 * each time the outline is asked for.
 */
package com.draletro.beauty.mc.preview.creator.pip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RoundCornerOutlineProvider extends ViewOutlineProvider {

    private float mRadius;

    public RoundCornerOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        MethodCollector.i(82728);
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(),view.getBottom());
        // Outline coordinates are relative to the view, so the parent-space rect is moved to the
        // origin: left 10, top 20, right 110, bottom 70 gives 0, 0, 100, 50.
        Rect selfRect = new Rect(0, 0, rect.right-rect.left - 0,  rect.bottom-rect.top - 0);
        outline.setRoundRect(selfRect, mRadius);
        MethodCollector.o(82728);
    }

}
