package com.bytedance.android.service.manager.push.notification;

/**
 * Downloads the images of push notifications for the notification image loader.
 */
public interface AsyncImageDownloader {
}
