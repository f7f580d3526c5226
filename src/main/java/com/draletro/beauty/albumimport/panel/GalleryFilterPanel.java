/*
 * Wires the album-import filter UI to a PureFilterViewModel and the base panel's reporter,
 * listener and level bar. initPanel has to run first: it binds the views, builds and attaches the
 * adapter, wraps it for getPanelAdapter and asks the view model to load filters. Results come back
 * through onChanged into handlePanelEvent, which fills the adapter and builds tabs, applies a
 * chosen effect or centres a given position. A chosen effect goes to the level bar and to
 * panelListener slot 0. Category and filter choices go to effectReporter, and the very first tab
 * selection is held back until the panel is shown.
 */
package com.draletro.beauty.albumimport.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectDownloader;
import com.bytedance.effect.data.EffectInfo2;
import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.albumimport.GalleryEffectManager;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.mc.preview.panel.module.DownloadParamsCache;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterAdapter;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.pure.PureModel;
import com.draletro.beauty.mc.preview.panel.module.style.StyleItemDecoration;
import com.draletro.beauty.panel.report.EventReporter;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;

import java.util.List;

/**
 * Filter panel for album import: category tabs over a horizontal filter list, plus a level bar for
 * the applied filter. Tab selection and list scrolling drive each other, guarded by tabScrollsList
 * and skipTabSync.
 */
public class GalleryFilterPanel extends BaseGalleryPanel {

    public RecyclerView filterRecyclerView;
    private TabLayout tabLayout;
    /**
     * Index of the tab last selected, or -1 when none is recorded. onTabSelected reads -1 as
     * viaClick, and onFoldChanged resets it to -1.
     */
    public int selectedTab = -1;
    public PureFilterAdapter filterAdapter;
    /**
     * First category selection, kept with its viaClick flag in pendingCategoryFlag.
     * onPanelVisibilityChanged(true) reports it once and then clears both fields.
     */
    public EffectCategory pendingCategory;
    public boolean pendingCategoryFlag;
    /**
     * Stays true until the first tab selection whose category has a valid first position. That
     * selection is deferred instead of being reported.
     */
    public boolean initialTabSelection = true;
    public PureFilterViewModel viewModel;
    private ImportCallback panelAdapter;
    private int mScene;

    public GalleryFilterPanel(PureFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Ids the view model cannot resolve are ignored. Every found effect is bound to the bar, but
     * the tip and the unlock state are handled only for effect types other than 1. A locked effect
     * stores its lock info and its id, parsed as a long, in UnlockEffectStore. Any other effect
     * clears the unlocked flag.
     */
    private void applyFilterItem(EffectApplyResult result) {
        EffectInfo2 effectInfo = this.viewModel.findEffectById(result.id);

        if (effectInfo == null)
            return;

        bindEffectToBar(effectInfo);
        if (effectInfo.getEffectType() != 1) {
            postTipEvent(
                    effectInfo.getDisplayName(),
                    R.string.str_filter,
                    !result.isPre);

            if (effectInfo.getLockInfo() != null && effectInfo.getLockInfo().isLocked()) {
                UnlockEffectStore.setUnlocked(true);
                UnlockEffectStore.setResource(effectInfo.getLockInfo());
                UnlockEffectStore.setResourceId(Long.parseLong(effectInfo.getEffectId()));
            } else {
                UnlockEffectStore.setUnlocked(false);
            }
        }
    }

    /**
     * diff is half the gap between the real and the reported screen height. For example, 2400 and
     * 2280 give 60. It is added to the bar's bottom margin only while it stays below the
     * gallery_adjust_bar_height dimension. The bar's layout params must be MarginLayoutParams for
     * the cast to hold.
     */
    private void adjustLevelBarMargin() {
        int realHeight = DebugSwitch.getRealScreenHeight(FuCore.getInstance().getContext());
        int screenHeight = DebugSwitch.getScreenHeight();
        int diff = (realHeight - screenHeight) / 2;
        int minHeight = (int) FuCore.getInstance().getContext().getResources().getDimension(R.dimen.gallery_adjust_bar_height);
        if (diff < minHeight) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) levelAdjustBar.getLayoutParams();
            mlp.bottomMargin += diff;
            levelAdjustBar.setLayoutParams(mlp);
        }
    }

    /**
     * With the pure filter enabled the list is centred on position 0, otherwise on the adapter's
     * selected item.
     */
    private void scrollToSelectedFilter() {
        int targetPosition = 0;
        if (!effectManager.getPureModule().isPureFilterEnabled()) {
            targetPosition = this.filterAdapter.getSelectedPosition();
        }
        centerItem(this.filterRecyclerView, targetPosition, 0);
    }


    /**
     * Every live change shows a tip with the current level and calls setTextVisible(0). A
     * confirmed value sends a hint instead. Both skip the call when panelListener is null, and
     * touch end does nothing.
     */
    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onTouchEnd() {

        }

        @Override
        public void onValueChanged(int level) {
            if (panelListener != null) {
                panelListener.showTip("filter", 0, level);
            }
            levelAdjustBar.setTextVisible(0);
        }

        @Override
        public void onValueConfirmed(int level) {
            if (panelListener != null) {
                panelListener.showHint("filter", 0, level);
            }
        }
    };

    /**
     * Reads mScene and mContext, so initPanel has to set both before setupViews calls this.
     */
    private PureFilterAdapter createAdapter() {
        PureFilterAdapter adapter = new PureFilterAdapter(
                viewModel,
                true,
                mScene,
                mContext);

        adapter.setState(1);

        return adapter;
    }

    /**
     * Starts a new visual group wherever the view model marks a partition header. It always
     * returns false while viewModel is null.
     */
    private StyleItemDecoration itemDecoration = new StyleItemDecoration(false, true) {
        @Override
        public boolean isStartOfGroup(int pos, Object holder) {
            return GalleryFilterPanel.this.viewModel != null
                    ? GalleryFilterPanel.this.viewModel.isPartitionHeader(pos) : false;
        }
    };

    /**
     * loadFilterList comes last, after filterAdapter is assigned and attached, because
     * handlePanelEvent uses filterAdapter as soon as list results arrive.
     */
    private void setupViews(Context context) {
        tabLayout.addOnTabSelectedListener(new TabChangeListener());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        this.filterRecyclerView.setLayoutManager(new LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false));

        this.filterAdapter = createAdapter();
        this.filterAdapter.onAttach();
        this.filterRecyclerView.setAdapter(filterAdapter);
        this.filterRecyclerView.setAnimation(null);
        this.filterRecyclerView.addOnScrollListener(new FilterScrollListener());
        this.filterRecyclerView.addItemDecoration(itemDecoration);
        this.filterRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.viewModel.loadFilterList();
    }

    /**
     * Each call marks the scene pending and records the deep-link category and source names first.
     * If label_id fails to parse, the error is logged and the method returns, so filter_id in the
     * same bundle is then skipped too.
     */
    @Override
    public void handleBundleArguments(Bundle bundle) {
        this.effectReporter.setPendingScene(true);
        this.effectReporter.setSourceTag(bundle.getString("key_deep_link_category"));
        this.effectReporter.setEnterFrom(bundle.getString("key_deep_link_source_name"));

        if (bundle.containsKey("label_id")) {
            this.effectReporter.setPendingScene(true);

            String categoryStr = bundle.getString("label_id");
            long id;

            try {
                id = Long.parseLong(categoryStr);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return;
            }

            List<EffectCategory> labels = this.viewModel.getLabelList();
            int index = 0;
            // Finds the tab whose category id equals the parsed id. With label ids 10, 20 and 30,
            // an id of 20 gives index 1, while an id of 99 matches nothing and falls back to tab
            // 0.
            for (int i = 0; i < labels.size(); i++) {
                if (Long.parseLong(labels.get(i).getCategoryId()) == id) {
                    index = i;
                    break;
                }
            }
            TabLayout.Tab tab = this.tabLayout.getTabAt(index);

            if (tab != null) {
                tab.select();
            }
        }

        if (bundle.containsKey("filter_id")) {
            this.effectReporter.setPendingScene(true);

            String idStr = bundle.getString("filter_id");
            long id;

            try {
                id = Long.parseLong(idStr);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return;
            }

            // An id the view model cannot resolve does nothing beyond the pending-scene flag.
            EffectInfo2 effect = this.viewModel.findEffectById(id);

            if (effect != null) {
                int downloadState = effect.getDownloadStatus();
                // Download status 2 or 0 starts resource preparation and remembers the download
                // parameters, and status 3 clears them. Any other status leaves the cache
                // untouched.
                if (downloadState == 2 || downloadState == 0) {
                    DataProvider.getInstance().prepareResource(
                            Long.parseLong(effect.getEffectId()));

                    DownloadParamsCache.INSTANCE.setLastDownloadParams(new DownloadParamsCache.DownloadParams(Long.parseLong(effect.getEffectId()), effect.getDetailType()));
                } else if (downloadState == 3) {
                    DownloadParamsCache.INSTANCE.clearLastDownloadParams();
                }

                bindEffectToBar(effect);
                this.filterAdapter.updateItemState(id, true);

                String[] result = BaseNoFoldAdapter.getRemarkAndCategory(effect);
                this.effectReporter.reportFilter(id, effect.getRemarkName(), false, result[0], result[1]);
                // If the filter's category is not the selected tab, the scene is flagged pending
                // again.
                int pos = this.viewModel.findCategoryIndex(id);
                if (pos != this.selectedTab) {
                    this.effectReporter.setPendingScene(true);
                }
            }
        }
    }

    @Override
    public void onGalleryEvent(EffectReporter effectReporter) {
        super.onGalleryEvent(effectReporter);
    }

    @Override
    public void onGalleryInfo(GalleryEffectManager effects) {
        super.onGalleryInfo(effects);
    }

    @Override
    public void onGalleryConfig(PanelHost host) {
        super.onGalleryConfig(host);
    }

    /**
     * Dispatches on the event key. Keys not listed here are ignored.
     */
    public void handlePanelEvent(PostureKeyValue key) {
        switch (key.getKey()) {
            case "on_data_list_update":
                com.draletro.beauty.mc.preview.panel.module.base.DataProvider.PageResult<EffectInfo2> pageResult =
                        (com.draletro.beauty.mc.preview.panel.module.base.DataProvider.PageResult<EffectInfo2>) key.getValue();
                this.filterAdapter.setItems(pageResult.items);

                // Tabs are built only for more than one item, and labels must then be non-empty.
                // dispatchStateChange still runs with the previous hasData otherwise.
                if (pageResult.items != null && pageResult.items.size() > 1) {
                    List<EffectCategory> labels = this.viewModel.getLabelList();
                    // The adapter's current type starts at the first label, to match the tab built
                    // at index 0.
                    this.filterAdapter.setCurrentTypeId(Long.parseLong(labels.get(0).getCategoryId()));
                    setupTabs(this.tabLayout, this.viewModel.getLabelList(),
                            0, false);
                    hasData = true;
                }
                dispatchStateChange(hasData);
                break;
            case "pure_apply_effect":
                applyFilterItem((EffectApplyResult) key.getValue());
                break;
            case "pure_move_center":
                int index = (int) key.getValue();
                centerItem(this.filterRecyclerView, index, 0);
                // With tabScrollsList false, the synchronous onTabSelected only reports and does
                // not scroll the list back. It is reset afterwards in case the tab was already
                // selected and no callback ran.
                tabScrollsList = false;
                selectByPosition(index);
                // Keeps the scroll listener from moving the tab back while the centring scroll
                // settles.
                skipTabSync = true;
                tabScrollsList = true;

                break;
        }
    }

    /**
     * Copies the default marker, the level and the two-way mode onto the bar.
     */
    @Override
    public void updateLevelBar(boolean showDefaultLevelBar, int level, int defaultLevel, boolean isTwoWayMode, String tag) {
        this.levelAdjustBar.updateDefault(showDefaultLevelBar, defaultLevel);
        this.levelAdjustBar.setFaceModelLevel(level);
        this.levelAdjustBar.setIsTwoWayMode(isTwoWayMode);
    }

    /**
     * Reports the visible positions inclusively, clamped to the list. With 10 items, startPos 1
     * and endPos 4, startPos becomes 0 and endPos 5, so items 0 to 4 are reported. An endPos of 12
     * is clamped to 10. Nothing is reported when startPos is at or past the end.
     */
    @Override
    protected void onVisibleRangeChanged(int startPos, int endPos) {
        //上报普通滤镜上屏情况
        List<EffectInfo2> visibleFilters = this.filterAdapter.getEffectList();
        if (visibleFilters == null) {
            return;
        }

        int size = visibleFilters.size();
        if (size > startPos) {
            if (startPos == 1)
                startPos = 0;

            //endPos补偿
            endPos++;
            if (endPos > size)
                endPos = size;

            List<EffectInfo2> subFilters = visibleFilters.subList(startPos, endPos);
            EventReporter.getInstance().reportEffectListShown(subFilters, true);
        }
    }

    @Override
    public void refreshFilters() {
        this.filterAdapter.resetSelection();
    }

    /**
     * Two-way mode is always switched off. The bar is shown unless this is the none effect, and
     * the effect is handed to panelListener slot 0 when a listener is set.
     */
    public void bindEffectToBar(EffectInfo2 info) {
        this.levelAdjustBar.setIsTwoWayMode(false);

        if (!info.isNoneEffect()) {
            this.levelAdjustBar.setVisibility(View.VISIBLE);
        } else {
            this.levelAdjustBar.setVisibility(View.GONE);
        }

        if (panelListener != null) {
            panelListener.setEffectAt(0, info);
        }
    }

    @Override
    public ImportCallback getPanelAdapter() {
        return this.panelAdapter;
    }

    @Override
    public boolean isPanelVisible() {
        return super.isPanelVisible();
    }

    /**
     * tabScrollsList is left as it is here, so a tab change this causes also scrolls the list to
     * that category's start.
     */
    @Override
    public void resetScrollPosition() {
        selectByPosition(0);
    }

    @Override
    public boolean isPanelDisplayed() {
        return super.isPanelDisplayed();
    }

    /**
     * When the panel folds, the adapter's returned position, if not -1, is treated as an automatic
     * choice. selectedTab is cleared, the view model is asked to centre that position, and both
     * the filter and its category are reported as automatic.
     */
    @Override
    public void onFoldChanged(boolean isShow) {
        this.filterAdapter.updateEnabledState(isShow);
        if (!isShow) {
            int position = this.filterAdapter.updateEnabledState(false);

            if (position != -1) {
                this.selectedTab = -1;
                this.viewModel.emitUiState("pure_move_center", position);
                EffectInfo2 effect = this.filterAdapter.getEffectList().get(position);
                String[] info = BaseNoFoldAdapter.getRemarkAndCategory(effect);
                this.effectReporter.reportFilterAuto(
                        Long.parseLong(effect.getEffectId()),
                        effect.getRemarkName(), info[0], info[1]);

                Long typeId = this.viewModel.getPartitionId(position);

                String typeName = PureModel.getCategoryName(typeId);
                this.effectReporter.reportFilterCategoryAuto("" + typeId, typeName);
            }
        }
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
    }

    /**
     * Order matters here. Scene and context are needed by createAdapter inside setupViews, and
     * panelAdapter wraps the adapter that setupViews has just built.
     */
    @Override
    public void initPanel(View rootView, int scene) {
        this.mScene = scene;
        this.mContext = rootView.getContext();

        this.filterRecyclerView = rootView.findViewById(R.id.recycler_filter);
        this.tabLayout = rootView.findViewById(R.id.gallery_filter_tab_layout);
        this.levelAdjustBar = rootView.findViewById(R.id.gallery_filter_facemodeleveladjustbar);

        setupViews(rootView.getContext());
        this.panelAdapter = new BasePanelAdapterBridge(this.filterAdapter);
        adjustLevelBarMargin();
    }

    /**
     * On show, the data state is dispatched again and the tabs and list become visible. The level
     * bar shows only when slot 0 holds a real, non-none effect, and the level listener is attached
     * again. Any deferred category report is sent once before the list is scrolled to the
     * selection. On hide, the bar, tabs and list are all hidden.
     */
    @Override
    public void onPanelVisibilityChanged(boolean isShow, int scene) {
        super.onPanelVisibilityChanged(isShow, scene);
        if (isShow) {
            dispatchStateChange(hasData);
            this.tabLayout.setVisibility(View.VISIBLE);
            this.filterRecyclerView.setVisibility(View.VISIBLE);

            EffectInfo2 effect = this.panelListener.getEffectAt(0);
            if (effect != null && effect.isNoneEffect()) {
                this.levelAdjustBar.setVisibility(View.GONE);
            } else if (effect == null) {
                this.levelAdjustBar.setVisibility(View.GONE);
            } else {
                this.levelAdjustBar.setVisibility(View.VISIBLE);
            }
            this.levelAdjustBar.setOnLevelChangeListener(this.levelChangeListener);
            if (this.pendingCategory != null && this.effectReporter != null) {
                this.effectReporter.reportFilterCategory(this.pendingCategory.getRemarkName(), "" + this.pendingCategory.getCategoryId(), this.pendingCategoryFlag, false);
                this.pendingCategory = null;
                this.pendingCategoryFlag = false;
            }
            scrollToSelectedFilter();
        } else {
            this.levelAdjustBar.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            this.filterRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the adapter and reloads; the new list arrives again as on_data_list_update.
     */
    @Override
    public void resetFilters(int packageId) {
        this.filterAdapter.clear();
        this.viewModel.loadFilterList();
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
    }

    @Override
    public void setLevelBarVisibility(int visibility) {
        super.setLevelBarVisibility(visibility);
    }

    /**
     * Turns a list position into a tab index through the view model, and a negative index changes
     * nothing. The tab is selected only if it is not already selected, so onTabSelected runs only
     * on a real change, but the adapter's type id is set every time.
     */
    public void selectByPosition(int position) {
        int index = this.viewModel.getCategoryIndexForPosition(position);
        long categoryId = this.viewModel.getPartitionId(position);
        if (index >= 0) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(index);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
            this.filterAdapter.setCurrentTypeId(categoryId);
        }
    }

    /**
     * Observer entry point: every PostureKeyValue the panel observes goes to handlePanelEvent.
     */
    @Override
    public void onChanged(PostureKeyValue it) {
        handlePanelEvent(it);
    }

    /**
     * Pairs with the onAttach call in setupViews.
     */
    @Override
    public void onDestroy() {
        filterAdapter.onDetach();
    }

    /**
     * Keeps selectedTab, the tab text colour and the list position in line with the chosen tab.
     */
    private class TabChangeListener implements TabLayout.OnTabSelectedListener {

        /**
         * The !tabScrollsList branch is a list-driven selection from selectByPosition. It only
         * reports, and selectByPosition sets the current type id itself.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int pos = tab.getPosition();
            // True only when no tab was recorded before, meaning the first selection or the first
            // one after a fold.
            boolean viaClick = selectedTab == -1;
            selectedTab = pos;
            setTabTextColor(tab, appColor);

            List<EffectCategory> labels = viewModel.getLabelList();

            // Starts the auto-download of the selected category's filters when pos is inside the
            // label list.
            if (pos < labels.size()) {
                EffectDownloader.INSTANCE.autoDownloadCategory("filter2",
                        labels.get(pos));
            }
            if (!tabScrollsList) {
                // Sets the flag back so the next selection, for example a user tap, scrolls the
                // list again.
                tabScrollsList = true;
                EffectCategory category = labels.get(pos);
                effectReporter.reportFilterCategory(category.getRemarkName(), category.getCategoryId() + "", viaClick, true);
                return;
            }

            // A negative result skips both the scroll and the category report. tabScrollsList is
            // false while the list is scrolled programmatically.
            int offset = viewModel.getFirstPositionOfCategory(pos);
            if (offset >= 0) {
                RecyclerView.LayoutManager layoutManager = filterRecyclerView.getLayoutManager();

                tabScrollsList = false;
                scrollLayoutWithOffset((LinearLayoutManager) layoutManager, offset, 0);
                tabScrollsList = true;
                EffectCategory category = labels.get(pos);
                if (!initialTabSelection) {
                    effectReporter.reportFilterCategory(category.getRemarkName(), category.getCategoryId() + "", viaClick, false);
                } else {
                    // The first selection is reported once the panel is shown
                    pendingCategory = category;
                    initialTabSelection = false;
                    pendingCategoryFlag = viaClick;
                }
            }
            // Runs on the scroll path even when offset is negative, so the adapter always follows
            // the tab.
            filterAdapter.setCurrentTypeId(Long.parseLong(labels.get(pos).getCategoryId()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabTextColor(tab, notFullscreenColor);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * lastScrollTime starts at 0, so the first state change always syncs the tab.
     */
    private class FilterScrollListener extends RecyclerView.OnScrollListener {
        private long lastScrollTime;
        private boolean firstScrollPending = true;

        private boolean shouldReportVisibleRange() {
            return GalleryFilterPanel.this.isPanelVisible();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && shouldReportVisibleRange()) {
                // Visible items are reported when scrolling stops while the panel is visible.
                notifyVisibleRange(recyclerView);
            }
            // Sync the selected tab with the list at most every 200 ms
            if (System.currentTimeMillis() - lastScrollTime > 200) {
                // While skipTabSync is set by "pure_move_center", syncing is skipped and lastScrollTime
                // is not updated. The flag clears on the first idle state.
                if (skipTabSync) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        skipTabSync = false;
                    }
                    return;
                }
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int position = manager.findFirstVisibleItemPosition();
                // Cleared so the onTabSelected this causes only reports, and does not jump the
                // list back to the category start during the user's scroll.
                tabScrollsList = false;
                selectByPosition(position);
                tabScrollsList = true;

                // If the last visible item belongs to a category other than the selected tab, that
                // category's filters are downloaded early.
                position = manager.findLastVisibleItemPosition();
                int categoryIndex = viewModel.getCategoryIndexForPosition(position);
                if (categoryIndex >= 0 && categoryIndex != selectedTab) {
                    List<EffectCategory> labels = viewModel.getLabelList();
                    EffectDownloader.INSTANCE.autoDownloadCategory("filter2",
                            labels.get(categoryIndex));
                }
                lastScrollTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Also reports the visible range on each scroll step while the panel is visible.
            if (shouldReportVisibleRange()) {
                notifyVisibleRange(recyclerView);
            }

            this.firstScrollPending = false;
        }
    }
}
