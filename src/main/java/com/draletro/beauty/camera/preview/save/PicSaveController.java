/*
 * Saves a captured bitmap as a JPEG, optionally watermarked, either into the album or into
 * PhotoReporter's draft path, and can also copy drafts to the album. preSaveBitmapAsync may encode
 * the bitmap early into a cache file on the IO pool. saveBitmapToAlbum waits for that task, copies
 * the cached file when preSaved is set, and otherwise encodes again. The two async save methods
 * run the save on the IO pool, store savedPath and errorMsg, then post onSaveFinished to the main
 * thread, which reports to SaveCallback. markSaveStart should precede a save so that saveCost
 * measures it, and onDestroy cancels a pending pre-save.
 */
package com.draletro.beauty.camera.preview.save;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.corecamera.camera.capture.CaptureManager;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.corecamera.util.FeatureFlags;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.MediaStorageUtil;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.draletro.beauty.decorate.hdface.HdFaceTimeMonitor;
import com.draletro.beauty.album.PhotoReporter;
import com.draletro.beauty.config.draft.ReportTagger;
import com.lorsavia.lite.creator.preview.ToastHelper;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.UnlockSaveSuccessEvent;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.JpegWriter;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Future;

import kotlin.io.FilesKt;

public class PicSaveController {
    /**
     * Milliseconds from markSaveStart to the last successful onSaveFinished, unless overwritten by
     * setSaveCost.
     */
    private long saveCost;
    /**
     * Set only by markSaveStart and read only by onSaveFinished.
     */
    private long saveStartTime;
    /**
     * Size of the last bitmap given to saveBitmapToAlbum, recorded before saving so it holds even
     * when the save fails; read by getBitmapSize.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * Cleared at the start of each async save and set to a reason on failure; handed to the
     * callback.
     */
    public String errorMsg;
    /**
     * Single cache file that every pre-save writes, so each pre-save replaces the previous one.
     */
    private final String preSavePath;
    /**
     * Once set by disablePreSave it is never cleared; saveBitmapToAlbum then neither waits for nor
     * reuses a pre-save.
     */
    private boolean preSaveDisabled;
    /**
     * True only after a pre-save wrote the cache file; cleared when a new pre-save is submitted
     * and when saveBitmapToAlbum consumes the file.
     */
    private boolean preSaved;
    /**
     * Future of the most recently submitted pre-save; earlier ones are not tracked.
     */
    private Future<?> preSaveTask;
    /**
     * May be null, in which case onSaveFinished delivers no result.
     */
    SaveCallback callback;
    /**
     * Result of the last async save: the file path, or "" on failure; written on the IO thread and
     * read by onSaveFinished on the main thread.
     */
    String savedPath;

    /**
     * Invoked by onSaveFinished with the success flag, a localized message, savedPath and
     * errorMsg.
     */
    public interface SaveCallback {
        void onSaveResult(boolean success, String message, String path, String errorMsg);
    }

    public PicSaveController(SaveCallback saveCallback) {
        MethodCollector.i(84014);
        this.preSavePath = FuCore.getInstance().getContext().getCacheDir().getAbsolutePath() + "pre_save_pic.jpg";
        this.preSaveDisabled = false;
        this.preSaveTask = null;
        this.errorMsg = "";
        this.callback = saveCallback;
        MethodCollector.o(84014);
    }

    /**
     * Copies an already saved JPEG into the public storage directory and has the media scanner
     * index it with the given orientation. Exceptions are caught, printed and shown as a failure
     * toast, so the caller learns nothing of the outcome.
     */
    private void copyToAlbum(String path, int orientation) {
        MethodCollector.i(84024);
        File file = new File(path);
        String storageDirectory = IoUtil.getStorageDirectory(false);
        // The suffix is a number from 0 to 9999 drawn from a time-seeded Random and appended to
        // the generated name without a separator; e.g. name N and 42 give N42.jpg.
        String albumPath = storageDirectory + "/" + IoUtil.generateBeautyFileName() + Math.abs(new Random(System.currentTimeMillis()).nextInt(10000) % 10000) + ".jpg";
        MiscUtils.createDirectory(storageDirectory);
        File albumFile = new File(albumPath);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // On Android 11 and above the file goes through MediaFileUtil and albumPath becomes the
            // path it returns; older versions copy directly to albumFile.
            if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                albumPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(path, storageDirectory, true);
            } else {
                // Overwrite is true, so a same-named file is replaced; 120 is the copy buffer size
                // in bytes.
                FilesKt.copyTo(file, albumFile, true, 120);
            }
            Logger.error("PicSaveController", "copy to system cost: " + (System.currentTimeMillis() - currentTimeMillis));
            MediaStorageUtil.scanFile(albumPath, orientation);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.INSTANCE.showToast(FuCore.getInstance().getContext(), FuCore.getInstance().getContext().getString(R.string.draft_save_system_album_failed));
        }
        MethodCollector.o(84024);
    }

    /**
     * Only delegates to copyToAlbum; saveBitmapToAlbum submits it to the IO pool when the save
     * optimisation flag is on.
     */
    private void copyToAlbumTask(String path, int orientation) {
        MethodCollector.i(84026);
        copyToAlbum(path, orientation);
        MethodCollector.o(84026);
    }

    /**
     * Shared by the pre-save, which writes to preSavePath, and by saveBitmapToAlbum, which writes
     * to the final file path.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark, String path) {
        Bitmap savedBitmap;
        Bitmap waterMark;
        MethodCollector.i(84023);
        // The watermark is applied only when withWatermark is true and a watermark bitmap exists; otherwise
        // the bitmap is saved as it is.
        if (!withWatermark || (waterMark = WaterMarkHelper.getWaterMarkBitmap()) == null) {
            savedBitmap = bitmap;
        } else {
            // The two ratios size and position the watermark relative to the bitmap, with phoneDirection
            // passed through to the drawing call.
            savedBitmap = BitmapUtils.drawWatermark(bitmap, waterMark, phoneDirection, 0.1653333306312561d, 0.03999999910593033d);
        }
        String tag = "PicSaveController";
        // drawWatermark can yield null; the method then returns false without writing a file or
        // setting errorMsg.
        if (savedBitmap == null) {
            MethodCollector.o(84023);
            return false;
        }
        boolean saveBitmap = BitmapSaver.saveBitmap(savedBitmap, new File(path), Bitmap.CompressFormat.JPEG);
        if (saveBitmap) {
            // After encoding, the file is rewritten by JpegWriter with the capture's JPEG data and
            // extra info, using the orientation and the source bitmap's size. The rotation tag is
            // then reset to 0. Failures here are only logged and do not change the returned
            // result.
            byte[] jpegData = CaptureManager.getInstance().getJpegData();
            HashMap<String, String> extraInfo = CaptureManager.getInstance().getExtraInfo();
            try {
                JpegWriter.writeJpeg(jpegData, path, orientation, bitmap.getWidth(), bitmap.getHeight(), extraInfo);
                MetaDataUtil.INSTANCE.setRotation(path, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.error(tag, "save picture fail:%s", path);
            // Only an encode failure sets errorMsg here; the caller may overwrite it with its own
            // message.
            this.errorMsg = "bitmap result is empty";
        }
        MethodCollector.o(84023);
        return saveBitmap;
    }

    /**
     * Returns false on any exception from IoUtil.copyFile, which makes saveBitmapToAlbum fall back
     * to encoding the bitmap itself.
     */
    private boolean copyFile(String sourcePath, String targetPath) {
        MethodCollector.i(84025);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            IoUtil.copyFile(new File(sourcePath), new File(targetPath));
            Logger.info("PicSaveController", "copyFileByChannel cost: " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            Logger.error("PicSaveController", "copyFileByChannel failed", e);
            e.printStackTrace();
            MethodCollector.o(84025);
            return false;
        }
        MethodCollector.o(84025);
        return true;
    }

    /**
     * Runs on the IO pool; sets preSaved only on success and never clears it, so a failed pre-save
     * leaves the false that preSaveBitmapAsync set.
     */
    private void preSaveBitmap(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark) {
        MethodCollector.i(84027);
        long currentTimeMillis = System.currentTimeMillis();
        boolean saveBitmapToFile = saveBitmapToFile(bitmap, orientation, phoneDirection, withWatermark, this.preSavePath);
        if (saveBitmapToFile) {
            this.preSaved = true;
        }
        Logger.info("PicSaveController", "preSaveBitmap result = " + saveBitmapToFile + " cost = " + (System.currentTimeMillis() - currentTimeMillis));
        MethodCollector.o(84027);
    }

    public void preSaveBitmapAsync(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark) {
        MethodCollector.i(84015);
        Logger.info("PicSaveController", "preSaveBitmap");
        // Cleared before submitting so a leftover true from an earlier pre-save is not read as
        // this one's result.
        this.preSaved = false;
        this.preSaveTask = ThreadPool.submit(() -> {
            preSaveBitmap(bitmap, orientation, phoneDirection, withWatermark);
        }, "pre-save_picture", PoolType.IO);
        MethodCollector.o(84015);
    }

    /**
     * Saves on the IO pool, then calls onSaveFinished on the main thread. savedPath is "" on
     * failure, never null. When showToast is true and the save worked, a toast is shown as well.
     */
    public void saveBitmapToAlbumAsync(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark, boolean showToast) {
        MethodCollector.i(84019);
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                MethodCollector.i(84011);
                try {
                    // Cleared first so the callback reports only this save's error.
                    PicSaveController.this.errorMsg = "";
                    PicSaveController picSaveController = PicSaveController.this;
                    // toAlbum is true here, so this path never writes a draft.
                    picSaveController.savedPath = picSaveController.saveBitmapToAlbum(bitmap, orientation, phoneDirection, withWatermark, true);
                    // Turning null into "" lets the empty check in onSaveFinished cover every
                    // failure.
                    if (PicSaveController.this.savedPath == null) {
                        PicSaveController.this.savedPath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception text is appended with no separator; e.g. a message "x" gives
                    // "saveBitmapToAlbumx".
                    PicSaveController.this.errorMsg = "saveBitmapToAlbum" + e.getMessage();
                    PicSaveController.this.savedPath = "";
                }
                // A new main-looper Handler runs the toast and the callback on the UI thread after
                // savedPath and errorMsg are set.
                new Handler(Looper.getMainLooper()).post(() -> {
                    notifyAlbumResult(showToast);
                });
                MethodCollector.o(84011);
            }

            private void notifyAlbumResult(boolean showToast) {
                MethodCollector.i(84012);
                if (showToast && !MiscUtils.isEmptyString(PicSaveController.this.savedPath)) {
                    ToastHelper.INSTANCE.showToast(FuCore.getInstance().getContext(), FuCore.getInstance().getContext().getString(R.string.draft_space_invalid_toast));
                }
                PicSaveController picSaveController = PicSaveController.this;
                // Passes savedPath, so onSaveFinished judges success from the same value the
                // callback receives.
                picSaveController.onSaveFinished(picSaveController.savedPath);
                MethodCollector.o(84012);
            }
        }, "save-bitmap", PoolType.IO);
        MethodCollector.o(84019);
    }

    /**
     * Returns the final file path, or null on failure. toAlbum true saves to the album directory; false
     * saves to PhotoReporter's path and may also copy to the album.
     */
    public String saveBitmapToAlbum(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark, boolean toAlbum) {
        String resultPath;
        MethodCollector.i(84022);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        String generateBeautyFileName = IoUtil.generateBeautyFileName();
        String storageDirectory = IoUtil.getStorageDirectory(false);
        // The directory is the public storage directory, the temp directory on Android 11 and
        // above, and PhotoReporter's save path whenever toAlbum is false, which overrides both.
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
            storageDirectory = MediaFileUtil.INSTANCE.getTempDir();
        }
        if (!toAlbum) {
            storageDirectory = PhotoReporter.instance.getSavePath();
        }
        // e.g. directory D and generated name N give D/N.jpg.
        String filePath = storageDirectory + "/" + generateBeautyFileName + ".jpg";
        MiscUtils.createDirectory(storageDirectory);
        Logger.info("PicSaveController", "save picture begin:%s", filePath);
        String tag = "PicSaveController";
        boolean saved = false;
        Future<?> pendingPreSave = this.preSaveTask;
        // Blocks the calling thread until the pre-save finishes; a failed, interrupted or
        // cancelled wait is only logged and the save goes on.
        if (!this.preSaveDisabled && pendingPreSave != null) {
            try {
                pendingPreSave.get();
            } catch (Exception e) {
                Logger.error(tag, "wait pre save failed", e);
            }
        }
        // Reuse the pre-saved file when one is available
        if (!this.preSaveDisabled && this.preSaved) {
            // Cleared before copying so the cache file is reused at most once; a failed copy falls
            // through to a fresh encode.
            this.preSaved = false;
            saved = copyFile(this.preSavePath, filePath);
            Logger.info(tag, "pic has pre save result = " + saved);
        }
        // Reached when pre-save is disabled, did not succeed, or its copy failed; only then is the
        // bitmap encoded here.
        if (!saved) {
            long currentTimeMillis = System.currentTimeMillis();
            saved = saveBitmapToFile(bitmap, orientation, phoneDirection, withWatermark, filePath);
            Logger.info(tag, "realSaveBitmapToPath cost = " + (System.currentTimeMillis() - currentTimeMillis));
        }
        // True when the stored is_save_to_album_both value, defaulting to 1 here, equals 1, or
        // when the filter source is "inviter". It is computed even on failure because the report
        // tags below read it.
        boolean alsoToAlbum = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1 || "inviter".equals(EffectApplyTracker.INSTANCE.getFilterSource());
        if (saved) {
            if (toAlbum) {
                resultPath = filePath;
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    String storageDirectory2 = IoUtil.getStorageDirectory(false);
                    // The returned media path replaces filePath, and the temporary file is then
                    // deleted.
                    resultPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(filePath, storageDirectory2, true);
                    IoUtil.deleteFileWithLog(new File(filePath));
                }
                // Scans resultPath, which is the media path on Android 11 and above and otherwise
                // the file just written.
                MediaStorageUtil.scanFile(resultPath, orientation);
            } else {
                // Draft branch: the shot is reported to PhotoReporter with the negated auto-save
                // setting, then copied to the album when alsoToAlbum holds.
                CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
                boolean autoSaveEnabled;
                // Auto save counts as off when the UI state or its value is missing.
                if (cameraUiState == null || cameraUiState.getAutoSaveEnabled() == null) {
                    autoSaveEnabled = false;
                } else {
                    autoSaveEnabled = cameraUiState.getAutoSaveEnabled().getValue().booleanValue();
                }
                PhotoReporter.instance.reportShot(filePath, bitmap.getHeight(), bitmap.getWidth(), "shot", !autoSaveEnabled, "");
                if (alsoToAlbum) {
                    // With the optimisation flag on, the album copy runs on the IO pool and may
                    // finish after this method returns; either way a copy failure leaves the
                    // returned draft path unchanged.
                    if (FeatureFlags.INSTANCE.isSavePictureOptimization()) {
                        ThreadPool.execute(() -> {
                            copyToAlbumTask(filePath, orientation);
                        }, "copyDraftBoxPicToAlbum", PoolType.IO);
                    } else {
                        copyToAlbum(filePath, orientation);
                    }
                }
                resultPath = filePath;
            }
        } else {
            resultPath = filePath;
            Logger.error(tag, "save picture fail:%s", resultPath);
            // The message includes the current preSaved value, which is false whenever the cached
            // file was just tried.
            this.errorMsg = "pre save:" + this.preSaved + ", bitmap result is empty";
        }
        // Report tags are set on success and failure alike: local from alsoToAlbum, draft when
        // toAlbum is false.
        ReportTagger.INSTANCE.setSetLocal(alsoToAlbum);
        ReportTagger.INSTANCE.setSetDraft(!toAlbum);
        // Any failure returns null, replacing the path assigned above.
        if (!saved) {
            resultPath = null;
        }
        MethodCollector.o(84022);
        return resultPath;
    }

    /**
     * Same flow as saveBitmapToAlbumAsync but through saveBitmap and without a toast; after the
     * callback it posts UnlockSaveSuccessEvent whether or not the save worked.
     */
    public void saveBitmapAsync(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark) {
        MethodCollector.i(84017);
        // The start time is set on the calling thread; onSaveFinished sets the end and prints the
        // monitor.
        HdFaceTimeMonitor.INSTANCE.setSaveStart(System.currentTimeMillis());
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                MethodCollector.i(84009);
                try {
                    PicSaveController.this.errorMsg = "";
                    PicSaveController picSaveController = PicSaveController.this;
                    picSaveController.savedPath = picSaveController.saveBitmap(bitmap, orientation, phoneDirection, withWatermark);
                    if (PicSaveController.this.savedPath == null) {
                        PicSaveController.this.savedPath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same format as the album variant; e.g. a message "x" gives "saveBitmapx".
                    PicSaveController.this.errorMsg = "saveBitmap" + e.getMessage();
                    PicSaveController.this.savedPath = "";
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    onSaveDone();
                });
                MethodCollector.o(84009);
            }

            private void onSaveDone() {
                MethodCollector.i(84010);
                PicSaveController picSaveController = PicSaveController.this;
                picSaveController.onSaveFinished(picSaveController.savedPath);
                EventBus.getInstance().post(UnlockSaveSuccessEvent.Companion.getInstance());
                MethodCollector.o(84010);
            }
        }, "save-bitmap", PoolType.IO);
        MethodCollector.o(84017);
    }

    public void disablePreSave() {
        this.preSaveDisabled = true;
    }

    /**
     * Formats width then height; e.g. 1080 and 1920 give "1080x1920". Both are 0 until
     * saveBitmapToAlbum runs.
     */
    public String getBitmapSize() {
        MethodCollector.i(84013);
        String size = this.bitmapWidth + "x" + this.bitmapHeight;
        MethodCollector.o(84013);
        return size;
    }

    /**
     * onSaveFinished subtracts this time, so it should be called before the save for saveCost to
     * span it.
     */
    public void markSaveStart() {
        MethodCollector.i(84018);
        this.saveStartTime = System.currentTimeMillis();
        MethodCollector.o(84018);
    }

    public long getSaveCost() {
        return this.saveCost;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String saveBitmap(Bitmap bitmap, int orientation, int phoneDirection, boolean withWatermark) {
        MethodCollector.i(84021);
        String saveBitmapToAlbum = saveBitmapToAlbum(bitmap, orientation, phoneDirection, withWatermark, true);
        MethodCollector.o(84021);
        return saveBitmapToAlbum;
    }

    /**
     * Overwritten by the next successful onSaveFinished.
     */
    public void setSaveCost(long saveCost) {
        this.saveCost = saveCost;
    }

    /**
     * Cancels a pending pre-save with interruption and drops the Future, so later saves do not
     * wait on it. preSaved is left as is, so a finished pre-save can still be reused.
     */
    public void onDestroy() {
        MethodCollector.i(84016);
        Future<?> future = this.preSaveTask;
        if (!(future == null || future.isDone() || this.preSaveTask.isCancelled())) {
            Logger.info("PicSaveController", "cancel preSaveTask result = " + this.preSaveTask.cancel(true));
        }
        this.preSaveTask = null;
        MethodCollector.o(84016);
    }

    /**
     * An empty path counts as failure, and saveCost is updated only on success. The callback gets
     * the savedPath field, not path.
     */
    public void onSaveFinished(String path) {
        String message;
        MethodCollector.i(84020);
        // The monitor end time is recorded for failures too.
        HdFaceTimeMonitor.INSTANCE.setSaveEnd(System.currentTimeMillis());
        HdFaceTimeMonitor.INSTANCE.print();
        boolean isEmptyString = MiscUtils.isEmptyString(path);
        if (!isEmptyString) {
            // Elapsed milliseconds since markSaveStart; e.g. a start of 1000 and a current time of
            // 1800 give 800.
            this.saveCost = System.currentTimeMillis() - this.saveStartTime;
            Logger.info("PicSaveController", "save picture cost：" + this.saveCost);
            message = FuCore.getInstance().getContext().getString(R.string.str_save_success_click_back);
        } else {
            message = FuCore.getInstance().getContext().getString(R.string.str_save_failed);
        }
        SaveCallback saveCallback = this.callback;
        if (saveCallback != null) {
            saveCallback.onSaveResult(!isEmptyString, message, this.savedPath, this.errorMsg);
        }
        MethodCollector.o(84020);
    }
}
