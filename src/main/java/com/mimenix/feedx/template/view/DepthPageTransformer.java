package com.mimenix.feedx.template.view;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @Override
    public void transformPage(@NotNull View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            applyAlphaAndScale(view, 0.5f, 0.88f);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = 1 - Math.abs(position);
            // Alpha goes from 1 at position 0 to 0.5 at ±1, and scale goes from about 1.0 to 0.88.
            // At ±0.5 the values are 0.75 and 0.94. The ±1 values match the off-screen values, so
            // pages do not jump.
            applyAlphaAndScale(view, scaleFactor * .5f + .5f, scaleFactor * .120000005f + .88f);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            applyAlphaAndScale(view, 0.5f, 0.88f);
        }
    }

    void applyAlphaAndScale(View view, float alpha, float scale) {
        view.setAlpha(alpha);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
