/*
 * Runnable that captures a fragment and an Activity at construction and passes both to
 * GalleryFragment.showActivityDialog when run.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;

public final class ShowActivityDialogRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final Activity activity;

    public ShowActivityDialogRunnable(GalleryFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        GalleryFragment.showActivityDialog(fragment, activity);
    }
}
