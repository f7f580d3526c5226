/*
 * Dialog click listener pairing a fragment with a ConfirmDialog; every button press hands the
 * fragment, that dialog, the DialogInterface and the which code to
 * GalleryFragment.handleDialogClickB.
 */
package com.draletro.beauty.albumimport;

import android.content.DialogInterface;

import com.draletro.beauty.uiwidget.widget.ConfirmDialog;

public final class DialogClickListenerB implements DialogInterface.OnClickListener{

    private final GalleryFragment fragment;
    private final ConfirmDialog videDialog;

    public DialogClickListenerB(GalleryFragment fragment, ConfirmDialog videDialog) {
        this.fragment = fragment;
        this.videDialog = videDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GalleryFragment.handleDialogClickB(fragment, videDialog, dialog, which);
    }
}
