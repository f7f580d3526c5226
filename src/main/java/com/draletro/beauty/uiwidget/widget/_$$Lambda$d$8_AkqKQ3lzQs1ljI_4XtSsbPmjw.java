package com.draletro.beauty.uiwidget.widget;

import android.view.View;

/**
 * Click listener that passes the click, together with the dialog, to PermissionDialog2's static
 * handler.
 */
public final class _$$Lambda$d$8_AkqKQ3lzQs1ljI_4XtSsbPmjw implements View.OnClickListener {
    private final PermissionDialog2 dialog;

    public _$$Lambda$d$8_AkqKQ3lzQs1ljI_4XtSsbPmjw(PermissionDialog2 permissionDialog2) {
        this.dialog = permissionDialog2;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog2._lambda$8_AkqKQ3lzQs1ljI_4XtSsbPmjw(dialog, view);
    }
}
