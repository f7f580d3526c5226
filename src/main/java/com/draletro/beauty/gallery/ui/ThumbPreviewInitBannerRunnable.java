/*
 * A Runnable that captures a ThumbPreviewUI and a FragmentActivity. Running it calls the static
 * ThumbPreviewUI.initBanner with both, so banner setup can run later with the activity fixed at
 * construction.
 */
package com.draletro.beauty.gallery.ui;

import androidx.fragment.app.FragmentActivity;

public final class ThumbPreviewInitBannerRunnable implements Runnable {
    private final ThumbPreviewUI thumbPreviewUI;
    private final FragmentActivity fragmentActivity;

    public ThumbPreviewInitBannerRunnable(ThumbPreviewUI thumbPreviewUI, FragmentActivity fragmentActivity) {
        this.thumbPreviewUI = thumbPreviewUI;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void run() {
        ThumbPreviewUI.initBanner(this.thumbPreviewUI, this.fragmentActivity);
    }
}
