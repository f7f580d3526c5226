/*
 * Adapts ThumbPreviewUI.PicturePathListener to one GalleryEntryUI. Each acquired picture path,
 * file URI and video flag is passed unchanged to that screen's finishWithResult.
 */
package com.draletro.beauty.gallery.ui;

public final class GalleryEntryPicturePathListener implements ThumbPreviewUI.PicturePathListener {
    private final GalleryEntryUI galleryEntryUI;

    public GalleryEntryPicturePathListener(GalleryEntryUI galleryEntryUI) {
        this.galleryEntryUI = galleryEntryUI;
    }

    @Override
    public final void onAquirePicturePath(String picPath, String fileUri, Boolean isVideo) {
        this.galleryEntryUI.finishWithResult(picPath, fileUri, isVideo);
    }
}
