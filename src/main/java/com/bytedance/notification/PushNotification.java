package com.bytedance.notification;

/**
 * A notification the push SDK shows for a message.
 */
public class PushNotification {
}
