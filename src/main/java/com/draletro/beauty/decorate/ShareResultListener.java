/*
 * Receives the result of share preparation: the target, file, built URL and preview, or a failure.
 */
package com.draletro.beauty.decorate;

import android.graphics.Bitmap;

import com.lm.components.share.base.ShareHandler;

public interface ShareResultListener {
    void onShareReady(ShareHandler shareHandler, String filePath, String shareUrl, Bitmap previewBitmap);
    void onShareFailed();
}
