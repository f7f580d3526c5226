/*
 * Shows a progress bar inside a popup, driven by a PopupProgressData. inflate3 builds it from the
 * popup_view_progress layout, and setViewData keeps the data, binds it and registers a listener.
 * Through that listener, the data pushes fractional progress that becomes the bar's integer
 * position on a 0 to 100 scale.
 */
package com.draletro.beauty.uimodule.popup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.popup.PopupView;
import com.draletro.beauty.uimodule.popup.data.PopupProgressData;
import com.draletro.beauty.uimodule.popup.data.PopupProgressStyle;

/**
 * popup hud的进度条视图
 */

public class PopupViewProgress extends ProgressBar implements PopupView<PopupProgressData> {
    public static PopupViewProgress inflate3(Context context) {
        return (PopupViewProgress) LayoutInflater.from(context).inflate(R.layout.popup_view_progress, null);
    }

    private PopupProgressData holder;

    public PopupViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixes the scale at 100 so the fraction in onProgress maps to whole percent.
        setMax(100);
    }

    @Override
    public void setViewData(PopupProgressData holder) {
        this.holder = holder;
        bindHolder(holder);
    }

    private void bindHolder(PopupProgressData holder) {
        holder.bindView(this);
        applyStyle(holder.progressStyle);
        // Each bind replaces the data's listener with one tied to this bar, so updates go to
        // whichever view bound it most recently.
        holder.setListener(new PopupProgressData.PopupProgressListener() {
            @Override
            public void onProgress(float progress) {
                // Scales the fraction by the maximum and truncates: 0.427 times 100 gives 42.
                setProgress((int) (progress * getMax()));
            }
        });
    }

    private void applyStyle(PopupProgressStyle style) {

    }

    @Override
    public View getView() {
        return this;
    }
}
