/*
 * Shows a grid of media thumbnails in a RecyclerView and tracks which items the user has picked,
 * in either multi-choice or single-choice mode. setMediaItems copies items into mediaItems, and
 * onBindViewHolder hands each row to bindHolder. bindHolder either loads the thumbnail directly
 * through Glide, or, for videos lacking a distinct thumbnail, goes loadImage → prepareThumb on a
 * pool thread → loadThumb on the main thread. Selection lives in selectedItems, which is shared by
 * toggleSelect, selectItem, deselectItem, itemClickListener, selectAll and clearSelection, and
 * each change is reported through SelectionCallback. Each row's holder is stored as its root
 * view's tag, which lets selection methods update visible rows directly.
 */
package com.draletro.beauty.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.draletro.beauty.gallery.GallerySettings;
import com.draletro.beauty.gallery.media.DurationFormatter;
import com.draletro.beauty.gallery.model.FolderModel;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.draletro.beauty.gallery.model.GalleryManager;
import com.draletro.beauty.gallery.model.MediaThumbnails;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThumbPreviewAdapter extends RecyclerView.Adapter {
    int spanCount;
    /**
     * Cast to Activity in loadThumb, so it must be an Activity context; it also inflates row
     * layouts.
     */
    Context mContext;
    /**
     * Decides whether bindHolder shows checkboxes; changing it through setSelectMode also empties
     * the selection.
     */
    boolean selectMode;
    public ItemEventListener itemEventListener;
    /**
     * Cap checked by selectItem and itemClickListener before adding; setMaxSelectCount changes it
     * without trimming the current selection.
     */
    int maxSelectCount = 9;
    SelectionCallback selectionCallback;
    /**
     * The adapter's own list: setMediaItems copies into it, and every position argument indexes
     * into it.
     */
    List<FolderModel.MediaItem> mediaItems = new LinkedList<>();
    RecyclerView recyclerView;
    /**
     * Holds item references in the order they were picked, so getSelectedPaths returns paths in
     * selection order; membership uses contains/remove equality.
     */
    List<FolderModel.MediaItem> selectedItems = new LinkedList<>();
    private boolean singleChoice = false;
    /**
     * Only set in single-choice mode; -1 means nothing is currently chosen.
     */
    private int selectedPosition = -1;
    /**
     * Root view of the single-choice pick, kept so the previous row can be unchecked when another
     * is chosen.
     */
    private View currentSelectedView;

    public ThumbPreviewAdapter(Context context, RecyclerView recyclerView,
                               SelectionCallback callback) {
        mContext = context;
        selectionCallback = callback;
        this.recyclerView = recyclerView;
    }

    /**
     * Skips loading once the activity is finishing or destroyed; an empty thumb path falls back to
     * the item's own path.
     */
    private void loadThumb(ImageView iv, String thumb, FolderModel.MediaItem item) {
        if (mContext != null) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        String toLoad = MiscUtils.isEmptyString(thumb) ? item.getPath() : thumb;
        GlideImageLoader.INSTANCE.loadImageWithUri(iv, toLoad, R.color.remark_bg_color, null);
    }

    /**
     * Runs on a pool thread and chooses the thumbnail source from the media type flags: a video id
     * for flagged paths, otherwise a stored video thumbnail path. Marking thumbPrepared stops
     * bindHolder from scheduling this again for the same item.
     */
    private void prepareThumb(FolderModel.MediaItem item, final ImageView iv) {
        String thumbPath;
        int mediaTypeFlags = MediaThumbnails.getMediaTypeFlags(item.getMediaPath());
        if (MediaThumbnails.hasSpecialFlag(mediaTypeFlags)) {
            thumbPath = MediaThumbnails.getVideoIdByPath(item.getMediaPath());
        } else {
            thumbPath = MediaThumbnails.getVideoThumbPath(GalleryManager.getContext(), item.getMediaId());
        }

        // Android 11适配
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove() &&
                Uri.parse(thumbPath).getScheme() != null) {
            // A value with a URI scheme, for example a content URI, has no file to check, so it is
            // kept as-is.
            item.thumbnailPath = thumbPath;
        } else {
            // A plain path whose file is missing is blanked, so loadThumb falls back to item.getPath().
            if (!new File(thumbPath).exists()) {
                thumbPath = "";
            }

            if (!MiscUtils.isEmptyString(thumbPath)) {
                item.thumbnailPath = thumbPath;
            }
        }

        item.thumbPrepared = true;

        // Copied into a final local so the main-thread lambda can capture it.
        final String refreshThumbPath = thumbPath;
        ThreadPool.getMainHandler().post(() -> {
            // The view may have been recycled for another item while this ran; loading only when
            // the tag still matches stops a stale thumbnail from landing on the wrong row.
            if (iv.getTag(R.id.media_thumb) == item) {
                loadThumb(iv, refreshThumbPath, item);
            }
        });
    }

    /**
     * A null item is logged and ignored; otherwise preparation runs on the NORMAL pool rather than
     * the main thread.
     */
    void loadImage(final FolderModel.MediaItem item, final ImageView iv) {
        if (item == null) {
            com.lm.components.log.Logger.e("ThumbPreviewAdapter", "item is null");
            return;
        }
        ThreadPool.postWithPriority(() -> {
            prepareThumb(item, iv);
        }, "load-img", PoolType.NORMAL);
    }

    /**
     * Flips one item's selection. In single-choice mode, picking a new item first unchecks the
     * previous one through the stored view. For example, with position 2 chosen, tapping 5 runs
     * deselectItem(2, view2), records 5 and then selectItem(5). Because selectItem calls
     * setSelectMode(true), the first pick after select mode was off starts from an emptied
     * selection.
     */
    public void toggleSelect(int position, View root) {
        if (position < 0 || position >= mediaItems.size()) {
            return;
        }

        FolderModel.MediaItem item = mediaItems.get(position);
        if (item == null) {
            return;
        }

        if (selectedItems == null) {
            return;
        }

        if (selectedItems != null && selectedItems.contains(item)) {
            deselectItem(position, root);
            if (singleChoice) {
                currentSelectedView = null;
                selectedPosition = -1;
            }
        } else {
            // In multi-choice mode selectedPosition stays -1, so this never fires there.
            if (selectedPosition >= 0 && currentSelectedView != null) {
                if (singleChoice) {
                    deselectItem(selectedPosition, currentSelectedView);
                }
            }
            if (singleChoice) {
                selectedPosition = position;
                currentSelectedView = root;
                com.lm.components.log.Logger.d("ThumbPreviewAdapter", "set current selection position = %d", selectedPosition);
            }
            selectItem(position, root);
        }
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * Out-of-range positions are ignored. Tags set here carry state to click handlers: thumbView
     * holds the item for prepareThumb's recycle check, and the click area holds the checkbox, mask
     * and item.
     */
    public void bindHolder(final ThumbViewHolder holder, final int position) {
        if (position >= mediaItems.size() || position < 0) {
            return;
        }

        final FolderModel.MediaItem item = mediaItems.get(position);

        holder.item = item;
        holder.thumbView.setTag(R.id.media_thumb, item);
        // In single-choice mode the click area gets no listener here, so selection goes through
        // the root click and ItemEventListener.
        if (!singleChoice) {
            holder.checkBoxClickArea.setOnClickListener(itemClickListener);
        }

        holder.checkBoxClickArea.setTag(R.id.media_cbx, holder.checkBox);
        holder.checkBoxClickArea.setTag(R.id.media_mask, holder.selectMask);

        holder.rootView.setTag(holder);
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemEventListener != null) {
                    // The position is looked up from the bound item at click time rather than
                    // captured, because removeItems shifts rows without rebinding them; indexOf
                    // gives -1 if the item is gone.
                    int holderPosition = mediaItems.indexOf(holder.item);
                    itemEventListener.onItemLongClick(holderPosition, holder.rootView);
                }
                return true;
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEventListener != null) {
                    int holderPosition = mediaItems.indexOf(holder.item);
                    itemEventListener.onItemClick(holderPosition, holder.rootView);
                }
            }
        });

        holder.videoMaskView.setVisibility(View.GONE);

        // Videos without a distinct thumbnail path get one prepared in the background
        boolean shouldLoad = false;
        String thumbPath = item.getThumbPath();
        String mediaPath = item.getMediaPath();
        // Bit 2 of the type marks a video; it needs background preparation when its thumb path is
        // empty or equals its media path, e.g. ("a.mp4", "") or ("a.mp4", "a.mp4").
        if ((item.getType() & 2) != 0) {
            if (isSameOrEmpty(mediaPath, thumbPath)) {
                shouldLoad = true;
            }
        }

        if (shouldLoad && !item.thumbPrepared) {
            loadImage(item, holder.thumbView);
        } else if ((!MiscUtils.isEmptyString(thumbPath) && IoUtil.fileExists(thumbPath)) || (!MiscUtils.isEmptyString(mediaPath) && IoUtil.fileExists(mediaPath))) {
            if (MediaFileUtil.INSTANCE.isAndroid11OrAbove() && item.uri != null) {
                GlideImageLoader.INSTANCE.loadImageWithUri(holder.thumbView,
                        !MiscUtils.isEmptyString(item.uri) ? item.uri : mediaPath,
                        R.color.remark_bg_color, null);
            } else {
                GlideImageLoader.INSTANCE.loadImageWithUri(holder.thumbView,
                        MiscUtils.isEmptyString(thumbPath) ? mediaPath : thumbPath,
                        R.color.remark_bg_color, null);
            }

        } else {
            GlideImageLoader.INSTANCE.loadImageWithResId(holder.thumbView,
                    R.drawable.pic_thumb_bg, 0, null);
        }

        if (!selectMode) {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBoxClickArea.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBoxClickArea.setVisibility(View.VISIBLE);
        }
        // Read back by itemClickListener to know which item the checkbox belongs to.
        holder.checkBoxClickArea.setTag(R.id.media_cbx_clickarea, item);

        // Holders are recycled, so checked state and mask are reapplied from selectedItems on
        // every bind.
        if (selectedItems.contains(item)) {
            holder.checkBox.setChecked(true);
            holder.selectMask.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            holder.selectMask.setVisibility(View.GONE);
        }

        // The duration label needs type exactly 2, whereas the video test above only needs bit 2;
        // type 3 passes that test but shows no duration.
        if (item.getType() == 2) {
            holder.durationText.setVisibility(View.VISIBLE);
            String duration = DurationFormatter.INSTANCE.formatDuration(item.duration);
            holder.durationText.setText(duration);
        } else {
            holder.durationText.setVisibility(View.GONE);
        }

        GallerySettings config = GalleryEnvironment.getGallerySettings();
        // When the gallery was opened for business type 3, items whose duration is out of range are shown as
        // disabled.
        if (config.getQueryBizType() == 3 && config.isDurationOverLimit(item.duration)) {
            holder.disable();
        } else {
            // Explicitly hidden so a recycled holder does not keep a previous item's disabled
            // overlay.
            holder.disableView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one item and reports selectState 0. With maxSelectCount 9 and 9 already picked, it only
     * calls onSelectLimitReached(9, position). onAllSelected follows when the count equals the
     * item count. The row is updated in place only if root's tag is a holder.
     */
    public void selectItem(int position, View root) {
        setSelectMode(true);
        if (position < 0 || position >= mediaItems.size()) {
            return;
        }

        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        if (selectedItems.size() >= maxSelectCount) {
            if (selectionCallback != null) {
                selectionCallback.onSelectLimitReached(getSelectedCount(), position);
            }
            return;
        }

        if (!selectedItems.contains(mediaItems.get(position))) {
            selectedItems.add(mediaItems.get(position));
            if (selectionCallback != null) {
                selectionCallback.onSelectChanged(getSelectedCount(), position, 0);
                if (getSelectedCount() == mediaItems.size()) {
                    selectionCallback.onAllSelected();
                }
            }

            if (root != null && root.getTag() instanceof ThumbViewHolder) {
                ThumbViewHolder holder = (ThumbViewHolder)root.getTag();
                if (holder != null) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBoxClickArea.setVisibility(View.VISIBLE);
                    holder.selectMask.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                }
            }
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * notifyDataSetChanged makes bindHolder uncheck every row, since only selectedItems was reset.
     */
    public void clearSelection() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        if (selectionCallback != null) {
            selectionCallback.onSelectionCleared();
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (FolderModel.MediaItem item : selectedItems) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Returns the live list, so changes made by callers alter the adapter's selection.
     */
    public List<FolderModel.MediaItem> getSelectedItems() {
        return selectedItems;
    }

    public List<FolderModel.MediaItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * Reports selectState 1 whenever the position is in range, even if the item was not selected.
     * The checkbox is left visible.
     */
    public void deselectItem(int position, View root) {
        if (position >= 0 && position < mediaItems.size()) {
            if (selectedItems != null) {
                boolean result = selectedItems.remove(mediaItems.get(position));
                com.lm.components.log.Logger.d("ThumbPreviewAdapter", "unselectMediaItem remove item size = %d,result=" + result,
                        selectedItems.size());
            }
            if (selectionCallback != null) {
                selectionCallback.onSelectChanged(getSelectedCount(), position, 1);
            }
            if (root != null && root.getTag() instanceof ThumbViewHolder) {
                ThumbViewHolder holder = (ThumbViewHolder)root.getTag();
                if (holder != null) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBoxClickArea.setVisibility(View.VISIBLE);
                    holder.selectMask.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * Does not notify the RecyclerView; callers must refresh the view themselves.
     */
    public void clear() {
        mediaItems.clear();
    }

    /**
     * The identity check matters: passing getMediaItems() back would otherwise clear the list and
     * then copy from the now-empty list. No change notification is sent.
     */
    public void setMediaItems(List<FolderModel.MediaItem> items) {
        if (items == mediaItems) {
            return;
        }
        mediaItems.clear();
        if (items != null) {
            mediaItems.addAll(items);
        }
    }

    /**
     * Each position is looked up fresh, so indices stay correct as earlier removals shift the
     * list. Every removal is announced with notifyItemRemoved. Removed items are also dropped from
     * the selection, and both phases are timed in milliseconds.
     */
    public void removeItems(List<FolderModel.MediaItem> items) {
        long start = System.nanoTime();
        for (FolderModel.MediaItem item : items) {
            int pos = mediaItems.indexOf(item);
            if (pos >= 0) {
                mediaItems.remove(pos);
                notifyItemRemoved(pos);
            }
        }
        long end = System.nanoTime();
        com.lm.components.log.Logger.i("ThumbPreviewAdapter", "for during:" + TimeUnit.NANOSECONDS.toMillis(end - start));

        if (selectedItems != null) {
            long s = System.nanoTime();
            selectedItems.removeAll(items);
            long e = System.nanoTime();
            com.lm.components.log.Logger.i("ThumbPreviewAdapter", "during:" + TimeUnit.NANOSECONDS.toMillis(e - s));
        }
    }

    @Override
    public int getItemCount() {
        return mediaItems != null ? mediaItems.size() : 0;
    }

    /**
     * True when either path is empty or both are equal.
     */
    boolean isSameOrEmpty(final String p1, final String p2) {
        return MiscUtils.isEmptyString(p2) || MiscUtils.isEmptyString(p1) || p2.equals(p1);
    }

    /**
     * Handles checkbox taps in multi-choice mode. unselect is 1 for a removal and also when the
     * cap refuses an add, so the box is forced back to unchecked. Here onAllSelected fires before
     * onSelectChanged, the reverse of selectItem.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FolderModel.MediaItem item = (FolderModel.MediaItem)v.getTag(R.id.media_cbx_clickarea);
            if (item == null) {
                return;
            }
            int itemPosition = mediaItems.indexOf(item);
            int unselect = 0;
            boolean reachLimit = false;
            com.lm.components.log.Logger.i("ThumbPreviewAdapter", "click Image path:" + item.getPath());
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
                unselect = 1;
            } else {
                if (selectedItems.size() >= maxSelectCount) {
                    reachLimit = true;
                    unselect = 1;
                } else {
                    selectedItems.add(item);
                }
            }

            if (selectionCallback != null) {
                if (reachLimit) {
                    selectionCallback.onSelectLimitReached(getSelectedCount(), itemPosition);
                } else {
                    if (getSelectedCount() == mediaItems.size()) {
                        selectionCallback.onAllSelected();
                    }
                    selectionCallback.onSelectChanged(getSelectedCount(), itemPosition, unselect);
                }
            }

            if (1 == unselect) {
                ((CheckBox)v.getTag(R.id.media_cbx)).setChecked(false);
                ((View)v.getTag(R.id.media_mask)).setVisibility(View.GONE);
            } else {
                ((CheckBox)v.getTag(R.id.media_cbx)).setChecked(true);
                ((View)v.getTag(R.id.media_mask)).setVisibility(View.VISIBLE);
            }
        }
    };

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * Acts only on an actual mode change. It clears the selection without a callback and resets
     * just the currently attached rows; off-screen rows pick up the mode on their next bind. The
     * RecyclerView must already have a layout manager.
     */
    public void setSelectMode(boolean mode) {
        boolean oldSelectMode = selectMode;
        selectMode = mode;
        if (oldSelectMode != selectMode) {
            if (selectedItems != null) {
                selectedItems.clear();
            }
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View child = recyclerView.getLayoutManager().getChildAt(i);
                if (child != null && child.getTag() instanceof ThumbViewHolder) {
                    ThumbViewHolder holder = (ThumbViewHolder)child.getTag();
                    if (holder != null) {
                        holder.checkBox.setVisibility(mode ? View.VISIBLE : View.INVISIBLE);
                        holder.checkBoxClickArea.setVisibility(mode ? View.VISIBLE : View.INVISIBLE);
                        holder.selectMask.setVisibility(View.INVISIBLE);
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThumbViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((ThumbViewHolder)holder);
    }

    /**
     * Clears any running animation so a detached row does not keep animating when reused.
     */
    public void detachHolder(ThumbViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        View rootView = holder.itemView;
        rootView.clearAnimation();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Replaces the selection with every item in mediaItems, then reports onAllSelected and rebinds
     * all rows.
     */
    public void selectAll() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.clear();
        selectedItems.addAll(mediaItems);
        if (selectionCallback != null) {
            selectionCallback.onAllSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    public ThumbViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.media_folder_preview_item,
                parent, false);
        return new ThumbViewHolder(itemView);
    }

    /**
     * Caches a row's child views; item records what is bound so click handlers can find its
     * current position.
     */
    static class ThumbViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public ImageView thumbView;
        public ImageView videoMaskView;
        public View checkBoxClickArea;
        public FoursquareRelativeLayout rootLayout;
        public View rootView;
        public ImageView selectMask;
        public TextView durationText;
        private View disableView;

        public FolderModel.MediaItem item;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            rootLayout = (FoursquareRelativeLayout)itemView.findViewById(R.id.root_view);
            thumbView = (ImageView)itemView.findViewById(R.id.media_thumb);
            videoMaskView = (ImageView)itemView.findViewById(R.id.video_mask);
            checkBox = (CheckBox)itemView.findViewById(R.id.media_cbx);
            checkBoxClickArea = itemView.findViewById(R.id.media_cbx_clickarea);
            selectMask = (ImageView)itemView.findViewById(R.id.media_mask);
            durationText = itemView.findViewById(R.id.video_duration);
            disableView = itemView.findViewById(R.id.video_disable_view);
        }

        void disable() {
            disableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In onSelectChanged, selectState 0 means added and 1 means removed or refused; targetIndex
     * can be -1 when it comes from indexOf on an item no longer listed.
     */
    public interface SelectionCallback {
        void onSelectLimitReached(int selectCount, int targetIndex);

        void onSelectChanged(int selectCount, int targetIndex, int selectState);

        void onAllSelected();

        void onSelectionCleared();
    }

    /**
     * holderPosition comes from indexOf and is -1 if the bound item has been removed.
     */
    public interface ItemEventListener {
        void onItemClick(int holderPosition, View rootView);

        void onItemLongClick(int holderPosition, View rootView);
    }
}
