package com.draletro.beauty.uiwidget.widget;

import android.view.View;

/**
 * Click listener that passes the click, together with the dialog, to ConfirmPermissionDialog's static
 * handler.
 */
public final class _$$Lambda$d$8_AkqKQ3lzQs1ljI_4XtSsbPmjw implements View.OnClickListener {
    private final ConfirmPermissionDialog dialog;

    public _$$Lambda$d$8_AkqKQ3lzQs1ljI_4XtSsbPmjw(ConfirmPermissionDialog confirmPermissionDialog) {
        this.dialog = confirmPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmPermissionDialog.onConfirmClick(dialog, view);
    }
}
