/*
 * Receives the bitmap that an image load delivers.
 */
package com.bytedance.notification.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onResult(Bitmap bitmap);
}
