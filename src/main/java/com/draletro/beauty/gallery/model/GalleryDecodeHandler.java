package com.draletro.beauty.gallery.model;

import android.os.Handler;
import android.os.Looper;

/**
 * The gallery environment's handler on the decode looper; its pending work is dropped when the
 * gallery page goes away.
 */
public class GalleryDecodeHandler extends Handler {
    public GalleryDecodeHandler(Looper looper) {
        super(looper);
    }

    /**
     * Drops every posted runnable and message not yet run.
     */
    public void clearPending() {
        removeCallbacksAndMessages(null);
    }

    /**
     * The folder panel covers the grid, so the grid's pending decodes are dropped.
     */
    public void onFolderPanelShown() {
        clearPending();
    }

    public void release() {
        clearPending();
    }
}
