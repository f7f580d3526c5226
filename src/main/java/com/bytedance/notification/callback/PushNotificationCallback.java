/*
 * Single-method listener that is passed a PushNotification.
 */
package com.bytedance.notification.callback;

import com.bytedance.notification.PushNotification;

public interface PushNotificationCallback {
    void onPushNotification(PushNotification pushNotification);
}
