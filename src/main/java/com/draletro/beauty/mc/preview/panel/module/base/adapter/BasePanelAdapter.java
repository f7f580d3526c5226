/*
 * Base RecyclerView adapter for panel lists that keeps the items, each type's start position and
 * queues of rows waiting to be redrawn. Subclasses load data through updateData, which setItems
 * calls before it drops queued positions and redraws everything. updateItem finds rows by effect
 * id, replaces or syncs them, and then either queues their UI position in changedPositions or
 * flushes that queue through notifyPendingChanged. Positions are converted between the UI, which
 * counts from the start of the current type, and the full items list, using typeFirstPositions
 * keyed by currentTypeId.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.lm.components.log.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class BasePanelAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    /**
     * Cleared together with changedPositions whenever setItems replaces the data.
     */
    protected Queue<Integer> pendingPositions = new LinkedList<>();
    /**
     * UI positions of rows updated without an immediate notify. notifyPendingChanged drains them
     * in FIFO order, and setItems empties them.
     */
    protected Queue<Integer> changedPositions = new LinkedList<>();
    protected List<T> items;
    protected Queue<Long> pendingIds = new LinkedList<>();

    protected int state = 1;
    /**
     * Stays -1 until setCurrentTypeId is called. It selects the offset that toAdjustedPosition and
     * toRawPosition use.
     */
    protected long currentTypeId = -1;
    /**
     * Maps a type id to the index of that type's first row in items. If it lacks currentTypeId,
     * both converters return their input unchanged.
     */
    protected LongSparseArray<Integer> typeFirstPositions = new LongSparseArray<>();
    protected LongSparseArray<Integer> typeLastArray;
    public boolean isGridLayout = false;

    public long anchorTypeId = 0;

    protected BasePanelViewModel viewModel;

    //保护构造函数
    protected BasePanelAdapter() {
    }

    protected BasePanelAdapter(BasePanelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A null first-position array makes both converters pass positions through unchanged.
     */
    public void setTypePositions(LongSparseArray<Integer> typeFirstArray, LongSparseArray<Integer> typeLastArray) {
        this.typeFirstPositions = typeFirstArray;
        this.typeLastArray = typeLastArray;
    }

    /**
     * Passes isClicked as the notify flag, with selection and refresh both on. The base
     * applyItemState does nothing, so any effect comes from subclasses.
     */
    public void updateItemState(Long id, boolean isClicked) {
        applyItemState(id, isClicked, true, true);
    }

    public void applyItemState(Long id, boolean notify, boolean selectItem, boolean refreshItem) {
        //no-op
    }

    public void applyItemStateExt(Long id, boolean notify, boolean applyEffect, boolean matchSourceId, boolean fromBeginning) {
        // No-op
    }

    /**
     * Casts the argument and each scanned item to EffectInfo2. The scan runs from start to the end
     * without stopping at the first match, so every row with the same effect id is updated. A
     * start equal to the size updates nothing.
     */
    public void updateItem(T item, boolean add, int start) {
        if (item == null) {
            return;
        }
        if (items == null) {
            return;
        }

        EffectInfo2 newEffect = (EffectInfo2) item;
        boolean printLog = newEffect.getDownloadStatus() == 3;
        if (printLog) {
            Logger.d("BasePanelAdapter", "fackId = " + newEffect.getNumericId() + "," + newEffect.getEffectId());
        }

        // Only a start beyond the size is rejected; for example, size 5 with start 6 logs and
        // returns.
        if (items.size() < start) {
            Logger.e("BasePanelAdapter", "updateItem outOfIndex");
            return;
        }

        for (; start < items.size(); start++) {
            T localItem = items.get(start);

            if (printLog) {
                Logger.e("BasePanelAdapter", " fackId = " + newEffect.getNumericId() + "," + newEffect.getEffectId());
            }

            if (newEffect.getEffectId().equals(((EffectInfo2) localItem).getEffectId())) {
                EffectInfo2 oldEffect = (EffectInfo2) localItem;
                String newId = newEffect.getCategoryId();
                String oldId = oldEffect.getCategoryId();
                //同一分类直接替换整个对象，否则只同步下载相关的字段
                if (oldId.equals(newId)) {
                    items.set(start, item);
                } else {
                    oldEffect.updateDownloadStatus(newEffect.getDownloadStatus(), true);
                    oldEffect.updateUnzipPath(newEffect.getUnzipPath(), true);
                    oldEffect.updateVersion(newEffect.getVersion(), true);
                }

                // With add set, queued changes are flushed and this row is notified at once at its
                // UI position; otherwise its UI position is queued.
                if (add) {
                    notifyPendingChanged(toRawPosition(start));
                } else {
                    changedPositions.add(toRawPosition(start));
                }
            }
        }
    }

    protected abstract void updateData(List<T> items);

    public void onAttach() {
        //no-op
    }

    public void onDetach() {
        //no-op
    }

    public void onResume() {
        //no-op
    }

    public void onShow() {
        //no-op
    }

    public void onHide() {
        //no-op
    }

    /** An album import starts on the panel this adapter serves. */
    public void handleImportStart() {
        //no-op
    }

    /** The album import has ended. */
    public void handleImportFinish() {
        //no-op
    }

    public long getCurrentTypeId() {
        return currentTypeId;
    }

    /**
     * Skips the refresh when no list was ever set.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null list leaves everything unchanged. Queued positions are dropped because they refer to
     * the previous list.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            return;
        }

        updateData(items);
        pendingPositions.clear();
        changedPositions.clear();

        notifyDataSetChanged();
    }

    public void setCurrentTypeId(long currentTypeId) {
        this.currentTypeId = currentTypeId;
    }

    /**
     * Empties changedPositions oldest first and then notifies end, so deferred rows are notified
     * before the current one.
     */
    protected void notifyPendingChanged(int end) {
        if (!changedPositions.isEmpty()) {
            Integer markPos;
            do {
                markPos = changedPositions.poll();
                if (markPos != null) {
                    notifyItemChanged(markPos);
                }
            } while (markPos != null);
        }

        Logger.i("BasePanelAdapter", "info has update,start notifyItemChanged pos: %d", end);
        notifyItemChanged(end);
    }

    public void setState(int state) {
        this.state = state;
        // Grid layout holds only for states 0 and 3; the initial state 1 keeps list layout.
        isGridLayout = this.state == 0 || this.state == 3;
    }

    public void put(String key, Object value) {
        // Without a view model, as after the no-argument constructor, the value is dropped.
        if (viewModel != null) {
            viewModel.emitUiState(key, value);
        }
    }

    public final void putInt(String key, int value) {
        put(key, Integer.valueOf(value));
    }

    /**
     * ui位置转成底层能对应的位置
     */
    public int toAdjustedPosition(int position) {
        // Adds the current type's first index and then clamps into the list. With a first index of
        // 10, position 3 gives 13, but with 12 items the result is 11.
        if (typeFirstPositions == null
                || !typeFirstPositions.containsKey(currentTypeId)) {
            return position;
        }

        int size = items == null ? 0 : items.size();
        int newPos = position + typeFirstPositions.get(currentTypeId);
        if (newPos >= size) {
            Logger.w("BasePanelAdapter", "position error, newPos:" + newPos + ", typeFirstArray:" + typeFirstPositions);
            return size - 1;
        } else if (newPos < 0) {
            Logger.w("BasePanelAdapter", "position error, newPos:" + newPos + ", typeFirstArray:" + typeFirstPositions);
            return 0;
        }
        return newPos;
    }

    /**
     * 将底层位置转换成ui能对应的位置
     */
    public int toRawPosition(int position) {
        // Inverse of toAdjustedPosition without clamping. Underlying 13 with a first index of 10
        // gives 3, and an index before the type's first row gives a negative value.
        if (typeFirstPositions != null
                && typeFirstPositions.containsKey(currentTypeId)) {
            return position - typeFirstPositions.get(currentTypeId);
        }

        return position;
    }
}
