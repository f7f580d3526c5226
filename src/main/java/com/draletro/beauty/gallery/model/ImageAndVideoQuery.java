/*
 * Reads images and videos from the MediaStore through two query-parameter objects and merges the
 * results. queryAlbums groups rows into one AlbumInfo per bucket name, getLatestItem picks the
 * newest single row, and queryMediaItems interleaves the two cursors into one list delivered in
 * pages. buildAlbum and buildMediaItem turn the current cursor row into model objects, returning
 * null for rows without a usable path, and the callers skip those rows. Media type 1 means image,
 * 2 video and 3 both.
 */
package com.draletro.beauty.gallery.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ImageAndVideoQuery extends BaseQuery {
    /**
     * Number of items per callback batch in queryMediaItems; it is static, so one value holds for
     * all instances.
     */
    static int pageSize = 100;
    /**
     * Every query in this class takes its content URI, projection, selection, sort order and
     * column names from these two objects.
     */
    ImageQueryParams imageQuery = new ImageQueryParams();
    VideoQueryParams videoQuery = new VideoQueryParams();

    public ImageAndVideoQuery() {
        MethodCollector.i(70191);
        MethodCollector.o(70191);
    }

    /**
     * Builds a one-item AlbumInfo from the current row, or returns null when the bucket name or
     * path is empty or a column lookup throws. id stays 0 when the _ID column is missing and
     * duration stays 0 when DURATION is missing, while an IllegalStateException while reading
     * duration ends the method with null.
     */
    FolderModel.AlbumInfo buildAlbum(Cursor cursor, int mediaType, String bucketColumn) {
        MethodCollector.i(70196);
        Long id = 0L;
        try {
            id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
        } catch (IllegalStateException e1) {
        } catch (IllegalArgumentException e1) {
        }

        int size = 0;
        long duration = 0;
        try {
            try {
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));
            } catch (IllegalArgumentException e1) {
            }
        } catch (IllegalStateException e1) {
            MethodCollector.o(70196);
            return null;
        }
        try {
            String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String folderName = cursor.getString(cursor.getColumnIndexOrThrow(bucketColumn));
            String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
            String originPath = null;

            // 检查文件名是否合法
            if (MiscUtils.isEmptyString(folderName)) {
                Logger.e("ImageAndVideoQuery", "null or nill album name, ignore this folder");
                MethodCollector.o(70196);
                return null;
            }
            // The album size comes from projection column 3 of this row; when isAndroidQ() is true
            // it is forced to 1 and queryAlbums counts rows itself.
            size = cursor.getInt(3);
            if (isAndroidQ()) {
                size = 1;
            }
            Logger.d("ImageAndVideoQuery", thumbPath + "====" + folderName + "=====" + id + ", " + size);

            // 检查查询结果正确性
            if (0 == size || (MiscUtils.isEmptyString(thumbPath) && MiscUtils.isEmptyString(originPath))) {
                Logger.e("ImageAndVideoQuery", "query album failed, " + size + ", " + thumbPath + "," + originPath);
                MethodCollector.o(70196);
                return null;
            }

            // 检查文件路径正确性
            if (MiscUtils.isEmptyString(thumbPath)) {
                thumbPath = null;
            }
            if (MiscUtils.isEmptyString(originPath)) {
                originPath = null;
            } else if (!IoUtil.fileExists(originPath)) {
            }
            if (null == thumbPath) {
                Logger.e("ImageAndVideoQuery", "this item has no thumb path and orignal path");
                MethodCollector.o(70196);
                return null;
            }

            FolderModel.MediaItem mediaItem = FolderModel.MediaItem.create(mediaType, id, thumbPath, originPath, duration);
            if (!MiscUtils.isEmptyString(dateAdded)) {
                // DATE_ADDED is stored in seconds, so multiplying by 1000 gives milliseconds:
                // 1600000000 becomes 1600000000000.
                mediaItem.dateAdded = Long.parseLong(dateAdded) * 1000;
            }

            if (mediaType == 1) {
                mediaItem.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id;
            } else {
                mediaItem.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id;
            }
            FolderModel.AlbumInfo albumInfo = new FolderModel.AlbumInfo(folderName, size);
            albumInfo.addItem(mediaItem);
            MethodCollector.o(70196);
            return albumInfo;
        } catch (IllegalStateException e1) {
        } catch (IllegalArgumentException e1) {
        }
        MethodCollector.o(70196);
        return null;
    }

    /**
     * Runs the video query before the image query, so when both tables have a bucket of the same
     * name the video row supplies the album. A set of names keeps one AlbumInfo per name. When
     * isAndroidQ() is false, later rows with a known name are dropped; when true, the count starts
     * at 1 and each later row adds one. Example: video rows Camera, Camera, Screenshots, then
     * image row Camera, give Camera count 3 and Screenshots 1. The callback, if given, gets the
     * whole list once with finished set to true.
     */
    @Override
    public ArrayList<FolderModel.AlbumInfo> queryAlbums(MediaDataSource.AlbumListCallback callback) {
        MethodCollector.i(70193);
        ArrayList<FolderModel.AlbumInfo> albumInfos = new ArrayList<>();
        Set<String> set = new HashSet<>();
        Cursor cursor = null;
        try {
            // A failed query is logged and leaves cursor null, which the code below treats as no
            // folders rather than an error.
            cursor = contentResolver.query(videoQuery.getContentUri(), videoQuery.getProjection(), videoQuery.getSelection(), videoQuery.getSelectionArgs(), videoQuery.getSortOrder());
        } catch (Exception exception) {
            Logger.e("ImageAndVideoQuery", "query video album list failed : [%s]", exception.getMessage());
        }
        FolderModel.MediaItem latestItem = null;
        if (null == cursor) {
            Logger.d("ImageAndVideoQuery", "no video folder now");
        } else {
            if (cursor.moveToFirst()) {
                while (true) {
                    FolderModel.AlbumInfo album = buildAlbum(cursor, 2, videoQuery.getAlbumColumn());
                    if (null != album) {
                        if (null == latestItem) {
                            latestItem = album.getFirstItem();
                        }
                        if (!set.contains(album.albumName)) {
                            if (isAndroidQ()) {
                                album.count = 1;
                            }
                            set.add(album.albumName);
                            albumInfos.add(album);
                        } else if (isAndroidQ() && null != album) {
                            for (FolderModel.AlbumInfo one : albumInfos) {
                                if (one.albumName.equals(album.albumName)) {
                                    one.count++;
                                }
                            }
                        }
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
        }

        // Reset so that a failed image query is not mistaken for the video cursor, which is
        // already closed.
        cursor = null;
        try {
            cursor = contentResolver.query(imageQuery.getContentUri(), imageQuery.getProjection(), imageQuery.getSelection(), imageQuery.getSelectionArgs(), imageQuery.getSortOrder());
        } catch (Exception exception) {
            Logger.e("ImageAndVideoQuery", "query image album list failed : [%s]", exception.getMessage());
        }
        if (null == cursor) {
            Logger.d("ImageAndVideoQuery", "no image folder now");
        } else {
            if (cursor.moveToFirst()) {
                while (true) {
                    FolderModel.AlbumInfo album = buildAlbum(cursor, 1, imageQuery.getAlbumColumn());

                    // A null album fails both branches, so rows that buildAlbum rejects are
                    // skipped.
                    if (null != album && !set.contains(album.albumName)) {
                        if (isAndroidQ()) {
                            album.count = 1;
                        }

                        set.add(album.albumName);
                        albumInfos.add(album);
                    } else if (isAndroidQ() && null != album) {
                        for (FolderModel.AlbumInfo one : albumInfos) {
                            if (one.albumName.equals(album.albumName)) {
                                one.count++;
                            }
                        }
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
        }

        if (null != callback) {
            callback.onAlbumList(albumInfos, true);
        }

        MethodCollector.o(70193);
        return albumInfos;
    }

    /**
     * Returns the image table URI, while getType() below reports 3, the value the methods here use
     * for images and videos together.
     */
    @Override
    protected Uri getContentUri() {
        MethodCollector.i(70198);
        Uri baseUri = imageQuery.getContentUri();
        MethodCollector.o(70198);
        return baseUri;
    }

    /**
     * These base-class hooks return null here; the queries in this class read their parameters
     * from imageQuery or videoQuery instead.
     */
    @Override
    protected String[] getProjection() {
        return null;
    }

    @Override
    protected String[] getItemProjection() {
        return null;
    }

    @Override
    protected String getSelection() {
        return null;
    }

    @Override
    protected String getAlbumSelection(String name) {
        return null;
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }

    @Override
    protected String getSortOrder() {
        return null;
    }

    @Override
    protected String getData() {
        return null;
    }

    @Override
    protected String getAlbumColumn() {
        return null;
    }

    @Override
    protected int getType() {
        return 3;
    }

    /**
     * Queries at most the newest row of each table chosen by type, with an empty album selection
     * and "desc LIMIT 1" appended to the DATE_ADDED ordering. The item with the greater dateAdded
     * wins; on a tie the video wins because the image needs a strictly greater value. Example: an
     * image and a video both at 5000 return the video. Returns null when neither cursor has a row,
     * when buildMediaItem rejects every row, or when type is outside 1 to 3.
     */
    @Override
    public FolderModel.MediaItem getLatestItem(int type) {
        MethodCollector.i(70195);
        Cursor imageCursor = null;
        if (type == 1 || type == 3) {
            try {
                imageCursor = contentResolver.query(imageQuery.getContentUri(), imageQuery.getItemProjection(), imageQuery.getAlbumSelection(""), null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc LIMIT 1");
            } catch (Exception e) {
                Logger.e("ImageAndVideoQuery", "query image items in album failed : [%s]", e.getMessage());
            }
        }

        Cursor cursor = null;
        if (type == 2 || type == 3) {
            try {
                cursor = contentResolver.query(videoQuery.getContentUri(), videoQuery.getItemProjection(), videoQuery.getAlbumSelection(""), null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc LIMIT 1");
            } catch (Exception e) {
                Logger.e("ImageAndVideoQuery", "query video items in album failed : [%s]", e.getMessage());
            }
        }

        boolean imageData = (null == imageCursor) ? false : imageCursor.moveToFirst();
        boolean videoData = (null == cursor) ? false : cursor.moveToFirst();

        if (!imageData && !videoData) {
            Logger.d("ImageAndVideoQuery", "query album failed: no items");
            if (null != imageCursor) {
                imageCursor.close();
            }
            if (null != cursor) {
                cursor.close();
            }
            MethodCollector.o(70195);
            return null;
        }

        FolderModel.MediaItem imageItem = null;
        if (imageData) {
            imageItem = buildMediaItem(imageCursor, 1);
        }
        FolderModel.MediaItem videoItem = null;
        if (videoData) {
            videoItem = buildMediaItem(cursor, 2);
        }
        if (null != imageCursor) {
            imageCursor.close();
        }
        if (null != cursor) {
            cursor.close();
        }

        // Starts from the image item so that a missing video item leaves it as the result; the
        // branches below cover the other two cases.
        FolderModel.MediaItem latestItem = imageItem;
        if (null != imageItem && null != videoItem) {
            if (imageItem.dateAdded > videoItem.dateAdded) {
                latestItem = imageItem;
            } else {
                latestItem = videoItem;
            }
        } else if (null == imageItem) {
            latestItem = videoItem;
        }
        MethodCollector.o(70195);
        return latestItem;
    }

    /**
     * Merges the image and video cursors chosen by mediaType, holding one row from each in a
     * pending slot and emitting whichever compareDateTo ranks first. An album name equal to the
     * gallery_all_video string becomes an empty name with type 2. With a callback, items go out in
     * pages of pageSize plus any remainder, and only unflushed items are returned. For example,
     * 250 items give callbacks of 100, 100 and 50 and return 50, while exactly 200 return an empty
     * list. Without a callback nothing is flushed and the whole list is returned.
     */
    @Override
    public ArrayList<FolderModel.MediaItem> queryMediaItems(String albumName, int mediaType, MediaDataSource.MediaItemsCallback callback) {
        MethodCollector.i(70194);
        Logger.i("ImageAndVideoQuery", "queryMediaItemsInAlbum: %s", albumName);
        ArrayList<FolderModel.MediaItem> items = new ArrayList<>();
        if (!MiscUtils.isEmptyString(albumName) && albumName.equals(GalleryManager.getContext().getString(R.string.gallery_all_video))) {
            albumName = "";
            mediaType = 2;
        }

        Cursor imageCursor = null;
        if (mediaType == 1 || mediaType == 3) {
            try {
                imageCursor = contentResolver.query(imageQuery.getContentUri(), imageQuery.getItemProjection(), imageQuery.getAlbumSelection(albumName), null, imageQuery.getSortOrder());
            } catch (Exception e) {
                Logger.e("ImageAndVideoQuery", "query image items in album failed : [%s]", e.getMessage());
            }
        }

        Cursor cursor = null;
        if (mediaType == 2 || mediaType == 3) {
            try {
                cursor = contentResolver.query(videoQuery.getContentUri(), videoQuery.getItemProjection(), videoQuery.getAlbumSelection(albumName), null, videoQuery.getSortOrder());
            } catch (Exception e) {
                Logger.e("ImageAndVideoQuery", "query video items in album failed : [%s]", e.getMessage());
            }
        }

        boolean imageData = (null == imageCursor) ? false : imageCursor.moveToFirst();
        boolean videoData = (null == cursor) ? false : cursor.moveToFirst();
        // Even when there are no rows at all, the callback still gets one call with the empty
        // list.
        if (!imageData && !videoData) {
            Logger.d("ImageAndVideoQuery", "query album failed: " + albumName);
            if (null != imageCursor) {
                imageCursor.close();
            }
            if (null != cursor) {
                cursor.close();
            }
            if (null != callback) callback.onMediaItemsQueried(items);
            MethodCollector.o(70194);
            return items;
        }

        FolderModel.MediaItem imageItem = null;
        FolderModel.MediaItem videoItem = null;
        boolean result = false;

        while (true) {
            // The loop exits only once both cursors are exhausted and both pending slots are
            // empty, so the last pending item is emitted first.
            if (!imageData && !videoData && null == imageItem && null == videoItem) {
                if (null != imageCursor) {
                    imageCursor.close();
                }
                if (null != cursor) {
                    cursor.close();
                }
                if (!result && null != callback) {
                    // 剩余结果尚未回调, 在此回调
                    callback.onMediaItemsQueried(items);
                }
                MethodCollector.o(70194);
                return items;
            }

            if (null == imageItem && imageData) {
                // When isAndroidQ() is true and albumName is not empty, a row whose bucket name
                // differs is skipped, and the cursor still advances.
                if (isAndroidQ()) {
                    int columnIndex = imageCursor.getColumnIndex(imageQuery.getAlbumColumn());
                    String bucketName = imageCursor.getString(columnIndex);

                    if (MiscUtils.isEmptyString(albumName) || albumName.equals(bucketName)) {
                        imageItem = buildMediaItem(imageCursor, 1);
                    }
                } else {
                    imageItem = buildMediaItem(imageCursor, 1);
                }
                // Advancing right after reading keeps imageData meaning "a row is still waiting",
                // which the exit test relies on.
                imageData = imageCursor.moveToNext();
            }

            if (null == videoItem && videoData) {
                if (isAndroidQ()) {
                    int columnIndex = cursor.getColumnIndex(videoQuery.getAlbumColumn());
                    String bucketName = cursor.getString(columnIndex);

                    if (MiscUtils.isEmptyString(albumName) || albumName.equals(bucketName)) {
                        videoItem = buildMediaItem(cursor, 2);
                    }
                } else {
                    videoItem = buildMediaItem(cursor, 2);
                }
                videoData = cursor.moveToNext();
            }

            if (null != imageItem) {
                if (null == videoItem) {
                    items.add(imageItem);
                    imageItem = null;
                } else {
                    // A positive result emits the image, and zero or negative emits the video; on
                    // a tie the video goes first and the image stays pending for the next pass.
                    int compare = imageItem.compareDateTo(videoItem);
                    if (compare > 0) {
                        items.add(imageItem);
                        imageItem = null;
                    } else {
                        items.add(videoItem);
                        videoItem = null;
                    }
                }
            } else if (null != videoItem) {
                items.add(videoItem);
                videoItem = null;
            } else {
                // Reached when this pass read only skipped or rejected rows; the loop goes on with
                // the next rows.
                Logger.e("ImageAndVideoQuery", "Image item and vedio item are all null");
            }

            // Flushes each time the list reaches a multiple of pageSize and then clears it; an
            // empty list is not sent. The result flag records whether the last
            // items were already delivered.
            if (!items.isEmpty() && items.size() % pageSize == 0 && null != callback) {
                callback.onMediaItemsQueried(items);
                items.clear();
                result = true;
            } else if (!items.isEmpty()) {
                result = false;
            }
        }
    }

    /**
     * Builds a MediaItem from the current row with its id, a duration for videos only, thumbPath
     * from DATA and dateAdded in milliseconds. Returns null when both thumbPath and originalPath
     * are empty. Only the _ID and DURATION lookups are guarded here, so a missing DATA or
     * DATE_ADDED column throws to the caller.
     */
    FolderModel.MediaItem buildMediaItem(Cursor cursor, int mediaType) {
        MethodCollector.i(70197);
        Long id = 0L;

        try {
            id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
        } catch (IllegalArgumentException e1) {
        }

        long duration = 0;
        if (mediaType == 2) {
            try {
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));
            } catch (IllegalArgumentException e1) {
            }
        }

        String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
        FolderModel.MediaItem item = FolderModel.MediaItem.createWithDuration(mediaType, id, duration);
        if (!MiscUtils.isEmptyString(thumbPath)) {
            item.thumbPath = thumbPath;
        }
        if (!MiscUtils.isEmptyString(dateAdded)) {
            item.dateAdded = Long.parseLong(dateAdded) * 1000;
        }

        if (MiscUtils.isEmptyString(item.thumbPath) &&
                MiscUtils.isEmptyString(item.originalPath)) {
            Logger.e("ImageAndVideoQuery", "thumb file and orignal file both not exist");
            MethodCollector.o(70197);
            return null;
        }

        if (mediaType == 1) {
            item.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id;
        } else {
            item.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id;
        }
        MethodCollector.o(70197);
        return item;
    }

    /**
     * Deletes the rows whose data column equals the item's original path from both the video table
     * and the image table, each in its own try so that one failure does not stop the other. It
     * then deletes the file at thumbPath. An item that is null or has an empty original path is
     * ignored.
     */
    @Override
    public void deleteMediaItem(FolderModel.MediaItem item) {
        MethodCollector.i(70192);
        if (item == null || MiscUtils.isEmptyString(item.getOriginalPath())) {
            MethodCollector.o(70192);
            return;
        }

        try {
            contentResolver.delete(videoQuery.getContentUri(), videoQuery.getData() + "=?", new String[]{item.getOriginalPath()});
        } catch (Exception e) {
            Logger.e("ImageAndVideoQuery", "delete data failed : [%s]", e.getMessage());
        }

        try {
            contentResolver.delete(imageQuery.getContentUri(), imageQuery.getData() + "=?", new String[]{item.getOriginalPath()});
        } catch (Exception e) {
            Logger.e("ImageAndVideoQuery", "delete data failed : [%s]", e.getMessage());
        }

        IoUtil.deleteByPath(item.thumbPath);
        MethodCollector.o(70192);
    }
}
