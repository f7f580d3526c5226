package com.ss.android.ad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Utils for popping up toast
 *
 */
public class ToastUtils {
    /**
     * Used as the duration of icon toasts; it is passed straight to setDuration.
     */
    private static final int LENGTH_WITH_ICON = 1500;
    /**
     * SuperToast
     */
    private static SuperToast mToast;

    private ToastUtils() {
    }

    /**
     * show toast for a short time
     *
     * @param context  context
     * @param strResID the string resource id of the toast content
     */
    public static void showToast(Context context, @StringRes int strResID) {
        showToast(context, strResID, 0, Toast.LENGTH_SHORT);
    }

    /**
     * show toast for a short time
     *
     * @param context context
     * @param text    toast content
     */
    public static void showToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * show toast with an icon for a short time
     *
     * @param context  context
     * @param strResID the res id of the toast content
     * @param iconID   the res id of the icon
     */
    public static void showToast(Context context, @StringRes int strResID, @DrawableRes int iconID) {
        showToast(context, strResID, iconID, LENGTH_WITH_ICON);
    }

    /**
     * show toast for a moment
     *
     * @param context  context
     * @param strResID the res id of the toast content
     * @param iconID   the res id of the icon
     * @param duration the time to show the toast, in ms
     */
    public static void showToast(Context context, @StringRes int strResID, @DrawableRes int iconID, int duration) {
        if (context == null)
            return;
        // A zero resource id means no text or no icon rather than a lookup failure.
        String text = ((strResID == 0) ? "" : context.getString(strResID));
        Drawable icon = ((iconID == 0) ? null : context.getResources().getDrawable(iconID));
        showToastWithDuration(context, text, icon, duration);
    }

    /**
     * show toast with an icon
     *
     * @param context  context
     * @param text     toast content
     * @param icon     the icon to show
     */
    public static void showToast(Context context, String text, Drawable icon) {
        showToastWithDuration(context, text, icon, LENGTH_WITH_ICON);
    }

    /**
     * show toast for a long time
     *
     * @param context  context
     * @param strResID the res id of the toast content
     */
    public static void showLongToast(Context context, @StringRes int strResID) {
        if (context == null)
            return;
        String toast = ((strResID == 0) ? "" : context.getString(strResID));
        showLongToast(context, toast);
    }


    /**
     * show toast for a long time
     *
     * @param context context
     * @param text    toast content
     */
    public static void showLongToast(Context context, String text) {
        showToastWithDuration(context, text, Toast.LENGTH_LONG);
    }


    /**
     * show toast for a moment
     *
     * @param context  context
     * @param text     toast content
     * @param duration the time to show the toast, in ms
     */
    public static void showToastWithDuration(Context context, String text, int duration) {
        showToastWithDuration(context, text, null, duration);
    }

    /**
     * show toast for a moment
     *
     * @param context  context
     * @param text     toast content
     * @param icon     the icon to show
     * @param duration the time to show the toast, in ms
     */
    public static void showToastWithDuration(Context context, String text, Drawable icon, int duration) {
        if (context == null)
            return;
        // The application context is used so the static toast does not hold an Activity.
        context = context.getApplicationContext();
        // Cancelling first keeps toasts from queuing up behind each other.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = SuperToast.makeText(context, text, duration);
        mToast.setGravity(Gravity.CENTER);
        // Called even for a null icon, which hides the icon view.
        mToast.setIcon(icon);
        mToast.show();
    }

    public static void cancel() {
        if (mToast != null)
            mToast.cancel();
    }
}
