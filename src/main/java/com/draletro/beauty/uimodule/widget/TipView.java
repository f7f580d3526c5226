/*
 * Text view that stays hidden until show is called, then displays a string resource for 2.5
 * seconds before hiding itself again.
 */
package com.draletro.beauty.uimodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class TipView extends AppCompatTextView {
    private Runnable hideRunnable;

    public TipView(Context context) {
        super(context);
        init();
    }

    public TipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
    }

    public void show(@StringRes int resid) {
        setText(resid);
        setVisibility(VISIBLE);
        // Removing the pending hide restarts the timer, so repeated calls keep the tip visible for
        // 2.5 s after the latest call.
        removeCallbacks(hideRunnable);
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        };
        postDelayed(hideRunnable, 2500);
    }
}
