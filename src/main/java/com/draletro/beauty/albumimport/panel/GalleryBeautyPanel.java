/*
 * Shows the album-import beauty panel: three horizontal effect lists (beauty, makeup, body), a
 * strength level bar for the selected effect, a tip text for disabled states and a brand banner
 * that is only inflated when first needed. initPanel must run before anything else, because it
 * binds the views, creates the map of effects already given a default strength, and builds the
 * three adapters. View-model events arrive through onChanged as key/value pairs: list updates go
 * to the adapter chosen by page type, while select, center and scroll events act on the list for
 * currentType. onPanelVisibilityChanged stores currentType and shows the matching list, and
 * updateSelectedEffect reads that type to set the level bar. Bundle arguments and banner clicks
 * both lead into deep-link routing.
 */
package com.draletro.beauty.albumimport.panel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.AppUtils;
import com.draletro.beauty.albumimport.autotest.EffectKeys;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.deeplink.DeepLinkRouter;
import com.draletro.beauty.deeplink.DeepLinkTarget;
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyItem;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyPanelAdapter;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyViewModel;
import com.draletro.beauty.mc.preview.panel.module.beauty.BrandBannerLayout;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;
import com.draletro.beauty.view.fold.adapter.OnGroupFoldListener;
import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 美颜（美型，美妆、美体）面板
 */
public class GalleryBeautyPanel extends BaseGalleryPanel {

    /**
     * Set only when the panel is shown: 2 shows the beauty list, 3 the makeup list and 6 the body
     * list. In handlePanelEvent any other value centers the body list and scrolls the makeup list.
     */
    public int currentType;

    /**
     * Each loaded flag is set when on_data_list_update delivers a non-null list for its page type.
     * Nothing here clears the flags, and they are read when the panel is shown so that
     * dispatchStateChange reflects the list on display.
     */
    private boolean makeupDataLoaded;
    private boolean beautyDataLoaded;
    // 已自动设置过默认强度的特效
    private HashMap<String, Boolean> shownEffectIds;

    // 美颜区
    private RecyclerView beautyRecycler;
    /**
     * The three adapters are null until initPanel runs, so every method that touches them needs
     * initPanel to have run first.
     */
    private BeautyPanelAdapter beautyAdapter;

    // 美妆区
    private RecyclerView makeupRecycler;
    private BeautyPanelAdapter makeupAdapter;

    // 美体区
    private RecyclerView bodyRecycler;
    private BeautyPanelAdapter bodyAdapter;

    // 品牌区
    private BrandBannerLayout brandBannerLayout;
    /**
     * A ViewStub can be inflated only once, so setBrandBannerVisible inflates it only while
     * brandBannerLayout is still null.
     */
    private ViewStub brandBannerStub;

    // 不可用提示
    private TextView tipView;
    /**
     * Read only in onPanelVisibilityChanged, so a change takes effect the next time the body or
     * makeup list is shown.
     */
    private boolean bodyTipEnabled;
    private boolean makeupTipEnabled;
    private boolean bodyDataLoadedFlag;

    /**
     * Attached to the level bar each time the panel is shown.
     */
    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener;
    private BeautyViewModel viewModel;

    /**
     * Builds only the level listener and stores the view model. Views and adapters do not exist
     * until initPanel.
     */
    public GalleryBeautyPanel(BeautyViewModel viewModel) {
        MethodCollector.i(81347);
        levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onValueChanged(int progress) {
                MethodCollector.i(81341);
                if (panelListener != null) {
                    // Passes an empty effect id while dragging, unlike applyLevel, which passes
                    // the real id.
                    panelListener.showTip("", currentType, progress);
                }
                // The value text is made visible once progress passes zero. Moving back to zero
                // does not hide it here.
                if (progress > 0) {
                    levelAdjustBar.setTextVisible(View.VISIBLE);
                }
                MethodCollector.o(81341);
            }

            @Override
            public void onValueConfirmed(int progress) {
                MethodCollector.i(81342);
                if (panelListener != null) {
                    // Confirms the final progress through showHint, using the same empty id as the
                    // drag updates.
                    panelListener.showHint("", currentType, progress);
                }
                MethodCollector.o(81342);
            }
        };
        this.viewModel = viewModel;
        MethodCollector.o(81347);
    }

    /**
     * Moves the bar, then sends tip and hint with the real effect id. panelListener is not
     * null-checked here, so it must already be set.
     */
    private void applyLevel(String effectId, int level) {
        MethodCollector.i(81369);
        setFaceModelLevel(level);
        panelListener.showTip(effectId, currentType, level);
        panelListener.showHint(effectId, currentType, level);
        MethodCollector.o(81369);
    }

    /**
     * Builds the effect id from resource_id and feature_id, which default to empty strings. If
     * parsing yields null, the method returns before anything is selected or reported. Otherwise
     * it selects the effect through the view model, marks the reporter, and highlights the effect
     * in the given adapter.
     */
    private void applyDeepLink(Bundle bundle, BeautyPanelAdapter adapter) {
        MethodCollector.i(81362);
        String featureId = bundle.getString("feature_id", "");
        String resourceId = bundle.getString("resource_id", "");
        Long effectId = EffectKeys.INSTANCE.parseEffectId(resourceId, featureId);
        if (effectId == null) {
            MethodCollector.o(81362);
            return;
        }
        selectEffect(effectId);
        effectReporter.setPendingScene(true);
        effectReporter.setSourceTag(bundle.getString("key_deep_link_category"));
        effectReporter.setEnterFrom(bundle.getString("key_deep_link_source_name"));
        adapter.setSelectedEffect(effectId, true);
        MethodCollector.o(81362);
    }

    /**
     * True only when both the detail type check and the subscription feature flag hold.
     */
    private boolean isSubscribeBeautyEffect(EffectInfo2 info) {
        MethodCollector.i(81351);
        boolean result = info.getDetailType() == 62 && SubscribeConfig.INSTANCE.isFeatureEnabled(19);
        MethodCollector.o(81351);
        return result;
    }

    /**
     * True only when the detail type matches and the subscription config locks this effect's
     * numeric id.
     */
    private boolean isSubscribeMakeupEffect(EffectInfo2 info) {
        MethodCollector.i(81352);
        boolean result = info.getDetailType() == 64 && SubscribeConfig.INSTANCE.isSkinColorLocked(info.getEffectIdAsLong());
        MethodCollector.o(81352);
        return result;
    }

    /**
     * Each call returns a new adapter instance. Each list needs its own because an adapter holds
     * that list's data and selection.
     */
    private BeautyPanelAdapter createBodyAdapter() {
        MethodCollector.i(81358);
        BeautyPanelAdapter adapter = new BeautyPanelAdapter(1, viewModel, true);
        MethodCollector.o(81358);
        return adapter;
    }

    private BeautyPanelAdapter createBeautyAdapter() {
        MethodCollector.i(81359);
        BeautyPanelAdapter adapter = new BeautyPanelAdapter(1, viewModel, true);
        MethodCollector.o(81359);
        return adapter;
    }

    /**
     * Runs from initPanel after the recyclers are found. Each list is set up in turn, then the
     * view model is asked to load the effect data.
     */
    private void initRecyclers(Context context) {
        MethodCollector.i(81354);
        initBeautyRecycler(context);
        initBodyRecycler(context);
        initMakeupRecycler(context);
        viewModel.loadFilterList();
        MethodCollector.o(81354);
    }

    private void initBeautyRecycler(Context context) {
        MethodCollector.i(81355);
        beautyRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        beautyAdapter = createBeautyAdapter();
        beautyRecycler.setAdapter(beautyAdapter);
        // Clearing the view animation and the item animator lets setData and notifyDataSetChanged
        // redraw rows without change animations.
        beautyRecycler.setAnimation(null);
        beautyRecycler.setItemAnimator(null);
        MethodCollector.o(81355);
    }

    private void initBodyRecycler(Context context) {
        MethodCollector.i(81356);
        bodyRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        bodyAdapter = createBodyAdapter();
        bodyRecycler.setAdapter(bodyAdapter);
        bodyRecycler.setAnimation(null);
        bodyRecycler.setItemAnimator(null);
        MethodCollector.o(81356);
    }

    private void initMakeupRecycler(Context context) {
        MethodCollector.i(81357);
        makeupRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        makeupAdapter = new BeautyPanelAdapter(1, viewModel, true);
        makeupRecycler.setAdapter(makeupAdapter);
        // Expanding a group reports a click on its item and then reports the makeup rows now on
        // screen. Collapsing a group hides the brand banner.
        makeupAdapter.setGroupFoldListener(new OnGroupFoldListener() {
            @Override
            public void onExpand(PanelItemList<?> item) {
                MethodCollector.i(81343);
                // A null item passes the cast unchanged. The null check only skips the click
                // report, and visible items are still reported.
                BeautyItem beautyItem = (BeautyItem) item;
                if (beautyItem != null) {
                    effectReporter.reportRepairIconClick(beautyItem.getEffectId());
                }
                reportVisibleMakeupItems();
                MethodCollector.o(81343);
            }

            @Override
            public void onCollapse(PanelItemList<?> item) {
                MethodCollector.i(81344);
                setBrandBannerVisible(false);
                MethodCollector.o(81344);
            }
        });
        makeupRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MethodCollector.i(81345);
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles to idle, so a fling produces one batch of
                // reports and not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleMakeupItems();
                }
                MethodCollector.o(81345);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MethodCollector.i(81346);
                super.onScrolled(recyclerView, dx, dy);
                MethodCollector.o(81346);
            }
        });
        makeupRecycler.setAnimation(null);
        makeupRecycler.setItemAnimator(null);
        viewModel.loadFilterList();
        MethodCollector.o(81357);
    }

    /**
     * Looks the id up in the view model. An id the view model does not know is ignored without
     * error.
     */
    private void selectEffect(long effectId) {
        MethodCollector.i(81370);
        EffectInfo2 info = viewModel.findEffectById(effectId);
        if (info != null) {
            updateSelectedEffect(info);
        }
        MethodCollector.o(81370);
    }

    private void onBannerClick(String scheme, String deepLink) {
        MethodCollector.i(81384);
        // The scheme is tried first, and the method stops only when openAppLink reports success.
        // For example, an empty scheme with a non-empty deep link goes straight to the router.
        if (!StringUtils.isEmpty(scheme) && AppUtils.openAppLink(scheme, mContext)) {
            MethodCollector.o(81384);
            return;
        }
        if (!StringUtils.isEmpty(deepLink)) {
            // The deep link is parsed into a route request. If the router returns null, nothing
            // happens.
            DeepLinkTarget target = DeepLinkRouter.Companion.getRouter().createRequestFromUri(Uri.parse(deepLink));
            if (target != null) {
                target.route(null, mContext, -1);
            }
        }
        MethodCollector.o(81384);
    }

    /**
     * The state is only logged. Every row of all three lists is rebound, whatever the state.
     */
    private void onLoginStateChange(boolean state) {
        MethodCollector.i(81361);
        Logger.i("GalleryBeautyPanel", "onLoginStateChange: state = " + state);
        beautyAdapter.notifyDataSetChanged();
        makeupAdapter.notifyDataSetChanged();
        bodyAdapter.notifyDataSetChanged();
        MethodCollector.o(81361);
    }

    @Override
    public void handleBundleArguments(Bundle bundle) {
        MethodCollector.i(81353);
        // The reporter fields are set before child is read, so they change even when child is
        // missing or unknown. In that case nothing is selected.
        effectReporter.setPendingScene(true);
        effectReporter.setSourceTag(bundle.getString("key_deep_link_category"));
        effectReporter.setEnterFrom(bundle.getString("key_deep_link_source_name"));
        String child = bundle.getString("child");
        if (child != null) {
            switch (child) {
                case "beauty":
                    applyDeepLink(bundle, beautyAdapter);
                    break;
                case "body":
                    applyDeepLink(bundle, bodyAdapter);
                    break;
                case "makeup":
                    applyDeepLink(bundle, makeupAdapter);
                    break;
                default:
                    break;
            }
        }
        MethodCollector.o(81353);
    }




    /**
     * Each case casts the value without checking its type. A value of the wrong type throws
     * ClassCastException, and a null Long or Integer throws when unboxed.
     */
    public void handlePanelEvent(PostureKeyValue data) {
        MethodCollector.i(81360);
        if (data == null) {
            MethodCollector.o(81360);
            return;
        }
        switch (data.getKey()) {
            case "beauty_apply_effect": {
                long effectId = (Long) data.getValue();
                // 该特效不在此面板应用
                if (effectId == 900065L) {
                    MethodCollector.o(81360);
                    return;
                }
                selectEffect(effectId);
                break;
            }
            case "beauty_move_center": {
                int position = (Integer) data.getValue();
                // The list to center is chosen by currentType, with an offset of 0.
                if (currentType == 2) {
                    centerItem(beautyRecycler, position, 0);
                } else if (currentType == 3) {
                    centerItem(makeupRecycler, position, 0);
                } else {
                    centerItem(bodyRecycler, position, 0);
                }
                break;
            }
            case "beauty_group_move_position": {
                int position = (Integer) data.getValue();
                // Type 2 scrolls the beauty list and every other type scrolls the makeup list, so
                // the body list is never scrolled by this event.
                if (currentType == 2) {
                    smoothScrollToItem(beautyRecycler, position);
                } else {
                    smoothScrollToItem(makeupRecycler, position);
                }
                break;
            }
            case "on_data_list_update": {
                DataProvider.PageResult<EffectInfo2> value = (DataProvider.PageResult<EffectInfo2>) data.getValue();
                // The array holds one entry keyed by pageType, so the loop runs once. For example,
                // pageType 11 with five items fills bodyAdapter and sets bodyDataLoadedFlag.
                SparseArray<List> array = new SparseArray<>(1);
                array.put(value.pageType, value.items);
                // An empty list still reaches the adapter and marks its list as loaded, but it
                // does not set hasData.
                if (value.items != null && value.items.size() > 0) {
                    hasData = true;
                }
                for (int i = 0; i < array.size(); i++) {
                    int type = array.keyAt(i);
                    List list = array.get(type);
                    if (list != null) {
                        // 1: 美颜，11: 美体，其余为美妆
                        if (1 == type) {
                            beautyDataLoaded = true;
                            beautyAdapter.setData(list);
                            dispatchStateChange(true);
                        } else if (11 == type) {
                            bodyDataLoadedFlag = true;
                            bodyAdapter.setData(list);
                            dispatchStateChange(true);
                        } else {
                            makeupDataLoaded = true;
                            makeupAdapter.setData(list);
                            dispatchStateChange(true);
                        }
                    }
                }
                break;
            }
            case "on_login_state_change":
                onLoginStateChange((Boolean) data.getValue());
                break;
            default:
                break;
        }
        MethodCollector.o(81360);
    }

    @Override
    public void updateLevelBar(boolean show, int level, int defaultLevel, boolean twoWay, String defaultText) {
        MethodCollector.i(81365);
        // Sets the default marker before the level, so the level is drawn against the new default.
        levelAdjustBar.updateDefault(show, defaultLevel);
        levelAdjustBar.setFaceModelLevel(level);
        levelAdjustBar.setIsTwoWayMode(twoWay);
        // An empty defaultText keeps whatever default text the bar already shows.
        if (!TextUtils.isEmpty(defaultText)) {
            levelAdjustBar.setDefaultValueText(defaultText);
        }
        MethodCollector.o(81365);
    }



    public void showBrandBanner(EffectInfo2 info) {
        MethodCollector.i(81372);
        // The banner is shown, and inflated if needed, before the extra info is checked. When
        // unzip info is missing, the banner stays visible with whatever it was last bound to.
        setBrandBannerVisible(true);
        EffectExtraInfo extraInfo = info.getUnzipInfo();
        if (extraInfo == null) {
            MethodCollector.o(81372);
            return;
        }
        if (brandBannerLayout != null) {
            // parseLong requires a numeric effect id and throws NumberFormatException otherwise.
            brandBannerLayout.bind(Long.parseLong(info.getEffectId()), info.getDisplayName(),
                    extraInfo.getImagePath(), "", extraInfo.getSchemeUrl(), extraInfo.getDeepLink());
        }
        setBrandBannerVisible(true);
        MethodCollector.o(81372);
    }

    public void updateSelectedEffect(EffectInfo2 info) {
        MethodCollector.i(81350);
        // Makeup hides the bar for a null or none effect. Beauty and body always show it, and any
        // other type leaves the bar's visibility unchanged.
        if (currentType == 3) {
            if (info != null && !info.isNoneEffect()) {
                levelAdjustBar.setVisibility(View.VISIBLE);
            } else {
                levelAdjustBar.setVisibility(View.GONE);
            }
        } else if (currentType == 2) {
            levelAdjustBar.setVisibility(View.VISIBLE);
        } else if (currentType == 6) {
            levelAdjustBar.setVisibility(View.VISIBLE);
        }
        if (panelListener != null) {
            panelListener.setEffectAt(currentType, info);
        }
        if (info != null) {
            boolean subscribeBeauty = isSubscribeBeautyEffect(info);
            boolean subscribeMakeup = isSubscribeMakeupEffect(info);
            // 首次选中时设置默认强度
            if ((subscribeBeauty || subscribeMakeup) && !shownEffectIds.containsKey(info.getEffectId())) {
                int level = subscribeBeauty ? 40 : 50;
                applyLevel(info.getEffectId(), level);
                shownEffectIds.put(info.getEffectId(), true);
            }
        }
        MethodCollector.o(81350);
    }

    @Override
    public ImportCallback getPanelAdapter() {
        return null;
    }

    /**
     * first and last are both inclusive. The loop stops at the first position without an
     * EffectInfo2, so later visible items go unreported. Group and effect rows are both reported as
     * repair icon shows. parseLong needs a numeric effect id.
     */
    public void reportVisibleMakeupItems() {
        MethodCollector.i(81364);
        // The cast relies on the LinearLayoutManager set in initMakeupRecycler. Before initPanel
        // the manager is null and the method returns.
        LinearLayoutManager layoutManager = (LinearLayoutManager) makeupRecycler.getLayoutManager();
        if (layoutManager == null) {
            MethodCollector.o(81364);
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int position = first; position <= last; position++) {
            EffectInfo2 info = makeupAdapter.getItemAt(position);
            if (info == null) {
                MethodCollector.o(81364);
                return;
            }
            effectReporter.reportRepairIconShow(Long.parseLong(info.getEffectId()));
        }
        MethodCollector.o(81364);
    }

    /**
     * Hides the banner but keeps the inflated layout for reuse. Does nothing if the banner was
     * never inflated.
     */
    public void releaseBrandBanner() {
        MethodCollector.i(81373);
        if (brandBannerLayout != null) {
            brandBannerLayout.hide();
        }
        MethodCollector.o(81373);
    }




    /**
     * Stores both tip flags for the next time the panel is shown. It also sets the beauty list's
     * filter key and switches the body list's flat mode to match bodyTipEnabled. The makeup list's
     * mode is set separately, through setMakeupDisabled.
     */
    public void updateDisableState(String effectId, boolean makeupTipEnabled, boolean bodyTipEnabled) {
        MethodCollector.i(81367);
        this.bodyTipEnabled = bodyTipEnabled;
        this.makeupTipEnabled = makeupTipEnabled;
        beautyAdapter.setFilterKey(effectId);
        bodyAdapter.setFlatMode(bodyTipEnabled);
        MethodCollector.o(81367);
    }

    public void setMakeupDisabled(boolean disabled) {
        MethodCollector.i(81366);
        makeupAdapter.setFlatMode(disabled);
        MethodCollector.o(81366);
    }

    /**
     * Stores the flag only. tipView changes the next time the makeup list is shown.
     */
    public void setMakeupTipEnabled(boolean makeupTipEnabled) {
        this.makeupTipEnabled = makeupTipEnabled;
    }

    public void setBrandBannerVisible(boolean visible) {
        MethodCollector.i(81371);
        if (visible) {
            if (brandBannerLayout == null) {
                // On first inflation the banner's clicks are routed to onBannerClick and it is put
                // in album mode. Later calls reuse the same layout.
                brandBannerLayout = (BrandBannerLayout) brandBannerStub.inflate();
                brandBannerLayout.setBannerClickListener((scheme, deepLink) -> onBannerClick(scheme, deepLink));
                brandBannerLayout.setAlbum(true);
            }
            // Refreshes the banner's visibility on every call, not only the first.
            brandBannerLayout.refreshVisibility();
        } else if (brandBannerLayout != null) {
            brandBannerLayout.hide();
        }
        MethodCollector.o(81371);
    }

    @Override
    public void initPanel(View view, int type) {
        MethodCollector.i(81348);
        // Binds every view and creates shownEffectIds before initRecyclers, which needs the
        // recyclers to exist.
        mContext = view.getContext();
        beautyRecycler = (RecyclerView) view.findViewById(R.id.recycler_beauty);
        makeupRecycler = (RecyclerView) view.findViewById(R.id.recycler_makeup);
        bodyRecycler = (RecyclerView) view.findViewById(R.id.recycler_body);
        levelAdjustBar = (FaceModeLevelAdjustBar) view.findViewById(R.id.gallery_facemodeleveladjustbar);
        brandBannerStub = (ViewStub) view.findViewById(R.id.brand_banner_layout);
        tipView = (TextView) view.findViewById(R.id.tip_beautymakeups_disable);
        shownEffectIds = new HashMap<>();
        initRecyclers(mContext);
        MethodCollector.o(81348);
    }

    @Override
    public void onPanelVisibilityChanged(boolean show, int currentType) {
        MethodCollector.i(81349);
        // The base class runs first. panelListener is then used without a null check, so it must
        // be set before the panel is shown.
        super.onPanelVisibilityChanged(show, currentType);
        if (show) {
            // The parameter shadows the field, so the effect is looked up for the incoming type
            // before currentType is updated.
            EffectInfo2 info = panelListener.getEffectAt(currentType);
            if (info != null && !info.isNoneEffect()) {
                levelAdjustBar.setVisibility(View.VISIBLE);
            } else {
                levelAdjustBar.setVisibility(View.GONE);
            }
            levelAdjustBar.setOnLevelChangeListener(levelChangeListener);
            this.currentType = currentType;
            // The tip is hidden first and shown again only for makeup or body when that list's
            // flag is set.
            tipView.setVisibility(View.GONE);
            if (currentType == 2) {
                beautyRecycler.setVisibility(View.VISIBLE);
                makeupRecycler.setVisibility(View.GONE);
                bodyRecycler.setVisibility(View.GONE);
                // For beauty, the bar is hidden again when the origin item is selected, overriding
                // the effect check above.
                if (beautyAdapter.isOriginSelected()) {
                    levelAdjustBar.setVisibility(View.GONE);
                }
                dispatchStateChange(beautyDataLoaded);
            } else if (currentType == 3) {
                makeupRecycler.setVisibility(View.VISIBLE);
                bodyRecycler.setVisibility(View.GONE);
                beautyRecycler.setVisibility(View.GONE);
                tipView.setText(R.string.tip_beautymakeups_disable);
                dispatchStateChange(makeupDataLoaded);
                if (makeupTipEnabled) {
                    tipView.setVisibility(View.VISIBLE);
                }
            } else if (currentType == 6) {
                bodyRecycler.setVisibility(View.VISIBLE);
                beautyRecycler.setVisibility(View.GONE);
                makeupRecycler.setVisibility(View.GONE);
                tipView.setText(R.string.tip_beautybody_disable);
                dispatchStateChange(bodyDataLoadedFlag);
                if (bodyTipEnabled) {
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Hiding the panel hides the bar, all three lists and the tip, but leaves currentType
            // unchanged.
            levelAdjustBar.setVisibility(View.GONE);
            makeupRecycler.setVisibility(View.GONE);
            bodyRecycler.setVisibility(View.GONE);
            beautyRecycler.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }
        MethodCollector.o(81349);
    }

    @Override
    public void resetFilters(int type) {
        MethodCollector.i(81363);
        // Type 1 clears the beauty list, 2 the makeup list and 11 the body list. Every type,
        // including others, triggers a reload from the view model.
        if (type == 1) {
            beautyAdapter.clear();
        } else if (type == 2) {
            makeupAdapter.clear();
        } else if (type == 11) {
            bodyAdapter.clear();
        }
        viewModel.loadFilterList();
        MethodCollector.o(81363);
    }

    /**
     * Moves the bar only, without sending a tip or hint.
     */
    public void setFaceModelLevel(int level) {
        MethodCollector.i(81368);
        levelAdjustBar.setFaceModelLevel(level);
        MethodCollector.o(81368);
    }

    @Override
    public void setLevelBarVisibility(int visibility) {
        MethodCollector.i(81380);
        super.setLevelBarVisibility(visibility);
        MethodCollector.o(81380);
    }

    /**
     * A null value is passed on and ignored by handlePanelEvent.
     */
    @Override
    public void onChanged(PostureKeyValue o) {
        MethodCollector.i(81383);
        handlePanelEvent(o);
        MethodCollector.o(81383);
    }

    @Override
    protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
        // The range arguments are ignored. Visible makeup rows are computed again from the makeup
        // list's layout manager.
        reportVisibleMakeupItems();
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(81379);
        super.onDestroy();
        MethodCollector.o(81379);
    }
}
