/*
 * A Runnable that captures a ThumbPreviewAdapter, a media item and the target ImageView. When run,
 * it calls the static ThumbPreviewAdapter.loadImage with them in that order. The item and view are
 * fixed at construction, so a view rebound before this runs still gets this item's load.
 */
package com.draletro.beauty.gallery.ui;

import android.widget.ImageView;

import com.draletro.beauty.gallery.model.FolderModel;

public final class ThumbPreviewLoadImageRunnable implements Runnable {
    private final ThumbPreviewAdapter thumbPreviewAdapter;
    private final FolderModel.MediaItem mediaItem;
    private final ImageView imageView;

    public ThumbPreviewLoadImageRunnable(ThumbPreviewAdapter thumbPreviewAdapter, FolderModel.MediaItem mediaItem, ImageView imageView) {
        this.thumbPreviewAdapter = thumbPreviewAdapter;
        this.mediaItem = mediaItem;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ThumbPreviewAdapter.loadImage(this.thumbPreviewAdapter, this.mediaItem, this.imageView);
    }
}
