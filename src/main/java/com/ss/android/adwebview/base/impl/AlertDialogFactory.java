/*
 * Builds a platform AlertDialog with a title, a message and two buttons, sending the positive
 * button to callback.onPositive and the negative button to callback.onNegative.
 */
package com.ss.android.adwebview.base.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.adwebview.base.api.DialogFactory;

public class AlertDialogFactory implements DialogFactory {
    @Override
    public Dialog createDialog(Context context, String title, String message, String positive, String negative, final DialogCallback callback) {
        // The dialog is only created, not shown, so the caller must call show(). The callback is
        // read only when a button is clicked, so it must be non-null by then or the click throws a
        // NullPointerException.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onPositive(dialog);
                            }
                        })
                .setNegativeButton(negative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onNegative(dialog);
                            }
                        }).create();
    }
}
