/*
 * Loads bitmaps either by URL or by key and entry with a context, handing each result to a
 * BitmapCallback; an AsyncImageDownloader is supplied through its setter.
 */
package com.bytedance.notification.callback;

import android.content.Context;

import com.bytedance.android.service.manager.push.notification.AsyncImageDownloader;

public interface ImageLoader {

    void setAsyncImageDownloader(AsyncImageDownloader asyncImageDownloader);

    void loadImageWithContext(Context context, String key, String entry, boolean isHuge, BitmapCallback bitmapCallback);

    void loadImage(String url, BitmapCallback bitmapCallback);

}
