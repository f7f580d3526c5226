/*
 * Stores bitmaps under a string key and returns them by that key.
 */
package com.bytedance.notification.callback;

import android.graphics.Bitmap;

public interface BitmapCache {

    void putBitmap(String key, Bitmap bitmap);

    Bitmap getBitmap(String key);
}
