package com.draletro.beauty.gallery.model;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

/**
 * MediaStore query of pictures (type 1); see VideoQueryParams for the videos.
 */
public class ImageQueryParams extends BaseQuery {

    @Override
    protected String getSortOrder() {
        return MediaStore.Images.Media.DATE_ADDED + " desc";
    }

    @Override
    protected Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getData() {
        return MediaStore.Images.Media.DATA;
    }

    @Override
    protected String getAlbumColumn() {
        return MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected String[] getProjection() {
        // Before Q, count(*) must stay at index 3 because BaseQuery.queryAlbumList reads the count
        // with getInt(3).
        return isAndroidQ() ?
                new String[] {MediaStore.Images.Media._ID, getData(), getAlbumColumn(), MediaStore.Images.Media.DATE_ADDED} :
                new String[]{MediaStore.Images.Media._ID, getData(), getAlbumColumn(), "count(*)", MediaStore.Images.Media.DATE_ADDED};
    }

    @Override
    protected String getSelection() {
        // On Q no GROUP BY is added; BaseQuery groups the rows by album in memory.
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
        // On Q all rows are fetched and BaseQuery.queryMediaItems filters them by album name.
        if (isAndroidQ()) {
            return null;
        }

        if (StringUtils.isNullOrEmpty(albumName)) {
            Logger.w("ImageQuery", "get media item selection, but album name is null, do select all");
            return null;
        }
        // sqlEscapeString quotes the name and doubles quotes inside it, e.g. Kid's becomes
        // 'Kid''s'.
        return MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=" + DatabaseUtils.sqlEscapeString(albumName);
    }

    @Override
    protected String[] getItemProjection() {
        // On Q the album column is needed because BaseQuery.queryMediaItems filters rows by it.
        return isAndroidQ() ?
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME} :
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED};
    }

}
