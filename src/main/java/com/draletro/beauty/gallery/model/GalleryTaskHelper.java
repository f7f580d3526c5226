/*
 * Coordinates gallery queries. It holds one MediaDataSource chosen from mode and mediaType, posts
 * album, item and delete requests to the gallery query worker, and passes results to registered
 * listeners. init picks the source, and methods that find no source create one from the current
 * fields, which default to mode 3 and mediaType 1. Album results are forwarded from the worker
 * thread, while delete listeners are told on the caller's thread.
 */
package com.draletro.beauty.gallery.model;

import com.lm.components.log.Logger;
import com.lm.components.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class GalleryTaskHelper {

    int mode = 3;
    int mediaType = 1;

    /**
     * Orders albums by name, putting entries whose name is null first.
     */
    private Comparator<FolderModel.AlbumInfo> albumComparator = new Comparator<FolderModel.AlbumInfo>() {
        @Override
        public int compare(FolderModel.AlbumInfo albumInfo1, FolderModel.AlbumInfo albumInfo2) {
            if (albumInfo1.albumName == null) {
                return -1;
            }
            if (albumInfo2.albumName == null) {
                return 1;
            }
            return albumInfo1.albumName.compareTo(albumInfo2.albumName);
        }
    };
    /**
     * Orders items by path, putting items whose path is null first.
     */
    private Comparator<FolderModel.MediaItem> itemComparator = new Comparator<FolderModel.MediaItem>() {
        @Override
        public int compare(FolderModel.MediaItem mediaItem1, FolderModel.MediaItem mediaItem2) {
            if (mediaItem1.getPath() == null) {
                return -1;
            }
            if (mediaItem2.getPath() == null) {
                return 1;
            }
            return mediaItem1.getPath().compareTo(mediaItem2.getPath());
        }
    };

    /**
     * The listener sets are copy-on-write, so adding or removing a listener during a notification
     * does not disturb it, and registering the same listener twice keeps one entry.
     */
    CopyOnWriteArraySet<MediaDataSource.AlbumsCallback> albumListeners = new CopyOnWriteArraySet<>();

    CopyOnWriteArraySet<MediaDataSource.AlbumItemsCallback> mediaListeners = new CopyOnWriteArraySet<>();

    CopyOnWriteArraySet<MediaDataSource.AlbumItemCallback> deleteListeners = new CopyOnWriteArraySet();

    /**
     * The current source; createQuery replaces it and worker tasks read it.
     */
    MediaDataSource query;

    /**
     * Set by init and cleared when init gets a different mode or mediaType, so that the source is
     * rebuilt.
     */
    boolean inited = false;

    /**
     * Posts an item query for albumName to the worker and forwards each callback delivery to the
     * media listeners under the same album name. With a BaseQuery source holding 250 items,
     * listeners get three notifications.
     */
    public void queryMediaInAlbumOfType(final String albumName, final int type) {
        if (query == null) {
            Logger.i("MediaQueryService", "media query not init, init again");
            createQuery();
        }
        Logger.i("MediaQueryService", "query albumName[%s] for type[%d]", albumName, type);
        GalleryEnvironment.getWorkerThread().postToQueryWorker(new Runnable() {
            @Override
            public void run() {
                query.queryMediaItems(albumName, type, new MediaDataSource.MediaItemsCallback() {
                    @Override
                    public void onMediaItemsQueried(ArrayList<FolderModel.MediaItem> mediaItems) {
                        Logger.d("MediaQueryService", "onQueryMediaFinished count: " + (mediaItems == null ? 0 : mediaItems.size()));
                        notifyMediaQueried(albumName, mediaItems);
                    }
                });
            }

            @Override
            public String toString() {
                return super.toString() + "|queryMediaInAlbums";
            }
        });
    }

    public GalleryTaskHelper() {
    }

    public void addDeleteListener(MediaDataSource.AlbumItemCallback listener) {
        deleteListeners.add(listener);
    }

    public void addAlbumListener(MediaDataSource.AlbumsCallback listener) {
        albumListeners.add(listener);
    }

    public void addMediaListener(MediaDataSource.AlbumItemsCallback listener) {
        mediaListeners.add(listener);
    }

    /**
     * Does nothing when already set up with the same mode and mediaType. Otherwise it resets the
     * old source, stores the new values and builds a new source. Example: init(3, 1) twice builds
     * once, and a later init(3, 2) rebuilds.
     */
    public void init(int mode, int mediaType) {
        if (inited && (mode != this.mode || mediaType != this.mediaType)) {
            inited = false;
        }
        if (inited) {
            return;
        }
        resetQuery();
        this.mode = mode;
        this.mediaType = mediaType;
        createQuery();
        inited = true;
    }

    public void removeDeleteListener(MediaDataSource.AlbumItemCallback listener) {
        deleteListeners.remove(listener);
    }

    public void removeAlbumListener(MediaDataSource.AlbumsCallback listener) {
        albumListeners.remove(listener);
    }

    public void removeMediaListener(MediaDataSource.AlbumItemsCallback listener) {
        mediaListeners.remove(listener);
    }

    /**
     * The delete runs later on the worker, but listeners are notified at once on the calling
     * thread, so they may see the removal before the row and file are gone.
     */
    public void deleteMedia(final String albumName, final FolderModel.MediaItem imageItem) {
        GalleryEnvironment.getWorkerThread().postToQueryWorker(new Runnable() {
            @Override
            public void run() {
                query.deleteMediaItem(imageItem);
            }
        });
        for (MediaDataSource.AlbumItemCallback listener : deleteListeners) {
            listener.onAlbumItem(albumName, imageItem);
        }
    }

    /**
     * Mode 3 uses MediaListModel, which is init()ed before use. Other modes pick a BaseQuery
     * subclass by mediaType, using the same mapping as MediaQueryFactory, and an unknown value
     * gets the image query.
     */
    void createQuery() {
        Logger.i("MediaQueryService", "initQuery: %d", mediaType);
        if (getMode() == 3) {
            MediaListModel model = new MediaListModel(mediaType);
            model.init();
            query = model;
        } else {
            switch (mediaType) {
                case 1:
                    query = new ImageQueryParams();
                    break;
                case 2:
                    query = new VideoQueryParams();
                    break;
                case 3:
                    query = new ImageAndVideoQuery();
                    break;
                default:
                    query = new ImageQueryParams();
                    break;
            }
        }
    }

    public int getMode() {
        return mode;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void queryAlbums() {
        if (query == null) {
            Logger.i("MediaQueryService", "media query not init, init again");
            createQuery();
        }
        GalleryEnvironment.getWorkerThread().postToQueryWorker(new Runnable() {
            @Override
            public void run() {
                ArrayList<FolderModel.AlbumInfo> albums = query.queryAlbums(null);
                notifyAlbumsQueried(albums);
            }

            @Override
            public String toString() {
                return super.toString() + "|queryAlbums";
            }
        });
    }

    /**
     * Runs on the calling thread, not on the worker; BaseQuery sources return null here.
     */
    public FolderModel.MediaItem getFirstMediaItem() {
        if (query == null) {
            Logger.i("MediaQueryService", "media query not init, init again");
            createQuery();
        }
        return query.getLatestItem(mediaType);
    }

    /**
     * Only MediaListModel has state to reset; other sources are left as they are.
     */
    public void resetQuery() {
        if (query != null && query instanceof MediaListModel) {
            ((MediaListModel)query).reset();
        }
    }

    public void release() {
        if (query != null) {
            query.release();
        }
    }

    /**
     * Notifies a snapshot of the media listeners taken as an array; null slots in that array are
     * skipped.
     */
    void notifyMediaQueried(String albumName, ArrayList<FolderModel.MediaItem> itemList) {
        MediaDataSource.AlbumItemsCallback[] listeners = new MediaDataSource.AlbumItemsCallback[mediaListeners.size()];
        mediaListeners.toArray(listeners);
        for (MediaDataSource.AlbumItemsCallback listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAlbumItems(albumName, itemList);
        }
    }

    public void queryMediaInAlbums(List<String> albums) {
        queryAlbumsUntilFound(mediaType, albums);
    }

    void notifyAlbumsQueried(ArrayList<FolderModel.AlbumInfo> albumList) {
        MediaDataSource.AlbumsCallback[] listeners = new MediaDataSource.AlbumsCallback[albumListeners.size()];
        albumListeners.toArray(listeners);
        for (MediaDataSource.AlbumsCallback listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onAlbums(albumList);
        }
    }

    /**
     * Queries the albums in list order until one returns items, and a null or empty list returns
     * without notifying. Each empty result queries the rest of the list. When the last album is
     * also empty, listeners get that album's name with a null list. Example: for [A, B] with A
     * empty and B holding 3 items, A is queried, then B, and listeners get B with 3 items.
     */
    public void queryAlbumsUntilFound(final int type, final List<String> albums) {
        if (query == null) {
            Logger.i("MediaQueryService", "media query not init, init again");
            createQuery();
        }
        if (albums == null || albums.size() <= 0) {
            return;
        }
        GalleryEnvironment.getWorkerThread().postToQueryWorker(new Runnable() {
            @Override
            public void run() {
                final String albumName = albums.get(0);
                query.queryMediaItems(albumName, type, new MediaDataSource.MediaItemsCallback() {
                    @Override
                    public void onMediaItemsQueried(ArrayList<FolderModel.MediaItem> mediaItems) {
                        Logger.d("MediaQueryService", "onQueryMediaFinished count: " + (mediaItems == null ? 0 : mediaItems.size()));
                        if (mediaItems == null || mediaItems.size() <= 0) {
                            List<String> fillter = albums.subList(1, albums.size());
                            if (CollectionUtils.isEmpty(fillter)) {
                                notifyMediaQueried(albumName, null);
                            } else {
                                queryAlbumsUntilFound(type, fillter);
                            }
                        } else {
                            notifyMediaQueried(albumName, mediaItems);
                        }
                    }


                });
            }

            @Override
            public String toString() {
                return super.toString() + "|queryMediaInAlbums";
            }
        });
    }


    /**
     * Uses the mediaType set by init or its default.
     */
    public void queryMedia(String albumName) {
        queryMediaInAlbumOfType(albumName, mediaType);
    }

}
