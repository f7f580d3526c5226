/*
 * Presenter for the tabbed filter panel: it binds the panel's listeners, draws grouped filter
 * effects from a PureDataSource and keeps the tab strip and list scroll in step. Data updates pass
 * through the base subject, are filtered by checkUpdateResult and are applied on the main thread.
 * View-model events either move to a center tab or load an effect on the io scheduler and apply it
 * on the main thread. Tab selection scrolls the list, while list scrolling reselects the tab with
 * reportTabSwitch off so that selection is only reported. Deep links select a tab by label id
 * and/or apply a filter by id.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.EffectFacade;
import com.lemon.dataprovider.EffectTab;
import com.lemon.dataprovider.IEffectInfo;
import com.lemon.dataprovider.record.EffectRecordManager;
import com.lemon.faceu.common.events.DeepLinkFinishEvent;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.draletro.beauty.event.base.EventBus;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.draletro.beauty.mc.preview.panel.module.FilterRequest;
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.PanelManager;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelPresenter;
import com.draletro.beauty.blur.EffectDataSource;
import com.draletro.beauty.mc.preview.panel.module.base.EffectItem;
import com.draletro.beauty.mc.preview.panel.module.base.PanelListView;
import com.draletro.beauty.mc.preview.panel.module.base.PanelView;
import com.draletro.beauty.mc.preview.panel.module.base.cache.EffectCache;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.ViewModelEvent;
import com.draletro.beauty.mc.preview.panel.module.style.StyleItemDecoration;
import com.draletro.beauty.scene.SceneState;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.stats.report.StatsReporter;
import com.draletro.beauty.subscribe.vip.VipChecker;
import com.draletro.beauty.uimodule.view.EffectsButton;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.lm.components.log.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PurePresenter extends BasePanelPresenter {


    /**
     * Package-private, so only classes in this package can build it.
     */
    PurePresenter(PanelView panelView, FilterViewModel filterViewModel, PanelListView panelListView) {
        super(panelView, filterViewModel, panelListView);
    }



    /**
     * The casts need the panel view to also be a PureListView; the shared styleDecoration is added
     * once per call.
     */
    @Override
    protected void bindView() {
        view.setOnLevelChangeListener(levelAdjustListener);
        view.setEffectsButtonListener(effectsButtonListener);
        view.setRetryClickListener(retryClickListener);

        view.setScrollListener(new FilterScrollListener());

        ((PureListView) view).setTabSelectedListener(new TabSelectedListener());
        ((PureListView) view).addItemDecoration(styleDecoration);
    }



    @Override
    protected void onAttach() {
        // Both keys are observed only after super has subscribed the data stream; onChanged routes
        // them to onViewModelEvent.
        super.onAttach();
        viewModel.observe("pure_move_center", this, true);
        viewModel.observe("pure_apply_effect", this, true);
    }


    @Override
    protected void onPanelEnter() {
        inPanel = true;
        SceneState.getInstance().currentTab = "filter";
        PanelManager.getInstance().setActivePanel(5);
        boolean vipEnabled = false;
        // In VIP mode the base logic is skipped: apply is hidden, the center tab is reset,
        // lastTabPosition of -1 makes the next tab selection count as a click, and the list moves
        // to tab 0.
        if (PureState.getInstance().isVipMode()) {

            view.setApplyVisible(false);
            ((PureListView) view).updateCenterTab(true);
            lastTabPosition = -1;
            updateTab(0);

            viewModel.post("filter_vip_apply_effect", new Pair<>(false, null));

        } else {
            super.onPanelEnter();

            // Outside VIP mode a center tab other than -1 is posted as pure_move_center, which
            // this presenter also handles.
            int centerTab = ((PureListView) view).updateCenterTab(false);
            if (centerTab != -1) {
                lastTabPosition = -1;
                viewModel.post("pure_move_center", centerTab);
            }

            // The VIP flag is set only when the last effect cached for panel 5 is a VIP item that
            // the data source can find.
            Long lastEffectId = EffectCache.getInstance().getLastEffectId(5);
            if (lastEffectId > 0 && VipChecker.INSTANCE.isVip(lastEffectId)) {
                EffectItem effect = dataSource.getEffect(lastEffectId);
                if (effect != null) {
                    viewModel.post("filter_vip_apply_effect", new Pair<>(true, effect.getRemarkName()));
                    vipEnabled = true;
                }
            }
        }
        // Clears the VIP flag unless the branch above set it for a cached VIP effect.
        if (!vipEnabled) {
            viewModel.post("filter_vip_apply_effect", new Pair<>(false, null));
        }
    }



    @Override
    protected EffectDataSource createDataSource() {
        return new PureDataSource();
    }

    @Override
    protected int[] getUpdateTypes() {
        return new int[] { 3 };
    }

    @Override
    protected Disposable createUpdateSubscription() {
        // The filter runs before observeOn, so checkUpdateResult runs on the thread the data
        // source emits on; only acceptUpdateResult moves to the main thread. An error is printed
        // and, as with any RxJava error, ends this subscription until the next attach.
        return subject
                .filter(new Predicate<EffectDataSource.UpdateResult>() {
                    @Override
                    public boolean test(EffectDataSource.UpdateResult updateResult) throws Exception {
                        return checkUpdateResult(updateResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EffectDataSource.UpdateResult>() {
                    @Override
                    public void accept(EffectDataSource.UpdateResult updateResult) throws Exception {
                        acceptUpdateResult(updateResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    // Shows the loading view for error code 1024 and lets through only results that carry effects.
    private boolean checkUpdateResult(EffectDataSource.UpdateResult updateResult) throws Exception {
        if (updateResult != null) {
            if (updateResult.errorCode == 1024) {
                view.setLoadingVisibility(View.VISIBLE);
            } else {
                view.setLoadingVisibility(View.GONE);
            }
        }

        // A null result, or one with null effects, is dropped after the loading view is updated;
        // an empty list still passes.
        return updateResult != null && updateResult.effects != null;
    }


    private void acceptUpdateResult(EffectDataSource.UpdateResult updateResult) throws Exception {
        Logger.d("PurePresenter", "accept update result");
        // The effects go into a one-entry SparseArray keyed by the result's tabPosition (position
        // 2 maps to this list) and are drawn with the data source's current titles and rows.
        SparseArray effectsBySource = new SparseArray<>(1);
        effectsBySource.put(updateResult.tabPosition, updateResult.effects);

        view.updateEffects(effectsBySource, ((PureDataSource) dataSource).getTabTitles(), ((PureDataSource) dataSource).getEffectRows());

        // Tabs are set only when more than one effect arrived. The initial effect id is passed
        // while needsInitialScroll holds, else -1; the last argument is false once after a deep
        // link set pendingScrollToEffect, which is then cleared.
        if (updateResult.effects.size() > 1) {
            ((PureListView) view).setTabs(((PureDataSource) dataSource).getTabs(), this.needsInitialScroll ? ((PureDataSource) dataSource).getInitialEffectId() : -1, !pendingScrollToEffect);
            pendingScrollToEffect = false;
        }
    }


    @Override
    public void onViewModelEvent(@Nullable ViewModelEvent value) {
        super.onViewModelEvent(value);
        if (value == null) {
            return;
        }
        switch (value.getKey()) {
            case "pure_move_center": {
                // tabMoving keeps the scroll listener from updating the tab until the list is
                // idle. reportTabSwitch is false only during updateTab, so a tab selection
                // arriving then is reported without scrolling the list.
                int tab = (Integer) value.getValue();
                tabMoving = true;
                view.setCurrentTab(tab);
                reportTabSwitch = false;
                updateTab(tab);
                reportTabSwitch = true;
                break;
            }
            case "pure_apply_effect": {
                final FilterRequest request = (FilterRequest) value.getValue();
                // The lookup runs on the io scheduler and the apply on the main thread. If the id
                // is not found, map's null result becomes an error in RxJava 2 that is logged, so
                // nothing is applied.
                Observable.just(request.effectId.longValue()).map(( id) -> loadEffectById(id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<EffectItem>() {
                            private Disposable own;

                            @Override
                            public void onSubscribe( Disposable d) {
                                // The subscription is kept in the shared disposable field and
                                // locally; only the local copy is disposed here on completion or
                                // error.
                                disposable = d;
                                own = d;
                            }


                            @Override
                            public void onNext( EffectItem effectItem) {
                                IEffectInfo effectInfo = EffectFacade.getInstance().getEffectStore().getEffectInfo(effectItem.getId());
                                // A filter event of type 3 is posted only for effects that are
                                // neither touchable nor have an action; the apply follows in every
                                // case.
                                if (effectInfo != null && !effectInfo.isTouchable() && !effectInfo.hasAction()) {
                                    postFilterEvent(3, request.visible, R.string.str_filter, effectItem.getDisplayName());
                                }
                                applyEffect(effectItem);
                            }

                            @Override
                            public void onError( Throwable e) {
                                ExceptionLogger.logException(e);
                                disposeQuietly(own);
                            }

                            @Override
                            public void onComplete() {
                                disposeQuietly(own);
                            }
                        });
                break;
            }
        }
    }

    /**
     * Runs on the io scheduler inside the map above.
     */
    private EffectItem loadEffectById(Long id) throws Exception {
        return dataSource.getEffect(id);
    }

    @Override
    protected void applyEffect(EffectItem item) {
        // After the base steps it clears the list view's selection and report state, posts
        // style_move_to_original, leaves VIP mode, shows the strength description and selects the
        // item by its plain id.
        super.applyEffect(item);
        if (listView != null) {
            listView.setSelectedEffect(null, true);
            EffectReporter.getInstance().updateState(3, false);
            EffectReporter.getInstance().setCurrentEffect(null);
        }

        viewModel.post("style_move_to_original", 0);
        PureState.getInstance().setVipMode(false);
        view.setDescription(true, FilterStrengthDictionary.getInstance().getFilterStrength(String.valueOf(item.getId()), item.getType()));
        view.selectEffect(String.valueOf(item.getId()), 0, 0);

        // Locked items hand UnlockHelper the lock parameter and id; unlocked ones turn the unlock
        // prompt off.
        if (item.isLocked()) {
            UnlockHelper.setUnlockShown(true);
            UnlockHelper.setUnlockParam(item.getEffectInfo().getLockParam());
            UnlockHelper.setUnlockId(item.getId());
        } else {
            UnlockHelper.setUnlockShown(false);
        }
    }

    public void updateDecorationForTab(int position) {
        // The decoration is enabled for tab positions 0 and 3 and disabled for every other
        // position.
        boolean test = position == 0 || position == 3;

        if (styleDecoration != null) {
            styleDecoration.setEnabled(test);
        }
    }


    /**
     * Adds tab tracking on top of the base prefetch, ignoring state changes within 200 ms of the
     * last tab update: after an update at 1000 ms, a change at 1150 ms is skipped and one at 1250
     * ms is handled.
     */
    private class FilterScrollListener extends PanelScrollLsn {
        private long lastScrollTime = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            long now = System.currentTimeMillis();
            if (now - lastScrollTime > 200) {
                // During a programmatic tab move only reaching idle clears tabMoving, and
                // lastScrollTime is left as it was.
                if (tabMoving) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        tabMoving = false;
                    }
                } else {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The tab follows the first visible row with reporting switched off, so
                    // onTabSelected only reports and does not scroll back.
                    reportTabSwitch = false;
                    updateTab(firstVisibleItem);
                    reportTabSwitch = true;
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        }
    }


    private void updateTab(int position) {
        // position is a list position that the data source maps to a tab index and effect id. A
        // negative index leaves the tab and scroll unchanged; the cast needs the view to also be a
        // PureFilterFragment.
        int index = ((PureDataSource) dataSource).getTabIndex(position);
        long effectId = ((PureDataSource) dataSource).getTabEffectId(position);
        if (index >= 0) {
            view.selectTab(index);
            ((PureFilterFragment) view).scrollToTabEffect(effectId);
        }
    }

    private EffectsButton.ClickListener effectsButtonListener = () ->
        onFilterClick();

    private void onFilterClick() {
        // suppressReport is true only while onFilterSelected runs, so an onPanelExit reached from
        // it skips reportFilterExit.
        suppressReport = true;
        onFilterSelected("filter");
        suppressReport = false;
    }

    private FaceModeLevelAdjustBar.LevelAdjustListener levelAdjustListener = new FaceModeLevelAdjustBar.LevelAdjustListener() {
        @Override
        public void onLevelChange(int level) {
            applyLevel(level, true);
        }

        @Override
        public void onLevelStop(int level) {
            applyLevel(level, false);
            view.setLevelBarVisibility(0);
        }

        @Override
        public void onLevelReset() {
        }
    };


    private void applyLevel(int level, boolean isLive) {
        // The strength is stored under type 5 for the current selectedId as a string, and the list
        // view is told that entry changed; listView must be non-null here, unlike in the base
        // presenter.
        FilterStrengthDictionary.getInstance().setStrengthForType(selectedId + "", 5, level, isLive);
        listView.notifyEffectChanged(5, selectedId);
    }



    @Override
    protected void onPanelExit() {
        super.onPanelExit();
        // The exit is reported only while suppressReport is false.
        if (!suppressReport) {
            StatsReporter.reportFilterExit("filter");
        }
    }


    /**
     * True from a pure_move_center event until the list next goes idle outside the 200 ms window.
     */
    private boolean tabMoving = false;
    /**
     * Normally true; false only during programmatic tab updates, so onTabSelected reports them
     * without scrolling.
     */
    private boolean reportTabSwitch = true;
    /**
     * -1 marks the next tab selection as a click; afterwards it holds each selected position.
     */
    private int lastTabPosition = -1;
    /**
     * Cleared by a label deep link, so setTabs gets -1 instead of the initial effect id.
     */
    private boolean needsInitialScroll = true;
    /**
     * Set by a deep link and consumed by the next update that carries more than one effect.
     */
    private boolean pendingScrollToEffect = false;
    /**
     * Deep link context attached to the next tab-selection report, after which fromDeepLink is
     * cleared.
     */
    private boolean fromDeepLink = false;
    private String deepLinkCategory = null;
    private String deepLinkSource = null;

    private StyleItemDecoration styleDecoration = new StyleItemDecoration(false, false) {
        @Override
        public boolean shouldDecorate(int position, @org.jetbrains.annotations.Nullable Object gridConsumer) {
            // A row is decorated only when the data source reports it as a visible tab; a null
            // data source decorates nothing.
            return dataSource != null ? ((PureDataSource) dataSource).isTabVisible(position) : false;
        }
    };



    @Override
    public void handleDeepLink(String tag, Bundle params) {
        // Only the filter tag is handled. The finish event is posted at the end unless filter_id
        // fails to parse, which returns early.
        if (!"filter".equals(tag)) {
            return;
        }


        EffectRecordManager.getInstance().reportDeepLink(String.valueOf(5), "deeplink");


        // An unmatched label id falls back to tab 0: for tab ids 10, 20 and 30, label "20" selects
        // index 1 and "40" selects index 0. A non-numeric label skips this block's state changes
        // without failing.
        if (params.containsKey("label_id")) {
            String tabId = params.getString("label_id");
            try {
                long tabIdLong = Long.parseLong(tabId);
                int tabIndex = 0;
                List<EffectTab> tabs = ((PureDataSource) dataSource).getTabs();
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getId() == tabIdLong) {
                        tabIndex = i;
                        break;
                    }
                }
                this.fromDeepLink = true;
                this.pendingScrollToEffect = true;
                this.needsInitialScroll = false;
                this.deepLinkCategory = params.getString("key_deep_link_category");
                this.deepLinkSource = params.getString("key_deep_link_source_name");
                view.selectTab(tabIndex);
            } catch (Exception ignored) {
            }
        }

        if (params.containsKey("filter_id")) {
            String filterId = params.getString("filter_id");
            long filterIdLong;
            try {
                filterIdLong = Long.parseLong(filterId);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                return;
            }
            // An unknown filter id applies nothing but still posts the finish event; when a label
            // was given, its deep link flags are already set, so only the context strings are
            // refreshed.
            EffectItem item = dataSource.getEffect(filterIdLong);
            if (item != null) {
                if (!params.containsKey("label_id")) {
                    this.fromDeepLink = true;
                    this.pendingScrollToEffect = true;
                }
                this.deepLinkCategory = params.getString("key_deep_link_category");
                this.deepLinkSource = params.getString("key_deep_link_source_name");


                // The download is started or cancelled by status before applying, then the apply
                // is reported and the panel is made active and shown at the effect.
                downloadEffect(item);
                applyEffect(item);
                StatsReporter.reportDeepLinkApply(item.getId(), item.getRemarkName(),
                        true, params.getString("key_deep_link_category"),
                        params.getString("key_deep_link_source_name"), false);
                PanelManager.getInstance().setActivePanel(5);
                ((PureListView) view).updateCenterTab(false);
                view.showEffect(3, filterIdLong);
            }
        }

        EventBus.getInstance().post(new DeepLinkFinishEvent());
    }

    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            boolean affectByClick = false;
            // A selection made while lastTabPosition is -1 is reported as caused by a click.
            if (lastTabPosition == -1) {
                affectByClick = true;
            }
            lastTabPosition = position;
            List<EffectTab> tabs = ((PureDataSource) dataSource).getTabs();
            // The record for the tab's id is cleared only when the position is within the tab
            // list.
            if (tabs.size() > position) {
                EffectRecordManager.getInstance().clear(String.valueOf(tabs.get(position).getId()));
            }
            // Programmatic switch: report it once, restore reportTabSwitch and skip scrolling the
            // list.
            if (!reportTabSwitch) {
                reportTabSwitch = true;
                EffectTab effectTab = tabs.get(position);
                StatsReporter.reportTabSelected(effectTab.getReportName(), effectTab.getId() + "", fromDeepLink, deepLinkCategory, affectByClick, true, deepLinkSource);
                fromDeepLink = false;
                return;
            }
            // User switch: scroll to the tab's first row when the data source gives one (negative
            // means none) and report it; the fragment scrolls to the tab id either way.
            int scrollPosition = ((PureDataSource) dataSource).getScrollPosition(position);
            if (scrollPosition >= 0) {
                EffectTab effectTab = tabs.get(position);
                ((PureListView) view).scrollToPosition(scrollPosition);
                StatsReporter.reportTabSelected(effectTab.getReportName(), effectTab.getId() + "", fromDeepLink, deepLinkCategory, affectByClick, false, deepLinkSource);
                fromDeepLink = false;
            }
            ((PureFilterFragment) view).scrollToTabEffect(tabs.get(position).getId());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }



    @Override
    protected void onVisibleItems(int firstPos, int lastPos) {
        super.onVisibleItems(firstPos, lastPos);


        // Positions are used as indices into the shared filter store's list. With 10 effects and
        // rows 1 to 8, firstPos becomes 0 and lastPos 9, so all ten are reported; rows 2 to 5 stay
        // 2 to 5.
        List<IEffectInfo> effects = EffectFacade.getInstance().getFilterStore().getEffectInfos();
        // subList needs firstPos within the list; lastPos + 1 is capped at the list size.
        if (effects != null && effects.size() > firstPos) {
            // Widen the range to the list ends when only one item lies outside it.
            if (firstPos == 1) {
                firstPos = 0;
            }
            if (lastPos + 1 == effects.size() - 1) {
                lastPos = effects.size() - 1;
            }
            EffectReporter.getInstance().reportVisibleEffects(effects.subList(firstPos, Math.min(lastPos + 1, effects.size())), false);
        }
    }

}
