/*
 * Contract implemented by ShareImageManager: onShareImageReady starts preparation, setLongVideo
 * picks picture or long video, and the getters read that kind's result.
 */
package com.draletro.beauty.decorate;

import android.graphics.Bitmap;

import com.bytedance.effect.video.VideoEditor;
import com.lm.components.share.base.ShareHandler;

public interface ShareSession {
    boolean hasShareData(boolean isVideo);
    void setLongVideo(boolean isVideo);
    void onShareImageReady(VideoEditor mediaEditor, ShareHandler shareTarget, String filePath, String coverPath, boolean flag, int shareType, boolean success);
    Bitmap getCoverBitmap();
    String getFilePath();
    String getShareUrl();
}
