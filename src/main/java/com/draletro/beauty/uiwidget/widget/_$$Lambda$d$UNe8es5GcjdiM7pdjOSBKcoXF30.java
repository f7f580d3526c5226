package com.draletro.beauty.uiwidget.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that delegates to ConfirmPermissionDialog's static handler. That handler's boolean result
 * decides whether the key event counts as consumed.
 */
public final class _$$Lambda$d$UNe8es5GcjdiM7pdjOSBKcoXF30 implements DialogInterface.OnKeyListener {
    private final ConfirmPermissionDialog dialog;

    public _$$Lambda$d$UNe8es5GcjdiM7pdjOSBKcoXF30(ConfirmPermissionDialog confirmPermissionDialog) {
        this.dialog = confirmPermissionDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return ConfirmPermissionDialog.onDialogKey(dialog, dialogInterface, keyCode, keyEvent);
    }
}
