/*
 * Holds a title, a subtitle and two listener references for a LinearLayout. Each setter just
 * stores its value, and the two listener interfaces declare no methods.
 */
package com.draletro.beauty.uiwidget.widget;

import android.widget.LinearLayout;

public class ShareItemsLayout extends LinearLayout {
    private String title;
    private String subTitle;

    private OnItemsClickEventListener itemsClickListener;
    /**
     * This field is public, so callers can read or replace it directly as well as through its
     * setter.
     */
    public OnShareItemsListener shareItemsListener;
    public void setOnItemsClickEventListener(OnItemsClickEventListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    public void setOnShareItemsListener(OnShareItemsListener shareItemsListener) {
        this.shareItemsListener = shareItemsListener;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected ShareItemsLayout() {
        super(null);
    }

    public interface OnShareItemsListener {
    }

    public interface OnItemsClickEventListener {
    }
}
