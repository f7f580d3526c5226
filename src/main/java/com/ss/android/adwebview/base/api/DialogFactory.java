package com.ss.android.adwebview.base.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface DialogFactory {
    /**
     * Callback receives the dialog so the handler can dismiss it.
     */
    Dialog createDialog(Context context, String title, String message, String positive, String negative, DialogCallback callback);

    /**
     * Opens a url the page may not load itself (another app's scheme); true when the host took it.
     * The base takes none.
     */
    default boolean handleUrl(Context context, String url) {
        return false;
    }

    interface DialogCallback {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }
}
