/*
 * A RelativeLayout whose only content is the layout_app_divider resource; the one- and
 * two-argument constructors chain down to the three-argument one, which inflates it.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.draletro.beauty.uimodule.R;

public class AppDividerBar extends RelativeLayout{
    public AppDividerBar(Context context) {
        this(context, null);
    }

    public AppDividerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppDividerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated views are attached straight to this layout.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_app_divider, this);
    }
}
