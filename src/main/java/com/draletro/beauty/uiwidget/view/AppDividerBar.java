/*
 * Inflates the divider layout resource into this RelativeLayout; the one- and two-argument
 * constructors chain down to the three-argument one, which does the inflation.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

/**
 * description ：列表分割栏
 */
public class AppDividerBar extends RelativeLayout {

    public AppDividerBar(Context context) {
        this(context, null);
    }


    public AppDividerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDividerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74715);
        // Passing this as the root attaches the inflated views directly as children of the bar.
        LayoutInflater.from(context).inflate(R.layout.layout_app_divider, this);
        MethodCollector.o(74715);
    }
}
