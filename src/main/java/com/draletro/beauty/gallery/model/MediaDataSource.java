/*
 * Lists what a gallery media source offers, plus the callbacks that receive album lists and media
 * items. In ImageAndVideoQuery, the type argument is 1 for images, 2 for videos and 3 for both.
 */
package com.draletro.beauty.gallery.model;

import java.util.ArrayList;

public interface MediaDataSource {
    FolderModel.MediaItem getLatestItem(int type);

    void release();

    ArrayList<FolderModel.AlbumInfo> queryAlbums(AlbumListCallback callback);
    ArrayList<FolderModel.MediaItem> queryMediaItems(String albumName, int type, MediaItemsCallback callback);

    void deleteMediaItem(FolderModel.MediaItem item);

    interface AlbumsCallback {
        void onAlbums(ArrayList<FolderModel.AlbumInfo> albums);
    }

    interface AlbumItemsCallback {
        void onAlbumItems(String albumName, ArrayList<FolderModel.MediaItem> items);
    }

    interface AlbumListCallback {
        /**
         * ImageAndVideoQuery passes true for finished, since its whole album list arrives in one
         * call.
         */
        boolean onAlbumList(ArrayList<FolderModel.AlbumInfo> albumList, boolean finished);
    }

    interface MediaItemsCallback {
        void onMediaItemsQueried(ArrayList<FolderModel.MediaItem> items);
    }

    interface AlbumItemCallback {
        void onAlbumItem(String albumName, FolderModel.MediaItem item);
    }
}
