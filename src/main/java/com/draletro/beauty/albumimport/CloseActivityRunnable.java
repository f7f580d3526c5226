/*
 * Runnable that holds an Activity and passes it to GalleryFragment.closeActivity when run; no
 * fragment is captured.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;

public final class CloseActivityRunnable implements Runnable {
    private final Activity activity;

    public CloseActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GalleryFragment.closeActivity(activity);
    }
}
