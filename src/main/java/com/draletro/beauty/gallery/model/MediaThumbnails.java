/*
 * Produces gallery thumbnails and classifies media files. getThumbnail sends images to
 * getThumbByKind and videos to createVideoThumb, which has a fallback. getThumbByKind chooses
 * between the MediaStore thumbnail query and decoding from file paths, and both routes end in
 * adjustBitmap, which rotates by the EXIF orientation of origPath. The video lookups query
 * MediaStore by path and then by id, and return an empty string when nothing matches.
 * getMediaTypeFlags and hasSpecialFlag share one bit layout: a low value for the media kind, plus
 * two high bits for files IoUtil recognizes.
 */
package com.draletro.beauty.gallery.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.draletro.beauty.gallery.media.ExifHelper;
import com.draletro.beauty.gallery.media.GalleryBitmapUtil;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.StringUtils;

public final class MediaThumbnails {
    /**
     * Cached thumbnail edge in pixels; it stays 0 until getThumbSize first stores a positive
     * value.
     */
    static int thumbSize;

    public static Bitmap getThumbnail(long mediaId, int mediaType, String filePath, String origPath, int thumbKind) {
        MethodCollector.i(70220);
        // Without a task helper the call returns null before any decoding is attempted.
        GalleryTaskHelper taskHelper = GalleryEnvironment.getTaskHelper();
        if (taskHelper == null) {
            MethodCollector.o(70220);
            return null;
        }
        Bitmap bitmap = null;
        // Only type 1 (image) and type 2 (video) can yield a bitmap; any other type falls through
        // and returns null.
        if (mediaType != 1) {
            // For video, the frame from ThumbnailUtils is tried first, and only a null result
            // falls back to kind 12288, which decodes from filePath and then from origPath.
            if (mediaType == 2 && (bitmap = createVideoThumb(mediaId, origPath, 1)) == null) {
                bitmap = getThumbByKind(filePath, origPath, mediaId, 12288);
            }
        } else {
            bitmap = getThumbByKind(filePath, origPath, mediaId, thumbKind);
            if (bitmap == null) {
                Logger.e("MediaManager", "get thumb from content resolver failed: [%s], [%s]", filePath, origPath);
            }
        }
        MethodCollector.o(70220);
        return bitmap;
    }

    static Bitmap getThumbByKind(String filePath, String origPath, long mediaId, int kind) {
        MethodCollector.i(70222);
        // Kind 4096 maps to MediaStore kind 3 and 8192 to kind 1, the values the log line names
        // MICRO_KIND and MINI_KIND; 12288 decodes from the files, and any other kind is logged and
        // yields null.
        if (kind == 4096) {
            Bitmap microThumb = getImageThumbFromResolver(filePath, origPath, mediaId, 3);
            MethodCollector.o(70222);
            return microThumb;
        } else if (kind == 8192) {
            Bitmap miniThumb = getImageThumbFromResolver(filePath, origPath, mediaId, 1);
            MethodCollector.o(70222);
            return miniThumb;
        } else if (kind != 12288) {
            Logger.w("MediaManager", "get image thumb, unknown type %d", Integer.valueOf(kind));
            MethodCollector.o(70222);
            return null;
        } else {
            Bitmap thumbFromPaths = getThumbFromPaths(filePath, origPath, mediaId);
            MethodCollector.o(70222);
            return thumbFromPaths;
        }
    }

    static Bitmap getImageThumbFromResolver(String filePath, String origPath, long mediaId, int kind) {
        MethodCollector.i(70223);
        Bitmap bitmap = null;
        // filePath must be non-empty even though the query itself uses only mediaId, so an empty
        // path skips the resolver entirely.
        if (StringUtils.isEmpty(filePath)) {
            Logger.e("MediaManager", "filePath is null or nill");
            MethodCollector.o(70223);
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            bitmap = getMediaThumbnail(mediaId, kind);
            Logger.v("MediaManager", "getImageThumb[%s] fromContentResolver type[%s], bitmap size[%d, %d], cost time:[%dms]", filePath, kind == 3 ? "MICRO_KIND" : "MINI_KIND", Integer.valueOf(bitmap == null ? 0 : bitmap.getWidth()), Integer.valueOf(bitmap == null ? 0 : bitmap.getHeight()), Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
        } catch (Exception e) {
            // A failed query is logged and leaves bitmap null, which adjustBitmap then turns into
            // a null result.
            Logger.e("MediaManager", "get thumb from content resolver failed: [%s]", e.toString());
        }
        // Rotation is read from the EXIF data of origPath, not of filePath.
        Bitmap adjustBitmap = adjustBitmap(origPath, bitmap);
        MethodCollector.o(70223);
        return adjustBitmap;
    }

    /**
     * Converts 150 dp to pixels with GalleryManager's context and caches the result; a result of 0
     * or less is not treated as cached, so the next call computes it again.
     */
    static int getThumbSize() {
        MethodCollector.i(70221);
        int cached = thumbSize;
        if (cached > 0) {
            MethodCollector.o(70221);
            return cached;
        }
        thumbSize = MiscUtils.dpToPx(GalleryManager.getContext(), 150.0f);
        int computed = thumbSize;
        MethodCollector.o(70221);
        return computed;
    }

    static Bitmap createVideoThumb(long mediaId, String path, int kind) {
        MethodCollector.i(70227);
        // Kind 1 requests the MINI_KIND size of the video frame.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
        // When extraction fails for a non-empty path, a media-scanner broadcast asks the system to
        // index the file so later lookups may find it; this call still returns null.
        if (thumbnail == null && !StringUtils.isEmpty(path)) {
            Logger.e("MediaManager", "get vedio thumb failed : [%d], call media scanner : [%s]", Long.valueOf(mediaId), path);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path));
            GalleryManager.getContext().sendBroadcast(intent);
        }
        MethodCollector.o(70227);
        return thumbnail;
    }

    public static String getVideoThumbPath(Context context, long videoId) {
        MethodCollector.i(70228);
        String thumbPath = "";
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The selection has videoId appended directly; a missing row or any exception leaves
            // the result as the empty string.
            Cursor cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data", "video_id"}, "video_id=" + videoId, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // On Android 11 and above the returned string is the video's own content URI,
                // built from videoId rather than read from the _data column; below that it is the
                // stored thumbnail file path.
                thumbPath = MediaFileUtil.INSTANCE.isAndroid11OrAbove() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId).toString() : cursor.getString(cursor.getColumnIndex("_data"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.e("MediaManager", "get video thumb error:%s", e.getMessage());
        }
        MethodCollector.o(70228);
        return thumbPath;
    }

    static Bitmap adjustBitmap(String path, Bitmap bitmap) {
        MethodCollector.i(70225);
        // Returns only the rotated bitmap or null: a null input or a null rotation result both
        // give null, never the unrotated input.
        if (bitmap != null) {
            Bitmap rotated = GalleryBitmapUtil.rotateBitmap(bitmap, ExifHelper.getExifRotation(path));
            if (rotated != null) {
                MethodCollector.o(70225);
                return rotated;
            }
        }
        MethodCollector.o(70225);
        return null;
    }

    static Bitmap getThumbFromPaths(String filePath, String origPath, long mediaId) {
        MethodCollector.i(70224);
        Logger.d("MediaManager", "current thread %s", Thread.currentThread().getName());
        if (StringUtils.isEmpty(filePath)) {
            Logger.e("MediaManager", "filePath is null or nill");
            MethodCollector.o(70224);
            return null;
        }
        long startTime = System.currentTimeMillis();
        // Tries filePath first, with getThumbSize() as both the width and height bound.
        Bitmap thumbnail = GalleryBitmapUtil.extractThumbnail(filePath, getThumbSize(), getThumbSize(), false);
        Logger.v("MediaManager", "getImageThumb[%s]FromThumbFilePath, bmp size[%d, %d]: total time:[%dms]", filePath, Integer.valueOf(thumbnail == null ? 0 : thumbnail.getWidth()), Integer.valueOf(thumbnail == null ? 0 : thumbnail.getHeight()), Long.valueOf(System.currentTimeMillis() - startTime));
        // Falls back to the original image only when the first decode gave null and origPath is
        // non-empty.
        if (thumbnail == null) {
            Logger.w("MediaManager", "get bitmap from thumb failed, try to get thumb from orig image:[%s]", origPath);
            if (!StringUtils.isEmpty(origPath)) {
                long origStartTime = System.currentTimeMillis();
                thumbnail = GalleryBitmapUtil.extractThumbnail(origPath, getThumbSize(), getThumbSize(), false);
                Logger.v("MediaManager", "getImageThumb[%s] fromOrigFilePath[%s], bmp size[%d, %d]:total time:[%dms]", filePath, origPath, Integer.valueOf(thumbnail == null ? 0 : thumbnail.getWidth()), Integer.valueOf(thumbnail == null ? 0 : thumbnail.getHeight()), Long.valueOf(System.currentTimeMillis() - origStartTime));
            } else {
                Logger.e("MediaManager", "get bit from orig image faield:[%s]", origPath);
            }
        }
        // Whichever path produced the bitmap, rotation still comes from origPath.
        Bitmap adjustBitmap = adjustBitmap(origPath, thumbnail);
        MethodCollector.o(70224);
        return adjustBitmap;
    }

    public static boolean hasSpecialFlag(int flags) {
        // True when either high flag from getMediaTypeFlags is set: 131073 (jpg plus 131072) and
        // 65538 (mp4 plus 65536) give true, while a plain 1 or 2 gives false.
        return (65536 & flags) != 0 || (flags & 131072) != 0;
    }

    static Bitmap getMediaThumbnail(long mediaId, int kind) {
        MethodCollector.i(70226);
        // kind is 1 or 3, as chosen in getThumbByKind.
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(GalleryManager.getContext().getContentResolver(), mediaId, kind, null);
        MethodCollector.o(70226);
        return thumbnail;
    }

    // Looks up the media id of the video at this path and returns its thumbnail path
    public static String getVideoIdByPath(String path) {
        int videoId = -1;
        MethodCollector.i(70229);
        String thumbPath = "";
        Context context = GalleryManager.getContext();
        try {
            // Matches the exact _data path and uses the first row's _id. No match, a null cursor
            // or an exception all keep videoId at -1, so the result stays the empty string.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                videoId = -1;
            } else {
                videoId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.e("MediaManager", "query filepath id error, filepath:%s, error:%s", path, e.getMessage());
        }
        if (videoId != -1) {
            thumbPath = getVideoThumbPath(context, videoId);
        }
        MethodCollector.o(70229);
        return thumbPath;
    }

    // Low bits: 1 = image, 2 = mp4 video; 131072 and 65536 mark the files recognized by IoUtil
    public static int getMediaTypeFlags(String path) {
        MethodCollector.i(70230);
        String fileNameWithoutExtension = IoUtil.getFileNameWithoutExtension(path);
        String fileExtension = IoUtil.getFileExtension(path);
        // A path that lacks either a base name or an extension yields 0 before any other checks.
        if (StringUtils.isEmpty(fileNameWithoutExtension) || StringUtils.isEmpty(fileExtension)) {
            MethodCollector.o(70230);
            return 0;
        }
        boolean isImageSuffix = isImageSuffix(fileExtension);
        boolean isBeautyFile = false;
        // Extensions are compared exactly as IoUtil returns them, against jpg, png and mp4.
        boolean isMp4 = !isImageSuffix && fileExtension.equals("mp4");
        // The isBeautySsFile check applies only to images and takes priority. isBeautyFile is
        // tried only when that check fails and the file is an image or an mp4.
        boolean isBeautySsFile = isImageSuffix && IoUtil.isBeautySsFile(fileNameWithoutExtension);
        if (!isBeautySsFile && (isImageSuffix || isMp4) && IoUtil.isBeautyFile(fileNameWithoutExtension)) {
            isBeautyFile = true;
        }
        // Example: a jpg whose base name passes isBeautySsFile gives 1 | 131072 = 131073, and an
        // mp4 passing isBeautyFile gives 2 | 65536 = 65538. Any other extension gives 0, since
        // neither IoUtil check runs.
        int flags = isImageSuffix ? 1 : isMp4 ? 2 : 0;
        if (isBeautySsFile) {
            flags |= 131072;
        } else if (isBeautyFile) {
            flags |= 65536;
        }
        MethodCollector.o(70230);
        return flags;
    }

    public static boolean isImageSuffix(String suffix) {
        MethodCollector.i(70231);
        // Empty input, or any suffix other than jpg or png, gives false.
        boolean isImage = (StringUtils.isEmpty(suffix) || (!suffix.equals("jpg") && !suffix.equals("png"))) ? false : true;
        MethodCollector.o(70231);
        return isImage;
    }
}
