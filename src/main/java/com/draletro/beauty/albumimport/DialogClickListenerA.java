/*
 * Dialog button listener that binds a fragment to a ConfirmDialog and forwards each click, with
 * the dialog interface and the clicked button's which code, to GalleryFragment.handleDialogClickA.
 */
package com.draletro.beauty.albumimport;

import android.content.DialogInterface;

import com.draletro.beauty.uiwidget.widget.ConfirmDialog;

public final class DialogClickListenerA implements DialogInterface.OnClickListener{

    private final GalleryFragment fragment;
    private final ConfirmDialog videDialog;

    public DialogClickListenerA(GalleryFragment fragment, ConfirmDialog videDialog) {
        this.fragment = fragment;
        this.videDialog = videDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GalleryFragment.handleDialogClickA(fragment, videDialog, dialog, which);
    }
}
