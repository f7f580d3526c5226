/*
 * Shows posture items as icons in a RecyclerView, tracks each icon's download and image-load
 * state, and keeps a single selected position. setData replaces the list, and each bind runs
 * bindPosture, which sets the loading, refresh and dimmed look and starts an icon load whose
 * IconLoadCallback writes the result into loadStates. The click handler in bindClickListener reads
 * that state to restart downloads or toggle the selection held in selectedQueue. It passes the
 * outcome to the view model through put and reports it to EventReporter, PoseGameHelper and
 * EventBus. updateItem swaps in fresh item data and either redraws at once or queues the position
 * in pendingNotifyQueue until the next immediate update.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.mc.preview.business.module.PreviewPostureEvent;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureViewModel;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.panel.report.EventReporter;
import com.draletro.beauty.posture.PostureInfoLegalHelper;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.posture.PostureProviderImpl;
import com.draletro.beauty.tab.TabPagerAdapter;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.draletro.beauty.uiwidget.widget.CustomToast;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;
import com.mimenix.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class PostureRvAdapter<T> extends RecyclerView.Adapter {
    /**
     * The head of this queue is the selected position. The click handler adds the new position and
     * then polls the old one, so it holds at most one entry. clearPendingSelection empties it.
     */
    public Queue<Integer> selectedQueue;
    // positions whose data changed while the RecyclerView was computing
    private Queue<Integer> pendingNotifyQueue;
    private List<TabPagerAdapter.TabItem<T>> items;
    /**
     * Receives key/value messages through put. clear() nulls it, after which every put is silently
     * dropped.
     */
    private PostureViewModel viewModel;
    /**
     * Compared in onCategoryChanged and sent to the view model as "key_clear_pre_select" on each
     * selection.
     */
    public long categoryId;
    /**
     * Overwritten on every bind, so it refers only to the callback of the most recently bound
     * holder.
     */
    public IconLoadCallback imageCallback;
    // icon load state by posture id: 2 failed, 3 loaded
    public LongSparseArray<Integer> loadStates;
    /**
     * Supplies the current item list and report name for reportExposure, so setData must run
     * before any exposure report.
     */
    private TabPagerAdapter.TabCallback dataSource;

    public PostureRvAdapter() {
        items = new ArrayList<>();
        selectedQueue = new LinkedList<>();
        pendingNotifyQueue = new LinkedList<>();
        loadStates = new LongSparseArray<>();
    }

    public PostureViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the application context from FuCore rather than the parent's.
        // attachToRoot is false because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.item_posture_list, parent, false);
        return new PostureViewHolder(itemView);
    }

    public void bindItem(PostureViewHolder holder, int position) {
        if (items != null && items.size() >= position) {
            TabPagerAdapter.TabItem<T> item = items.get(position);
            // A null slot in the list leaves the recycled holder showing whatever it displayed
            // before.
            if (item == null) {
                return;
            }
            holder.bindPosture((PostureItem) item.getData(), position);
            holder.bindClickListener(item.getData(), position,item);
        }
    }

    /**
     * Replaces the data of the first item whose resource id matches; the break stops at that first
     * match. With forceData false the position is only queued. For example, a match at index 3
     * puts 3 into pendingNotifyQueue, and it is redrawn on the next forceData true update.
     */
    public void updateItem(PostureItem postureItem, boolean forceData) {
        if (postureItem != null) {
            // Tracks the index by hand because the for-each loop gives none; it is only
            // incremented for non-matching items.
            int currentPos = 0;
            if (items != null && items.size() > 0) {
                for (TabPagerAdapter.TabItem<T> item : items) {
                    PostureItem posture = (PostureItem) item.getData();
                    if (posture != null && posture.getResourceId() == postureItem.getResourceId()) {
                        item.setValue((T) postureItem);
                        if (forceData) {
                            notifyPositionChanged(currentPos);
                            break;
                        } else {
                            pendingNotifyQueue.add(currentPos);
                            Logger.i("PostureRvAdapter", "info has update,but recyclerView is computing pos:" + currentPos);
                            break;
                        }

                    }
                    currentPos++;
                }

            }
        }
    }

    private void notifyPositionChanged(int currentPos) {
        // Drains the queued positions oldest first before notifying the current one, so updates
        // deferred while the list was computing are not lost.
        if (!pendingNotifyQueue.isEmpty()) {
            Integer peek;
            do {
                peek = pendingNotifyQueue.poll();
                if (peek != null) {
                    notifyItemChanged(peek);
                }
            } while (peek != null);
        }
        Logger.i("PostureRvAdapter", "info has update,start notifyItemChanged pos:" + currentPos);
        notifyItemChanged(currentPos);
    }

    public void setData(List<? extends TabPagerAdapter.TabItem<T>> items, long categoryId, PostureViewModel viewModel, TabPagerAdapter.TabCallback dataSource) {
        // Replaces the list in place and empties loadStates, so every icon counts as not loaded
        // until its callback runs again. selectedQueue is kept as it was.
        this.dataSource = dataSource;
        this.items.clear();
        loadStates.clear();
        this.items.addAll(items);
        this.categoryId = categoryId;
        this.viewModel = viewModel;
        notifyDataSetChanged();
    }

    /**
     * first and last are inclusive adapter positions, and the report runs only when the source
     * list has more than last entries. For example, first=2 and last=4 takes sublist items 2, 3
     * and 4 and reports them with locations 3, 4 and 5.
     */
    public void reportExposure(int first, int last) {
        List list = dataSource.getCurrentItems();
        if (list != null && list.size() > last) {
            List subList = list.subList(first, last + 1);
            for (int i = 0; i < subList.size(); i++) {
                HashMap map = new HashMap<>();
                com.draletro.beauty.tab.posture.PostureTabItem item = (com.draletro.beauty.tab.posture.PostureTabItem) subList.get(i);
                // The report names are compared with ==, so only items whose name is the same
                // object as the current report name are reported.
                if (item.getReportName() == dataSource.getCurrentReportName()) {
                    map.put("type", "pose");
                    map.put("way", "normal");
                    map.put("source_id", "" + item.getResource().getResourceId());
                    map.put("source_name", item.getResource().getName());
                    map.put("source_category", item.getResource().getCategoryName());
                    map.put("source_category_id", item.getResource().getCategoryId());
                    map.put("location", first + i + 1 + "");
                    EventReporter.getInstance().reportSourceOnce(item.getResource().getResourceId() + "", item.getResource().getName(), map);
                }
            }
        }
    }

    /**
     * Empties the selection and redraws the previously selected row so its selected mark is hidden
     * on rebind.
     */
    public void clearPendingSelection() {
        if (selectedQueue == null) {
            return;
        }
        Integer peek = selectedQueue.peek();
        if (peek != null) {
            selectedQueue.clear();
            notifyItemChanged(peek);
        }
    }

    public void clear() {
        viewModel = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Drops the selection only when the category really differs; this.categoryId is not updated
     * here.
     */
    public void onCategoryChanged(long categoryId) {
        if (categoryId != this.categoryId) {
            clearPendingSelection();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PostureViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Forwards to the view model, or does nothing when setData has not run or clear() has nulled
     * it.
     */
    public void put(String key, Object value) {
        if (viewModel != null) {
            viewModel.put(key, value);
        }
    }

    class IconLoadCallback extends com.mimenix.image.ImageLoadCallback {
        private PostureViewHolder holder;
        private PostureItem postureInfo;

        /**
         * The image argument is accepted but not stored.
         */
        IconLoadCallback(PostureViewHolder holder1, PostureItem posture, ImageView image) {
            holder = holder1;
            postureInfo = posture;
        }

        @Override
        public void onFailed() {
            // Records 2 (failed) before touching views, so the click handler sees the state even
            // when the holder has no refresh view.
            loadStates.put(postureInfo.getResourceId(), 2);
            if (holder != null && holder.refreshView != null) {
                holder.refreshView.setVisibility(View.VISIBLE);
                holder.loadingView.setVisibility(View.GONE);
                holder.iconView.setAlpha(0.4f);
            }
        }

        @Override
        public void onResourceReady(String url, Object resource) {
            onLoadSucceeded(url, (Drawable) resource);
        }

        public void onLoadSucceeded(String url, Drawable drawable) {
            // Records 3 (loaded). The loading indicator is hidden only if the posture itself is
            // ready, so it stays visible while the posture download is still running.
            loadStates.put(postureInfo.getResourceId(), 3);
            if (holder != null && holder.loadingView != null && postureInfo != null && postureInfo.isReady()) {
                holder.loadingView.setVisibility(View.GONE);
            }
            Logger.i("PostureRvAdapter", " onSuccess " + postureInfo);
        }
    }

    class PostureViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public AVLoadingIndicatorView loadingView;
        public ImageView refreshView;
        private ImageView selectedView;

        private PostureViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            loadingView = itemView.findViewById(R.id.iv_loading);
            refreshView = itemView.findViewById(R.id.iv_icon_refresh);
            selectedView = itemView.findViewById(R.id.iv_icon_sel);
        }

        /**
         * There are three display cases. A posture that is not ready with download status 2 shows
         * the refresh icon. A posture that is not ready with any other status starts a download
         * and shows the loading indicator. A ready posture hides both and draws the icon at full
         * opacity.
         */
        public void bindPosture(PostureItem posture, int pos) {
            if (!posture.isReady()) {
                if (posture.getDownloadStatus() == 2) {
                    if (refreshView != null) {
                        refreshView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        iconView.setAlpha(0.4f);
                    }
                } else {
                    // categoryId is a long and is formatted with %d, which accepts it.
                    Logger.i("PostureRvAdapter", String.format(Locale.getDefault(), "start request resource url:%s,type is %d", posture.getDownloadUrl(), categoryId));
                    posture.download("user");
                    //重新下载
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                        iconView.setAlpha(0.4f);
                    }
                }
            } else {
                if (loadingView != null) {
                    refreshView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    iconView.setAlpha(1f);
                }
            }
            // The selected mark shows when the queue head unboxes to this position. An empty queue
            // yields null, which the null check handles before the comparison.
            Integer selected = selectedQueue.peek();
            if (iconView != null) {
                if (selectedView != null) {
                    selectedView.setVisibility(selected != null && selected == pos ? View.VISIBLE : View.GONE);
                }
                // A fresh callback is made for every bind, tying the load result to this holder
                // and this posture.
                imageCallback = new IconLoadCallback(this, posture, iconView);
                GlideImageLoader.INSTANCE.loadImageWithUri(iconView, posture.getIconUrl(), 0, imageCallback);
            }
        }

        public void bindClickListener(T item, int position,TabPagerAdapter.TabItem<T> tabItem) {
            if (item != null) {
                PostureItem postureItem = (PostureItem) item;
                ViewReportHelper.setViewDescription(itemView, "Posture_Info_" + postureItem.getResourceId());
            }
            itemView.setOnClickListener(v -> {
                // With no connection, the click is refused only when the refresh icon is showing.
                // Offline clicks on other icons continue.
                if (!NetworkUtils.isConnected()) { // 无网络
                    if (refreshView.getVisibility() == View.VISIBLE) { // 且icon处于需要刷新的状态
                        Context ct = FuCore.getInstance().getContext();
                        CustomToast.makeText(ct, ct.getString(R.string.str_net_error_tips), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (item != null) {
                    PostureItem posture = (PostureItem) item;
                    // When the check fails, the stored download for this resource id is reset,
                    // then handling goes on as normal.
                    if (!PostureInfoLegalHelper.PostureInfoChecker.isValid(posture)) {
                        Logger.i("PostureRvAdapter", " posture info is invalid!");
                        PostureProviderImpl.getInstance().resetDownload(posture.getResourceId());
                    } else {
                        Logger.i("PostureRvAdapter", " posture info is valid!");
                    }
                    // Clicks on a posture that is not ready never change the selection. A new
                    // download starts only for status 2 or 0; other statuses just return.
                    if (!posture.isReady()) {
                        if (posture.getDownloadStatus() == 2 || posture.getDownloadStatus() == 0) {
                            //重新下载
                            posture.download("user");
                            if (refreshView != null) {
                                refreshView.setVisibility(View.GONE);
                                loadingView.setVisibility(View.VISIBLE);
                                iconView.setAlpha(0.4f);
                            }
                        }

                        return;
                    } else if (loadStates.get(posture.getResourceId(), 1) != 3) {
                        if (refreshView != null) {
                            refreshView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.VISIBLE);
                            iconView.setAlpha(0.4f);
                        }
                    } else {
                        if (refreshView != null) {
                            refreshView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            iconView.setAlpha(1f);
                        }
                    }
                }
                // Clicking the selected row deselects it. The queue is polled empty, the posture
                // image is hidden, the row is redrawn, the cancel is reported, a
                // PreviewPostureEvent(false) is posted, the pose info is cleared and the handler
                // returns.
                Integer selected = selectedQueue.peek();
                if (selected != null) {
                    if (position == selected) {
                        selectedQueue.poll();
                        //隐藏查看仿妆照片
                        put("key_hide_posture_image", true);
                        notifyItemChanged(selected);
                        PostureItem posture = (PostureItem) item;
                        if (posture != null) {
                            PoseGameHelper.reportDoubleClickCancel(posture.getName(), posture.getResourceId() + "");
                        }
                        reportSelection(false);
                        EventReporter.getInstance().reportPoseDuration(6);
                        EventReporter.getInstance().putPoseInfo("", "");
                        PoseGameHelper.syncCategory(null);
                        return;
                    } else {
                        PostureItem posture = (PostureItem) item;
                        PoseGameHelper.reportPoseClick(posture.getName(), posture.getResourceId() + "");
                        // Adding before polling swaps the selection. For example, queue [4] and a
                        // click on 7 give [4, 7], then [7], and row 4 is redrawn without its mark.
                        selectedQueue.add(position);
                        selectedQueue.poll();
                        notifyItemChanged(selected);
                    }
                } else {
                    selectedQueue.add(position);
                    PostureItem posture = (PostureItem) item;
                    PoseGameHelper.reportPoseClick(posture.getName(), posture.getResourceId() + "");
                }
                // Reached only for a new selection. The view model is told to center the item,
                // show its info and clear selections tied to categoryId. The new row is redrawn
                // and listeners are told a posture was selected.
                put("key_item_move_center", position);
                PostureItem posture = (PostureItem) item;
                if (posture != null) {
                    EventReporter.getInstance().reportPoseDuration(2);
                    EventReporter.getInstance().putPoseInfo(String.valueOf(posture.getResourceId()), posture.getName());
                }
                put("key_update_show_info", item);
                put("key_clear_pre_select", categoryId);
                notifyItemChanged(position);
                PoseGameHelper.syncCategory(tabItem);
                reportSelection(true);
            });
        }

        /**
         * Posts the selection change as a PreviewPostureEvent on the shared EventBus for listeners
         * outside the adapter.
         */
        public void reportSelection(boolean selected) {
            PreviewPostureEvent event = new PreviewPostureEvent(selected);
            EventBus.getInstance().post(event);
        }
    }
}
