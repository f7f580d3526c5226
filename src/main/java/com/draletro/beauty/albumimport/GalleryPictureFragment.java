/*
 * Loads a still picture into the player engine, previews it on a surface, tunes optimization from
 * a face weight, passes the current frame to a liquify screen and saves the edited frame as a JPEG
 * in the background. checkFileValid registers the surface callback and calls initEngine with the
 * size from calculatePreviewSize, passing this fragment as the callback. Values from onProgress go
 * to updateScale, which keeps the first nonzero one as the face weight, and onFinished marks the
 * first frame. Saving captures a frame with captureBitmap, then SavePictureTask writes it off the
 * main thread and reports the result on the main thread. exceedsMaxSize decides whether the engine
 * is released during liquify and rebuilt when the user comes back.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.bytedance.effect.video.EffectCallback;
import com.bytedance.camera.stats.FirstFrameStats;
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.strategy.telemetry.CameraSizeHolder;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.abtest.AbTestConfig;
import com.draletro.beauty.data.InitializeThread;
import com.draletro.beauty.gallery.media.PerformanceReporter;
import com.draletro.beauty.gallery.media.PicturePreloadManager;
import com.draletro.beauty.gallery.stats.ImportStats;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.liquify.LiquifyActivity;
import com.draletro.beauty.liquify.BitmapHolder;
import com.draletro.beauty.report2.EventReporter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.file.MediaStorageUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.lm.components.log.Logger;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;
import com.ss.android.vesdk.ROTATE_DEGREE;
import com.ss.android.vesdk.VESize;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements EffectCallback so that initEngine can send progress and first-frame events back to
 * this fragment.
 */
public class GalleryPictureFragment extends GalleryFragment implements EffectCallback {
    private static final String TAG = "GalleryPictureFragment";
    /**
     * Stays 0 until updateScale receives a nonzero progress, so only the first nonzero value is
     * kept.
     */
    private float faceWeight;
    /**
     * Set when another fragment hides this one and cleared on the next onResume.
     */
    private boolean fragmentAttached;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Ensures the edit-item refresh and the page-show event in updateScale each happen once.
     */
    private boolean analyticsReported;
    /**
     * Frame that startSave hands to SavePictureTask; it is read on the background thread.
     */
    public Bitmap sourceBitmap;
    /**
     * Built and then possibly replaced on the background thread; on Android 11 and above it ends
     * up holding the album path rather than the temp path.
     */
    public String savedPath;
    /**
     * True from onViewReady until onDetach; onFirstFrameDrawn reports only during that window.
     */
    private boolean resolutionReportable;
    /**
     * Set by onFinished; after that, a recreated surface only resumes playback and skips the
     * preload bitmap.
     */
    public boolean firstFrameRendered;
    /**
     * Whether the rotated picture is larger than maxDimension; such a picture releases the engine
     * while liquify runs.
     */
    private boolean exceedsMaxSize;

    static {
        // Runs once when the class loads, before any instance is built.
        InitializeThread.initGraphic();
    }

    /**
     * Writes sourceBitmap, with a watermark when one is available, to a JPEG. doInBackground does
     * the file work and onPostExecute handles the result on the main thread.
     */
    public class SavePictureTask extends AsyncTask<Void, Void, String> {

        private Bitmap resultBitmap;
        private boolean saveAfter;

        public SavePictureTask(boolean saveAfter) {
            this.saveAfter = saveAfter;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Returns the final saved path, or null when there is no activity, the write fails or any
         * exception is thrown. On Android 11 and above it writes to a temp dir first, then copies
         * into the album and deletes the temp file.
         */
        protected String savePicture(Void... params) {
            try {
                FirstFrameStats.INSTANCE.setCompileStartTime(System.currentTimeMillis());
                // A detached fragment yields null, which onSaveFinished treats as a failed save.
                if (getActivity() == null) {
                    return null;
                }
                Bitmap waterMarkBitmap = WaterMarkHelper.getWaterMarkBitmap();
                // With no watermark, the captured frame is written unchanged.
                if (waterMarkBitmap == null) {
                    resultBitmap = sourceBitmap;
                } else {
                    // The still picture is shown upright, so the watermark goes to the upright corner.
                    resultBitmap = BitmapUtils.drawWatermark(sourceBitmap, waterMarkBitmap, 0,
                            0.1653333306312561, 0.03999999910593033);
                }
                String fileName = IoUtil.generateBeautyFileName() + ".jpg";
                String dir = IoUtil.getStorageDirectory(false);
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    dir = MediaFileUtil.INSTANCE.getTempDir();
                }
                // For example, dir "/a/b" and name "x.jpg" give "/a/b/x.jpg".
                savedPath = dir + "/" + fileName;

                //create gallery file path
                MiscUtils.createDirectory(dir);

                boolean success;
                if (AbTestConfig.INSTANCE.getGallerySave()) {
                    success = com.lemon.faceu.plugin.vecamera.utils.BitmapSaver.saveBitmap(
                            resultBitmap, new File(savedPath), Bitmap.CompressFormat.JPEG);
                } else {
                    success = com.lemon.faceu.plugin.vecamera.utils.BitmapSaver.saveBitmap(
                            resultBitmap, new File(savedPath), Bitmap.CompressFormat.JPEG);
                }
                // Picture metadata is added only after a successful write.
                if (success) {
                    MetaDataUtil.INSTANCE.addPictureMetaData(savedPath, 1);
                }
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    String galleryDir = IoUtil.getStorageDirectory(false);
                    String tmpFilePath = savedPath;
                    // savedPath is replaced with the album path that saveToAlbumWithDefaults
                    // returns, and the temp copy is removed.
                    savedPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(savedPath, galleryDir, true);
                    IoUtil.deleteByPath(tmpFilePath);
                }
                MediaStorageUtil.scanFile(savedPath, 0);
                return success ? savedPath : null;
            } catch (Exception e) {
                // Any exception becomes null, so the caller sees an ordinary failure.
                Logger.e(TAG, "save picture failed: %s", String.valueOf(e));
                return null;
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return savePicture(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onSaveFinished(result);
        }

        /**
         * 保存完成
         */
        protected void onSaveFinished(String resultPath) {
            // The reported resolution is the scaled preview size, such as 1080x1440, not the
            // source size.
            String resolution = scaledWidth + "x" + scaledHeight;
            // savePicture returns the saved path, or null when the picture was not written.
            if (resultPath != null) {
                // Both branches record the compile end time right after the outcome, so the stats
                // span from setCompileStartTime in savePicture.
                FirstFrameStats.INSTANCE.setCompileSuccess(true);
                FirstFrameStats.INSTANCE.setCompileEndTime(System.currentTimeMillis());
                // The stored path is set before onSaveSuccess runs, so it is already available
                // when that method is called.
                savedFilePath = resultPath;
                onSaveSuccess();
                Map<String, String> reportParams = effectManager.buildEffectParams(true, false);
                PerformanceReporter
                        .INSTANCE.reportSaveResult(false, true, "", -1, -1, -1,
                        reportParams, resolution);
            } else {
                FirstFrameStats.INSTANCE.setCompileSuccess(false);
                FirstFrameStats.INSTANCE.setCompileEndTime(System.currentTimeMillis());
                onSaveFailure();
                Map<String, String> reportParams = effectManager.buildEffectParams(true, false);
                PerformanceReporter
                        .INSTANCE.reportSaveResult(false, false, "write file fail", -1, -1, -1,
                        reportParams, resolution);
            }
        }

    }

    public GalleryPictureFragment() {

    }

    /**
     * Runs the task immediately on the main looper and otherwise posts it to mUiHandler. startSave
     * needs this because AsyncTask.execute must be called from the main thread.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }

    /**
     * Stores the bitmap in the shared field that the new task reads in the background; each call
     * starts a separate task.
     */
    private void startSave(Bitmap bitmap, boolean saveAfter) {
        sourceBitmap = bitmap;
        (new SavePictureTask(saveAfter)).execute();
    }

    /**
     * 判断edit view高度是否发生变化
     * 高度变化以后，从新配置view的缩放参数
     */
    private void onViewHeightChanged() {
        // A zero height means layout has not finished, and an unchanged height needs no work. For
        // example, going from 1800 to 1650 stores 1650 and calls updateSize once.
        int height = contentView.getHeight();
        if (height == 0 || contentHeight == height) {
            return;
        }
        contentHeight = height;
        updateSize();
    }

    /**
     * capture bitamp from edit view
     *
     * @return bitmap from edit view
     */
    private Bitmap captureBitmap() {
        // Uses the size the editor reported during init whenever it is positive, and falls back to
        // the output size otherwise; sizeCandidates[0] is reset to 0x0 at the start of initEngine.
        if (sizeCandidates[0] != null && sizeCandidates[0].width > 0 && sizeCandidates[0].height > 0) {
            return getPlayer().getFrameBitmap(sizeCandidates[0].width, sizeCandidates[0].height);
        } else {
            return getPlayer().getFrameBitmap(scaledWidth, scaledHeight);
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Replaces the loading view with the save spinner from this layout.
        loadingView = view.findViewById(R.id.gallery_picture_save_loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set in onFragmentInvisible once the fragment is shown again.
        if (fragmentAttached) {
            fragmentAttached = false;

        }
    }

    @Override
    protected float getFaceProportion() {
        // Returns 0 until updateScale has kept a nonzero progress value.
        return faceWeight;
    }

    @Override
    public void onProgress(float progress) {
        // Every engine progress value passes through updateScale, which ignores it once a face
        // weight is stored.
        updateScale(progress);
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        // Assigned before super.onViewReady runs, so the field already holds false during the base
        // setup.
        isVideoSource = false;
        super.onViewReady(view, savedInstanceState);

        contentView = view;
        FirstFrameStats.INSTANCE.setType("picture");
        /**
         * 监听视图高度变化
         */
        layoutListener = () -> onViewHeightChanged();
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        resolutionReportable = true;
    }

    @Override
    protected void onFragmentInvisible(FuFragment toFragment) {
        super.onFragmentInvisible(toFragment);
        // Marks the fragment as hidden so onResume can tell that it is coming back.
        fragmentAttached = true;
    }

    @Override
    void updateScale(float progress) {
        // Acts only while the stored weight is exactly 0. A progress of 0 leaves it at 0, so the
        // optimization setup runs again on the next call.
        if (Float.compare(faceWeight, 0f) == 0) {

            faceWeight = progress;
            float faceWeight = this.faceWeight;
            // The sqrt test is the same as weight >= 0.1225. For example, 0.2 gives about 0.447
            // (front), while 0.1 gives about 0.316 (rear).
            if (faceWeight > 0 && Math.sqrt(faceWeight) >= 0.35) {
                frontCamera = true;
            } else {
                frontCamera = false;
            }

            Logger.i(TAG, "face weight:%f, front picture:%b", this.faceWeight, frontCamera);
            // When optimization is disabled, it is built as if for a rear picture.
            if (imageEditing.getEnableOptimization()) {
                imageEditing.crateOptimization(frontCamera);
            } else {
                imageEditing.crateOptimization(false);
            }
            imageEditing.adjustOptimization(1.0f);

            if (photoRepairReporter != null) {
                Logger.i(TAG, "setUpFaceScale isFrontPicture " + frontCamera);
                photoRepairReporter.setFrontCamera(frontCamera);
            }

            if (!analyticsReported) {
                // The refresh is posted through mUiHandler, so it runs on that handler's thread
                // and not on the thread that called updateScale.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        editPanel.refreshEditItems();
                    }
                });
            }

            if (!analyticsReported) {
                EventReporter.reportEvent("front_rear_picture_distinguish", "camera",
                        frontCamera ? "front" : "rear");
                Map<String, String> map = new HashMap<>();
                map.put("camera", frontCamera ? "front" : "rear");
                map.put("way", "picture");
                map.put("original_resolution", getOriginalResolution());
                CreatorReporter.INSTANCE.appendCreatorParamsToMap(map);
                // Draft entries pass their page name through, album import is reported as "album",
                // and any other enterPage leaves the key out.
                if ("draft".equals(enterPage)
                        || "draft_import".equals(enterPage)) {
                    map.put("enter_from_page", enterPage);
                } else if ("photo_album_import_enter_gallery_page".equals(enterPage)) {
                    map.put("enter_from_page", "album");
                }
                EventReporter.reportEventParams("show_album_edit_page", map);
                // Set only after the event is sent, so both guarded blocks above run together on
                // the first pass.
                analyticsReported = true;
            }
        }
    }

    /**
     * Called once the first frame has been rendered.
     */
    @Override
    public void onFinished() {
        // Also tells surfaceCreated to skip the preload bitmap when the surface is recreated.
        firstFrameRendered = true;
        Logger.i(TAG, "first frame cost = " + (System.currentTimeMillis() - ImportStats.INSTANCE.getImportStartTime()));
    }

    /**
     * 编辑图片的mPicturePath，创建特效引擎，开始播放。
     */
    @Override
    boolean checkFileValid() {
        // Registers the surface callback before calling initEngine, then returns false after a
        // toast, onFinish and a failure report when initEngine returns nonzero or no context is
        // available.
        decoratePictureView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.i(TAG, "surfaceCreated");
                // After the first frame, a recreated surface only needs playback resumed.
                if (firstFrameRendered) {
                    getPlayer().play();
                    return;
                }
                long time = System.currentTimeMillis();
                Bitmap bitmap = PicturePreloadManager.INSTANCE.getBitmap(mPicturePath);
                Logger.i(TAG, "get preload bitmap cost = " + (System.currentTimeMillis() - time));
                // A preloaded bitmap that is still valid is shown as a placeholder until the
                // engine renders.
                if (!firstFrameRendered && bitmap != null && !bitmap.isRecycled()) {
                    time = System.currentTimeMillis();
                    getPlayer().setPreviewSurfaceBitmap(bitmap);
                    Logger.i(TAG, "setPreviewSurfaceBitmap cost = " + (System.currentTimeMillis() - time));
                }
                getPlayer().play();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        Point point = getPreviewSize();
        // initEngine receives this array, and captureBitmap later reads element 0 to choose the
        // capture size.
        sizeCandidates[0] = new VESize(0, 0);
        // Stays -1 when getContext is null, so that case takes the failure path below.
        int result = -1;
        if (getContext() != null) {
            // On Android 11 and above, a non-empty fileUri is opened in place of the file path.
            if (MediaFileUtil.INSTANCE.isAndroid11OrAbove() && fileUri != null && !fileUri.isEmpty()) {
                result = getPlayer().initEngine(
                        getContext(), fileUri, maxDimension, sizeCandidates,
                        point.x, point.y, ROTATE_DEGREE.ROTATE_NONE, this);
            } else {
                result = getPlayer().initEngine(getContext(), mPicturePath, maxDimension, sizeCandidates, point.x, point.y, ROTATE_DEGREE.ROTATE_NONE, this);
            }
        }
        if (result != 0) {
            Toast.makeText(getContext(), getString(R.string.str_file_breakdown), Toast.LENGTH_SHORT).show();
            Logger.e(TAG, "init gallery picture editor failed, path:%s, width:%d, height:%d",
                    mPicturePath, point.x, point.y);

            onFinish();
            // Reports the scaled size along with the engine's error code.
            String resolution = scaledWidth + "x" + scaledHeight;
            PerformanceReporter
                    .INSTANCE.reportPageLoad(false, String.valueOf(result),
                    -1, resolution, -1, false);
            return false;
        }
        return true;
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        // The frame goes to LiquifyActivity through BitmapHolder, and the result comes back in
        // onActivityResult under request code 2.
        Bitmap bitmap = captureBitmap();
        // When no frame is captured, only a toast is shown, and the engine stays running.
        if (bitmap == null) {
            ToastUtils.makeText(getContext(), FuCore.getInstance().getContext().getString(R.string.str_save_failed), Toast.LENGTH_LONG).show();
            return;
        }
        // For pictures larger than maxDimension the editor engine is released before liquify
        // starts; onActivityResult rebuilds the preview when the user cancels.
        if (exceedsMaxSize) {
            getPlayer().releaseEngine();
        }
        BitmapHolder.getInstance().setBitmap(bitmap);
        Intent intent = new Intent(getContext(), LiquifyActivity.class);
        // Request code 2 must match the case in onActivityResult.
        startActivityForResult(intent, 2, null);
    }

    @Override
    protected int getDefaultTabId() {
        return R.id.tv_edit;
    }

    @Override
    protected void calculatePreviewSize() {
        // Width and height are swapped for 90 and 270 degrees, so 4000x3000 at orientation 90
        // becomes 3000x4000. exceedsMaxSize is taken from these rotated source sizes before any
        // scaling.
        long rotateDegree = imageInfo.getOrientation();
        /**
         * 宽高比需要根据实际的情况发生反转
         */
        if (rotateDegree != 90 && rotateDegree != 270) {
            scaledWidth = imageInfo.getWidth();
            scaledHeight = imageInfo.getHeight();
        } else {
            scaledWidth = imageInfo.getHeight();
            scaledHeight = imageInfo.getWidth();
        }
        exceedsMaxSize = scaledWidth > maxDimension || scaledHeight > maxDimension;
        // When isWiderThanView is true, the width is fitted to the screen: a 4000x3000 picture on
        // a 1080 screen uses scale 0.27 and becomes 1080x810. Otherwise the height is fitted to
        // the preview area. The int cast drops any fraction.
        if (isWiderThanView(scaledWidth, scaledHeight)) {
            float scale = (float) DebugSwitch.getScreenWidth() / scaledWidth;
            scaledWidth = DebugSwitch.getScreenWidth();
            scaledHeight = (int) (scaledHeight * scale);
        } else {
            float scale = (float) getPreviewAreaHeight() / scaledHeight;
            scaledHeight = getPreviewAreaHeight();
            scaledWidth = (int) (scaledWidth * scale);
        }
    }

    /**
     * 拿到预览的宽高
     */
    @Override
    protected Point getPreviewSize() {
        // The scaled size from calculatePreviewSize is also the size passed to initEngine.
        return new Point(scaledWidth, scaledHeight);
    }

    @Override
    protected String getOriginalResolution() {
        // This empty value is what the page-show event in updateScale sends as
        // original_resolution.
        return "";
    }

    @Override
    protected float getSaveRatio() {
        // Returns the source file size in megabytes: 2,097,152 bytes gives 2.0. It is 0 for a null
        // or empty path, and for a missing file, since File.length returns 0.
        float fileSize = 0;
        if (mPicturePath != null && !mPicturePath.isEmpty()) {
            File picFile = new File(mPicturePath);
            fileSize += picFile.length() / 1024f / 1024f;
        }
        return fileSize;
    }

    @Override
    protected Map<String, String> getSaveReportParams() {
        Map<String, String> params = new HashMap<>();
        params.put("way", "picture");
        return params;
    }

    /**
     * The picture renders on its own; a render request only updates whether there is something to
     * save.
     */
    @Override
    protected void requestRender() {
        saveButton.setEnabled(isEdited());
    }

    /**
     * report resolution performance
     */
    @Override
    protected void onFirstFrameDrawn() {
        // Reports only while the view is attached, between onViewReady and onDetach.
        if (resolutionReportable) {
            String resolution = scaledWidth + "x" + scaledHeight;
            PerformanceReporter
                    .INSTANCE.reportPageLoad(true, "", -1, resolution, -1, false);
        }
    }

    @Override
    protected String getResolution() {
        return "";
    }

    /**
     * Captures the current frame and saves it in the background.
     */
    @Override
    public void startSaving(boolean record) {
        // The engine is paused before the frame is captured only when the gallery-copy setting is
        // on.
        if (AbTestConfig.INSTANCE.getGalleryCopy()) {
            getPlayer().pause();
        }
        FirstFrameStats.INSTANCE.setCompiled(true);
        // The frame is captured on the calling thread. A null frame fails at once without starting
        // a task; otherwise the task is started on the main thread.
        Bitmap bitmap = captureBitmap();
        if (bitmap == null) {
            onSaveFailure();
        } else {
            runOnMainThread(() -> startSave(bitmap, record));
        }
    }

    @Override
    protected void initRender() {
        // The first render only sizes the view; the frame itself comes from the engine.
        updateSize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                boolean needSave = false;
                if (resultCode == Activity.RESULT_OK) {
                    // needSave is true only for RESULT_OK with the extra set; a canceled result
                    // leaves it false.
                    needSave = data.getBooleanExtra("extra_need_clear", false);
                }

                Bitmap liquifyBitmap = BitmapHolder.getInstance().getBitmap();
                Point previewSize = getPreviewSize();

                // When liquify is accepted, effects are cleared and the liquified bitmap becomes
                // the new frame at the preview size.
                if (needSave && liquifyBitmap != null) {

                    getRenderer().clearEffects();
                    getPlayer().setSurfaceSize(previewSize.x, previewSize.y);
                    getPlayer().setFrameBitmap(liquifyBitmap);

                    effectManager.incrementLiquifyCount();
                    reset();
                } else {

                    // On cancel, the held bitmap is dropped. An engine released in onConfirm is
                    // restored with the preview size, playback and a refresh of the effects.
                    BitmapHolder.getInstance().clear();

                    if (exceedsMaxSize) {
                        getPlayer().setSurfaceSize(previewSize.x, previewSize.y);
                        getPlayer().play();

                        effectManager.refreshEffects();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any bitmap still held for liquify and tears down the preload cache.
        com.draletro.beauty.liquify.BitmapHolder.getInstance().clear();
        PicturePreloadManager.INSTANCE.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the listener added in onViewReady, using the contentView stored there, and stops
        // first-frame reporting.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        resolutionReportable = false;
    }

}
