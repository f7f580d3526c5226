/*
 * A ViewPager adapter whose pages are callbacks that name a layout id. Inflated views are pooled
 * per layout id and PageItem holders are pooled too. instantiateItem takes a pooled view or
 * inflates one, records the item by position, and reports selection at once. destroyItem reports
 * destruction and returns the view and holder to the pools. setPrimaryItem reports the old and new
 * primary pages, skipping positions created in the current update pass because those were already
 * notified. setItems forces every page to be rebuilt.
 */
package com.lemon.ltui.adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

    /**
     * One callback per page; getCount is its size.
     */
    private List<PageItemCallback> items = new ArrayList<>();
    private List<PageItem> recycledItems = new ArrayList<>();
    /**
     * Only pages currently attached to the container, keyed by position.
     */
    private SparseArray<PageItem> activeItems = new SparseArray<>();

    /**
     * Maps a layout id to detached views ready for reuse by any page with that layout.
     */
    private SparseArray<List<View>> recycledViews = new SparseArray<>();
    private LayoutInflater mInflater;
    private boolean forceRefresh;

    /**
     * Positions created since the last startUpdate, which clears it at the start of each pass.
     */
    private SparseBooleanArray instantiatedPositions = new SparseBooleanArray();
    /**
     * -1 until the first primary item is set.
     */
    private int currentPosition = -1;

    public interface PageItemCallback {
        int getLayoutId();
        void onPageSelected(int position, View view, Boolean selected, Boolean visible);
        void onPageDestroyed(int position, View view);
    }

    private class PageItem {
        public int position;
        public View view;
        public PageItemCallback callback;

        PageItem(int position, View view, PageItemCallback callback) {
            this.position = position;
            this.view = view;
            this.callback = callback;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object item) {
        // instantiateItem returns a PageItem, so the match compares its view.
        return item != null && (item instanceof PageItem) && ((PageItem) item).view == view;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        instantiatedPositions.clear();
        super.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageItemCallback callback = items.get(position);
        int layoutId = callback.getLayoutId();
        ViewPager vp = (ViewPager) container;

        // Create view
        List<View> recycled = recycledViews.get(layoutId);
        View view;
        if (recycled == null || recycled.size() <= 0) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(container.getContext());
            }
            view = mInflater.inflate(layoutId, container, false);
        } else {
            // Removing from the end avoids shifting the ArrayList.
            view = recycled.remove(recycled.size() - 1);
        }
        container.addView(view);

        // Get PageItem
        PageItem item;
        if (recycledItems.size() > 0) {
            item = recycledItems.remove(recycledItems.size() - 1);
            item.callback = callback;
            item.position = position;
            item.view = view;
        } else {
            item = new PageItem(position, view, callback);
        }
        activeItems.put(position, item);

        // Notify selected because not notify by setPrimaryItem first time
        instantiatedPositions.put(position, true);
        // Selected is true when the ViewPager's current item equals this position. The last
        // argument is true here and false from setPrimaryItem.
        callback.onPageSelected(position, view, vp.getCurrentItem() == position, true);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object == null || !(object instanceof PageItem)) {
            return;
        }
        PageItem item = (PageItem) object;
        View view = item.view;
        PageItemCallback callback = item.callback;
        int layoutId = callback.getLayoutId();
        callback.onPageDestroyed(position, view);
        container.removeView(view);

        activeItems.remove(position);
        // Recycle PageItem.
        recycledItems.add(item);

        List<View> recycled = recycledViews.get(layoutId);
        if (recycled == null) {
            recycled = new ArrayList<>();
            recycledViews.put(layoutId, recycled);
        }
        recycled.add(view);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
        // Repeated calls for the same position report nothing.
        if (currentPosition == position) {
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        //将上次的选中状态回调
        if (!instantiatedPositions.get(prePosition)) {
            PageItem preItem = activeItems.get(prePosition);
            if (preItem != null && preItem.callback != null) {
                preItem.callback.onPageSelected(prePosition, preItem.view, false, false);
            }
        }
        //将这次的选中状态回调
        if (!instantiatedPositions.get(currentPosition)) {
            PageItem currentItem = activeItems.get(currentPosition);
            if (currentItem != null && currentItem.callback != null) {
                currentItem.callback.onPageSelected(currentPosition, currentItem.view, true, false);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (forceRefresh) {
            // Makes the ViewPager destroy and re-instantiate every page.
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    public void setItems(List<PageItemCallback> items) {
        this.items.clear();
        // The entries are copied, so later changes to the caller's list do not reach the adapter.
        this.items.addAll(items);
        forceRefresh = true;
        notifyDataSetChanged();
        // ViewPager queries getItemPosition inside notifyDataSetChanged, so the flag can be
        // cleared right after it.
        forceRefresh = false;
    }

}
