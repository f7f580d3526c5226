/*
 * A SeekBar whose touch handling can be switched off through setSeekable. When it is off, or when
 * the base handler throws, touch events are reported as not handled.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class FuSeekbar extends SeekBar {
    boolean seekable = true;

    public FuSeekbar(Context context) {
        super(context);
    }

    public FuSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (seekable) {
            // Exceptions from the base handler are swallowed and the event is reported as not
            // handled.
            try{
                return super.onTouchEvent(event);
            } catch(Exception e){
                return false;
            }
        }
        return false;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
