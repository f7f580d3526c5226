/*
 * Default UI factory: shows toasts, turns a caller-prepared notification builder into a
 * Notification, and shows alert dialogs described by a DownloadAlertDialogInfo. Dialog requests go
 * through showDialog, which builds and shows the dialog first and only then applies outside-touch
 * cancelling, the cancel listener, button colours and the icon. Button clicks and cancellation are
 * forwarded to the info's optional status listener.
 */
package com.ss.android.downloadlib.impl.config;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public class DefaultDownloadUIFactory implements DownloadUIFactory {
    @Override
    public void showToastWithDuration(@Nullable Context context, String text, Drawable drawable, int duration) {
        // The drawable and duration arguments are ignored; the toast is always LENGTH_SHORT.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AlertDialog showAlertDialog(@NonNull DownloadAlertDialogInfo downloadAlertDialogInfo) {
        return showDialog(downloadAlertDialogInfo);
    }

    @Override
    public Notification buildNotification(@NonNull NotificationCompat.Builder builder) {
        return builder.build();
    }

    /**
     * Returns null for null info; otherwise the returned dialog is already showing.
     */
    private static AlertDialog showDialog(DownloadAlertDialogInfo downloadAlertDialogInfo) {
        if (downloadAlertDialogInfo == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(downloadAlertDialogInfo.mContext)
                .setTitle(downloadAlertDialogInfo.mTitle)
                .setMessage(downloadAlertDialogInfo.mMessage)
                .setPositiveButton(downloadAlertDialogInfo.mPositiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status listener is optional; when it is null the click only gets the
                        // dialog's default dismissal.
                        if (downloadAlertDialogInfo.mDialogStatusChangedListener != null) {
                            downloadAlertDialogInfo.mDialogStatusChangedListener.onPositiveBtnClick(dialog);
                        }
                    }
                })
                .setNegativeButton(downloadAlertDialogInfo.mNegativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadAlertDialogInfo.mDialogStatusChangedListener != null) {
                            downloadAlertDialogInfo.mDialogStatusChangedListener.onNegativeBtnClick(dialog);
                        }
                    }
                }).show();

        // These settings come after show() in the chain above, so they apply to the dialog already
        // on screen.
        dialog.setCanceledOnTouchOutside(downloadAlertDialogInfo.mCancelableOnTouchOutside);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs when the dialog is cancelled, e.g. by the back key or an outside touch if
                // that was enabled above; a plain button click does not go through here.
                if (downloadAlertDialogInfo.mDialogStatusChangedListener != null) {
                    downloadAlertDialogInfo.mDialogStatusChangedListener.onCancel(dialog);
                }
            }
        });

        // getButton returns null until the dialog has been created, which show() has already done;
        // a colour of 0 keeps the theme's default.
        if (downloadAlertDialogInfo.mPositiveTextColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(downloadAlertDialogInfo.mPositiveTextColor);
        }

        if (downloadAlertDialogInfo.mNegativeTextColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(downloadAlertDialogInfo.mNegativeTextColor);
        }

        // The icon is optional; null leaves the dialog without one.
        if (downloadAlertDialogInfo.mIcon != null) {
            dialog.setIcon(downloadAlertDialogInfo.mIcon);
        }

        return dialog;
    }
}
