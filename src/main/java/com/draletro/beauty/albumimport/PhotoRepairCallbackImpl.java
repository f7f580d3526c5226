/*
 * PhotoRepairReporter callback that relays the success flag of each photoIsRepair notification,
 * together with the captured fragment, to GalleryFragment.onPhotoRepaired.
 */
package com.draletro.beauty.albumimport;

import com.draletro.beauty.mc.preview.panel.module.edit.PhotoRepairReporter;

public final class PhotoRepairCallbackImpl implements PhotoRepairReporter.PhotoRepairCallback {
    private final GalleryFragment fragment;

    public PhotoRepairCallbackImpl(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void photoIsRepair(boolean success) {
        GalleryFragment.onPhotoRepaired(fragment, success);
    }
}
