package com.lm.components.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lemon.faceu.common.core.FuCore;

/**
 * Toasts for callers that hold a context, and for those that don't (they use the application
 * context FuCore keeps).
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /** Callers on worker threads (the storage manager's scan and clean) get it shown on the main thread. */
    public static void show(Context context, CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, text));
            return;
        }
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Context context = FuCore.getAppContext();
        show(context, context.getString(resId));
    }

    public static void show(CharSequence text) {
        show(FuCore.getAppContext(), text);
    }

    public static void showToast(CharSequence text) {
        show(FuCore.getAppContext(), text);
    }
}
