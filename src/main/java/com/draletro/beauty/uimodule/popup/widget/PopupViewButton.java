/*
 * Shows a text button inside a popup, filled from a PopupButtonData. inflate2 builds it from the
 * popup_view_button layout with no parent, then setViewData stores the data, lets it bind its own
 * fields onto this view, applies the normal style and installs its click listener. From then on,
 * every press or release swaps between the data's pressed and normal styles.
 */
package com.draletro.beauty.uimodule.popup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.popup.PopupView;
import com.draletro.beauty.uimodule.popup.data.PopupButtonData;

/**
 * popup hud的按钮视图
 */

public class PopupViewButton extends TextView implements PopupView<PopupButtonData> {

    public static PopupViewButton inflate2(Context context) {
        return (PopupViewButton) LayoutInflater.from(context).inflate(R.layout.popup_view_button, null);
    }

    private PopupButtonData holder;

    public PopupViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the label both ways for every button, before any style from the data is applied.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewData(PopupButtonData model) {
        // The field is set before binding because bindHolder reads the click listener through
        // this.holder, and setPressed reads the styles from it later.
        holder = model;
        bindHolder(model);
    }

    /**
     * The data object drives the binding through bindView and the style's apply; this view only
     * passes itself in.
     */
    private void bindHolder(PopupButtonData holder) {
        holder.bindView(this);
        applyStyle(holder.normalStyle);
        setOnClickListener(this.holder.clickListener);
    }

    /**
     * This reads holder, so setViewData must have run before the view can be pressed.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            applyStyle(holder.pressedStyle);
        } else {
            applyStyle(holder.normalStyle);
        }
    }

    public PopupButtonData getHolder() {
        return holder;
    }

    private void applyStyle(PopupButtonData.PopupButtonStyle style) {
        style.apply(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
