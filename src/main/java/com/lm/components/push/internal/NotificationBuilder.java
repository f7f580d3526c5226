/*
 * Fills a notification builder with a title, a text and a layout chosen by the push data's image
 * type, then builds it. fillNotification resolves the title and text, downgrades to the app-icon
 * layout when no usable bitmap exists, and dispatches to one of three builders; MessageShower also
 * uses resolveTitle directly.
 */
package com.lm.components.push.internal;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.push.data.PushReceiveData;

/**
 * Define the notification build to create notification object. The building style is chosen
 * by the image type of the push data.
 */
public class NotificationBuilder {

    /**
     * @param builder     The {@link Notification.Builder}
     * @param context     The application instance
     * @param pushData    The {@link PushReceiveData}
     * @param imageBitmap The downloaded image
     * @return            The generate notification if success, otherwise null
     */
    public static Notification fillNotification(Notification.Builder builder, Context context,
                                                PushReceiveData pushData,
                                                Bitmap imageBitmap) {
        MethodCollector.i(3141);
        if (builder == null || context == null || pushData == null) {
            MethodCollector.o(3141);
            return null;
        }
        // A null or recycled bitmap sets the image type to 0 on the push data itself, so the
        // caller's data changes; for example, type 1 with a recycled bitmap ends in the app-icon
        // layout.
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            pushData.setImageType(0);
        }

        final String title = resolveTitle(context, pushData);
        final String text = resolveText(pushData);

        Notification notification;
        // Type 1 gives the big-picture layout, type 2 the large-icon layout, and 0 or any other
        // value the app-icon layout.
        switch (pushData.getImageType()) {
            case 1:
                notification = buildBigPictureNotification(builder, context, title, text, imageBitmap);
                break;
            case 2:
                notification = buildLargeIconNotification(builder, title, text, imageBitmap);
                break;
            case 0:
            default:
                notification = buildWithAppIcon(builder, context, title, text);
                break;
        }
        MethodCollector.o(3141);
        return notification;
    }

    /**
     * Decodes the app's launcher icon as the large icon; if the package lookup or decoding fails,
     * the notification is built without one. On Jelly Bean and later, big-text style lets long
     * text show in full when the notification is expanded.
     */
    private static Notification buildWithAppIcon(Notification.Builder builder, Context context,
                                                 String title, String text) {
        MethodCollector.i(3144);
        Bitmap largeIcon = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            largeIcon = BitmapFactory.decodeResource(context.getResources(), packageInfo.applicationInfo.icon);
        } catch (Exception e) {
            //ignore
        }

        builder.setContentTitle(title).setContentText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new Notification.BigTextStyle().bigText(text));
        }
        if (largeIcon != null && !largeIcon.isRecycled()) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        MethodCollector.o(3144);
        return notification;
    }

    /**
     * On Jelly Bean and later, the downloaded image is both the expanded picture and the collapsed
     * large icon, while the app icon, if it decodes, replaces the large icon in the expanded view.
     * Older releases get only title and text.
     */
    private static Notification buildBigPictureNotification(Notification.Builder builder, Context context,
                                                            String title, String text,
                                                            Bitmap imageBitmap) {
        MethodCollector.i(3145);
        Bitmap largeIcon = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            largeIcon = BitmapFactory.decodeResource(context.getResources(), packageInfo.applicationInfo.icon);
        } catch (Exception e) {
            //ignore
        }

        builder.setContentTitle(title).setContentText(text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .bigPicture(imageBitmap).setSummaryText(text).setBigContentTitle(title);

            if (largeIcon != null && !largeIcon.isRecycled()) {
                style = style.bigLargeIcon(largeIcon);
            }

            builder.setStyle(style).setLargeIcon(imageBitmap);
        }
        Notification notification = builder.build();
        MethodCollector.o(3145);
        return notification;
    }

    /**
     * Shows the image as the large icon with plain title and text and no style; this path is
     * reached only with a bitmap that fillNotification found non-null and not recycled.
     */
    private static Notification buildLargeIconNotification(Notification.Builder builder, String title,
                                                           String text, Bitmap imageBitmap) {
        MethodCollector.i(3146);
        builder.setContentTitle(title).setContentText(text);

        builder.setLargeIcon(imageBitmap);
        Notification notification = builder.build();
        MethodCollector.o(3146);
        return notification;
    }

    /**
     * Falls back to the app label when the data's title is null or empty; if the package is not
     * found, the original title is returned, possibly null or empty. The push data is not
     * modified.
     */
    static String resolveTitle(Context context, PushReceiveData pushData) {
        MethodCollector.i(3142);
        String title = pushData.getTitle();
        try {
            if (TextUtils.isEmpty(title)) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                title = context.getString(packageInfo.applicationInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MethodCollector.o(3142);
        return title;
    }

    /**
     * Returns an empty string only for null data; otherwise the text is returned as stored, which
     * may itself be null.
     */
    private static String resolveText(PushReceiveData pushData) {
        MethodCollector.i(3143);
        if (pushData == null) {
            MethodCollector.o(3143);
            return "";
        }
        String text = pushData.getText();
        MethodCollector.o(3143);
        return text;
    }
}
