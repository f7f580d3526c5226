/*
 * Supplies app info, an image loader and a context-bound bitmap cache.
 */
package com.bytedance.notification.callback;

import android.content.Context;

public interface DependencyProvider {

    AppInfo getAppInfo();

    ImageLoader getImageLoader();

    BitmapCache getBitmapCache(Context context);
}
