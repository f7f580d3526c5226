/*
 * Builds every storage path the app uses, plus a packed version code, once in a static initializer
 * driven by the device storage root. Most folders hang off beautyDir, which sits under appDataDir.
 * The volatile caches and CACHE_ROOT_DIR sit directly under appDataDir, and the DCIM folders,
 * ulikeDir and OLD_PICTURE_DIR sit directly under storageRoot. The values are computed when
 * Constants is first initialized and are never recomputed. Several source-only marker annotations
 * are declared alongside.
 */
package com.lemon.faceu.common.constants;

import android.os.Environment;

import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lm.components.utils.FileUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * Declared final but assigned only in the static block, so every path built from it must be
     * assigned after it there; Java rejects reading a blank final by its simple name before it is
     * set.
     */
    public static final String beautyDir;

    /**
     * These source-retention annotations have no members and are dropped at compile time, so they
     * have no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnChangeType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnMsgType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnSessionTalkerType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnCameraRatio {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GenderAnnotation {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotationClockwiseDirection {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UniqueRequestCode {
    }

    public interface SchemeConfig {
        /**
         * Interface fields are implicitly public static final; this value comes from
         * CommonDiffHelper.getScheme() when SchemeConfig is first initialized, not when Constants
         * is.
         */
        public static final String scheme = CommonDiffHelper.getScheme();
    }

    public final static String appDataDir;
    /**
     * Unlike most fields here, cameraDir, ulikeDir, beautyMeCameraDir, CHANNEL and logDir are not
     * final, so other code can reassign them after initialization.
     */
    public static String cameraDir;
    public final static String systemCameraDir;
    public static String ulikeDir;
    public final static String fsResDir;
    public final static String beautyTmpDir;
    public final static String audioDir;
    public final static String effectDir;
    public final static String interEffectDir;
    public final static String filterDir;
    public final static String spreadDir;
    public final static String adsDir;
    public final static String downloadDir;
    public final static String resUnlimitDir;
    public final static String oneoffLimitDir;
    public final static String commonLimitDir;
    public final static String thumbPhotoDir;
    public final static String volatileCacheDir;
    public final static String volatileCacheDeprecatedDir;
    public final static String chatCacheDir;

    public final static String downloadTempDir;
    public final static String storageRoot;

    public final static String beautyAltDir;
    public final static String dcimDir;
    public static String beautyMeCameraDir;
    public static String CHANNEL;
    public final static String downloadMusicDir;
    public final static String styleEditPackageDir;
    public final static String douyinCollectMusicDir;
    public final static String douyinAnchorBackMusicDir;
    public final static String gridCacheDir;

    public final static String brushTmpDir;
    public final static String brushCoverDir;

    public static final String effectV2Dir;
    public static final String effectV2CacheDir;

    public final static String dmpDir;
    public final static String crashDir;
    /** The folder of the per-user folders (IoUtil.getUserDirectory). */
    public static final String USER_ROOT_DIR;
    public static String logDir;
    public final static String agoraSdkLogFile;
    public static final String collTempDir;
    public static final String customTempDir;
    public static final String upgradeDir;
    public static final String mediaPreloadDir;
    /** The app's folder on shared storage; its files and cache folders sit under it. */
    public static final String ROOT_DIR;
    public static final String CACHE_ROOT_DIR;
    /** Where pictures are kept now; OLD_PICTURE_DIR is the shared-storage folder they moved from. */
    public static final String PICTURE_DIR;
    public static final String OLD_PICTURE_DIR;
    public static final String MATERIAL_DIR;
    public static final String WEB_CACHE_DIR;
    public static final String STICKER_DIR;
    public static final String VIDEO_TEMP_DIR;
    public static final String SPLASH_DIR;
    public static final String MAKEUP_DIR;
    public static final String GIF_DIR;
    public static final String PREVIEW_DIR;
    public static final String SHARE_DIR;
    public static final String SCRATCH_DIR;
    public static final String EXPORT_DIR;
    public static final String DEBUG_DIR;
    public static final String BACKUP_DIR;
    public static final String CROP_SAVE_FOLDER;
    /** The folder the debug command imports draft media from. */
    public static final String DRAFT_IMPORT_DIR;
    /**
     * Packed from the version name in the static block; see the bit layout there.
     */
    public static final int versionCode;

    static {
        // Every other path is derived from this root, so it must be read before any of them.
        storageRoot = FileUtils.getStorageRootPath();
        // ROOT_DIR below is set to this same string.
        appDataDir = storageRoot + "/Android/data/com.lorsavia.liteinternational";
        dcimDir = storageRoot + "/" + Environment.DIRECTORY_DCIM;

        cameraDir = dcimDir + "/相机";
        systemCameraDir = dcimDir + "/Camera";
        ulikeDir = storageRoot + "/Ulike";
        beautyDir = appDataDir + "/Beauty";
        beautyTmpDir = beautyDir + "/beauty_tmp";
        audioDir = beautyDir + "/audio";
        effectDir = beautyDir + "/effect";
        interEffectDir = beautyDir + "/intereffect";
        filterDir = beautyDir + "/filter";
        spreadDir = beautyDir + "/spread";
        adsDir = beautyDir + "/ads";
        downloadDir = beautyDir + "/Download";
        // Resolves to appDataDir + "/Beauty/Beauty", a folder nested inside beautyDir.
        beautyAltDir = beautyDir + "/Beauty";
        // Built on systemCameraDir, so it lives in shared DCIM storage and not under the app data
        // folder.
        beautyMeCameraDir = systemCameraDir + "/BeautyMe";
        crashDir = beautyDir + "/crash";
        USER_ROOT_DIR = beautyDir + "/user";

        logDir = beautyDir + "/logs";
        // Captures logDir's value at this moment; reassigning logDir later leaves this file path
        // pointing into the old folder.
        agoraSdkLogFile = logDir + "/agorasdk.log";
        dmpDir = beautyDir + "/dmps";
        // 资源下载的时候所使用的临时文件路径
        downloadTempDir = beautyDir + "/download_temp";
        effectV2Dir = beautyDir + "/effectv2";
        effectV2CacheDir = beautyDir + "/effectv2Cache";
        // These four paths end with a slash, unlike the others, so a file name can be appended
        // directly and adding another '/' gives a double slash.
        downloadMusicDir = beautyDir + "/downloadMusic/";
        styleEditPackageDir = beautyDir + "/styleEditPackage/";
        douyinCollectMusicDir = beautyDir + "/douyinCollectMusic/";
        douyinAnchorBackMusicDir = beautyDir + "/douyinCollectAnchorBackMusic/";
        resUnlimitDir = beautyDir + "/res_unlimit";
        oneoffLimitDir = beautyDir + "/oneoff_limit";
        commonLimitDir = beautyDir + "/common_limit";
        thumbPhotoDir = beautyDir + "/thumb_photo";
        // The volatile cache folders sit directly under appDataDir rather than under beautyDir.
        volatileCacheDir = appDataDir + "/volatile_cache";
        volatileCacheDeprecatedDir = appDataDir + "/volatile_cache_deprecate";
        brushTmpDir = beautyDir + "/brush_tmp";
        brushCoverDir = beautyDir + "/brush_cover_file_dir";
        gridCacheDir = beautyDir + "/grid_cache";

        chatCacheDir = beautyDir + "/chatLocalCache";
        collTempDir = beautyDir + "/coll_temp";
        customTempDir = beautyDir + "/custmtemp";
        upgradeDir = beautyDir + "/upgrade";
        mediaPreloadDir = beautyDir + "/media_preload";

        ROOT_DIR = appDataDir;
        CACHE_ROOT_DIR = appDataDir + "/cache";
        PICTURE_DIR = beautyDir + "/picture";
        // Built from storageRoot, giving storageRoot + "/Beauty/picture", whereas PICTURE_DIR is
        // appDataDir + "/Beauty/picture".
        OLD_PICTURE_DIR = storageRoot + "/Beauty/picture";
        MATERIAL_DIR = beautyDir + "/material";
        WEB_CACHE_DIR = beautyDir + "/web_cache";
        STICKER_DIR = beautyDir + "/sticker";
        VIDEO_TEMP_DIR = beautyDir + "/video_tmp";
        SPLASH_DIR = beautyDir + "/splash";
        MAKEUP_DIR = beautyDir + "/makeup";
        GIF_DIR = beautyDir + "/gif";
        PREVIEW_DIR = beautyDir + "/preview";
        SHARE_DIR = beautyDir + "/share";
        SCRATCH_DIR = beautyDir + "/scratch";
        EXPORT_DIR = beautyDir + "/export";
        DEBUG_DIR = beautyDir + "/debug";
        BACKUP_DIR = beautyDir + "/backup";
        CROP_SAVE_FOLDER = beautyDir + "/crop";
        DRAFT_IMPORT_DIR = beautyDir + "/draft_import";

        String versionName = "4.1.0";
        // The dot must be escaped because split takes a regex. An unescaped "." matches every
        // character and leaves an empty array, while "4.1.0" splits into "4", "1" and "0".
        String[] res = versionName.split("\\.");
        int major = 0;
        int minor = 0;
        int ext = 0;
        // A name without exactly three parts throws here. Because this runs in a static
        // initializer, the first access to Constants then fails with ExceptionInInitializerError;
        // a non-numeric part makes parseInt throw with the same result.
        if (res.length != 3) {
            throw new IllegalArgumentException("versionNameCode length must be 3,please check your root build.gradle");
        } else {
            major = Integer.parseInt(res[0]);
            minor = Integer.parseInt(res[1]);
            ext = Integer.parseInt(res[2]);

            // Shifts bind tighter than |, so bit 28 is always set, major fills bits 20-27, minor
            // bits 12-19 and ext bits 0-11. For 4.1.0 that is 268435456 | 4194304 | 4096 | 0 =
            // 272633856. The parts stay separate only while major and minor are below 256 and ext
            // is below 4096.
            versionCode = 1 << 28 | major << 20 | minor << 12 | ext;
        }

        CHANNEL = "googleplay";
        // Reading beautyDir through the class name skips Java's definite-assignment check. Moved
        // above beautyDir's assignment, this line would still compile and yield "null/fs_res".
        fsResDir = Constants.beautyDir + "/fs_res";
    }
}
