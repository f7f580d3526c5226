/*
 * A SeekBar whose touch handling can be switched off with setSeekable. When it is off, or when the
 * superclass throws while handling a touch, the event is not consumed: false is returned and the
 * touch goes on to the parent. Drawing is left to the superclass.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FuSeekbar extends SeekBar {

    boolean seekable = true;

    public FuSeekbar(Context context) {
        super(context);
    }

    public FuSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        MethodCollector.i(74847);
        super.onDraw(canvas);
        MethodCollector.o(74847);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(74846);
        if (seekable) {
            // Any exception from SeekBar's own handling is caught here and treated as an unhandled
            // event.
            try{
                boolean result = super.onTouchEvent(event);
                MethodCollector.o(74846);
                return result;}
            catch (Exception e)
            {
                MethodCollector.o(74846);
                return false;
            }

        }

        MethodCollector.o(74846);
        return false;
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }
}
