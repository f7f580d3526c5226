/*
 * A text view that starts hidden and, through show, displays a string resource for 2500 ms before
 * hiding itself again.
 */
package com.draletro.beauty.uiwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TipView extends AppCompatTextView {
    /**
     * Kept so that a later show can cancel the pending hide before posting a new one.
     */
    private Runnable hideTask;

    public TipView(Context context) {
        super(context);
        MethodCollector.i(75184);
        init();
        MethodCollector.o(75184);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(75185);
        init();
        MethodCollector.o(75185);
    }

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75186);
        init();
        MethodCollector.o(75186);
    }

    private void init() {
        MethodCollector.i(75187);
        setVisibility(View.GONE);
        MethodCollector.o(75187);
    }

    public void show(int strRes) {
        MethodCollector.i(75188);
        setText(strRes);
        setVisibility(View.VISIBLE);
        // Cancelling first restarts the display window on each call: a show at 0 ms followed by
        // another at 2000 ms hides the view at 4500 ms instead of 2500.
        removeCallbacks(hideTask);
        hideTask = new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75183);
                setVisibility(View.GONE);
                MethodCollector.o(75183);
            }
        };
        postDelayed(hideTask, 2500);
        MethodCollector.o(75188);
    }
}
