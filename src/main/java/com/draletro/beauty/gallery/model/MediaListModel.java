/*
 * Presents one media type's albums and items as a single MediaDataSource by merging a local
 * source, built per type by MediaQueryFactory, with the shared FuMediaQuery results. init must run
 * first, since it creates the local source and registers this model as an album listener. Queries
 * and merges hold this object's monitor, and mergeAlbums re-enters queryMediaItems to refresh
 * counts of albums found on both sides. Latest-item lookup picks the newer of the two sources.
 */
package com.draletro.beauty.gallery.model;

import com.draletro.beauty.gallery.model.FolderModel.AlbumInfo;
import com.draletro.beauty.gallery.model.FolderModel.MediaItem;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaListModel implements FuMediaQuery.AlbumListener, MediaDataSource {
    int mediaType;
    MediaDataSource localSource;
    /**
     * Flipped once by init, so repeated init calls neither create a second local source nor add
     * the listener twice.
     */
    AtomicBoolean initialized = new AtomicBoolean(false);
    public MediaListModel(int type) {
        this.mediaType = type;
    }

    public void init() {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        localSource = MediaQueryFactory.createMediaQuery(mediaType);
        FuMediaQuery.getInstance().addListener(this);
    }

    public void reset() {

    }

    @Override
    public void release() {

    }

    private Comparator albumComparator = new Comparator<AlbumInfo>() {
        @Override
        public int compare(AlbumInfo lhs, AlbumInfo rhs) {
            // A null sortKey sorts first; two null keys compare equal.
            if (lhs.sortKey == null) {
                return rhs.sortKey == null ? 0 : -1;
            }
            if (rhs.sortKey == null) {
                return 1;
            }
            return lhs.sortKey.compareTo(rhs.sortKey);
        }
    };

    @Override
    public synchronized void onAlbumItemAdded(AlbumInfo album, MediaItem media) {

    }

    @Override
    public synchronized void onCaptureItemAdded(AlbumInfo album, MediaItem media) {

    }

    private Comparator mediaComparator = new Comparator<MediaItem>() {
        // Same null rule as albumComparator but keyed on item path, which is what mergeMedia
        // matches duplicates by.
        @Override
        public int compare(MediaItem lhs, MediaItem rhs) {
            if (lhs.getPath() == null) {
                            return rhs.getPath() == null ? 0 : -1;
                        }
            if (rhs.getPath() == null) {
                            return 1;
                        }
            return lhs.getPath().compareTo(rhs.getPath());
        }
    };
    @Override
    public ArrayList<AlbumInfo> queryAlbums(AlbumListCallback callback) {
        synchronized (this) {

            ArrayList <AlbumInfo> localAlbums = localSource.queryAlbums(null);
            ArrayList <AlbumInfo> remoteAlbums = FuMediaQuery.getInstance().queryAlbums(null);
            ArrayList <AlbumInfo> items = mergeAlbums(localAlbums, remoteAlbums);
            if (callback != null) {
                callback.onAlbumList(items, true);
            }
            return items;
        }
    }

    @Override
    public ArrayList<MediaItem> queryMediaItems(String albumId, int type, MediaItemsCallback callback) {
        synchronized (this) {
            ArrayList<MediaItem> localMedia = localSource.queryMediaItems(albumId, type, null);
            ArrayList<MediaItem> remoteMedia = FuMediaQuery.getInstance().queryMediaItems(albumId, type, null);
            ArrayList<MediaItem> medias = mergeMedia(localMedia, remoteMedia);
            if (medias != null) {
                // Walks backwards so that removing an item does not shift the indexes still to be
                // checked. Items with an empty path are dropped only after the merge.
                for (int i = medias.size() - 1; i >= 0; i--) {
                    if (MiscUtils.isEmptyString(medias.get(i).getPath())) {
                        medias.remove(i);
                    }
                }
            }
            if (callback != null) {
                callback.onMediaItemsQueried(medias);
            }
            return medias;
        }
    }

    /**
     * Returns list1 filled in place, or list2 when list1 is null; null only when both are null,
     * in which case the final sort is skipped.
     */
    ArrayList<MediaItem> mergeMedia(ArrayList<MediaItem> list1, ArrayList <MediaItem> list2) {
        if (list1 == null || list2 == null) {
            list1 = list1 != null ? list1 : list2;
        } else {
            // list1 must be sorted by path for binarySearch. New items are gathered separately and
            // appended after the loop, so list1 stays sorted while it is searched. Example: local
            // paths [b, a] and remote [a, c] become [a, b], then [a, b, c] before the final sort.
            Collections.sort(list1, mediaComparator);
            List<MediaItem> items = new ArrayList<>();
            for (MediaItem media : list2) {
                if (Collections.binarySearch(list1, media, mediaComparator) < 0) {
                    items.add(media);
                }
            }
            list1.addAll(items);
        }
        if (list1 != null) {
            // Collections.reverseOrder uses MediaItem's natural ordering reversed, so the final
            // order is not by path.
            Collections.sort(list1, Collections.reverseOrder());
        }
        return list1;
    }

    ArrayList<AlbumInfo> mergeAlbums(ArrayList<AlbumInfo> list1, ArrayList<AlbumInfo> list2) {
        ArrayList<AlbumInfo> albumInfos = null;
        if (list1 == null || list2 == null) {
            albumInfos = list1 != null ? list1 : list2;
        } else {
            Collections.sort(list1, albumComparator);
            List<AlbumInfo> items = new ArrayList<>();
            for (AlbumInfo album : list2) {
                // A remote album matches a local one when their sortKey values compare equal.
                int index = Collections.binarySearch(list1, album, albumComparator);
                // Remote albums whose first item has a different media type are neither added nor
                // used to update counts.
                if (mediaType != album.getFirstItem().getType()) {
                    continue;
                }
                if (index < 0) {
                    items.add(album);
                } else {
                    // For an album in both lists, the local entry's count and latest item are
                    // replaced from a fresh merged media query that uses sortKey as the album id.
                    // This re-enters the monitor already held by queryAlbums, which Java allows.
                    ArrayList<MediaItem> media = queryMediaItems(album.sortKey, mediaType, null);
                    if (media != null && media.size() > 0) {
                        list1.get(index).count = media.size();
                        list1.get(index).setLatestItem(media.get(0));
                    }
                }
            }
            list1.addAll(items);
            albumInfos = list1;
        }
        if (albumInfos != null) {
            sortAndRemoveEmpty(albumInfos);
        }
        return albumInfos;
    }

    private void sortAndRemoveEmpty(List<AlbumInfo> list) {
        Collections.sort(list,
                new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                        // Arguments are swapped so albums end up in descending compareWith order.
                        return rhs.compareWith(lhs);
                    }
                });
        for (int i = list.size() - 1; i >= 0; --i) {
            // Albums without a first item are removed after sorting, walking backwards so removal
            // does not skip entries.
            if (list.get(i).getFirstItem() == null) {
                list.remove(i);
            }
        }
    }

    @Override
    public void deleteMediaItem(MediaItem item) {
        if (item == null) {
            return;
        }
        // The item is removed from both sources, remote first; a null item is ignored.
        FuMediaQuery.getInstance().deleteMediaItem(item);
        localSource.deleteMediaItem(item);
    }

    @Override
    public MediaItem getLatestItem(int type) {
        MediaItem localItem = localSource.getLatestItem(type);
        MediaItem remoteItem = FuMediaQuery.getInstance().getLatestItem(type);
        MediaItem dataToReturn;
        if (localItem != null && remoteItem != null) {
            // The strict comparison sends a tie to the remote item: if both have modifiedTime 100,
            // remoteItem is returned.
            dataToReturn = localItem.modifiedTime > remoteItem.modifiedTime ? localItem : remoteItem;
        } else if (localItem != null) {
            dataToReturn = localItem;
        } else {
            dataToReturn = remoteItem;
        }
        if (dataToReturn != null) {
            // Only the chosen item is prepared; when both sources return null, null is returned.
            dataToReturn.prepare();
        }
        return dataToReturn;
    }
}
