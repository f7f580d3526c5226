/* Stand-in for the push SDK's hook that may build a message's notification itself. */
package com.bytedance.push.interfaces;

public interface NotificationHandler {
    android.app.Notification buildNotification(android.content.Context context, int from, com.bytedance.push.PushBody body, android.graphics.Bitmap bitmap);

    boolean shouldShowNotification(android.content.Context context, int from, com.bytedance.push.PushBody body);

    boolean isHandled(android.content.Context context, int from, com.bytedance.push.PushBody body);
}
