/*
 * Saves the latest captured picture in the background, optionally with a watermark, through a
 * PicSaveController. The constructor builds the PicSaveController around captureCallback.
 * savePhotoAsync takes the picture from CaptureManager, watermarks it and hands it to
 * saveBitmapAsync, and PicSaveController's result is relayed to the caller's SaveCallback with the
 * save duration attached. getSaveSize and getSaveDuration read the same PicSaveController, so they
 * reflect its most recent save.
 */
package com.draletro.beauty.mc.preview.photosave;

import android.graphics.Bitmap;

import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.corecamera.camera.capture.CaptureManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.preview.save.PicSaveController;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.BitmapUtils;

public class PhotoSaver {
    SaveCallback callback;

    /**
     * Relays PicSaveController results to the caller's callback, adding the duration from
     * getSaveDuration and dropping the message argument.
     */
    PicSaveController.SaveCallback captureCallback = new PicSaveController.SaveCallback() {
        @Override
        public void onSaveResult(boolean ret, String message, String imagePath, String errorMsg) {
            MethodCollector.i(82630);
            if(null != callback){
                // The long cost is cast to int, so a value above Integer.MAX_VALUE wraps.
                callback.onSaveResult(ret,(int)getSaveDuration(), imagePath, errorMsg);
            }
            MethodCollector.o(82630);
        }
    };

    PicSaveController cameraCapture;


    public PhotoSaver(SaveCallback callback) {
        MethodCollector.i(82631);
        // captureCallback is initialized before this body runs, so it is ready when passed here;
        // callback is assigned only afterwards, so a result delivered during this construction
        // would hit the null check and be dropped.
        cameraCapture = new PicSaveController(captureCallback);
        this.callback = callback;
        MethodCollector.o(82631);
    }

    public void savePhotoAsync(final int width, final int height) {

        MethodCollector.i(82634);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82629);
                // If no picture is available, bitmap stays null, is not watermarked, and is passed
                // to saveBitmapAsync as null.
                Bitmap bitmap = CaptureManager.getInstance().getPictureResult();

                Bitmap wmBitmap = WaterMarkHelper.getWaterMarkBitmap();

                if (bitmap != null && wmBitmap != null) {
                    // Only height is passed to drawWatermark, as the source height; width reaches
                    // only saveBitmapAsync.
                    int mSourceHeight = height;
                    float left = 0.16533333f;
                    float bottom = 0.04f;
                    bitmap = BitmapUtils.drawWatermark(bitmap, wmBitmap, mSourceHeight, left, bottom);
                }
                Logger.i("AutoSavePhotoManager", "auto save bitmap start");
                cameraCapture.saveBitmapAsync(bitmap, width, height, false);
                if (null != callback) {
                    // Called as soon as saveBitmapAsync returns. Its order relative to
                    // onSaveResult depends on PicSaveController.
                    callback.onSaveFinished();
                }
                MethodCollector.o(82629);
            }
        }, "saveBitmap", PoolType.HIGH);
        MethodCollector.o(82634);
    }

    /** The saved picture's size, as PicSaveController gives it. */
    public String getSaveSize(){
        MethodCollector.i(82633);
        String path = cameraCapture.getBitmapSize();
        MethodCollector.o(82633);
        return path;
    }

    public long getSaveDuration() {
        MethodCollector.i(82632);
        long duration = cameraCapture.getSaveCost();
        MethodCollector.o(82632);
        return duration;
    }

    public interface SaveCallback {
        void onSaveFinished();
        void onSaveResult(boolean ret, int duration, String imagePath, String errorMsg);
    }
}
