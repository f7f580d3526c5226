/*
 * Turns a recorded video into share resources through a fixed pipeline run on a thread pool. The
 * steps are: grab a thumbnail frame, draw an overlay on it, request a video upload slot, request a
 * cover upload, then report success or failure. Each step is a state (0 to 5) of a StateMachine
 * and ends by calling performAction with 0 for success, 1 for failure or 2 for skip. The
 * transition picks the next state, which execute runs as a new pool task. Network replies arrive
 * through uploadCallback and coverCallback, which feed the same performAction, and steps pass
 * results on only through the shared fields. GeneratorParams, usually made with GeneratorBuilder,
 * decides which steps do work.
 */
package com.draletro.beauty.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.StateMachine;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.lm.components.log.Logger;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;

import java.io.File;

public class ShareResourceGenerator {
    GeneratorParams params;
    /**
     * Holds the current step; the task posted by execute reads it, and only performAction and
     * start change it.
     */
    StateMachine stateMachine;

    /**
     * Reply to the video upload request; an empty id counts as failure. On success the filename
     * and prefix stored here are later passed to onResult.
     */
    VideoShareRequest.ShareUploadCallback uploadCallback = new VideoShareRequest.ShareUploadCallback() {
        @Override
        public void onUploaded(String videoId, String token, String remoteFilename, String shareUrlPre) {
            MethodCollector.i(75247);
            if (MiscUtils.isEmptyString(videoId)) {
                performAction(1);
                MethodCollector.o(75247);
                return;
            }
            filename = remoteFilename;
            shareUrlPrefix = shareUrlPre;
            performAction(0);
            MethodCollector.o(75247);
        }
    };
    UploadResponseHandler.UploadCallback coverCallback = new UploadResponseHandler.UploadCallback() {
        @Override
        public void onResult(String coverUrl, String token, String remoteFilename) {
            MethodCollector.i(75248);
            if (MiscUtils.isEmptyString(coverUrl)) {
                Logger.e("ShareResourceGenerator", "server return filename is nil");
                performAction(1);
                MethodCollector.o(75248);
                return;
            }

            // The value kept as the cover URL is the remote filename; coverUrl itself only decides
            // whether the reply counts as success.
            mCoverUrl = remoteFilename;

            if (MiscUtils.isEmptyString(mCoverUrl)) {
                Logger.e("ShareResourceGenerator", "server return coverurl is nil");
                performAction(1);
                MethodCollector.o(75248);
                return;
            }

            // The full-size frame, not the overlaid thumbnail, is written to a fresh cache file,
            // and a failed write fails the whole run.
            File iconFile = IoUtil.createUniqueJpgFile(Constants.volatileCacheDir);
            if (!BitmapSaver.saveJpeg(frameBitmap, iconFile)) {
                Logger.e("ShareResourceGenerator", "save first frame failed");
                performAction(1);
                MethodCollector.o(75248);
                return;
            }
            performAction(0);
            MethodCollector.o(75248);
        }
    };

    Bitmap frameBitmap;
    Bitmap thumbBitmap;
    /**
     * Size of the extracted frame before any scaling; onResult reports these as width and height.
     */
    int thumbWidth;
    int thumbHeight;

    GeneratorCallback resultCallback;
    String filename;
    String mCoverUrl;
    String shareUrlPrefix;

    public ShareResourceGenerator(GeneratorParams params) {
        MethodCollector.i(75250);
        this.params = params;
        stateMachine = new StateMachine();
        // Each rule reads (state, action, next). Action 2 from state 0 skips the overlay and goes
        // straight to state 2, while from states 1 and 2 it moves on just as success does. Action
        // 1 from any working state leads to 5.
        stateMachine.addRule(0, 0, 1);
        stateMachine.addRule(0, 1, 5);
        stateMachine.addRule(0, 2, 2);

        stateMachine.addRule(1, 0, 2);
        stateMachine.addRule(1, 1, 5);
        stateMachine.addRule(1, 2, 2);

        stateMachine.addRule(2, 0, 3);
        stateMachine.addRule(2, 1, 5);
        stateMachine.addRule(2, 2, 3);
        // State 3 has no rule for action 2, which is why uploadCover reports 0 when uploading is
        // off. States 4 and 5 have no rules, so any action arriving after the end is dropped by
        // performAction.
        stateMachine.addRule(3, 0, 4);
        stateMachine.addRule(3, 1, 5);
        MethodCollector.o(75250);
    }

    public void start(GeneratorCallback callback) {
        MethodCollector.i(75251);
        // The check runs before the callback is stored, so a missing path throws on the caller's
        // thread and neither result method fires.
        if (MiscUtils.isEmptyString(params.videoPath)) {
            RuntimeException ex = new java.lang.RuntimeException("videoPath is null");
            MethodCollector.o(75251);
            throw ex;
        }
        resultCallback = callback;
        // Resetting to 0 lets the same generator run again; execute returns at once. With builder
        // defaults (no thumb, overlay -1, upload off) the run goes 0 -2-> 2 -2-> 3 -0-> 4, and
        // onResult receives a null thumb, null names and zero sizes.
        stateMachine.setState(0);
        execute();
        MethodCollector.o(75251);
    }

    void extractThumb() {
        MethodCollector.i(75254);
        if (!params.extractThumb) {
            performAction(2);
            MethodCollector.o(75254);
            return;
        }

        Logger.i("ShareResourceGenerator", "extractThumb, videoPath: " + params.videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(params.videoPath);
        } catch (IllegalArgumentException e) {
            Logger.e("ShareResourceGenerator", "setDataSource failed, file exist: " + new File(params.videoPath).exists());
            releaseRetriever(retriever);
            performAction(1);
            MethodCollector.o(75254);
            return;
        }

        // Times are in microseconds, so the first attempt is the frame closest to 100 ms.
        frameBitmap = retriever.getFrameAtTime(100 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
        long mediaDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // The duration metadata is in milliseconds; halving it and multiplying by 1000 gives the
        // midpoint in microseconds, so 8000 ms gives 4,000,000.
        long middle = (long) (mediaDuration / 2f * 1000f);
        if (frameBitmap == null) {
            Logger.e("ShareResourceGenerator", "can't extract thumb, try again");
            frameBitmap = retriever.getFrameAtTime(middle, MediaMetadataRetriever.OPTION_CLOSEST);
        }

        if (frameBitmap == null) {
            Logger.e("ShareResourceGenerator", "can't extract thumb, try twice");
            // The last attempt uses the default option, which returns the nearest sync frame
            // rather than the exact one.
            frameBitmap = retriever.getFrameAtTime(middle);
        }
        releaseRetriever(retriever);

        if (frameBitmap == null) {
            Logger.e("ShareResourceGenerator", "can't extract thumb, failed");
            performAction(1);
            MethodCollector.o(75254);
            return;
        }

        thumbWidth = frameBitmap.getWidth();
        thumbHeight = frameBitmap.getHeight();
        // When the frame already has the requested size, thumbBitmap is the same object as
        // frameBitmap; drawOverlay relies on this so it does not recycle the frame.
        if (frameBitmap.getWidth() == params.outWidth && frameBitmap.getHeight() == params.outHeight) {
            thumbBitmap = frameBitmap;
        } else {
            thumbBitmap = BitmapUtils.createScaledBitmap(frameBitmap, true, params.outWidth, params.outHeight);
        }
        performAction(thumbBitmap != null ? 0 : 1);
        MethodCollector.o(75254);
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Logger.e("ShareResourceGenerator", "release retriever failed");
        }
    }

    void drawOverlay() {
        MethodCollector.i(75255);
        // -1 is the builder's default, so this step does nothing unless overlayResId is set on the
        // params directly.
        if (params.overlayResId == -1) {
            performAction(2);
            MethodCollector.o(75255);
            return;
        }

        if (thumbBitmap == null) {
            Logger.e("ShareResourceGenerator", "can't find thumb");
            performAction(1);
            MethodCollector.o(75255);
            return;
        }

        Bitmap overlay = BitmapFactory.decodeResource(FuCore.getInstance().getContext().getResources(), params.overlayResId);
        if (overlay == null) {
            Logger.e("ShareResourceGenerator", "can't load resource: " + params.overlayResId);
            performAction(1);
            MethodCollector.o(75255);
            return;
        }

        Bitmap newOverlay = BitmapUtils.scaleBitmap(overlay, params.overlaySize, params.overlaySize);
        // The source is recycled only when scaling returned a new bitmap; if scaleBitmap handed
        // back the same object, recycling it would also destroy newOverlay.
        if (overlay != newOverlay) {
            overlay.recycle();
        }

        if (newOverlay == null) {
            Logger.e("ShareResourceGenerator", "scale bitmap failed");
            performAction(1);
            MethodCollector.o(75255);
            return;
        }

        // This centres the overlay. The subtraction and halving are integer math before widening
        // to float, so with a 720x1280 thumb and a 120 px overlay it lands at (300, 580), and odd
        // gaps round down.
        float positionX = (thumbBitmap.getWidth() - newOverlay.getWidth()) / 2;
        float positionY = (thumbBitmap.getHeight() - newOverlay.getHeight()) / 2;
        Bitmap output = Bitmap.createBitmap(thumbBitmap.getWidth(), thumbBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas draw = new Canvas(output);
        draw.drawBitmap(thumbBitmap, 0, 0, null);
        draw.drawBitmap(newOverlay, positionX, positionY, null);

        // The old thumbnail is freed only when it is a scaled copy; frameBitmap must stay alive
        // because coverCallback saves it later.
        if (thumbBitmap != frameBitmap) {
            thumbBitmap.recycle();
        }

        thumbBitmap = output;
        performAction(0);
        MethodCollector.o(75255);
    }

    void uploadVideo() {
        MethodCollector.i(75256);
        if (!params.uploadEnabled) {
            performAction(2);
            MethodCollector.o(75256);
            return;
        }
        // When uploading is enabled this method posts no action; uploadCallback moves the pipeline
        // on.
        VideoShareRequest request = new VideoShareRequest(ShareJsonBuilder.buildJson("share_after_shooting", "mp4"), uploadCallback);
        request.start();
        MethodCollector.o(75256);
    }

    void uploadCover() {
        MethodCollector.i(75257);
        if (!params.uploadEnabled) {
            // This uses action 0, not 2, because state 3 has no skip rule; a disabled upload
            // therefore goes straight to success.
            performAction(0);
            MethodCollector.o(75257);
            return;
        }
        UploadResponseHandler handler = new UploadResponseHandler(coverCallback);
        handler.requestUpload(ShareJsonBuilder.buildJson("share_after_shooting", "jpg"));
        MethodCollector.o(75257);
    }

    void notifySuccess() {
        MethodCollector.i(75258);
        Logger.i("ShareResourceGenerator", "generate succ");
        if (resultCallback != null) {
            // Any field whose step was skipped is still null or zero here.
            resultCallback.onResult(thumbBitmap, filename, mCoverUrl, thumbWidth, thumbHeight, shareUrlPrefix);
        }
        MethodCollector.o(75258);
    }

    void notifyFailure() {
        MethodCollector.i(75259);
        Logger.e("ShareResourceGenerator", "generate failed");
        if (resultCallback != null) {
            resultCallback.onFailed();
        }
        MethodCollector.o(75259);
    }

    void execute() {
        MethodCollector.i(75252);
        // Each step runs as its own task, and the state is read when the task runs, not when it is
        // posted.
        ThreadPool.postWithPriority(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75246);
                int state = stateMachine.getState();
                switch (state) {
                    case 0:
                        extractThumb();
                        break;
                    case 1:
                        drawOverlay();
                        break;
                    case 2:
                        uploadVideo();
                        break;
                    case 3:
                        uploadCover();
                        break;
                    case 4:
                        notifySuccess();
                        break;
                    case 5:
                        notifyFailure();
                        break;
                    default:
                        Logger.e("ShareResourceGenerator", "impossible state", PoolType.NORMAL);
                        break;
                }
                MethodCollector.o(75246);
            }
        }, "gen_execute", PoolType.NORMAL);
        MethodCollector.o(75252);
    }

    void performAction(int action) {
        MethodCollector.i(75253);
        // Without a matching rule the action is logged and dropped, and no next task is posted, so
        // the run stops without calling either result method.
        if (!stateMachine.hasRule(stateMachine.getState(), action)) {
            Logger.e("ShareResourceGenerator", "no rule for state-action %d-%d", stateMachine.getState(), action);
            MethodCollector.o(75253);
            return;
        }
        Logger.i("ShareResourceGenerator", "state-action %d-%d", stateMachine.getState(), action);
        // The transition must come before execute, because the posted task reads the new state.
        stateMachine.transition(action);
        execute();
        MethodCollector.o(75253);
    }

    public static class GeneratorBuilder {
        GeneratorParams params;

        public GeneratorBuilder() {
            MethodCollector.i(75249);
            // Defaults leave thumbnail extraction and the overlay off; uploadEnabled and
            // overlaySize keep Java's false and 0.
            params = new GeneratorParams();
            params.extractThumb = false;
            params.overlayResId = -1;
            MethodCollector.o(75249);
        }

        public GeneratorBuilder setVideoPath(String path) {
            params.videoPath = path;
            return this;
        }

        /**
         * Returns the builder's own params object, so setter calls made after build still change
         * it.
         */
        public GeneratorParams build() {
            return params;
        }

        public GeneratorBuilder setThumbSize(boolean extract, int width, int height) {
            params.extractThumb = extract;
            params.outWidth = width;
            params.outHeight = height;
            return this;
        }

        public GeneratorBuilder setUploadEnabled(boolean enabled) {
            params.uploadEnabled = enabled;
            return this;
        }
    }

    public static interface GeneratorCallback {
        public void onResult(Bitmap thumb, String remoteFilename, String coverUrl, int width, int height, String shareUrlPrefix);

        public void onFailed();
    }

    public static class GeneratorParams {
        boolean extractThumb;
        String videoPath;
        int outWidth;
        int outHeight;
        int overlayResId;
        int overlaySize;
        boolean uploadEnabled;
    }
}
