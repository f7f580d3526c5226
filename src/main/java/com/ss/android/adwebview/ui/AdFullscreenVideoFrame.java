/*
 * A frame layout that takes key focus and handles the Back key itself. A Back key-down is passed
 * to an optional listener, and both the down and up events for Back are reported as handled. All
 * other keys go through normal FrameLayout handling.
 */
package com.ss.android.adwebview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class AdFullscreenVideoFrame extends FrameLayout {

    private BackPressListener backPressListener;

    public AdFullscreenVideoFrame(Context context) {
        super(context);
        init();
    }

    public AdFullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public AdFullscreenVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        // Key events reach onKeyDown and onKeyUp only while this view can hold focus. Allowing
        // focus in touch mode keeps it focusable after touch input.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no listener set, Back is still consumed and nothing happens.
            if (backPressListener != null) backPressListener.onBackPressed();
            return true;
        } 
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The matching key-up is consumed too, so neither half of a Back press falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyUp(keyCode, event);
    }

    public void setListener(BackPressListener listener) {
        this.backPressListener = listener;
    }
    
    public interface BackPressListener {
        void onBackPressed();
    }
}
