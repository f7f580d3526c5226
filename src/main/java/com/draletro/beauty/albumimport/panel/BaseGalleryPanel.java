/*
 * Shared base for gallery effect panels. It keeps the reporter, effect manager and host handed in
 * through the interface callbacks, and gives subclasses helpers for a horizontal RecyclerView and
 * a TabLayout of categories. setupTabs builds one custom tab per category, pads the tabs from the
 * measured title widths and the screen width, selects the initial tab and colours every title.
 * centerItem, smoothScrollToItem and scrollLayoutWithOffset move the list, and notifyVisibleRange
 * passes a valid visible window on to the subclass. Most interface callbacks here are empty
 * defaults for subclasses to override.
 */
package com.draletro.beauty.albumimport.panel;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectCategory;
import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.draletro.beauty.albumimport.GalleryEffectManager;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.event.FilterEventData;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;

import java.lang.reflect.Field;
import java.util.List;

abstract class BaseGalleryPanel implements IGalleryPanel {
    /**
     * Written only by onPanelVisibilityChanged and read by isPanelVisible; isPanelDisplayed does
     * not consult it.
     */
    private boolean panelVisible;
    //两个图片之前的间距
    private int itemSpacing = DebugSwitch.dipToPx(5f);
    protected GalleryEffectManager effectManager;
    protected PanelHost panelListener;
    protected EffectReporter effectReporter;
    protected Context mContext;
    protected long effectId;

    /**
     * Both colours are resolved once, at construction, from FuCore's application context, so that
     * context must be ready before any panel is created.
     */
    protected final int notFullscreenColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.main_not_fullscreen_color);
    protected final int appColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.app_color);

    //进入底片相册的标记位
    protected boolean flagC = false;

    //断图参数处理标记位
    protected boolean skipTabSync = false;
    //全面屏标记位
    protected boolean tabScrollsList = true;

    protected FaceModeLevelAdjustBar levelAdjustBar;

    //UI线程Handler
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());

    //sdk设置加载特效标记位
    protected boolean hasData = false;

    /**
     * Estimates how many pixels the list has scrolled, assuming every item is as wide as the first
     * visible one. For example, first visible item 3 with width 100 and left -40, and firstItem 5
     * with 5px spacing, gives 300 + 40 - 2*5 = 330. It needs a first visible view to exist.
     */
    private int computeScrollOffset(LinearLayoutManager linearLayoutManager, int firstItem) {
        int item = linearLayoutManager.findFirstVisibleItemPosition();
        View firstView = linearLayoutManager.findViewByPosition(item);
        return item * firstView.getWidth() - firstView.getLeft() - (firstItem - item) * itemSpacing;
    }

    /**
     * The tab at the selected position gets selectedTabTextColor and every other tab gets
     * unselectedTextColor; a null layout is ignored.
     */
    private void updateTabColors(TabLayout tabLayout, int unselectedTextColor, int selectedTabTextColor) {
        if (tabLayout == null) {
            return;
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == tabLayout.getSelectedTabPosition()) {
                setTabTextColor(tabLayout.getTabAt(i), selectedTabTextColor);
            } else {
                setTabTextColor(tabLayout.getTabAt(i), unselectedTextColor);
            }

        }
    }

    protected void scrollLayoutWithOffset(final LinearLayoutManager layoutManager, final int position, final int itemOffset) {
        // The scroll is posted to the main-thread handler, so callers on any thread can request it
        // and it runs on a later loop turn. The null check happens when it runs.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(position, itemOffset);
                }
            }
        });

    }

    protected void notifyVisibleRange(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // NO_POSITION means nothing is laid out, so the subclass only ever sees a real
            // inclusive window with first <= last.
            if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem <= lastVisibleItem) {
                onVisibleRangeChanged(firstVisibleItem, lastVisibleItem);
            }
        }
    }

    /**
     * Receives inclusive adapter positions, already checked so that neither is NO_POSITION and
     * first <= last.
     */
    protected abstract void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem);

    /**
     * Desc: 计算要移动到中心的view距离
     *
     * @param enterPosition        已经选择item position
     * @param scrollPositionOffset 中心位置偏移量
     */
    protected void centerItem(final RecyclerView recyclerView, final int enterPosition, final int scrollPositionOffset) {
        if (recyclerView == null) {
            return;
        }

        // Without a first child the list is empty or not laid out yet, and there is no width to
        // measure, so nothing scrolls.
        if (recyclerView.getChildAt(0) != null) {
            int childWidth = recyclerView.getChildAt(0).getWidth();
            // pos is the centre of the target item in content coordinates minus the current
            // scroll, which is its centre on screen. For example, enterPosition 4, width 100 and
            // offset 330 give 400 + 50 - 330 = 120. With a 600px list, right is 300, so the list
            // scrolls by -180.
            int pos = enterPosition * childWidth + childWidth / 2 -
                    computeScrollOffset((LinearLayoutManager) recyclerView.getLayoutManager(), enterPosition);
            int right = recyclerView.getWidth() / 2;

            if (pos != right) {
                //item 到中心位置的距离
                int distance = pos - right;
                // The offset only shortens rightward scrolls. A distance of 200 with an offset of
                // 30 scrolls 170, leaving the item 30px right of centre; leftward scrolls are left
                // unchanged.
                if (distance > 0 && scrollPositionOffset > 0) {
                    distance -= scrollPositionOffset;
                }
                recyclerView.smoothScrollBy(distance, 0);
            }
        }
    }

    /**
     * msgType is a string resource id, resolved through the app context into the event's message
     * text. An empty or null filter name posts nothing.
     */
    protected void postTipEvent(String deliverFilterName, int msgType, boolean isSDKReturnEffect) {
        if (TextUtils.isEmpty(deliverFilterName)) {
            return;
        }
        String messageFromId = FuCore.getInstance().getContext().getString(msgType);
        FilterEventData eventData = new FilterEventData(messageFromId, deliverFilterName, isSDKReturnEffect);
        EventBus.getInstance().postEvent(eventData);
    }

    @Override
    public void onFoldChanged(boolean isShow) {

    }

    protected void setupTabs(TabLayout tabLayout, List<EffectCategory> categoryList, int initialTabIndex, boolean expand) {
        if (tabLayout == null) {
            return;
        }

        // Clearing first makes each call rebuild the tabs instead of appending to the old ones.
        tabLayout.removeAllTabs();
        Paint paint = new Paint();
        paint.setTextSize(mContext.getResources().getDimension(R.dimen.panel_tab_font_size));

        int textCountLength = 0;
        int tabMargin = (int)mContext.getResources().getDimension(R.dimen.panel_tab_margin);
        for (EffectCategory category : categoryList) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(mContext, R.layout.style_panel_custom_tab_view, null);
            TextView textView = tabView.findViewById(R.id.tab_title);
            textView.setText(category.getDisplayName());
            tab.setCustomView(tabView);
            // Tabs are added unselected; the one at initialTabIndex is selected in the second
            // loop, once its padding is set.
            tabLayout.addTab(tab, false);
            // The += narrows to int after each addition, so the sum can be slightly below the true
            // total width.
            textCountLength += paint.measureText(category.getDisplayName());
        }
        // Free horizontal space per tab once the cancel button, both of its margins and all title
        // text are taken away.
        float minWidth = (DebugSwitch.getScreenWidth() - mContext.getResources().getDimension(R.dimen.panel_cancel_btn_size)
                - mContext.getResources().getDimension(R.dimen.panel_cancel_btn_margin) * 2 - textCountLength)
                / categoryList.size();
        // Without expand, only a 4dp strip is reserved instead of the cancel button; the first tab
        // gets that 4dp back as padding below.
        if (!expand) {
            minWidth = (float) (DebugSwitch.getScreenWidth() - DebugSwitch.dipToPx(4) - textCountLength) / categoryList.size();
        }

        // 计算TabLayout的最小宽度
        tabMargin = minWidth > tabMargin ? (int) minWidth : tabMargin;

        for (int i = 0; i < categoryList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setContentDescription(categoryList.get(i).getDisplayName());
                try {
                    // Reaches the tab's internal view through a declared field named "view" so its
                    // width and padding can be set. If this fails the error is logged, but the tab
                    // still gets selected.
                    Field view = tab.getClass().getDeclaredField("view");
                    view.setAccessible(true);
                    View tabView = (View) view.get(tab);
                    if (tabMargin > 0) {
                        tabView.setMinimumWidth(89);
                    }

                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView titleView = customView.findViewById(R.id.tab_title);
                        int padding = DebugSwitch.dipToPx(6);
                        titleView.setPadding(padding, 0, padding, 0);
                        // Title padding plus tab padding adds up to half of tabMargin on each
                        // side. For example, tabMargin 120 and a title padding of 18px leave 42px
                        // of tab padding per side.
                        padding = tabMargin / 2 - padding;
                        tabView.setPadding(padding, 0, padding, 0);

                        if (i == 0 && !expand) {
                            tabView.setPadding(DebugSwitch.dipToPx(4) + padding, 0, padding, 0);
                        }
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorLogger.logException(e);
                }
                // An initialTabIndex outside the list selects no tab.
                if (i == initialTabIndex) {
                    tab.select();
                }
            }
        }

        // update tab colors
        updateTabColors(tabLayout, notFullscreenColor, appColor);
    }

    /**
     * Only tabs with a custom view are recoloured, and that view must contain tab_title.
     */
    protected void setTabTextColor(TabLayout.Tab tab, int color) {
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() != null) {
            TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
            tabTitle.setTextColor(color);
        }
    }

    @Override
    public void refreshFilters() {

    }

    /**
     * The reporter, manager and host stay null until their callbacks run, so subclasses must
     * expect null before then.
     */
    @Override
    public void onGalleryEvent(EffectReporter effectReporter) {
        this.effectReporter = effectReporter;
    }

    @Override
    public void onGalleryInfo(GalleryEffectManager effectManager) {
        this.effectManager = effectManager;
    }

    @Override
    public void onGalleryConfig(PanelHost listener) {
        this.panelListener = listener;
    }

    @Override
    public void resetScrollPosition() {
    }

    /**
     * A target inside the visible window is scrolled by its child's left edge, so it lands at the
     * left side of the list. For example, first 3, last 7 and position 5 use child 2; if its left
     * is 250, the list scrolls 250px. Targets outside the window use smoothScrollToPosition.
     */
    protected void smoothScrollToItem(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        Logger.i("GalleryPanel", "firstItem lastItem " + firstVisibleItem + "  " + lastVisibleItem);

        if (position <= firstVisibleItem) {
            // 如果跳转位置firstItem之前(就是说firstItem之上)，使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItem) {
            // 跳转位置在firstItem之后，lastItem之间
            int movePosition = position - firstVisibleItem;
            int top = recyclerView.getChildAt(movePosition).getLeft();
            recyclerView.smoothScrollBy(top, 0);
        } else {
            //如果跳转位置lastItem之后，使用smoothScrollToPosition
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Always false here, whatever panelVisible holds.
     */
    @Override
    public boolean isPanelDisplayed() {
        return false;
    }

    @Override
    public ImportCallback getPanelAdapter() {
        return null;
    }

    @Override
    public void onPanelVisibilityChanged(boolean isVisible, int position) {
        panelVisible = isVisible;
    }

    /**
     * Without a host the loading state is dropped.
     */
    protected void dispatchStateChange(boolean isDownloading) {
        if (panelListener != null) {
            // notify change
            panelListener.onLoadingStateChanged(isDownloading);
        }
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    @Override
    public void onPageChanged(int position) {

    }

    /**
     * levelAdjustBar is only ever set by a subclass; while it is null this does nothing.
     */
    @Override
    public void setLevelBarVisibility(int visibility) {
        if (levelAdjustBar != null) {
            levelAdjustBar.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {

    }
}
