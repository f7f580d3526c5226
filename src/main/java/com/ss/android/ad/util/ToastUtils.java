/*
 * Shows a centered CustomToast from resource ids or from plain text and drawables, and every
 * variant ends in showCustom. The resource variants resolve ids with 0 meaning "none"; the text
 * variants pass their values straight through. showCustom keeps one static currentToast. It
 * cancels the previous toast before creating, centering, decorating and showing the next, so quick
 * successive calls replace the visible toast rather than queue behind it.
 */
package com.ss.android.ad.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ToastUtils {

    public static void showResource(Context context, int resMsg) {
        MethodCollector.i(62494);
        // Icon id 0 means no icon, so this shows text only, with the 1500 duration set in
        // showResourceIcon.
        showResourceIcon(context, resMsg, 0);
        MethodCollector.o(62494);
    }

    public static void showText(Context context, String textMsg) {
        MethodCollector.i(62495);
        // Duration 0 is the value of Toast.LENGTH_SHORT.
        showTextDuration(context, textMsg, 0);
        MethodCollector.o(62495);
    }

    public static void showResourceIcon(Context context, int resMsg, int resIcon) {
        MethodCollector.i(62496);
        showResourceWithIcon(
                context,
                resMsg,
                resIcon,
                1500);
        MethodCollector.o(62496);
    }

    public static void showResourceWithIcon(Context context, int resMsg, int resIcon, int duration) {
        MethodCollector.i(62497);
        // The context is checked here before the string and drawable lookups, which would need it.
        if (context == null) {
            MethodCollector.o(62497);
            return;
        }
        // resMsg 0 gives empty text instead of a lookup, and resIcon 0 gives a null drawable,
        // which setIcon turns into a hidden icon.
        showCustom(context, resMsg != 0 ? context.getString(resMsg) : "", resIcon != 0 ? context.getResources().getDrawable(resIcon) : null, duration);
        MethodCollector.o(62497);
    }

    public static void showWithIcon(Context context, String textMsg, Drawable icon) {
        MethodCollector.i(62498);
        showCustom(context, textMsg,
                icon,
                1500);
        MethodCollector.o(62498);
    }

    public static void showTextDuration(Context context, String textMsg, int duration) {
        MethodCollector.i(62499);
        showCustom(context, textMsg,
                null,
                duration);
        MethodCollector.o(62499);
    }

    public static void showCustom(Context context, String textMsg, Drawable icon, int duration) {
        MethodCollector.i(62500);
        if (context == null) {
            MethodCollector.o(62500);
            return;
        }
        // The toast is built with the application context, so the static currentToast and its
        // stored context do not reference the caller's Activity.
        Context _context = context.getApplicationContext();
        // Cancelling first keeps at most one toast from this class on screen.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = CustomToast.create(_context, textMsg, duration);
        currentToast.setGravity(Gravity.CENTER);
        // This must follow create, because setIcon throws unless the toast already has its
        // inflated view.
        currentToast.setIcon(icon);
        currentToast.show();
        MethodCollector.o(62500);
    }

    /**
     * Holds only the most recent toast, so it is the only one the next call can cancel.
     */
    private static CustomToast currentToast;
}
