/*
 * Stand-in for the push SDK's message receiver service: the service push messages are handed to.
 * No push channel connects here; a message handed to the service (the push's JSON in the start
 * intent's EXTRA_MESSAGE, its channel in EXTRA_FROM) goes, as the SDK hands it on, to the
 * notification handler of the registered push configuration: unless the handler takes the message
 * itself, the notification it builds is posted. Without a configuration or message nothing is done.
 */
package com.ss.android.newmedia.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.push.PushBody;
import com.bytedance.push.PushConfig;
import com.bytedance.push.PushCore;

public class MessageReceiverService extends Service {
    public static final String EXTRA_MESSAGE = "push_message";
    public static final String EXTRA_FROM = "push_from";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_MESSAGE);
        PushConfig config = PushCore.instance().getConfig();
        if (message != null && config != null && config.notificationHandler != null) {
            int from = intent.getIntExtra(EXTRA_FROM, 0);
            PushBody body = new PushBody(message);
            if (!config.notificationHandler.isHandled(this, from, body)) {
                config.notificationHandler.shouldShowNotification(this, from, body);
                Notification notification = config.notificationHandler.buildNotification(this, from, body, null);
                if (notification != null) {
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(message.hashCode(), notification);
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
