package com.draletro.beauty.uiwidget.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * The permission dialog whose confirm button acts: a tap hands the dialog to the confirm listener
 * (as the positive button). The back key is swallowed unless allowBackKey is set.
 */
public class ConfirmPermissionDialog extends PermissionDialog {

    private DialogInterface.OnClickListener confirmClickListener;

    public ConfirmPermissionDialog(Context context) {
        super(context);
    }

    /**
     * May be set before or after the dialog is shown; the tap reads it when it happens.
     */
    public void setConfirmClickListener(DialogInterface.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton.setOnClickListener(new _$$Lambda$d$8_AkqKQ3lzQs1ljI_4XtSsbPmjw(this));
        setOnKeyListener(new _$$Lambda$d$UNe8es5GcjdiM7pdjOSBKcoXF30(this));
    }

    static void onConfirmClick(ConfirmPermissionDialog dialog, View view) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    static boolean onDialogKey(ConfirmPermissionDialog dialog, DialogInterface dialogInterface,
                               int keyCode, KeyEvent keyEvent) {
        return !dialog.allowBackKey && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
