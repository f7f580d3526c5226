/*
 * Puts a view's alpha, scale, translation, rotation and pivot back to their defaults, so a
 * recycled item view keeps nothing from an earlier animation.
 */
package com.draletro.beauty.gallery.ui.recyclerviewanim.reset;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ViewResetUtil {

    /**
     * 实际重置函数
     *
     * @param view 需要reset的view
     */
    public static void resetView(View view) {
        MethodCollector.i(70608);
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivots go back to the centre of the measured size. Integer division applies, so a
        // 101-pixel-tall view gets a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
        MethodCollector.o(70608);
    }
}
