/*
 * Touch listener that forwards each view and MotionEvent with the captured fragment to
 * GalleryFragment.handleTouch and returns its boolean, which under the Android contract marks
 * whether the event was consumed.
 */
package com.draletro.beauty.albumimport;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    private final GalleryFragment fragment;

    public TouchListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return GalleryFragment.handleTouch(fragment, view, event);
    }
}
