/*
 * A non-selectable preference that shows a blank white strip instead of an inflated row, serving
 * as vertical spacing in a preference list. Every constructor goes through init, and onCreateView
 * throws away the view the base class builds.
 */
package com.draletro.beauty.uiwidget.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

public class EmptyPreference extends Preference {

    public EmptyPreference(Context context) {
        super(context);
        MethodCollector.i(74666);
        init();
        MethodCollector.o(74666);
    }

    public EmptyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(74665);
        init();
        MethodCollector.o(74665);
    }

    public EmptyPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MethodCollector.i(74664);
        init();
        MethodCollector.o(74664);
    }

    void init() {
        MethodCollector.i(74667);
        setSelectable(false);
        MethodCollector.o(74667);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        MethodCollector.i(74668);
        // The base view is built only for its side effects and then dropped; any exception from it
        // is logged and swallowed so the spacer is still returned.
        try {
            super.onCreateView(parent);
        } catch (Exception e) {
            Logger.e("EmptyPreference", "onCreateView has exception", e);
        }
        View view = new LinearLayout(getContext());
        // The strip spans the full parent width and is 30 dp tall, converted to pixels by the
        // helper.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DebugSwitch.dipToPx(30.0F));
        view.setBackgroundColor(0xffffffff);
        view.setLayoutParams(params);
        MethodCollector.o(74668);
        return view;
    }
}
