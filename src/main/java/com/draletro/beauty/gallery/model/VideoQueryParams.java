/*
 * Gives BaseQuery the video table of the external media store, grouped by bucket display name and
 * sorted newest first by DATE_ADDED, and reports type 2. Before Android Q, albums come from a
 * grouped query with a count(*) column, and items are filtered by a WHERE clause on the album. On
 * Q both selections are null, and BaseQuery groups and filters the rows itself.
 */
package com.draletro.beauty.gallery.model;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

import java.util.ArrayList;

public class VideoQueryParams extends BaseQuery {

    @Override
    protected String getSortOrder() {
        return MediaStore.Video.Media.DATE_ADDED + " desc";
    }

    @Override
    public ArrayList<FolderModel.AlbumInfo> queryAlbums(AlbumListCallback albumCallback) {
        return super.queryAlbums(albumCallback);
    }

    @Override
    protected Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getData() {
        return MediaStore.Video.Media.DATA;
    }

    @Override
    protected String getAlbumColumn() {
        return MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME;
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected String[] getProjection() {
        // Before Q, count(*) has to stay fourth, because BaseQuery reads the count from column
        // index 3.
        return isAndroidQ() ?
                new String[] {MediaStore.Video.Media._ID, getData(), getAlbumColumn(), MediaStore.Video.Media.DATE_ADDED} :
                new String[]{MediaStore.Video.Media._ID, getData(), getAlbumColumn(), "count(*)", MediaStore.Video.Media.DATE_ADDED};
    }

    @Override
    protected String getSelection() {
        if (isAndroidQ()) {
            return null;
        }
        // closes the provider's WHERE parentheses so that rows are grouped per album
        return "0==0) GROUP BY (" + getAlbumColumn();
    }

    @Override
    protected String[] getSelectionArgs() {
        return null;
    }


    @Override
    protected String getAlbumSelection(String albumName) {
        if (isAndroidQ()) {
            return null;
        }

        if (StringUtils.isNullOrEmpty(albumName)) {
            Logger.w("VideoQuery", "get media item selection, but album name is null, do select all");
            return null;
        }
        // sqlEscapeString quotes the name and doubles any inner quote, so it's becomes 'it''s'.
        return MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + "=" + DatabaseUtils.sqlEscapeString(albumName);
    }

    @Override
    protected String[] getItemProjection() {
        // On Q the bucket name is included because BaseQuery matches each row to the album in
        // code.
        return isAndroidQ() ?
                new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME} :
                new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION};
    }

}
