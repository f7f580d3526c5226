/*
 * Registers saved images and videos with the system media library. scanFile queues the work on an
 * IO pool thread, while scanFileNow runs it on the caller's thread. Both check the context and
 * path, insert a MediaStore row, broadcast ACTION_MEDIA_SCANNER_SCAN_FILE, request a
 * MediaScannerConnection scan and send an app-specific scan_file broadcast carrying the path. The
 * background path skips the row insert when MediaFileUtil reports Android 11 or above. insertMedia
 * picks insertImage or insertVideo from the file extension, and files with any other extension get
 * no row but are still broadcast and scanned.
 */
package com.lemon.faceu.common.utils.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.FileUriUtils;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.util.Random;

public class MediaStorageUtil {
    static Random random;

    static {
        MethodCollector.i(77906);
        random = new Random(System.currentTimeMillis());
        MethodCollector.o(77906);
    }

    /**
     * Returns once the task is queued; the app-specific broadcast is sent on the caller's thread,
     * possibly before the queued work has run.
     */
    public static void scanFile(String filePath, int rotateDegree) {
        MethodCollector.i(77895);
        scanFileInBackground(FuCore.getInstance().getContext(), filePath, rotateDegree);
        MethodCollector.o(77895);
    }

    /**
     * Blocks the caller for the resolver insert, the broadcasts and the scan request.
     */
    public static void scanFileNow(String filePath, int rotateDegree) {
        MethodCollector.i(77897);
        scanFileInline(FuCore.getInstance().getContext(), filePath, rotateDegree);
        MethodCollector.o(77897);
    }

    /**
     * A missing extension defaults to "mp4", which gives the MIME type "video/mp4". A failed
     * insert is logged and swallowed, so callers cannot tell it happened.
     */
    public static void insertVideo(ContentResolver resolver, String filePath) {
        MethodCollector.i(77905);
        long now = System.currentTimeMillis();

        String ext = FileUtils.getExtension(filePath);
        if (MiscUtils.isEmptyString(ext)) {
            ext = "mp4";
        }

        // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED are stored in
        // seconds, as MediaStore expects.
        long nowSec = now / 1000;

        File file = new File(filePath);

        ContentValues values = new ContentValues(13);
        values.put("title", FileUtils.getFileTitle(filePath));
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, FileUtils.getFileName(filePath));
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/" + ext);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, now);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, nowSec);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, nowSec);
        values.put(MediaStore.Video.VideoColumns.DATA, filePath);
        // File.length returns 0 for a file that does not exist, so a missing file is still
        // inserted with size 0.
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length());

        values.put(MediaStore.Video.VideoColumns.DURATION, FileUtils.getDuration(filePath));

        try {
            resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e("FuStorageUtil", "failed to inser video:%s to mediastore!", filePath);
        }
        MethodCollector.o(77905);
    }

    /**
     * The extension is compared with equals against lowercase names, so whether a file matches
     * depends on the case FileUtils.getExtension returns; a non-matching extension inserts
     * nothing.
     */
    public static void insertMedia(final ContentResolver resolver, final String filePath, final int rotateDegree) {
        MethodCollector.i(77902);
        if (isImageFile(filePath)) {
            insertImage(resolver, filePath, rotateDegree);
        } else if (isVideoFile(filePath)) {
            insertVideo(resolver, filePath);
        }
        MethodCollector.o(77902);
    }

    /**
     * A null context is logged and ignored, a missing file is logged without scanning, and the
     * completion callback only logs. The null MIME type leaves the scanner to infer the type.
     */
    public static void scanMediaFile(Context context, String path) {
        MethodCollector.i(77899);
        if (context == null) {
            Logger.e("FuStorageUtil", "scanFileToMediaSotre context is null");
            MethodCollector.o(77899);
            return;
        }

        File file = new File(path);
        if (file.exists()) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()
            }, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(final String aPath, final Uri aUri) {
                    MethodCollector.i(77894);
                    Logger.i("FuStorageUtil", "scan completed:%s", aPath);
                    MethodCollector.o(77894);
                }
            });
        } else {
            Logger.e("FuStorageUtil", "scan file, but file is empty");
        }
        MethodCollector.o(77899);
    }

    /**
     * Title and display name both come from FileUtils.getFileTitle. Only the image bounds are
     * decoded, so the pixels are never loaded.
     */
    public static void insertImage(ContentResolver resolver, String filePath, int rotateDegree) {
        MethodCollector.i(77903);
        String displayName = FileUtils.getFileTitle(filePath);

        String ext = FileUtils.getExtension(filePath);

        BitmapFactory.Options options = decodeImageSize(filePath);

        int width = options.outWidth;
        int height = options.outHeight;

        Logger.i("FuStorageUtil", "insert to sys db, width:%d, height:%d", width, height);

        if (MiscUtils.isEmptyString(ext)) {
            ext = "jpg";
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, displayName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + ext);
        values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        // rotateDegree is snapped to 0, 90, 180 or 270 by orientationFromAngle.
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientationFromAngle(rotateDegree));

        // Width and height are written only when bounds decoding produced positive sizes;
        // otherwise these columns are left out.
        if (width > 0 && height > 0) {
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        }

        try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e("FuStorageUtil", "failed to inser image:%s to mediastore!", filePath);
        }
        MethodCollector.o(77903);
    }

    private static void scanFileInBackground(Context context, String filePath, int rotateDegree) {
        MethodCollector.i(77896);
        if (context == null) {
            Logger.e("FuStorageUtil", "scanFileToMediaSotre context is null");
            MethodCollector.o(77896);
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            Logger.e("FuStorageUtil", "scanFileToMediaSotre filePath is empty");
            MethodCollector.o(77896);
            return;
        }

        ThreadPool.postWithPriority(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(77893);
                // On Android 11 and above no MediaStore row is inserted here; the file is only
                // broadcast and scanned.
                if (!MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    insertMedia(context.getContentResolver(), filePath, rotateDegree);
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(FileUriUtils.getUriForFile(context, new File(filePath)));
                context.sendBroadcast(intent);

                scanMediaFile(context, filePath);
                MethodCollector.o(77893);
            }
        }, "scanFileToMediaStore", PoolType.IO);
        Intent intent = new Intent("com.lemon.faceu.action.scan_file");
        intent.putExtra("com.lemon.faceu.action.scan_file_key", filePath);
        context.sendBroadcast(intent);
        MethodCollector.o(77896);
    }

    /**
     * Same steps as the background path, but run in order on the caller's thread, with the
     * app-specific broadcast sent last.
     */
    private static void scanFileInline(Context context, String filePath, int rotateDegree) {
        MethodCollector.i(77898);
        if (context == null) {
            Logger.e("FuStorageUtil", "scanFileToMediaSotre context is null");
            MethodCollector.o(77898);
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            Logger.e("FuStorageUtil", "scanFileToMediaSotre filePath is empty");
            MethodCollector.o(77898);
            return;
        }
        insertMedia(context.getContentResolver(), filePath, rotateDegree);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(FileUriUtils.getUriForFile(context, new File(filePath)));
        context.sendBroadcast(intent);
        scanMediaFile(context, filePath);
        Intent scanIntent = new Intent("com.lemon.faceu.action.scan_file");
        scanIntent.putExtra("com.lemon.faceu.action.scan_file_key", filePath);
        context.sendBroadcast(scanIntent);
        MethodCollector.o(77898);
    }

    // Maps a rotation angle in degrees to a media store orientation; -1 yields 0.
    static int orientationFromAngle(int angle) {
        // Range ends overlap, and the first test that matches wins: 45 gives 0, 135 gives 90 and
        // 225 gives 180. Angles from 226 to 314, values of 360 or more and negatives other than -1
        // all give 270; for example, 300 gives 270.
        int orientation = 0;
        if ((angle >= 0 && angle <= 45) || (angle >= 315 && angle < 360)) {
            orientation = 0;
        } else if (45 <= angle && angle <= 135) {
            orientation = 90;
        } else if (135 <= angle && angle <= 225) {
            orientation = 180;
        } else {
            if (angle != -1) {
                orientation = 270;
            }
        }

        return orientation;
    }

    /**
     * Only "jpg", "png" and "gif" count; an empty or missing extension gives false.
     */
    static boolean isImageFile(String filePath) {
        MethodCollector.i(77900);
        String ext = FileUtils.getExtension(filePath);
        boolean isImage = false;
        if (!MiscUtils.isEmptyString(ext)) {
            String[] imageExtArray = {"jpg", "png", "gif"};
            for (String imgExt : imageExtArray) {
                if (ext.equals(imgExt)) {
                    isImage = true;
                    break;
                }
            }
        }
        MethodCollector.o(77900);
        return isImage;
    }

    /**
     * Only the "mp4" extension counts as video.
     */
    static boolean isVideoFile(String filePath) {
        MethodCollector.i(77901);
        String ext = FileUtils.getExtension(filePath);
        boolean isImage = false;
        if (!MiscUtils.isEmptyString(ext)) {
            String[] imageExtArray = {"mp4"};
            for (String imgExt : imageExtArray) {
                if (ext.equals(imgExt)) {
                    isImage = true;
                    break;
                }
            }
        }
        MethodCollector.o(77901);
        return isImage;
    }

    /**
     * inJustDecodeBounds makes decodeFile return no bitmap and only fill outWidth, outHeight and
     * outMimeType. If decoding fails, the sizes are not positive.
     */
    public static BitmapFactory.Options decodeImageSize(String filePath) {
        MethodCollector.i(77904);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        MethodCollector.o(77904);
        return options;
    }
}
