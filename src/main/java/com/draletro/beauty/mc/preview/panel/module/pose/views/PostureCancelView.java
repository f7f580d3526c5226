package com.draletro.beauty.mc.preview.panel.module.pose.views;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The posture tab strip's "original" button (no posture); the strip sets its background and click.
 */
public class PostureCancelView extends AppCompatImageView {
    public PostureCancelView(Context context) {
        super(context);
    }
}
