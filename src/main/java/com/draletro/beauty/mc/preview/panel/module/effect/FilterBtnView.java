/*
 * Filter variant of the base button: it supplies the str_filter label, badge key "5", report key
 * "filter" and one of two filter icons chosen by the full-screen flag.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

/**
 * 滤镜按钮视图
 */
public class FilterBtnView extends FilterBtnBaseView {

    public FilterBtnView(Context context) {
        this(context, null);
    }

    public FilterBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getBtnSwitchText() {
        return R.string.str_filter;
    }

    @Override
    protected String getBadgeKey() {
        MethodCollector.i(82078);
        // The key is the number 5 turned into a string, and it is the same key that
        // markBadgeViewed dismisses after a click.
        String key = String.valueOf(5);
        MethodCollector.o(82078);
        return key;
    }

    @Override
    protected String getReportKey() {
        return "filter";
    }

    @Override
    protected int getBackgroundRes(boolean fullScreen) {
        return fullScreen ? R.drawable.ic_choose_filter : R.drawable.ic_choose_filter_black;
    }
}
