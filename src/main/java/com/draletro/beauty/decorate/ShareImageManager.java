/*
 * Prepares share data for a picture or a long video and hands it to a ShareResultListener.
 * onShareImageReady records the target and kind, then startShareTask runs a ShareResourceGenerator
 * on the file with this object as the callback. onResult builds a share URL from the returned
 * links and caches it per kind, while onFailed reports failure. isLongVideo, set by
 * onShareImageReady or setLongVideo, chooses which cached ShareData the getters read, so that
 * kind's data must exist before a getter is called.
 */
package com.draletro.beauty.decorate;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.effect.video.VideoEditor;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.share.ShareResourceGenerator;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.StringUtils;

public class ShareImageManager implements ShareSession, ShareResourceGenerator.GeneratorCallback {
    private ShareData pictureData;
    private ShareData longVideoData;
    private ShareResultListener listener;
    private String filePath;
    private ShareHandler shareTarget;
    private ShareResourceGenerator shareTask;
    private boolean isProcessing;
    private boolean isLongVideo;
    /**
     * While true, startShareTask starts nothing and onResult drops its result; onShareImageReady
     * resets it to false before each new preparation.
     */
    private volatile boolean isSharing;

    public ShareImageManager(ShareResultListener shareResultListener) {
        this.listener = shareResultListener;
    }

    public void onResult(Bitmap previewBitmap, String jsonUrl, String coverUrl, int width, int height, String codeUrl) {
        MethodCollector.i(83931);
        if(this.isSharing) {
            MethodCollector.o(83931);
        } else {
            StringBuilder shareUrl = new StringBuilder();
            // A non-empty configured value replaces the caller's codeUrl; otherwise a codeUrl that
            // MiscUtils treats as empty becomes the empty string.
            String tempCodeUrl = SysConfigStorage.getInstance().getString(10014);
            if(!TextUtils.isEmpty(tempCodeUrl)) {
                codeUrl = tempCodeUrl;
            } else if(MiscUtils.isEmptyString(codeUrl)) {
                codeUrl = "";
            }

            // Builds the URL only when both links are present; otherwise the share URL is empty.
            // Example: codeUrl "C", jsonUrl ".../v/abc", coverUrl ".../p/xyz", 720x1280 gives
            // "C?url=<encoded abc>&cover=<encoded xyz>&w=720&h=1280". If "/v/" is absent, indexOf
            // gives -1 and the substring starts at index 2.
            if(!MiscUtils.isEmptyString(jsonUrl) && !MiscUtils.isEmptyString(coverUrl)) {
                String temp1 = jsonUrl.substring(jsonUrl.indexOf("/v/") + 3, jsonUrl.length());
                String temp2 = coverUrl.substring(coverUrl.indexOf("/p/") + 3, coverUrl.length());
                shareUrl.append(codeUrl).append("?url=").append(StringUtils.urlEncode(temp1)).
                        append("&cover=").append(StringUtils.urlEncode(temp2)).
                        append("&w=").append(String.valueOf(width)).append("&h=").append(String.valueOf(height));
            }

            String actuallyUrl = shareUrl.toString();
            // Caches the result under the current kind, so a picture result and a long-video
            // result can both be held at once.
            if(this.isLongVideo) {
                this.longVideoData = new ShareImageManager.ShareData(this.filePath, actuallyUrl, previewBitmap);
            } else {
                this.pictureData = new ShareImageManager.ShareData(this.filePath, actuallyUrl, previewBitmap);
            }
            // filePath here is the path that startShareTask stored, so the listener gets the
            // result paired with the file that produced it.
            this.listener.onShareReady(this.shareTarget, this.filePath, actuallyUrl, previewBitmap);
            this.isProcessing = false;
            MethodCollector.o(83931);
        }
    }

    /**
     * Resets isSharing so a new generator can start; when success is false no generator runs and
     * failure is reported at once.
     */
    public void onShareImageReady(VideoEditor mediaEditor, ShareHandler shareTarget, String path, String coverPath, boolean flag, int width, boolean success) {
        MethodCollector.i(83929);
        this.shareTarget = shareTarget;
        this.isSharing = false;
        this.isProcessing = true;
        this.isLongVideo = flag;
        if(success) {
            this.startShareTask(path);
        } else {
            this.onFailed();
        }

        MethodCollector.o(83929);
    }

    public String getShareUrl() {
        // Each getter dereferences the ShareData of the current kind, so hasShareData for that
        // kind should be true first, or the call throws NullPointerException.
        return this.isLongVideo?this.longVideoData.shareUrl:this.pictureData.shareUrl;
    }

    public Bitmap getCoverBitmap() {
        return this.isLongVideo?this.longVideoData.coverBitmap:this.pictureData.coverBitmap;
    }

    public String getFilePath() {
        return this.isLongVideo?this.longVideoData.filePath:this.pictureData.filePath;
    }

    public void setLongVideo(boolean isVideo) {
        this.isLongVideo = isVideo;
    }

    public boolean hasShareData(boolean isVideo) {
        return isVideo?this.longVideoData != null:this.pictureData != null;
    }

    public void onFailed() {
        MethodCollector.i(83932);
        this.listener.onShareFailed();
        this.isProcessing = false;
        MethodCollector.o(83932);
    }

    /**
     * The generator is set for a 200x200 thumbnail with upload off, and filePath is stored before
     * start so that onResult can read it.
     */
    public void startShareTask(String shareVideoPath) {
        MethodCollector.i(83930);
        if(!this.isSharing) {
            ShareResourceGenerator.GeneratorBuilder galleryBuilder = new ShareResourceGenerator.GeneratorBuilder();
            galleryBuilder.setThumbSize(false, 200, 200);
            galleryBuilder.setVideoPath(shareVideoPath);
            galleryBuilder.setUploadEnabled(false);
            this.filePath = shareVideoPath;
            this.shareTask = new ShareResourceGenerator(galleryBuilder.build());
            this.shareTask.start(this);
        }

        MethodCollector.o(83930);
    }

    /**
     * One prepared result: source file, built share URL and preview bitmap.
     */
    private static class ShareData {
        public String filePath;
        public String shareUrl;
        public Bitmap coverBitmap;

        public ShareData(String filePath, String actuallyUrl, Bitmap previewBitmap) {
            this.filePath = filePath;
            this.shareUrl = actuallyUrl;
            this.coverBitmap = previewBitmap;
        }
    }
}
