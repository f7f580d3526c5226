/*
 * Runs app startup work on its own named thread: startInitialize creates and starts it, and run
 * hands off to doInitialize, which calls the steps in a fixed order. Module initializers,
 * directory setup with the picture-folder move, module init, and the config-version and
 * country-code checks run on this thread. File cleanups and the picture copy go to the IO or LOW
 * thread pools, some after a 5000 ms delay. Several steps read FuCore's version-changed flag and
 * SysConfigStorage values, so a config-version reset can come from an app upgrade or from a
 * country change. initGraphic stands apart and uses a static atomic flag so LMGraphic is
 * initialised once.
 */
package com.draletro.beauty.data;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectMarker;
import com.lemon.dataprovider.effect.RequesterHelper;
import com.lemon.dataprovider.reqeuest.ConfigVersionImpl;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.constants.CameraPrefKeys;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.DeviceInfoPrefs;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.libgraphic.LMGraphic;
import com.draletro.beauty.basisplatform.appsetting.AppInfo;
import com.draletro.beauty.basisplatform.appsetting.QuitVipLoginDialog;
import com.draletro.beauty.disk.DiskCleanModule;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.posture.PostureFacade;
import com.draletro.beauty.posture.PostureProviderImpl;
import com.draletro.beauty.rejected.RejectedFilmManager;
import com.draletro.beauty.startup.EffectSubCore;
import com.draletro.beauty.subscribe.SubscribeEventRegistrar;
import com.draletro.beauty.subscribe.gifloader.GifLoader;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.MiscUtils;
import com.mimenix.cache.ImageCacheInitializer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background thread that runs the app startup initialization.
 *
 * @see ModuleInitializer for other initialized tasks
 */
public class InitializeThread extends Thread {
    /**
     * Static, so it is shared by every caller of initGraphic; compareAndSet lets only the first
     * caller through, even when callers race.
     */
    private static final AtomicBoolean lmGraphicInited = new AtomicBoolean(false);

    public InitializeThread() {
        // Naming the thread makes it identifiable in thread dumps and logs.
        super("InitializeThread");
    }


    /**
     * Each call creates and starts a new thread, so every call runs the whole sequence again.
     */
    public static void startInitialize() {
        InitializeThread dispatcherThread = new InitializeThread();
        dispatcherThread.start();
    }


    @Override
    public void run() {
        // All work happens on this background thread, not on the thread that called
        // startInitialize.
        doInitialize();
    }

    private void doInitialize() {
        Logger.i("InitializeService", "app_version_name_build %s", "4.1.0.00");

        initReserved();

        // initialize components in other module
        ModuleInitializer.init();

        // Moves the old picture folder first, then makes sure each working directory exists.
        clearDirectories();

        initModules();

        // The anonymous EffectMarker overrides nothing, so its inherited behaviour applies.
        DataProvider.getInstance().setCallback(new EffectMarker() {
        });

        resetConfigVersionIfNeeded();

        // Called only so the singleton is created now; the returned instance is discarded.
        RejectedFilmManager.getInstance();

        // The country-code check, and any reset it triggers, runs only while this toggle is not
        // disabled.
        if (!FeatureToggles.INSTANCE.isDisabled()) {
            refreshLocationCache();
        }

        clearOlderEffectAsync();

        // isVipUser reports true in every case; only isLoggedIn depends on stored data.
        QuitVipLoginDialog.Companion.setAppInfo(new AppInfo() {
            @Override
            public boolean isVipUser() {
                return true;
            }

            @Override
            public boolean isLoggedIn() {
                // Counts as logged in when the subscription database holds at least one purchased
                // good; an empty list gives false.
                boolean z = false;
                if (!SubscribeManager.Companion.getInstance().getDatabase().getPurchasedGoods().isEmpty()) {
                    z = true;
                }
                return z;
            }
        });

        SubscribeEventRegistrar.INSTANCE.init();
        clearQiFiles();
        // Unlike the cleanups above, this runs synchronously, as the last step on this thread.
        preLoadFlashParams();
    }

    /**
     * Stores in DeviceInfoPrefs whether a front camera has a flash, and probes camera2 only while
     * no value is stored for the key.
     */
    private static void preLoadFlashParams() {
        // The camera2 CameraManager API exists from API 21 (Lollipop); older devices skip the
        // probe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Exception or AssertionError from prefs or the camera service is swallowed,
            // leaving the key unset.
            try {
                DeviceInfoPrefs prefs = DeviceInfoPrefs.getInstance(FuCore.getAppContext());
                {
                    if (!prefs.contains(CameraPrefKeys.frontFlashSupportKey)) {
                        CameraManager manager = (CameraManager) FuCore.getAppContext().getSystemService(android.content.Context.CAMERA_SERVICE);
                        // Stays null when no front camera exists or its flash info is absent, and
                        // null stores nothing, so the probe repeats next startup.
                        Boolean available = null;
                        // Stops at the first front camera whose flash is available; otherwise the
                        // last front camera's value wins. Example: front cameras A(false) then
                        // B(true) store true, while a single A(false) stores false.
                        for (final String cameraId : manager.getCameraIdList()) {
                            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                            if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                                available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                                if (available != null && available) {
                                    break;
                                }
                            }
                        }

                        if (available != null && available) {
                            prefs.putBoolean(CameraPrefKeys.frontFlashSupportKey, true);
                            Logger.i("SoftFlashLog", "preLoadCameraParams writeBoolean true");
                        } else if (available != null) {
                            prefs.putBoolean(CameraPrefKeys.frontFlashSupportKey, false);
                            Logger.i("SoftFlashLog", "preLoadCameraParams writeBoolean false");
                        }
                    }
                }
            } catch (Exception | AssertionError ignore) {

            }
        }

    }

    /**
     * Deletes several legacy directories under ROOT_DIR, its files subfolder and CACHE_ROOT_DIR.
     */
    private void clearQiFiles() {
        Runnable clearQiFile = new Runnable() {
            @Override
            public void run() {
                Logger.i("InitializeService", "start remove Qi files");

                String outdateQifileDir = Constants.ROOT_DIR + File.separator + "files";

                IoUtil.deleteRecursivelyByPath(Constants.ROOT_DIR + File.separator + "diamond2020_weboffline");
                IoUtil.deleteRecursivelyByPath(outdateQifileDir + File.separator + "diamond_download");
                IoUtil.deleteRecursivelyByPath(outdateQifileDir + File.separator + "diamond_pre_download");
                IoUtil.deleteRecursivelyByPath(outdateQifileDir + File.separator + "diamond_game");
                IoUtil.deleteRecursivelyByPath(Constants.CACHE_ROOT_DIR + File.separator + "diamond");
                IoUtil.deleteRecursivelyByPath(Constants.CACHE_ROOT_DIR  + File.separator + "diamond_pic");
                // 废弃的水印及红包雨素材。
                IoUtil.deleteRecursivelyByPath(outdateQifileDir + File.separator + "qi_watermark");
                IoUtil.deleteRecursivelyByPath(outdateQifileDir + File.separator + "red_packet_rain");

                Logger.i("InitializeService", "Qi files remove success");
            }
        };
        // Runs on the IO pool after a 5000 ms delay, off this thread.
        ThreadPool.executeDelayed(clearQiFile, "clearQiFile", PoolType.IO, 5000);
    }

    /**
     * 版本变更时清零本地存储的配置版本号
     */
    private void resetConfigVersionIfNeeded() {
        if (FuCore.getInstance().isVersionChanged()) {
            ConfigVersionImpl.getInstance().resetConfigVersion();
        }
    }

    private void clearDirectories() {
        migratePictureDir();

        MiscUtils.createDirectory(Constants.beautyTmpDir);
        MiscUtils.createDirectory(Constants.logDir);
        MiscUtils.createDirectory(Constants.crashDir);
        MiscUtils.createDirectory(Constants.PICTURE_DIR);
        MiscUtils.createDirectory(Constants.effectDir);
        MiscUtils.createDirectory(Constants.MATERIAL_DIR);
        MiscUtils.createDirectory(Constants.downloadDir);
        MiscUtils.createDirectory(Constants.WEB_CACHE_DIR);
        MiscUtils.createDirectory(Constants.filterDir);
        MiscUtils.createDirectory(Constants.STICKER_DIR);
        MiscUtils.createDirectory(Constants.audioDir);
        MiscUtils.createDirectory(Constants.VIDEO_TEMP_DIR);
        MiscUtils.createDirectory(Constants.SPLASH_DIR);
        MiscUtils.createDirectory(Constants.adsDir);
        MiscUtils.createDirectory(Constants.beautyDir);
        MiscUtils.createDirectory(Constants.MAKEUP_DIR);
        MiscUtils.createDirectory(Constants.GIF_DIR);
        MiscUtils.createDirectory(Constants.PREVIEW_DIR);
        MiscUtils.createDirectory(Constants.SHARE_DIR);
        MiscUtils.createDirectory(Constants.thumbPhotoDir);

        // Effect directories for both index 0 and index 1 are created.
        MiscUtils.createDirectory(RequesterHelper.getEffectVeDir(0));
        MiscUtils.createDirectory(RequesterHelper.getEffectVeDir(1));
        MiscUtils.createDirectory(IoUtil.getFileDir());

        // GifLoader makes its own cache directory rather than using a constant here.
        GifLoader.INSTANCE.createCacheDir();

        MiscUtils.createDirectory(Constants.SCRATCH_DIR);
        MiscUtils.createDirectory(Constants.EXPORT_DIR);


        MiscUtils.createDirectory(Constants.DEBUG_DIR);
        MiscUtils.createDirectory(Constants.BACKUP_DIR);
    }

    /**
     * Moves pictures from OLD_PICTURE_DIR to PICTURE_DIR, first by rename and, if that fails, by
     * an asynchronous copy followed by deleting the old folder.
     */
    private void migratePictureDir() {
        File fileInSDCard = new File(Constants.OLD_PICTURE_DIR);
        File fileInPrivate = new File(Constants.PICTURE_DIR);

        // The setting under 20143 is logged as the gallery path and rewritten below when it still
        // names the old folder.
        String currentGalleryPath = SysConfigStorage.getInstance().getString(20143, "");
        Logger.i("InitializeService", "current gallery path:" + currentGalleryPath);

        // Reading and logging the setting happen on every start, and the method returns here when
        // there is no old folder to move.
        if (!fileInSDCard.exists()) return;

        // The stored path is changed before the move, so it already names the new folder if rename
        // fails and the copy finishes later.
        if (Constants.OLD_PICTURE_DIR.equals(currentGalleryPath)) {
            Logger.i("InitializeService", "picture path has changed by user,so we will rename old path to new");
            SysConfigStorage.getInstance().setString(20143, Constants.PICTURE_DIR);
        }

        // Creation failure is only logged; the rename is still attempted.
        if (!fileInPrivate.exists()) {
            //mkdir
            if (MiscUtils.createDirectory(Constants.PICTURE_DIR)) {
                Logger.i("InitializeService", "execute mkdir success");
            } else {
                Logger.i("InitializeService", "execute mkdir failed");
            }
        }

        // File.renameTo returns false instead of throwing when it cannot move, for example across
        // filesystems, which sends control to the copy path.
        if (fileInSDCard.renameTo(fileInPrivate)) {
            Logger.i("InitializeService", "rename success");
            GalleryEnvironment.getInstance().refresh();
            return;
        }

        Logger.i("InitializeService", "rename failed will start to copy dir");

        //copy dir
        copyPictureDir();
    }

    /**
     * Copies on the IO pool; the old folder is deleted and the gallery refreshed only after the
     * copy returns without IOException.
     */
    private void copyPictureDir() {
        Runnable copyDirRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    long start = System.currentTimeMillis();

                    IoUtil.copyRecursively(Constants.OLD_PICTURE_DIR, Constants.PICTURE_DIR);

                    // Logs copy time as middle minus start, then delete time as end minus middle.
                    long middle = System.currentTimeMillis();
                    Logger.i("InitializeService", "copy duration : "
                            + (middle - start));

                    //delete old
                    IoUtil.deleteRecursivelyByPath(Constants.OLD_PICTURE_DIR);

                    long end = System.currentTimeMillis();
                    Logger.i("InitializeService", "delete duration : "
                            + (end - middle));

                    GalleryEnvironment.getInstance().refresh();

                    Logger.i("InitializeService", "duration : " + (
                            System.currentTimeMillis() - start));
                } catch (IOException e) {
                    // On IOException the old folder stays in place, no gallery refresh happens,
                    // and only the message is logged.
                    Logger.i("InitializeService", e.getMessage());
                }
            }
        };
        ThreadPool.execute(copyDirRunnable, "copy_pic", PoolType.IO);
    }

    private void initModules() {
        EffectSubCore.Companion.newInstance().init();

        // The splash's foreground watcher starts once, through ModuleInitializer's SplashInitializer:
        // starting it again here re-registered its observer, which LiveData answers with the
        // current state, read as a second foreground before the ad had been set up.

        ImageCacheInitializer.INSTANCE.init(FuCore.getAppContext());
        // Cleaning is scheduled after init on the same singleton.
        ImageCacheInitializer.INSTANCE.scheduleClean();

        DiskCleanModule.INSTANCE.init();
    }


    private void initReserved() {
    }

    /**
     * 刷新位置缓存，如果位置变更，需要重置配置版本
     */
    private void refreshLocationCache() {
        // The value stored on the previous start; the empty default means none has been stored
        // yet.
        String localLocationInfo = SysConfigStorage.getInstance().getString("sys_location_info_cache", "");
        String currentLocationInfo = CommonInfo.resolveCountryCode();
        // A failed lookup returns early, so the stored country code is not replaced with an empty
        // one.
        if (MiscUtils.isEmpty(currentLocationInfo)) {
            return;
        }

        // Saved before the version check below, so the next start compares against this value
        // either way.
        SysConfigStorage.getInstance().setString("sys_location_info_cache", currentLocationInfo);

        // On a version change resetConfigVersionIfNeeded has already reset the config version on
        // this start, and the posture update is skipped too.
        if (FuCore.getInstance().isVersionChanged()) {
            return;
        }

        // Example: stored "US", now "JP", with no version change, leads to a config reset and a
        // forced posture update; stored "" with a non-empty current value also counts as a change.
        if (!localLocationInfo.equals(currentLocationInfo)) {
            // reset config version
            ConfigVersionImpl.getInstance().resetConfigVersion();
            // update posture config
            PostureFacade.getInstance().forceUpdate();
        }
    }

    /**
     * 清理过期的特效资源
     */
    private void clearOlderEffectAsync() {
        // The flag defaults to 1, so cleanup stays enabled until safeDeleteOldFiles stores 0.
        boolean clearOnNextStartup = SysConfigStorage.getInstance().getInt("sys.clear.older.effect", 1) == 1;
        if (clearOnNextStartup && FuCore.getInstance().isVersionChanged()) {
            final File olderFile = new File(RequesterHelper.getDeprecatedOlderPath());
            // When the deprecated folder is missing nothing is scheduled and the flag stays 1;
            // otherwise deletion runs on the LOW pool after 5000 ms.
            if (olderFile.exists()) {
                ThreadPool.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        safeDeleteOldFiles();
                    }
                }, "clearOlderEffect", PoolType.LOW, 5000);
            }
        }
    }

    /**
     * Deletes the deprecated effect folder, the update effect folder and the posture provider's
     * deprecated folder, then stores 0 so later version changes skip this cleanup.
     */
    private static void safeDeleteOldFiles() {
        IoUtil.deleteRecursivelyByPath(RequesterHelper.getDeprecatedOlderPath());
        IoUtil.deleteRecursivelyByPath(RequesterHelper.getUpdateEffectDir());
        final PostureProviderImpl postureProviderImpl = PostureProviderImpl.getInstance();
        IoUtil.deleteRecursivelyByPath(postureProviderImpl.getDeprecatedOlderPath());
        // 删除完成后关闭清理标记
        SysConfigStorage.getInstance().setInt("sys.clear.older.effect", 0);
        Logger.d("InitializeService", "safe delete old file success");
    }

    /*
     * 初始化图形库
     * */
    public static void initGraphic() {
        // Only the call that switches the flag from false to true runs LMGraphic.init; later calls
        // do nothing.
        if (lmGraphicInited.compareAndSet(false, true)) {
            LMGraphic.init(FuCore.getAppContext());
        }
    }

}
