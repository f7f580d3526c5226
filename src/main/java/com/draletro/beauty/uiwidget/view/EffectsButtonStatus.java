/*
 * Adds an optional StatusSwitcher to EffectsButton and forwards status calls to it. getMode,
 * getStatus and applyStatus each copy the field to a local before the null check; with no switcher
 * set through setStatusIteraor, the getters return 0 and applyStatus does nothing.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;

public class EffectsButtonStatus extends EffectsButton {
    private StatusSwitcher statusHolder;

    public EffectsButtonStatus(Context context) {
        super(context);
    }

    public EffectsButtonStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectsButtonStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes its result from advance() on the switcher rather than from a getter, so each call runs
     * advance; without a switcher it returns 0.
     */
    public int getMode() {
        MethodCollector.i(74779);
        StatusSwitcher statusHolder = this.statusHolder;
        if(statusHolder != null) {
            int mode = statusHolder.advance();
            MethodCollector.o(74779);
            return mode;
        }
        MethodCollector.o(74779);
        return 0;
    }

    public int getStatus() {
        MethodCollector.i(74780);
        StatusSwitcher statusHolder = this.statusHolder;
        if(statusHolder != null) {
            int status = statusHolder.getStatus();
            MethodCollector.o(74780);
            return status;
        }
        MethodCollector.o(74780);
        return 0;
    }

    /**
     * Passes the value to the switcher's init, and is ignored while no switcher is set.
     */
    public void applyStatus(int status) {
        MethodCollector.i(74778);
        StatusSwitcher statusHolder = this.statusHolder;
        if(statusHolder != null){
            statusHolder.init(status);
        }
        MethodCollector.o(74778);
    }

    public void setStatusIteraor(StatusSwitcher iteraor) {
        this.statusHolder = iteraor;
    }
}
