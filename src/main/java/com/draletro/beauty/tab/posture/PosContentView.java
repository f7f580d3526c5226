/*
 * One page of posture items: a FrameLayout holding a horizontal RecyclerView backed by a
 * PostureRvAdapter. bind puts the adapter on the list, loads the items with the type's id,
 * subscribes to four view-model keys and adds the scroll listener; clear undoes the adapter data,
 * the listener and the subscriptions. Scrolling sends the visible position range to the adapter
 * for exposure reporting. Key changes reach onPostureEvent, which updates downloaded items,
 * centres an item, resets pre-selection or handles the "original" button.
 */
package com.draletro.beauty.tab.posture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.mc.preview.business.module.PreviewPostureEvent;
import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureViewModel;
import com.draletro.beauty.mc.preview.panel.module.pose.adapters.PostureRvAdapter;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.panel.report.EventReporter;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.tab.TabContent;
import com.draletro.beauty.tab.TabPagerAdapter;
import com.draletro.beauty.tab.PostureType;
import com.lm.components.log.Logger;

import java.util.List;
import java.util.Locale;

public class PosContentView<T> extends FrameLayout implements Observer<PostureKeyValue>, TabContent<T> {
    private RecyclerView recyclerView;
    private PostureRvAdapter<T> adapter;
    private PostureType postureType;
    private PostureViewModel viewModel;
    private boolean attached;
    /**
     * Held in a field so that clear can remove the same listener instance that bind added.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private boolean pendingScroll;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            MethodCollector.i(84457);
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(pendingScroll) {
                    onRecyclerScrolled(recyclerView);
                }
                pendingScroll = false;
            }
            MethodCollector.o(84457);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MethodCollector.i(84458);
            super.onScrolled(recyclerView, dx, dy);
            // With pendingScroll false, every onScrolled callback recomputes the visible range and
            // passes it on.
            if(!pendingScroll) {
                onRecyclerScrolled(recyclerView);
            }
            MethodCollector.o(84458);
        }
    };

    public PosContentView(@NonNull Context context) {
        this(context, null);
    }

    public PosContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(84459);
        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, item updates from updateItem are redrawn without change
        // animations.
        recyclerView.setItemAnimator(null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Created here but set on the RecyclerView only in bind.
        adapter = new PostureRvAdapter<>();
        addView(recyclerView, params);
        MethodCollector.o(84459);
    }

    private void updateVisibleRange(int firstItemPosition, int lastItemPosition) {
        MethodCollector.i(84466);
        if(adapter == null) {
            Logger.i("PostureContentView","pos content view adapter is null");
            MethodCollector.o(84466);
            return;
        }
        adapter.reportExposure(firstItemPosition, lastItemPosition);
        MethodCollector.o(84466);
    }

    /**
     * Treats every item as having the first visible item's width. For example, width 100, first
     * visible position 3 and left edge -40 give 3*100 - (-40) = 340 pixels scrolled.
     */
    public int getScrollOffset(LinearLayoutManager layoutManager) {
        MethodCollector.i(84463);
        int pos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(pos);
        int offset = firstView.getWidth() * pos - firstView.getLeft();
        MethodCollector.o(84463);
        return offset;
    }

    public void onRecyclerScrolled(RecyclerView recyclerView) {
        MethodCollector.i(84465);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Skips reporting when nothing is laid out (NO_POSITION) or the range is inverted.
        if(first != RecyclerView.NO_POSITION && last !=RecyclerView.NO_POSITION && first <= last) {
            updateVisibleRange(first,last);
        }
        MethodCollector.o(84465);
    }

    public void onPostureEvent(PostureKeyValue item) {
        MethodCollector.i(84461);
        if (item == null) {
            MethodCollector.o(84461);
            return;
        }
        switch (item.getKey()) {
            case "key_resource_download_callback":
                if(adapter == null) {
                    Logger.e("PostureContentView", "posture resource download callback but adapter is null");
                    MethodCollector.o(84461);
                    return;
                }
                Object value = item.getValue();
                if (value instanceof PostureItem) {
                    // Passed to the adapter so it avoids removing items while the RecyclerView is
                    // computing a layout.
                    boolean canItemRemove = recyclerView!=null &&!recyclerView.isComputingLayout();
                    if (adapter != null && postureType != null) {
                        // Only items whose resource id is in this page's type id list are updated,
                        // so pages of other categories ignore the same download callback.
                        List<Long> postureTypeList = postureType.getIds();
                        if (postureTypeList == null) {
                            Logger.i("PostureContentView", String.format(Locale.getDefault(), "mType %d getPostureTypeList() return null", postureType.getId()));
                            MethodCollector.o(84461);
                            return;
                        }

                        PostureItem effectItem = (PostureItem) value;
                        if (postureTypeList.contains(effectItem.getResourceId())) {
                            Logger.i("PostureContentView", String.format(Locale.getDefault(), "Type is %d,resourceId is %d", postureType.getId(), effectItem.getResourceId()));
                            adapter.updateItem(effectItem, canItemRemove);
                        }
                    } else {
                        Logger.i("PostureContentView", "mType is null");
                    }

                }
                break;
            case "key_item_move_center":
                // The value is unboxed as an Integer item position and then widened to the long
                // that scrollToRatio takes.
                scrollToRatio((int) item.getValue());
                break;
            case "key_clear_pre_select":
                if (adapter != null) {
                    // The value must be a Long category id for this cast.
                    adapter.onCategoryChanged((Long) item.getValue());
                }
                break;
            case "key_posture_original_click":
                if (adapter != null) {
                    adapter.clearPendingSelection();
                }
                if(viewModel != null) {
                    viewModel.put("key_hide_posture_image", true);
                    PreviewPostureEvent previewPostureEvent = new PreviewPostureEvent(false);
                    EventBus.getInstance().post(previewPostureEvent);
                }
                // The original-button click also reports a pose duration with the code 6, blanks
                // the stored pose info and syncs a null category.
                EventReporter.getInstance().reportPoseDuration(6);
                EventReporter.getInstance().putPoseInfo("", "");
                PoseGameHelper.syncCategory(null);
                break;
            default:
                break;
        }
        MethodCollector.o(84461);
    }

    @Override
    public void bind(List<? extends TabPagerAdapter.TabItem<T>> items, PostureType type, BaseViewModel model, boolean attached, TabPagerAdapter.TabCallback callback) {
        MethodCollector.i(84464);
        viewModel = (PostureViewModel) model;
        this.attached = attached;
        postureType = type;
        if(recyclerView!=null) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setData(items, type == null ? 0: type.getId(), viewModel, callback);
        }
        if (viewModel != null) {
            viewModel.observeKey("key_posture_original_click", this,true);
            viewModel.observeKey("key_resource_download_callback", this,true);
            viewModel.observeKey("key_item_move_center", this,true);
            viewModel.observeKey("key_clear_pre_select", this,true);
        }
        if(recyclerView!=null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        MethodCollector.o(84464);
    }

    @Override
    public void clear() {
        MethodCollector.i(84460);
        if(adapter!=null) {
            adapter.clear();
        }
        if(recyclerView!=null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (viewModel != null) {
            viewModel.removeObserver(this, "key_posture_original_click");
            viewModel.removeObserver(this, "key_resource_download_callback");
            viewModel.removeObserver(this, "key_item_move_center");
            viewModel.removeObserver(this, "key_clear_pre_select");
        }
        MethodCollector.o(84460);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    // 将指定位置的条目平滑滚动到列表中间
    public void scrollToRatio(long ratio) {
        MethodCollector.i(84462);
        if(recyclerView == null) {
            MethodCollector.o(84462);
            return;
        }
        if(recyclerView.getChildAt(0)!=null) {
            int itemWidth = recyclerView.getChildAt(0).getWidth();
            // Finds the item's centre relative to the list's left edge and scrolls by its distance
            // from the list centre. For example, item width 100, ratio 5 and offset 340 give
            // 500+50-340 = 210; with a width of 400 the centre is 200, so it scrolls by 10.
            int scrollX = (int)(itemWidth * ratio) + itemWidth / 2 - getScrollOffset((LinearLayoutManager) recyclerView.getLayoutManager());
            int centerX = recyclerView.getWidth() / 2;
            if(scrollX != centerX) {
                recyclerView.smoothScrollBy(scrollX - centerX,0);
            }
        }
        MethodCollector.o(84462);
    }

    @Override
    public void onChanged(PostureKeyValue changedValue) {
        MethodCollector.i(84467);
        onPostureEvent(changedValue);
        MethodCollector.o(84467);
    }
}
