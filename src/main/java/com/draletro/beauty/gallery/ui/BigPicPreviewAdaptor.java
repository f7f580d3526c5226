/*
 * Pager adapter that keeps its own copy of a media list and builds one page per item, reusing the
 * views of destroyed pages through a stack of ViewHolders. Each page gets an Observable that
 * decodes its bitmap on the IO scheduler, and taps on the picture or the play button go to an
 * ItemActionListener. removeItem sets mDirty around notifyDataSetChanged, so getItemPosition
 * reports moved or removed pages only during that refresh.
 */
package com.draletro.beauty.gallery.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.draletro.beauty.gallery.R;
import com.draletro.beauty.gallery.media.GalleryBitmapUtil;
import com.draletro.beauty.gallery.model.FolderModel;
import com.lm.components.utils.ScreenUtils;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.lm.components.log.ComponentLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 大图预览适配器
 *
 */
public class BigPicPreviewAdaptor extends PagerAdapter {
    List<FolderModel.MediaItem> items = new ArrayList<FolderModel.MediaItem>();
    /**
     * Holders of destroyed pages, used as a stack: destroyItem pushes one and instantiateItem pops
     * the most recent.
     */
    LinkedList<ViewHolder> recycledViews;
    ItemActionListener listener;
    /**
     * True only while removeItem runs notifyDataSetChanged.
     */
    boolean mDirty;

    public BigPicPreviewAdaptor(List<FolderModel.MediaItem> items ,ItemActionListener listener) {
        // The list is copied; a null list makes addAll throw.
        this.items.addAll(items);
        this.listener = listener;
        this.recycledViews = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        ViewHolder viewHolder = (ViewHolder) object;
        return viewHolder != null && view == viewHolder.view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns null for an index past the end or a null first item; isViewFromObject answers
        // false for null, and destroyItem ignores it.
        if (position >= items.size() || items.get(0) == null) {
            return null;
        }
        View view = null;
        ViewHolder viewHolder = null;
        if (recycledViews.size() > 0) {
            viewHolder = recycledViews.pop();
            view = viewHolder.view;
        } else {
            // Inflated without a parent; the page is attached by container.addView below.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.media_pager_item, null);
            viewHolder = new ViewHolder(view);

        }
        viewHolder.setPosition(position);

        FolderModel.MediaItem item = items.get(position);
        // The item is kept on the holder so getItemPosition can find where it moved after a
        // removal.
        viewHolder.mediaItem = item;
        bindItem(position, viewHolder);
        // The load is cold, so nothing is decoded until the image view's source is subscribed.
        viewHolder.imageView.setSource(loadBitmapObservable(position));
        container.addView(view);
        return viewHolder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null || !(object instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) object;
        // The image view is released and the position set to -1 before the holder goes back on the
        // stack.
        viewHolder.imageView.uninit();
        viewHolder.setPosition(-1);
        container.removeView(viewHolder.view);
        recycledViews.push(viewHolder);
    }

    public List<FolderModel.MediaItem> getItems() {
        return items;
    }

    @Override
    public int getItemPosition(Object object) {
        // Outside removeItem every page keeps its place.
        if (!mDirty || object == null || !(object instanceof  ViewHolder)) {
            return POSITION_UNCHANGED;
        }
        ViewHolder holder = (ViewHolder) object;
        // During a removal, surviving pages report their new index and the removed item's page
        // gets POSITION_NONE: removing B from A, B, C gives A 0, C 1 and B none.
        if (holder.mediaItem != null && items.contains(holder.mediaItem)) {
            return items.indexOf(holder.mediaItem);
        }
        return POSITION_NONE;
    }

    public void removeItem(int position, FolderModel.MediaItem mediaItem) {
        mDirty = true;
        // Removes by object, taking the first element equal to mediaItem whatever its index.
        items.remove(mediaItem);
        notifyDataSetChanged();
        // Reset straight after, so getItemPosition answers with real indices only during that
        // notification.
        mDirty = false;
    }

    /**
     * A load error, or a file that decodes to no bitmap, is logged and ends the source without a
     * bitmap instead of being passed on, so the page keeps the null bitmap setSource showed.
     */
    private Observable<Bitmap> loadBitmapObservable(int position) {
        // The item is fetched now, so the Observable stays tied to it even if the list changes
        // before it runs.
        FolderModel.MediaItem item = items.get(position);
        return Observable.just(item)
                .map(new Function<FolderModel.MediaItem, Bitmap>() {
                    @Override
                    public Bitmap apply(FolderModel.MediaItem item) {
                        return loadBitmap(item);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> apply(Throwable throwable) {
                        ComponentLogger.e("BigPicPreviewAdaptor", "failed to get bitmap, with error:", throwable);
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * A picture is decoded to fit the screen; a video shows its first-frame thumbnail.
     */
    private static Bitmap loadBitmap(FolderModel.MediaItem item) {
        if (item.isVideo()) {
            return ThumbnailUtils.createVideoThumbnail(item.getOriginalPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return GalleryBitmapUtil.extractThumbnail(item.getOriginalPath(), ScreenUtils.getScreenHeight(),
                ScreenUtils.getScreenWidth(), false);
    }

    private void bindItem(int position, ViewHolder holder) {
        GalleryZoomSafeImageView imageView = holder.getImageView();
        ImageView playBtn = holder.getPlayButton();
        // Reset first, since the holder may be recycled from another item's page.
        playBtn.setVisibility(View.GONE);

        imageView.setOnClickListener(null);
        final FolderModel.MediaItem item = items.get(position);
        if (item != null) {
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClicked(item);
                        }
                    }
                });
            }
            // Type 2 means video: its page shows a play button that reports onVideoClicked.
            if (item.getType() == 2) {
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVideoClicked(item);
                        }
                    }
                });
            } else {
                playBtn.setVisibility(View.GONE);
            }
        }
    }

    public FolderModel.MediaItem getItemAt(int position) {
        // Out of range gives null rather than throwing, which callers use as a fallback.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    static class ViewHolder {
        View view;
        ImageView playButton;
        GalleryZoomSafeImageView imageView;
        FolderModel.MediaItem mediaItem;
        int position;

        public ViewHolder(View view) {
            this.view = view;
        }

        public GalleryZoomSafeImageView getImageView() {
            // Looked up once and cached on the holder, which stays with its view across reuse.
            if (imageView == null) {
                imageView = (GalleryZoomSafeImageView) view.findViewById(R.id.civ_crop_image_view);
            }
            return imageView;
        }

        public ImageView getPlayButton() {
            if (playButton == null) {
                playButton = (ImageView) view.findViewById(R.id.iv_video_play_btn);
            }
            return playButton;
        }

        /**
         * Set to -1 while the holder waits in the recycled stack.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Receives taps from bound pages; bindItem sets no image click handler when the listener is
     * null.
     */
    public interface ItemActionListener {
        void onVideoClicked(FolderModel.MediaItem item);
        void onImageClicked(FolderModel.MediaItem item);
    }
}
