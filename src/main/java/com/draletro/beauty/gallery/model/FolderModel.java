package com.draletro.beauty.gallery.model;

import com.lemon.faceu.common.utils.file.IoUtil;

import java.util.ArrayList;

/**
 * The gallery's data types: a media item (picture or video) of the media store or of the app's
 * own folders, and an album (folder) of them.
 */
public class FolderModel {

    /**
     * Why a data source tells its listeners that its data changed.
     */
    public enum DataChangeReason {
        QUERY, ADD, DELETE
    }

    /**
     * One picture (type 1) or video (type 2). thumbPath is the file shown in the grid,
     * originalPath the full file when it differs (null otherwise); dateAdded is in milliseconds,
     * duration in milliseconds for videos. Items order by dateAdded, then id.
     */
    public static class MediaItem implements Comparable<MediaItem> {
        public int type;
        public long id;
        public String thumbPath;
        public String originalPath;
        public String uri;
        public long duration;
        public long dateAdded;
        public long modifiedTime;
        public boolean thumbPrepared;
        /**
         * A video's frame made for the grid, when one was found; the grid falls back to the file.
         */
        public String thumbnailPath;

        MediaItem(int type, long id, long duration) {
            this.type = type;
            this.id = id;
            this.duration = duration;
        }

        public static MediaItem create(int type, long id, String thumbPath, String originalPath, long duration) {
            MediaItem item = new MediaItem(type, id, duration);
            item.thumbPath = thumbPath;
            item.originalPath = originalPath;
            return item;
        }

        public static MediaItem createWithDuration(int type, long id, long duration) {
            return new MediaItem(type, id, duration);
        }

        public static MediaItem createWithoutPath(int type, long id, long duration) {
            return new MediaItem(type, id, duration);
        }

        public int getType() {
            return type;
        }

        public boolean isVideo() {
            return type == 2;
        }

        /**
         * The full file when there is one, else the thumb file.
         */
        public String getOriginalPath() {
            return originalPath != null ? originalPath : thumbPath;
        }

        public String getPath() {
            return getOriginalPath();
        }

        public String getMediaPath() {
            return getOriginalPath();
        }

        /**
         * The grid's frame when one was made, else the thumb file.
         */
        public String getThumbPath() {
            return thumbnailPath != null ? thumbnailPath : thumbPath;
        }

        public String getFilePath() {
            return getOriginalPath();
        }

        public long getMediaId() {
            return id;
        }

        /**
         * The file that identifies this item across albums; empty when the item has no file.
         */
        public String getGroupKey() {
            return getOriginalPath();
        }

        /**
         * Reads what was left for later: a video's duration when it is still unknown.
         */
        public void prepare() {
            if (isVideo() && duration <= 0 && getOriginalPath() != null) {
                duration = IoUtil.getVideoDuration(getOriginalPath());
            }
        }

        public int compareDateTo(MediaItem other) {
            return Long.compare(dateAdded, other.dateAdded);
        }

        @Override
        public int compareTo(MediaItem other) {
            int byDate = compareDateTo(other);
            return byDate != 0 ? byDate : Long.compare(id, other.id);
        }
    }

    /**
     * The cover of an album row before any item is known: an item without file.
     */
    public static class AlbumDetail extends MediaItem {
        public AlbumDetail() {
            super(0, 0, 0);
        }
    }

    /**
     * An album: its name, how many items it holds, its cover (latest) item and its sort level
     * (the app's own albums rank above the media store's).
     */
    public static class AlbumInfo {
        public String albumName;
        public int count;
        public int level;
        public String sortKey;
        private MediaItem latestItem;
        private final ArrayList<MediaItem> items = new ArrayList<>();

        public AlbumInfo(String albumName, int count) {
            this.albumName = albumName;
            this.count = count;
            this.sortKey = albumName;
        }

        public void setLatestItem(MediaItem item) {
            latestItem = item;
        }

        public void setMediaItem(MediaItem item) {
            latestItem = item;
        }

        /**
         * Adds an item; the first one added is the cover.
         */
        public void addItem(MediaItem item) {
            items.add(item);
            if (latestItem == null) {
                latestItem = item;
            }
        }

        public MediaItem getFirstItem() {
            return latestItem;
        }

        public MediaItem getMediaItem() {
            return latestItem;
        }

        /**
         * Orders by level (the app's own albums first), then by the cover item's date.
         */
        public int compareWith(AlbumInfo other) {
            if (level != other.level) {
                return Integer.compare(level, other.level);
            }
            if (latestItem == null || other.latestItem == null) {
                return latestItem == null ? (other.latestItem == null ? 0 : -1) : 1;
            }
            return latestItem.compareDateTo(other.latestItem);
        }

        /**
         * The cover item, which the album row shows.
         */
        public MediaItem getDetail() {
            return latestItem;
        }

        public void setDetail(MediaItem detail) {
            latestItem = detail;
        }

        /**
         * The cover's grid frame, when one was made; null otherwise.
         */
        public String getCoverPath() {
            return latestItem != null ? latestItem.thumbnailPath : null;
        }
    }
}
