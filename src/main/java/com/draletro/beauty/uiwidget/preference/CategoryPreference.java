/*
 * A preference row inflated from a category layout whose title can be vertically centered and
 * whose group container can be given a fixed height. alignTitleCenter and setGroupHeight store
 * their setting in a field and change the views right away only if they are already bound.
 * onBindView looks the views up again on every bind and reapplies the stored settings, so either
 * method can be called before or after the row is shown.
 */
package com.draletro.beauty.uiwidget.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CategoryPreference extends Preference {
    private TextView titleView;
    private boolean centerTitle;
    private int groupHeight;
    private RelativeLayout groupLayout;

    public  CategoryPreference(Context context) {
        this(context, null);
    }

    public CategoryPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CategoryPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        MethodCollector.i(74660);
        setLayoutResource(R.layout.layout_category_preference);
        MethodCollector.o(74660);
    }

    /**
     * Adds a vertical-centering rule to the title's RelativeLayout params; the setting lasts
     * across rebinds because onBindView calls this again whenever centerTitle is set.
     */
    public void alignTitleCenter() {
        MethodCollector.i(74663);
        centerTitle = true;
        if(titleView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleView.setLayoutParams(layoutParams);
        }
        MethodCollector.o(74663);
    }

    @Override
    protected void onBindView(View v) {
        MethodCollector.i(74661);
        super.onBindView(v);

        groupLayout = (RelativeLayout) v.findViewById(R.id.preference_group_layout);
        titleView = (TextView) v.findViewById(android.R.id.title);

        if(centerTitle) {
            alignTitleCenter();
        }

        // A height of zero or less counts as unset, so the layout's own height is kept.
        if(groupHeight > 0) {
            setGroupHeight(groupHeight);
        }
        MethodCollector.o(74661);
    }

    public void setGroupHeight (int height) {
        MethodCollector.i(74662);
        groupHeight = height;
        if(groupLayout != null) {
            ViewGroup.LayoutParams layoutParams = groupLayout.getLayoutParams();
            layoutParams.height = height;
            groupLayout.setLayoutParams(layoutParams);
        }
        MethodCollector.o(74662);
    }
}
