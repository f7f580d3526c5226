package com.draletro.beauty.uiwidget.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that delegates to PermissionDialog2's static handler. That handler's boolean result
 * decides whether the key event counts as consumed.
 */
public final class _$$Lambda$d$UNe8es5GcjdiM7pdjOSBKcoXF30 implements DialogInterface.OnKeyListener {
    private final PermissionDialog2 dialog;

    public _$$Lambda$d$UNe8es5GcjdiM7pdjOSBKcoXF30(PermissionDialog2 permissionDialog2) {
        this.dialog = permissionDialog2;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return PermissionDialog2._lambda$UNe8es5GcjdiM7pdjOSBKcoXF30(dialog, dialogInterface, i, keyEvent);
    }
}
