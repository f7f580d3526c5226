package com.draletro.beauty.gallery.ui;

import android.widget.ImageView;

import com.draletro.beauty.gallery.model.FolderModel;

/**
 * Captures the adapter, target view, thumb path and item so the thumbnail load can be deferred. The
 * arguments reach loadThumb in a different order than the constructor takes them.
 */
public final class ThumbPreviewLoadThumbRunnable implements Runnable {
    private final ThumbPreviewAdapter thumbPreviewAdapter;
    private final ImageView imageView;
    private final String thumb;
    private final FolderModel.MediaItem mediaItem;

    public ThumbPreviewLoadThumbRunnable(ThumbPreviewAdapter thumbPreviewAdapter, ImageView imageView, String thumb, FolderModel.MediaItem mediaItem) {
        this.thumbPreviewAdapter = thumbPreviewAdapter;
        this.imageView = imageView;
        this.thumb = thumb;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void run() {
        ThumbPreviewAdapter.loadThumb(this.thumbPreviewAdapter, this.imageView, this.thumb, this.mediaItem);
    }
}
