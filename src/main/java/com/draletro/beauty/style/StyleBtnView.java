/*
 * Style-selection button built on the filter button base view, which supplies its badge key, label
 * string, report key and icons. Background calls go to the inner switchButton instead of the whole
 * view. setDefaultBackground restores the full-screen or normal icon and clears the inherited
 * keepBackground flag. setIsUsingSettingsBackground sets that flag and
 * getIsUsingSettingsBackground reads it.
 */
package com.draletro.beauty.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterBtnBaseView;

public class StyleBtnView extends FilterBtnBaseView {
    /**
     * Each shorter constructor passes defaults down to the three-argument one.
     */
    public StyleBtnView(Context context) {
        this(context, null);
    }

    public StyleBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getBadgeKey() {
        MethodCollector.i(84427);
        // The badge key is the fixed number 15 turned into a string, "15".
        String badgeKey = String.valueOf(15);
        MethodCollector.o(84427);
        return badgeKey;
    }

    @Override
    protected int getBtnSwitchText() {
        return R.string.style_title;
    }

    public boolean getIsUsingSettingsBackground() {
        return keepBackground;
    }

    @Override
    protected String getReportKey() {
        return "looks";
    }

    @Override
    protected @DrawableRes
    int getBackgroundRes(boolean isFullScreen) {
        // true picks the full-screen icon, false the normal one.
        return isFullScreen ? R.drawable.ic_choose_style_fullscreen : R.drawable.ic_choose_style;
    }

    /**
     * Overrides View.setBackground so any drawable passed in lands on switchButton, leaving this
     * view's own background untouched.
     */
    @Override
    public void setBackground(Drawable drawable) {
        MethodCollector.i(84428);
        switchButton.setBackground(drawable);
        MethodCollector.o(84428);
    }

    /**
     * Sets the resource on switchButton directly, then marks the settings background as no longer
     * in use.
     */
    public void setDefaultBackground(boolean isFullScreen) {
        MethodCollector.i(84429);
        switchButton.setBackgroundResource(getBackgroundRes(isFullScreen));
        setIsUsingSettingsBackground(false);
        MethodCollector.o(84429);
    }

    public void setIsUsingSettingsBackground(boolean isUsing) {
        keepBackground = isUsing;
    }
}
