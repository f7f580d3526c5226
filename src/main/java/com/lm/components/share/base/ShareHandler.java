/*
 * Common contract for share targets: an availability check plus image, video and text sharing,
 * each driven by ShareParams.
 */
package com.lm.components.share.base;

import android.app.Activity;

import com.lm.components.share.model.ShareParams;

public interface ShareHandler {

    void shareImage(ShareParams params);

    boolean isSupported(Activity activity);

    void shareVideo(ShareParams params);

    void shareText(ShareParams params);
}
