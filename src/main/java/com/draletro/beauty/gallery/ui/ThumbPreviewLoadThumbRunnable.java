package com.draletro.beauty.gallery.ui;

import android.widget.ImageView;

import com.draletro.beauty.gallery.model.FolderModel;

/**
 * Captures the adapter, target view, string and item so the thumbnail load can be deferred. The
 * arguments reach loadThumb in a different order than the constructor takes them.
 */
public final class ThumbPreviewLoadThumbRunnable implements Runnable {
    private final ThumbPreviewAdapter thumbPreviewAdapter;
    private final ImageView imageView;
    private final String str;
    private final FolderModel.MediaItem mediaItem;

    public ThumbPreviewLoadThumbRunnable(ThumbPreviewAdapter thumbPreviewAdapter, ImageView imageView, String str, FolderModel.MediaItem mediaItem) {
        this.thumbPreviewAdapter = thumbPreviewAdapter;
        this.imageView = imageView;
        this.str = str;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void run() {
        ThumbPreviewAdapter.loadThumb(this.thumbPreviewAdapter, this.imageView, this.str, this.mediaItem);
    }
}
