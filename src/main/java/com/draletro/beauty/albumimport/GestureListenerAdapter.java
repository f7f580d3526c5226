package com.draletro.beauty.albumimport;

import android.view.MotionEvent;

import com.bytedance.corecamera.ui.view.GestureBgLayout;

/**
 * No-op defaults, so subclasses override only the callbacks they need. onSingleTapUp2 returns
 * false.
 */
public abstract class GestureListenerAdapter implements GestureBgLayout.GestureCallback {

    @Override
    public void onShowPress2(){}
    @Override
    public boolean onSingleTapUp2(MotionEvent e) {
        return false;
    }
    @Override
    public void onDoubleTap2(MotionEvent event){} ;
    @Override
    public void onLongPress(){} ;
    @Override
    public void onLongPressRelease(){} ;
    @Override
    public void onScale3(float scaleFactor){} ;

}
