/*
 * A Runnable that holds a MediaFolderListView and an AdBannerLoader.AdLoadListener. When run, it
 * passes both to the static MediaFolderListView.loadBanner, so the banner load can run later with
 * the listener fixed at construction.
 */
package com.draletro.beauty.gallery.ui;

import com.draletro.beauty.libadbanner.AdBannerLoader;

public final class MediaFolderBannerRunnable implements Runnable {
    private final MediaFolderListView mediaFolderListView;
    private final AdBannerLoader.AdLoadListener adLoadListener;

    public MediaFolderBannerRunnable(MediaFolderListView mediaFolderListView, AdBannerLoader.AdLoadListener adLoadListener) {
        this.mediaFolderListView = mediaFolderListView;
        this.adLoadListener = adLoadListener;
    }

    @Override
    public final void run() {
        MediaFolderListView.loadBanner(this.mediaFolderListView, this.adLoadListener);
    }
}
