/*
 * Runnable that holds only an Activity and passes it to GalleryFragment.finishActivity when run,
 * so the Activity stays referenced until the runnable is dropped.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    private final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GalleryFragment.finishActivity(activity);
    }
}
