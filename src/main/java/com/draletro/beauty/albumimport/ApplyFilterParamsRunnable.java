/*
 * Runnable that keeps a GalleryFragment.AnonymousClass10 owner and a FilterEventData, then passes
 * both to that class's static lambdaApplyFilterParams when run, so the work can be deferred.
 */
package com.draletro.beauty.albumimport;

import com.draletro.beauty.event.FilterEventData;

public final class ApplyFilterParamsRunnable implements Runnable {

    private final GalleryFragment.AnonymousClass10 owner;
    private final FilterEventData d;

    public ApplyFilterParamsRunnable(GalleryFragment.AnonymousClass10 owner, FilterEventData d) {
        this.owner = owner;
        this.d = d;
    }

    @Override
    public void run() {
        GalleryFragment.AnonymousClass10.lambdaApplyFilterParams(owner, d);
    }
}
