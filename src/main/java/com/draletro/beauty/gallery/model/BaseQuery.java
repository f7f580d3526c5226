/*
 * Reads albums and media items from the Android media provider, with each subclass supplying the
 * URI, columns, selection, sort order and type. queryAlbums runs one query and turns the rows into
 * album entries, each holding a cover item. Before Android Q the provider groups rows per album
 * and supplies a count. On Q and later every row comes back, and the loop merges rows of the same
 * album itself. queryMediaItems lists the items of one album and hands them to the callback in
 * batches of batchSize, and deleteMediaItem removes both the provider row and the file.
 */
package com.draletro.beauty.gallery.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class BaseQuery implements MediaDataSource {
    private static final String TAG = "ImageQuery";
    protected Context mContext;
    protected ContentResolver contentResolver;

    /**
     * Number of items per callback delivery in queryMediaItems; it is static and not final, so it
     * is shared by every subclass.
     */
    static int batchSize = 100;

    /**
     * Takes the context from GalleryManager, so that context must be available before any query
     * object is built; a null context fails here with a NullPointerException.
     */
    protected BaseQuery() {
        mContext = GalleryManager.getContext();
        contentResolver = mContext.getContentResolver();
    }

    protected abstract String[] getProjection();

    protected abstract String[] getSelectionArgs();

    protected abstract String getSelection();

    protected abstract String[] getItemProjection();

    protected abstract String getSortOrder();

    protected abstract Uri getContentUri();

    protected abstract String getData();

    protected abstract String getAlbumColumn();

    protected abstract int getType();

    /**
     * True on API level 29 and above; it switches the album and item code between grouping in the
     * provider and filtering rows in code.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Returns one AlbumInfo per album, each carrying its first usable row as the cover item, and
     * passes the same list to albumCallback when that is not null. A failed or null query yields
     * an empty list without calling the callback. Rows are dropped when the path is empty or the
     * file no longer exists, and for type 2 also when the album name is empty.
     */
    @Override
    public ArrayList<FolderModel.AlbumInfo> queryAlbums(AlbumListCallback albumCallback) {
        ArrayList<FolderModel.AlbumInfo> result = new ArrayList<>();
        Cursor cursor;

        // Album names already added; used only on Android Q to merge rows of the same album into
        // one entry.
        Set<String> albumSet = new HashSet<>();

        // Exceptions from the provider are caught and then handled the same way as a null cursor.
        try {
            cursor = contentResolver.query(
                    getContentUri(),
                    getProjection(),
                    getSelection(),
                    getSelectionArgs(),
                    getSortOrder());
        } catch (Exception e) {
            Logger.e(TAG, "query album list failed : [%s]", e.getMessage());
            cursor = null;
        }
        if (cursor == null) {
            Logger.d(TAG, "no media folder now");
            return result;
        }

        if (cursor.moveToFirst()) {
            do {
                // A missing or unparseable _ID is logged and leaves id at 0; the row is not
                // skipped.
                long id = 0;
                try {
                    id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                } catch (NumberFormatException | IllegalStateException e) {
                    Logger.e(TAG, "parse media id failed, errMsg: " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    Logger.e(TAG, "parse media id failed, errMsg: " + e.getMessage());
                }

                // A projection without a duration column makes getColumnIndexOrThrow throw
                // IllegalArgumentException, so durationMs stays 0 for such rows.
                long durationMs = 0;
                try {
                    durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                } catch (IllegalArgumentException e) {
                    Logger.e(TAG, "parse media id failed, errMsg: " + e.getMessage());
                }
                String originalPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(getAlbumColumn())); //作为相册文件夹的分组字段
                // Only type 2, which VideoQueryParams reports, skips rows without an album name;
                // other types keep them under that name. Inside a do-while, continue jumps to the
                // moveToNext condition, so the next row is still read.
                if (StringUtils.isNullOrEmpty(album) && getType() == 2) {
                    Logger.e(TAG, "null or nill album name, ignore this folder");
                    continue;
                }

                // On Q, index 3 holds some other column, so the value is replaced with 1 and the
                // real count is built up by the merge below.
                int count = cursor.getInt(3);  //统计个数的字段，在getProjection的"count(*)"这个地方
                if (isAndroidQ()) {
                    count = 1;
                }
                Logger.i(TAG, originalPath + "====" + album + "=====" + id + ", " + count);
                // A zero count or an empty path drops the row.
                if (count == 0 || (StringUtils.isNullOrEmpty(originalPath))) {
                    Logger.e(TAG, "query album failed, " + count + ", " + originalPath);
                    continue;
                }

                String realPath = null;
                // The file is checked on disk, so rows whose file was removed without updating the
                // provider are skipped.
                if (!StringUtils.isNullOrEmpty(originalPath) && IoUtil.fileExists(originalPath)) {
                    realPath = originalPath;
                }

                if (realPath == null) {
                    Logger.e(TAG, "this item has no thumb path and orignal path");
                    continue;
                }
                // Example on Q: three rows of album "Camera" give one AlbumInfo with count 3. Its
                // cover is the first of those rows in the subclass's sort order, and later rows
                // only raise the count.
                if (isAndroidQ()) {
                    if (albumSet.contains(album)) {
                        for (FolderModel.AlbumInfo info : result) {
                            if (Objects.equals(info.albumName, album)) {
                                info.count += 1;
                            }
                        }
                    } else {
                        FolderModel.MediaItem imageItem = FolderModel.MediaItem.create(getType(), id, realPath, null, durationMs);
                        FolderModel.AlbumInfo subItem = new FolderModel.AlbumInfo(album, count);
                        subItem.setMediaItem(imageItem);
                        subItem.count = 1;
                        result.add(subItem);

                        albumSet.add(album);
                    }



                } else {
                    // Before Q each row is already one album because of the GROUP BY, so it is
                    // added directly with the provider's count.
                    FolderModel.MediaItem imageItem = FolderModel.MediaItem.create(getType(), id, realPath, null, durationMs);

                    FolderModel.AlbumInfo subItem = new FolderModel.AlbumInfo(album, count);
                    subItem.setMediaItem(imageItem);
                    result.add(subItem);
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        if (albumCallback != null) {
            albumCallback.onAlbumList(result, true);
        }
        return result;
    }

    @Override
    public void release() {

    }

    /**
     * Always null for these provider queries, so callers get no latest item from them.
     */
    @Override
    public FolderModel.MediaItem getLatestItem(int type) {
        return null;
    }

    /**
     * Returns the WHERE clause that limits item rows to one album, or null to read every row.
     */
    protected abstract String getAlbumSelection(String albumName);

    /**
     * Reads the items of albumName and reports them through itemCallback. With a callback set,
     * each full batch is delivered and then removed from the list, so the returned list holds only
     * the last partial batch. Without a callback nothing is cleared and the full list is returned.
     * A failed query delivers one empty list.
     */
    @Override
    public ArrayList<FolderModel.MediaItem> queryMediaItems(String albumName, int type,
                                                                 MediaItemsCallback itemCallback) {
        ArrayList<FolderModel.MediaItem> result = new ArrayList<>();

        Cursor cursor;

        try {
            cursor = contentResolver.query(
                    getContentUri(),
                    getItemProjection(),
                    getAlbumSelection(albumName),
                    null,
                    getSortOrder());
        } catch (Exception e) {
            Logger.e(TAG, "query media items in album failed : [%s]", e.getMessage());
            cursor = null;
        }
        if (cursor == null) {
            Logger.d(TAG, "query album failed: " + albumName);
            if (itemCallback != null) {
                itemCallback.onMediaItemsQueried(result);
            }
            return result;
        }

        // true while the last handled item has just been delivered in a batch
        boolean callbackOnce = false;
        if (cursor.moveToFirst()) {
            do {
                String columnAlbum;
                // On Q the selection is null, so rows of every album arrive and rows from another
                // album are skipped here; an empty albumName keeps all rows.
                if (isAndroidQ()) {
                    columnAlbum = cursor.getString(cursor.getColumnIndex(getAlbumColumn())); //作为相册文件夹的分组字段
                    if (!StringUtils.isNullOrEmpty(albumName) && !albumName.equals(columnAlbum)) {
                        continue;
                    }
                }

                long id = 0;
                try {
                    id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
                } catch (NumberFormatException e) {
                    Logger.d(TAG, "parse mediaId failed, errMsg: " + e.getMessage());
                } catch (IllegalArgumentException e) {
                    Logger.d(TAG, "parse mediaId failed, errMsg: " + e.getMessage());
                }

                long durationMs = 0;
                try {
                    durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                } catch (IllegalArgumentException e) {
                    Logger.e(TAG, "parse media id failed, errMsg: " + e.getMessage());
                }

                // The _data path goes into thumbPath; the item itself is first built without a
                // path.
                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String addTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

                FolderModel.MediaItem mediaItem = FolderModel.MediaItem.createWithoutPath(getType(), id, durationMs);

                if (!StringUtils.isNullOrEmpty(imagePath)) {
                    mediaItem.thumbPath = imagePath;
                }
                if (!StringUtils.isNullOrEmpty(addTime)) {
                    // DATE_ADDED is read as seconds and scaled to milliseconds; for example, "5"
                    // becomes 5000.
                    mediaItem.dateAdded = Long.parseLong(addTime) * 1000;
                }

                // Items with neither path are logged and left out of the result.
                if (StringUtils.isNullOrEmpty(mediaItem.thumbPath) && StringUtils.isNullOrEmpty(mediaItem.originalPath)) {
                    Logger.e(TAG, "thumb file and orignal file both not exist");
                } else {
                    result.add(mediaItem);
                    // Example with batchSize 100 and 250 items: the callback gets 100, then 100,
                    // then the last 50 after the loop. With exactly 200 items the flag is true
                    // after the last row, so no empty batch follows.
                    if (result.size() % batchSize == 0) {
                        if (itemCallback != null) {
                            itemCallback.onMediaItemsQueried(result);
                            result.clear();
                            callbackOnce = true;
                            continue;
                        }
                    }
                }
                // Reached by every row that was dropped for lacking a path or added without
                // completing a batch, so whatever is left in result is still delivered after the
                // loop; rows skipped for another album leave the flag unchanged.
                callbackOnce = false;

            } while (cursor.moveToNext());
        }

        cursor.close();

        if(!callbackOnce) {
            if (itemCallback != null) {
                itemCallback.onMediaItemsQueried(result);
            }
        }
        return result;
    }

    /**
     * Deletes the provider rows whose getData() column equals the item's path, then deletes the
     * file. A provider failure is logged and the file is removed anyway, while a null item or
     * empty path does nothing.
     */
    @Override
    public void deleteMediaItem(FolderModel.MediaItem mediaItem) {
        if (mediaItem == null || StringUtils.isNullOrEmpty(mediaItem.getPath())) {
            return;
        }
        try {
            contentResolver.delete(getContentUri(), getData() + "=?", new String[] {mediaItem.getPath()});
        } catch (Exception e) {
            Logger.e(TAG, "delete data failed : [%s]", e.getMessage());
        }
        IoUtil.deleteByPath(mediaItem.getPath());
    }
}
