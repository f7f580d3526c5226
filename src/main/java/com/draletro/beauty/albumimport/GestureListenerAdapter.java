package com.draletro.beauty.albumimport;

import android.view.MotionEvent;

import com.bytedance.corecamera.ui.view.GestureBgLayout;

/**
 * No-op defaults, so subclasses override only the callbacks they need. onSingleTapUp returns
 * false.
 */
public abstract class GestureListenerAdapter implements GestureBgLayout.GestureCallback {

    @Override
    public void onShowPress(){}
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    @Override
    public void onDoubleTap(MotionEvent event){} ;
    @Override
    public void onLongPress(){} ;
    @Override
    public void onLongPressRelease(){} ;
    @Override
    public void onScale(float scaleFactor){} ;

}
