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
import com.lm.components.log.Logger2;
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

/**
 * Saves captured bitmaps to JPEG files, optionally reusing a file pre-saved in the background, and
 * reports the result on the main thread through SaveCallback.
 */
public class PicSaveController {
    private long saveCost;
    private long saveStartTime;
    private int bitmapHeight;
    private int bitmapWidth;
    public String errorMsg;
    private final String preSavePath;
    private boolean preSaveDisabled;
    private boolean preSaved;
    private Future<?> preSaveTask;
    SaveCallback callback;
    String savedPath;

    public interface SaveCallback {
        void onSaveResult(boolean z, String str, String str2, String str3);
    }

    public PicSaveController(SaveCallback saveCallback) {
        MethodCollector.i(84014);
        // No separator is added, so the file sits beside the cache directory with its name
        // appended, for example ".../cache" becomes ".../cachepre_save_pic.jpg".
        this.preSavePath = FuCore.getInstance().getContext().getCacheDir().getAbsolutePath() + "pre_save_pic.jpg";
        this.preSaveDisabled = false;
        this.preSaveTask = null;
        this.errorMsg = "";
        this.callback = saveCallback;
        MethodCollector.o(84014);
    }

    private void copyToAlbum(String str, int i) {
        MethodCollector.i(84024);
        File file = new File(str);
        String storageDirectory = IoUtil.getStorageDirectory(false);
        // A random suffix from 0 to 9999 keeps names apart when two copies share the same
        // generated base name.
        String str2 = storageDirectory + "/" + IoUtil.generateBeautyFileName() + Math.abs(new Random(System.currentTimeMillis()).nextInt(10000) % 10000) + ".jpg";
        MiscUtils.createDirectory(storageDirectory);
        File file2 = new File(str2);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // On Android 11 and above the file goes through MediaFileUtil and str2 becomes the
            // path it returns; older versions copy directly to file2.
            if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                str2 = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(str, storageDirectory, true);
            } else {
                FilesKt.copyTo(file, file2, true, 120);
            }
            Logger2.error("PicSaveController", "copy to system cost: " + (System.currentTimeMillis() - currentTimeMillis));
            MediaStorageUtil.scanFile(str2, i);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.INSTANCE.showToast(FuCore.getInstance().getContext(), FuCore.getInstance().getContext().getString(R.string.draft_save_system_album_failed));
        }
        MethodCollector.o(84024);
    }

    private void copyToAlbumTask(String str, int i) {
        MethodCollector.i(84026);
        copyToAlbum(str, i);
        MethodCollector.o(84026);
    }

    private boolean saveBitmapToFile(Bitmap bitmap, int i, int i2, boolean z, String str) {
        Bitmap bitmap2;
        Bitmap waterMark;
        MethodCollector.i(84023);
        // The watermark is applied only when z is true and a watermark bitmap exists; otherwise
        // the bitmap is saved as it is.
        if (!z || (waterMark = WaterMarkHelper.getWaterMarkBitmap()) == null) {
            bitmap2 = bitmap;
        } else {
            // The two ratios size and position the watermark relative to the bitmap, with i2
            // passed through to the drawing call.
            bitmap2 = BitmapUtils.drawWatermark(bitmap, waterMark, i2, 0.1653333306312561d, 0.03999999910593033d);
        }
        String str2 = "PicSaveController";
        if (bitmap2 == null) {
            MethodCollector.o(84023);
            return false;
        }
        boolean saveBitmap = BitmapSaver.saveBitmap(bitmap2, new File(str), Bitmap.CompressFormat.JPEG);
        if (saveBitmap) {
            // After encoding, the file is rewritten by JpegWriter with the capture's JPEG data and
            // extra info, using orientation i and the source bitmap's size. The rotation tag is
            // then reset to 0. Failures here are only logged and do not change the returned
            // result.
            byte[] jpegData = CaptureManager.getInstance().getJpegData();
            HashMap<String, String> extraInfo = CaptureManager.getInstance().getExtraInfo();
            try {
                JpegWriter.writeJpeg(jpegData, str, i, bitmap.getWidth(), bitmap.getHeight(), extraInfo);
                MetaDataUtil.INSTANCE.setRotation(str, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger2.error(str2, "save picture fail:%s", str);
            this.errorMsg = "bitmap result is empty";
        }
        MethodCollector.o(84023);
        return saveBitmap;
    }

    private boolean copyFile(String str, String str2) {
        MethodCollector.i(84025);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            IoUtil.copyFile(new File(str), new File(str2));
            Logger2.info("PicSaveController", "copyFileByChannel cost: " + (System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            Logger2.error("PicSaveController", "copyFileByChannel failed", e);
            e.printStackTrace();
            MethodCollector.o(84025);
            return false;
        }
        MethodCollector.o(84025);
        return true;
    }

    /**
     * Sets preSaved only on success, so a failed pre-save makes saveBitmapToAlbum encode the
     * bitmap again.
     */
    private void preSaveBitmap(Bitmap bitmap, int i, int i2, boolean z) {
        MethodCollector.i(84027);
        long currentTimeMillis = System.currentTimeMillis();
        boolean saveBitmapToFile = saveBitmapToFile(bitmap, i, i2, z, this.preSavePath);
        if (saveBitmapToFile) {
            this.preSaved = true;
        }
        Logger2.info("PicSaveController", "preSaveBitmap result = " + saveBitmapToFile + " cost = " + (System.currentTimeMillis() - currentTimeMillis));
        MethodCollector.o(84027);
    }

    /**
     * The pre-save runs on the IO pool; preSaveTask is kept so onDestroy can cancel it.
     */
    public void preSaveBitmapAsync(Bitmap bitmap, int i, int i2, boolean z) {
        MethodCollector.i(84015);
        Logger2.info("PicSaveController", "preSaveBitmap");
        this.preSaved = false;
        this.preSaveTask = ThreadPool.submit(() -> {
            preSaveBitmap(bitmap, i, i2, z);
        }, "pre-save_picture", PoolType.IO);
        MethodCollector.o(84015);
    }

    /**
     * Saves on the IO pool, then calls onSaveFinished on the main thread. savedPath is "" on
     * failure, never null. When z2 is true and the save worked, a toast is shown as well.
     */
    public void saveBitmapToAlbumAsync(Bitmap bitmap, int i, int i2, boolean z, boolean z2) {
        MethodCollector.i(84019);
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                MethodCollector.i(84011);
                try {
                    PicSaveController.this.errorMsg = "";
                    PicSaveController picSaveController = PicSaveController.this;
                    picSaveController.savedPath = picSaveController.saveBitmapToAlbum(bitmap, i, i2, z, true);
                    if (PicSaveController.this.savedPath == null) {
                        PicSaveController.this.savedPath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PicSaveController.this.errorMsg = "saveBitmapToAlbum" + e.getMessage();
                    PicSaveController.this.savedPath = "";
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    notifyAlbumResult(z2);
                });
                MethodCollector.o(84011);
            }

            private void notifyAlbumResult(boolean z) {
                MethodCollector.i(84012);
                if (z && !MiscUtils.isEmptyString(PicSaveController.this.savedPath)) {
                    ToastHelper.INSTANCE.showToast(FuCore.getInstance().getContext(), FuCore.getInstance().getContext().getString(R.string.draft_space_invalid_toast));
                }
                PicSaveController picSaveController = PicSaveController.this;
                picSaveController.onSaveFinished(picSaveController.savedPath);
                MethodCollector.o(84012);
            }
        }, "save-bitmap", PoolType.IO);
        MethodCollector.o(84019);
    }

    /**
     * Returns the final file path, or null on failure. z2 true saves to the album directory; false
     * saves to PhotoReporter's path and may also copy to the album.
     */
    public String saveBitmapToAlbum(Bitmap bitmap, int i, int i2, boolean z, boolean z2) {
        String str;
        MethodCollector.i(84022);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        String generateBeautyFileName = IoUtil.generateBeautyFileName();
        String storageDirectory = IoUtil.getStorageDirectory(false);
        // On Android 11 and above the file is first written to a temp directory, then moved into
        // the album through MediaFileUtil below.
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
            storageDirectory = MediaFileUtil.INSTANCE.getTempDir();
        }
        if (!z2) {
            storageDirectory = PhotoReporter.instance.getSavePath();
        }
        String str2 = storageDirectory + "/" + generateBeautyFileName + ".jpg";
        MiscUtils.createDirectory(storageDirectory);
        Logger2.info("PicSaveController", "save picture begin:%s", str2);
        String str3 = "PicSaveController";
        boolean z3 = false;
        Future<?> pendingPreSave = this.preSaveTask;
        if (!this.preSaveDisabled && pendingPreSave != null) {
            try {
                pendingPreSave.get();
            } catch (Exception e) {
                Logger2.error(str3, "wait pre save failed", e);
            }
        }
        // Reuse the pre-saved file when one is available
        if (!this.preSaveDisabled && this.preSaved) {
            this.preSaved = false;
            z3 = copyFile(this.preSavePath, str2);
            Logger2.info(str3, "pic has pre save result = " + z3);
        }
        // If there was no pre-saved file or the copy failed, the bitmap is encoded directly.
        if (!z3) {
            long currentTimeMillis = System.currentTimeMillis();
            z3 = saveBitmapToFile(bitmap, i, i2, z, str2);
            Logger2.info(str3, "realSaveBitmapToPath cost = " + (System.currentTimeMillis() - currentTimeMillis));
        }
        // Saves to the album as well when the config "is_save_to_album_both" is 1 (default 1) or
        // the filter source is "inviter".
        boolean z4 = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1 || "inviter".equals(EffectApplyTracker.INSTANCE.getFilterSource());
        if (z3) {
            if (z2) {
                str = str2;
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    String storageDirectory2 = IoUtil.getStorageDirectory(false);
                    // The returned media path replaces str2, and the temporary file is then
                    // deleted.
                    str = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(str2, storageDirectory2, true);
                    IoUtil.deleteFileWithLog(new File(str2));
                }
                MediaStorageUtil.scanFile(str, i);
            } else {
                CameraStateFields cameraUiState = CameraSessionManager.INSTANCE.getCameraUiState();
                boolean meteringLocked;
                // Metering counts as unlocked when the UI state or its value is missing.
                if (cameraUiState == null || cameraUiState.getMeteringLocked() == null) {
                    meteringLocked = false;
                } else {
                    meteringLocked = ((Boolean) cameraUiState.getMeteringLocked().getValue()).booleanValue();
                }
                PhotoReporter.instance.reportShot(str2, bitmap.getHeight(), bitmap.getWidth(), "shot", !meteringLocked, "");
                if (z4) {
                    // The album copy runs either in the background or inline, depending on the
                    // feature flag; failures in either case only show a toast.
                    if (FeatureFlags.INSTANCE.isSavePictureOptimization()) {
                        ThreadPool.execute(() -> {
                            copyToAlbumTask(str2, i);
                        }, "copyDraftBoxPicToAlbum", PoolType.IO);
                    } else {
                        copyToAlbum(str2, i);
                    }
                }
                str = str2;
            }
        } else {
            str = str2;
            Logger2.error(str3, "save picture fail:%s", str);
            this.errorMsg = "pre save:" + this.preSaved + ", bitmap result is empty";
        }
        ReportTagger.INSTANCE.setSetLocal(z4);
        ReportTagger.INSTANCE.setSetDraft(!z2);
        // Save flags are reported even on failure, before the path is nulled.
        if (!z3) {
            str = null;
        }
        MethodCollector.o(84022);
        return str;
    }

    /**
     * Same flow as saveBitmapToAlbumAsync with album mode always on. On the main thread it also
     * posts SAVE_FINISHED on the EventBus, and shows no toast.
     */
    public void saveBitmapAsync(Bitmap bitmap, int i, int i2, boolean z) {
        MethodCollector.i(84017);
        HdFaceTimeMonitor.INSTANCE.setSaveStart(System.currentTimeMillis());
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                MethodCollector.i(84009);
                try {
                    PicSaveController.this.errorMsg = "";
                    PicSaveController picSaveController = PicSaveController.this;
                    picSaveController.savedPath = picSaveController.saveBitmap(bitmap, i, i2, z);
                    if (PicSaveController.this.savedPath == null) {
                        PicSaveController.this.savedPath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    public String getBitmapSize() {
        MethodCollector.i(84013);
        String str = this.bitmapWidth + "x" + this.bitmapHeight;
        MethodCollector.o(84013);
        return str;
    }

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

    public String saveBitmap(Bitmap bitmap, int i, int i2, boolean z) {
        MethodCollector.i(84021);
        String saveBitmapToAlbum = saveBitmapToAlbum(bitmap, i, i2, z, true);
        MethodCollector.o(84021);
        return saveBitmapToAlbum;
    }

    public void setSaveCost(long j) {
        this.saveCost = j;
    }

    /**
     * Cancels the pre-save only while it is still running. This may interrupt a half-written
     * pre-save file, but preSaved stays false unless that save finished.
     */
    public void onDestroy() {
        MethodCollector.i(84016);
        Future<?> future = this.preSaveTask;
        if (!(future == null || future.isDone() || this.preSaveTask.isCancelled())) {
            Logger2.info("PicSaveController", "cancel preSaveTask result = " + this.preSaveTask.cancel(true));
        }
        this.preSaveTask = null;
        MethodCollector.o(84016);
    }

    /**
     * An empty path counts as failure, and saveCost is updated only on success. The callback gets
     * the savedPath field, not str.
     */
    public void onSaveFinished(String str) {
        String str2;
        MethodCollector.i(84020);
        HdFaceTimeMonitor.INSTANCE.setSaveEnd(System.currentTimeMillis());
        HdFaceTimeMonitor.INSTANCE.print();
        boolean isEmptyString = MiscUtils.isEmptyString(str);
        if (!isEmptyString) {
            // The cost is measured from markSaveStart; if markSaveStart was never called,
            // saveStartTime is 0 and the value is the current epoch time.
            this.saveCost = System.currentTimeMillis() - this.saveStartTime;
            Logger2.info("PicSaveController", "save picture cost：" + this.saveCost);
            str2 = FuCore.getInstance().getContext().getString(R.string.str_save_success_click_back);
        } else {
            str2 = FuCore.getInstance().getContext().getString(R.string.str_save_failed);
        }
        SaveCallback saveCallback = this.callback;
        if (saveCallback != null) {
            saveCallback.onSaveResult(!isEmptyString, str2, this.savedPath, this.errorMsg);
        }
        MethodCollector.o(84020);
    }
}
