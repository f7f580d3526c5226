/*
 * FrameLayout that adds no behaviour of its own: its constructors and its visibility callback only
 * pass through to FrameLayout.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class GalleryButtonLayout extends FrameLayout {
    public GalleryButtonLayout(Context context) {
        super(context);
    }

    public GalleryButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GalleryButtonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called when this view or one of its ancestors changes visibility, with changedView being the
     * one that changed; it only delegates.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
