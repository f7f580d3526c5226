/*
 * Runnable that fixes one boolean flag together with its fragment at construction and forwards the
 * pair to GalleryFragment.applyFlag when run.
 */
package com.draletro.beauty.albumimport;

public final class ApplyFlagRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final boolean flag;

    public ApplyFlagRunnable(GalleryFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void run() {
        GalleryFragment.applyFlag(fragment, flag);
    }
}
