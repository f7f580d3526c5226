/*
 * Runnable that captures a picture fragment, a Bitmap and a showQuotationDialog flag and passes
 * them in that order to GalleryPictureFragment.runStartSave when run; the Bitmap stays referenced
 * as long as the runnable does.
 */
package com.draletro.beauty.albumimport;

import android.graphics.Bitmap;

public final class StartSaveRunnable implements Runnable {
    private final GalleryPictureFragment fragment;
    private final Bitmap image;
    private final boolean showQuotationDialog;

    public StartSaveRunnable(GalleryPictureFragment fragment, Bitmap image, boolean showQuotationDialog) {
        this.fragment = fragment;
        this.image = image;
        this.showQuotationDialog = showQuotationDialog;
    }

    @Override
    public void run() {
        GalleryPictureFragment.runStartSave(fragment, image, showQuotationDialog);
    }
}
