/*
 * SeekBar whose touch handling can be turned off with setSeekable, and whose drawing holds a lock
 * on the view itself, so code synchronized on the same instance cannot run during onDraw.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class GallerySeekbar extends SeekBar {
    boolean seekable = true;

    public GallerySeekbar(Context context) {
        super(context);
    }

    public GallerySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (seekable) {
            // Any exception from the base touch handling is swallowed, and the event is reported
            // as not handled.
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }
}
