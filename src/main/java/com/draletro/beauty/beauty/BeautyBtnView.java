/*
 * A beauty-panel toggle button built on FilterBtnBaseView: it supplies the badge key, label
 * string, report key and background drawable that the base class asks for, and controls its own
 * visibility. show() posts showRunnable to the base class's mUiHandler only when the view is not
 * already visible. hide() removes any pending post before making the view invisible, so a hide()
 * that comes after a show() but before the post runs leaves the button hidden.
 */
package com.draletro.beauty.beauty;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterBtnBaseView;

public class BeautyBtnView extends FilterBtnBaseView {

    /**
     * Held as a single instance so that hide() can remove exactly this pending post from
     * mUiHandler.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(83947);
            setVisibility(VISIBLE);
            MethodCollector.o(83947);
        }
    };

    public BeautyBtnView(Context context) {
        this(context, null);
    }

    public BeautyBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(83948);
        MethodCollector.o(83948);
    }

    @Override
    protected void markBadgeViewed() {
        MethodCollector.i(83951);
        super.markBadgeViewed();
        MethodCollector.o(83951);
    }

    @Override
    protected String getBadgeKey() {
        return "top_level_beauty";
    }

    @Override
    protected int getBtnSwitchText() {
        return R.string.str_beauty;
    }

    @Override
    protected String getReportKey() {
        return "beauty";
    }

    @Override
    public void hide() {
        MethodCollector.i(83949);
        mUiHandler.removeCallbacks(showRunnable);
        if (getVisibility() == VISIBLE) {
            // INVISIBLE rather than GONE keeps the button's layout space.
            setVisibility(INVISIBLE);
        }
        MethodCollector.o(83949);
    }

    @Override
    protected int getBackgroundRes(boolean fullScreen) {
        // Full screen uses ic_choose_beauty; otherwise the black variant is used.
        return fullScreen ? R.drawable.ic_choose_beauty : R.drawable.ic_choose_beauty_black;
    }

    @Override
    public void show() {
        MethodCollector.i(83950);
        if (getVisibility() != VISIBLE) {
            mUiHandler.post(showRunnable);
        }
        MethodCollector.o(83950);
    }
}
