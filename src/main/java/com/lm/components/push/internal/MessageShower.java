/*
 * Turns received push data into a system notification or, for pass-through messages, a direct
 * activity launch. postNotification stores the notification manager in a static field and posts
 * the work to the main thread, downloading the image first when the data asks for one and no
 * bitmap was given. showNotification picks the channel builder on Android O and later or the
 * legacy builder below it; both set flags and leave the content to
 * NotificationBuilder.fillNotification. It then attaches a tap intent, posts under an id derived
 * from the message id and records a show event.
 */
package com.lm.components.push.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.l;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.push.PushSdk;
import com.lm.components.push.api.ImageLoadListener;
import com.lm.components.push.data.PushReceiveData;
import com.lm.components.push.util.ImageDownloader;

import org.json.JSONObject;

/**
 * Builds and shows notifications for received {@link PushReceiveData}.
 */
public class MessageShower {

    private static final String TAG = "yxcore-yxpush";

    /**
     * Set on each postNotification call and read by showNotification and buildChannelNotification,
     * so postNotification must have run at least once in this process before either of them.
     */
    private static NotificationManager notificationManager;
    /**
     * Channel id and name used on Android O and later; they start with the values from the static
     * block and are replaced by setChannelConfig.
     */
    private static String channelId;
    private static String channelName;
    /**
     * Bound to the main looper, so the work posted by postNotification runs on the main thread.
     */
    private static Handler sHandler;

    static {
        MethodCollector.i(3140);
        channelId = "ULike_Channel_Id";
        channelName = "ULike_Channel_Name";
        sHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(3140);
    }

    /**
     * Null data returns at once, before the manager is stored. A download happens only when the
     * bitmap is null and the image type is non-zero: image type 1 with no bitmap shows the
     * notification from the download callback, while image type 0 shows it at once with whatever
     * bitmap was passed.
     */
    public static void postNotification(final Context context, final PushReceiveData receiveData, final Bitmap bitmap) {
        MethodCollector.i(3133);
        if (receiveData == null) {
            MethodCollector.o(3133);
            return;
        }
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PushSdk.log
                .d(TAG, "MessageShowHandler# pushReceiveData received, pushReceiveData is: " + receiveData
                        .toString());

        sHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(3131);
                if (bitmap == null && receiveData.getImageType() != 0) {
                    //Here bitmap is null, begin download.
                    ImageDownloader.downloadImage(receiveData.getImageUrl(), new ImageLoadListener() {
                        @Override
                        public void onImageLoader(Bitmap bitmap) {
                            MethodCollector.i(3130);
                            // If the download yields no bitmap, fillNotification falls back to the
                            // app-icon layout, so the notification is still shown.
                            showNotification(context, receiveData, bitmap);
                            MethodCollector.o(3130);
                        }
                    });
                } else {
                    //No download needed, so here call show directly.
                    showNotification(context, receiveData, bitmap);
                }
                MethodCollector.o(3131);
            }
        });
        MethodCollector.o(3133);
    }

    /**
     * Only the first extra JSON object is used; a null or empty varargs array sends null as the
     * extra data. The event is logged and then passed to PushSdk.report with fixed category and
     * tag strings.
     */
    private static void reportEvent(final Context context, final String eventName,
            final long eventId, final long errorCode, final JSONObject... extraInfo) {
        MethodCollector.i(3135);

        JSONObject jsonObject = extraInfo != null && extraInfo.length > 0 ? extraInfo[0] : null;

        PushSdk.log
                .d(TAG,
                        "MessageShowHandler# label: " + eventName + ", value: " + eventId + ", extValue: "
                                + errorCode + ", extraJson: " + jsonObject);
        PushSdk.report.recordEvent(context, "umeng", "apn", eventName,
                eventId, errorCode, jsonObject);
        MethodCollector.o(3135);
    }

    /**
     * Copies the push type, sender and source object onto the tap intent so the opened activity
     * can see them; null data leaves the intent unchanged.
     */
    private static void putPushExtras(final Intent intent, final PushReceiveData receiveData) {
        MethodCollector.i(3136);
        if (receiveData == null) {
            MethodCollector.o(3136);
            return;
        }
        intent.putExtra("from_notification", true);
        intent.putExtra("type", receiveData.getType());
        intent.putExtra("message_from", receiveData.getFrom());
        intent.putExtra("extra_push_body_source", receiveData.getSourceObject());
        MethodCollector.o(3136);
    }

    /**
     * Returns true only when the activity was started, which tells showNotification to skip the
     * notification. A non-zero value, or a startActivity that throws, returns false, so the caller
     * falls back to posting the notification.
     */
    private static boolean tryPassThrough(final int pass_through, final Context context,
                                   final Intent intent) {
        MethodCollector.i(3139);
        PushSdk.log
                .d(TAG, "MessageShowHandler# handlePassThrough() called with: pass_through = [" + pass_through
                                + "], context = [" + context + "], intent = [" + intent + "]");

        boolean ret = true;
        // Only a pass_through of 0 starts the activity directly
        if (pass_through == 0) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ret = false;
                e.printStackTrace();
            }
        } else {
            ret = false;
        }
        MethodCollector.o(3139);
        return ret;
    }

    /**
     * Display the notification with data and image if possible.
     *
     * @param context the application context.
     * @param receiveData the {@link PushReceiveData} instance.
     * @param bitmap      the downloaded image bitmap.
     */
    public static void showNotification(final Context context, final PushReceiveData receiveData,
            final Bitmap bitmap) {
        MethodCollector.i(3134);

        // The notification is built before the pass-through check, so on Android O and later a
        // pass-through message still registers the channel even though nothing is posted.
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = buildChannelNotification(context, receiveData, bitmap);
        } else {
            notification = buildLegacyNotification(context, receiveData, bitmap);
        }

        // Put extra info
        try {
            // Any exception while preparing the intent, including from the configured activity
            // class, ends the method without posting or reporting anything.
            Intent intent = new Intent(context, PushSdk.config.getPushActivityClass());
            // NEW_TASK lets tryPassThrough start the activity from a non-activity context such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from_notification", true);
            putPushExtras(intent, receiveData);

            Bundle bundle = new Bundle();
            bundle.putBoolean("from_notification", true);
            intent.putExtras(bundle);

            PushSdk.log
                    .d(TAG,
                            "MessageShowHandler# showWithNotification: putExtra MSG_ID id id = " + receiveData
                                    .getMsgId());

            // Pass-through messages open the activity directly instead of notifying
            if (tryPassThrough(receiveData.getPassThrough(), context, intent)) {
                MethodCollector.o(3134);
                return;
            }

            // If a sound is given, use the default notification sound
            boolean playSound = !TextUtils.isEmpty(receiveData.getSound());
            // A null notification, returned when building failed, gets neither the sound flag nor
            // a tap intent.
            if (notification != null) {
                if (playSound) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                // The request code is the message id reduced below Integer.MAX_VALUE; for example
                // id 2147483650 gives 2147483650 % 2147483647 = 3. With FLAG_UPDATE_CURRENT, a
                // later message that maps to the same code replaces the extras of the existing
                // pending intent.
                notification.contentIntent = PendingIntent
                        .getActivity(context, (int) (receiveData.getMsgId() % Integer.MAX_VALUE), intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } catch (Exception e) {
            PushSdk.log.w(TAG, "MessageShowHandler# can not get launch intent: " + e);
            MethodCollector.o(3134);
            return;
        }

        try {
            // The same derived id is used here, so a new message whose id reduces to the same
            // value replaces the visible notification instead of adding a second one.
            notificationManager
                    .notify("app_notify", (int) (receiveData.getMsgId() % Integer.MAX_VALUE), notification);

            // The show event is reported only after notify returns; any failure in notifying or
            // reporting is printed and swallowed.
            JSONObject extra = new JSONObject();
            extra.put("is_local_push", receiveData.isLocalPush());
            reportEvent(context, "news_notify_show", receiveData.getMsgId(), -1, extra);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MethodCollector.o(3134);
    }

    /**
     * Used below Android O. Unlike the channel variant, it writes the app label back into the push
     * data when the title is empty, so the ticker and the later title lookup see the same text.
     * Any exception, such as a failed package lookup, returns null.
     */
    private static Notification buildLegacyNotification(final Context context, final PushReceiveData receiveData,
            final Bitmap bitmap) {
        MethodCollector.i(3137);
        Notification notification = null;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (l.isEmpty(receiveData.getTitle())) {
                receiveData.setTitle(context.getString(packageInfo.applicationInfo.labelRes));
            }

            Notification.Builder builder = new Notification.Builder(context);
            long when = System.currentTimeMillis();
            builder.setTicker(receiveData.getTitle()).setAutoCancel(true);
            builder.setWhen(when);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setSmallIcon(R.drawable.status_icon_l);
            } else {
                builder.setSmallIcon(R.drawable.status_icon);
            }

            if (receiveData.getUseLed() == 1) {
                // The LED uses this ARGB colour, on for 1000 ms and off for 2500 ms, and only when
                // the data's LED flag is exactly 1.
                builder.setLights(0xFF00FF00, 1000, 2500);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                //设置优先级，1表示比正常优先级高，弹出悬浮，0正常，-1低，-2最小
                builder.setPriority(Notification.PRIORITY_HIGH);
                //设置震动
                long[] vibrator = {};
                builder.setVibrate(vibrator);
            }

            // fillNotification adds title, text, style and icons to this same builder, so the
            // settings above carry into the built notification.
            notification = NotificationBuilder.fillNotification(builder, context, receiveData, bitmap);
            // Exactly "default" turns on the default sound; a null sound leaves it off.
            if ("default".equals(receiveData.getSound())) {
                notification.defaults |= Notification.DEFAULT_SOUND; // notify user
            }
            // Vibration is added only when the data asks for it and the ringer is in vibrate or
            // normal mode; silent mode, or any failure reading the ringer, leaves it off.
            if (receiveData.getUseVibrator() == 1) {
                try {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    PushSdk.log
                            .d(TAG, "MessageShowHandler# getRingerMode = " + am.getRingerMode());
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            PushSdk.log.d(TAG, "MessageShowHandler# set DEFAULT_VIBRATE ");
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            PushSdk.log.d(TAG, "MessageShowHandler# set DEFAULT_VIBRATE ");
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        default:
                    }
                } catch (Throwable throwable) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MethodCollector.o(3137);
            return null;
        }
        MethodCollector.o(3137);
        return notification;
    }

    /**
     * Used on Android O and later. It registers a channel from the current static id and name on
     * every call before attaching the builder to it, and the platform accepts registering an
     * existing id again. The title is resolved without changing the push data, and any exception
     * returns null.
     */
    private static Notification buildChannelNotification(final Context context, final PushReceiveData receiveData,
            final Bitmap bitmap) {
        MethodCollector.i(3138);
        Notification notification = null;

        try {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(context);

            builder.setChannelId(channelId);

            long when = System.currentTimeMillis();
            builder.setTicker(NotificationBuilder.resolveTitle(context, receiveData))
                    .setAutoCancel(true);
            builder.setWhen(when);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setSmallIcon(R.drawable.status_icon_l);
            } else {
                builder.setSmallIcon(R.drawable.status_icon);
            }

            if (receiveData.getUseLed() == 1) {
                builder.setLights(0xFF00FF00, 1000, 2500);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                //设置优先级，1表示比正常优先级高，弹出悬浮，0正常，-1低，-2最小
                builder.setPriority(Notification.PRIORITY_HIGH);
                //设置震动
                long[] vibrator = {};
                builder.setVibrate(vibrator);
            }

            notification = NotificationBuilder.fillNotification(builder, context, receiveData, bitmap);
            // Same rules as the legacy builder: only the exact string "default" adds the default
            // sound here, and vibration depends on the ringer mode.
            if ("default".equals(receiveData.getSound())) {
                notification.defaults |= Notification.DEFAULT_SOUND; // notify user
            }
            if (receiveData.getUseVibrator() == 1) {
                try {
                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    PushSdk.log
                            .d(TAG, "MessageShowHandler# getRingerMode = " + am.getRingerMode());
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            PushSdk.log.d(TAG, "MessageShowHandler# set DEFAULT_VIBRATE ");
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            PushSdk.log.d(TAG, "MessageShowHandler# set DEFAULT_VIBRATE ");
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        default:
                    }
                } catch (Throwable throwable) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MethodCollector.o(3138);
            return null;
        }
        MethodCollector.o(3138);
        return notification;
    }

    /**
     * 设置推送渠道参数。
     */
    public static void setChannelConfig(final String id, final String name) {
        // Later calls to buildChannelNotification read these values; this method does not itself
        // create or change any channel.
        MethodCollector.i(3132);
        channelId = id;
        channelName = name;
        PushSdk.log
                .d(TAG, "设置渠道参数 CHANNEL_ID: " + channelId + " & CHANNEL_NAME：" + channelName);
        MethodCollector.o(3132);
    }
}
