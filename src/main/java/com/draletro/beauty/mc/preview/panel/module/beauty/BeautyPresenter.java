/*
 * Drives the beauty panel's fine-tuning, repair and body tabs. It keeps the last applied effect of
 * each tab in selectedEffects, keyed by tabPosition, and turns slider, touch, reset, fold and tab
 * events into level writes on EffectConfigs, BeautyConfig, ShortcutConfig or PreferenceStore.
 * Loaded item lists come through the update subscription: handleLoadResult records network errors
 * per category, then applyLoadedItems hands the items to the panel. View-model events, deep links
 * and default-effect loading all end in applyEffect, which records the selection, refreshes the
 * level bar and reset button, and posts the VIP status. Face listeners are registered in
 * onPanelEnter and removed in onPanelExit, both only when the body feature is enabled.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.EffectFacade;
import com.lemon.dataprovider.EffectParam;
import com.lemon.dataprovider.EffectRepository;
import com.lemon.dataprovider.IEffectInfo;
import com.lemon.dataprovider.report.EventTracker;
import com.lemon.faceu.common.config.BeautyConfig;
import com.lemon.faceu.common.config.EffectConfigs;
import com.lemon.faceu.common.config.EffectConfigs.EffectConfig;
import com.lemon.faceu.common.config.ShortcutConfig;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.events.BeautyModeEvent;
import com.lemon.faceu.common.events.DeepLinkEvent;
import com.lemon.faceu.common.item.FoldableItem;
import com.lemon.faceu.common.storage.PreferenceStore;
import com.lemon.faceu.plugin.camera.face.FaceDetectCenter;
import com.lemon.faceu.plugin.camera.face.FaceDetectCenter.FaceDetectListener;
import com.lemon.faceu.plugin.camera.face.FaceInfoCenter;
import com.lemon.faceu.plugin.camera.face.FaceInfoCenter.FaceInfoListener;
import com.draletro.beauty.event.base.EventBus;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.draletro.beauty.albumimport.autotest.AutoTestHelper;
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelPresenter;
import com.draletro.beauty.blur.EffectDataSource;
import com.draletro.beauty.mc.preview.panel.module.base.EffectInfoItem;
import com.draletro.beauty.mc.preview.panel.module.base.EffectItem;
import com.draletro.beauty.mc.preview.panel.module.base.PanelListView;
import com.draletro.beauty.mc.preview.panel.module.base.state.PanelStateStore;
import com.draletro.beauty.mc.preview.panel.module.pose.ViewModelEvent;
import com.draletro.beauty.mc.preview.panel.module.pure.PureModeManager;
import com.draletro.beauty.report.panel.BeautyReport;
import com.draletro.beauty.style.StyleManager;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.subscribe.ui.dialog.VipDialogHelper;
import com.draletro.beauty.uimodule.view.EffectsButton;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.draletro.beauty.view.fold.listener.FoldListener;
import com.lm.components.log.ComponentLogger;
import com.lm.components.thread.MainThreadHandler;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

import io.reactivex.i_2;
import io.reactivex.n;

import java.util.List;

/**
 * Holds per-tab selection, network-error flags and face state that the listener fields below read
 * and update, so every listener assumes tabPosition already reflects the visible tab.
 */
public class BeautyPresenter extends BasePanelPresenter {
    /**
     * Set from the deep-link bundle in handleDeepLink and passed, together with deepLinkSource and
     * deepLinkActive, to every tab report.
     */
    private String deepLinkCategory;
    /**
     * Single-entry cache for getOrLoadConfig; onLevelSettled persists this object, so it must hold
     * the config for currentGroupId that applyEffectLevel changed in memory.
     */
    private EffectConfig cachedConfig;
    /**
     * Changed only when a type 4 effect is shown in updateEffectState; it is the config key for
     * normal effects outside the body tab and for the non-body reset.
     */
    private long currentGroupId;
    private BeautyPanel panelView;
    private String deepLinkSource;
    /**
     * Boxed, but auto-unboxed wherever it is used as a SparseArray key or compared with the tab
     * constants; it starts at 0.
     */
    private Integer tabPosition = 0;
    /**
     * A missing entry means the tab has no selection, which makes getCurrentEffect return null;
     * the body tab reacts to that by applying default effects.
     */
    private SparseArray<EffectItem> selectedEffects = new SparseArray<>();
    private List<BeautyItem> loadedItems = null;
    private boolean isPureMode = false;
    /**
     * Set when a makeup (type 2) update reports errorCode 1024 and cleared by any other result;
     * while it is true, selecting the repair tab shows panel state 4 instead of the list.
     */
    private boolean makeupNetworkError = false;
    /**
     * Same role for body (type 11) updates; it also hides the face toggle in updateFaceEnabled.
     */
    private boolean bodyNetworkError = false;
    /**
     * Last mode reported by FaceInfoCenter; the value 1 makes the face toggle depend on faceCount.
     */
    private int faceMode = 0;
    private int faceCount = 0;
    /**
     * Kept in fields so that onPanelExit removes the same listener instances that onPanelEnter
     * added.
     */
    private FaceInfoListener faceInfoListener = mode -> BeautyPresenter.this.updateFaceMode(mode);
    private FaceDetectListener faceDetectListener = (attrInfo, info) -> BeautyPresenter.this.onFaceDetected(attrInfo, info);
    /**
     * True from a deep link until the body tab is selected; only the body branch of onTabSelected
     * clears it, after reporting it.
     */
    private boolean deepLinkActive = false;
    /**
     * Tracks whether a foldable item is unfolded; fold is enabled only while this is true and the
     * repair tab is shown.
     */
    private boolean isFoldSelected = false;

    BeautyPresenter(BeautyPanel panelView, FilterViewModel viewModel, PanelListView listView) {
        super(panelView, viewModel, listView);
        this.panelView = panelView;
    }

    /**
     * Always stores the mode, but refreshes the toggle only on the body tab; other tabs pick it up
     * on their next updateFaceEnabled call.
     */
    private void updateFaceMode(int mode) {
        faceMode = mode;
        if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
            updateFaceEnabled();
        }
    }

    /**
     * Takes the count from FaceDetectCenter rather than from the detect info, and updates only on
     * the body tab and only when the count differs, so faceCount stays unchanged while other tabs
     * are shown.
     */
    private void onFaceDetected(VEFaceAttributeInfo attrInfo, VEFaceDetectInfo faceDetectInfo) {
        int count = FaceDetectCenter.faceDetectCenter.getFaceCount();
        if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY && faceCount != count) {
            faceCount = count;
            updateFaceEnabled();
        }
    }

    /**
     * The keys registered here are the ones handled in onChanged; an event posted under any other
     * key falls into its default branch.
     */
    @Override
    protected void onAttach() {
        super.onAttach();
        viewModel.addObserver("beauty_group_move_position", this, true);
        viewModel.addObserver("beauty_move_center", this, true);
        viewModel.addObserver("beauty_apply_effect", this, true);
        viewModel.addObserver("style_apply_disable_config", this, true);
    }

    /**
     * Starts the panel in state 1 and wires every listener field; the listeners reach presenter
     * state only through the panelView calls set up here.
     */
    @Override
    protected void bindView() {
        panelView.setPanelState(1);
        panelView.setTabSelectedListener(tabSelectedListener);
        panelView.setOnLevelChangeListener(levelChangeListener);
        panelView.setTouchListener(touchListener);
        panelView.setHelpListener(helpListener);
        panelView.setRetryListener(retryClickListener);
        panelView.setResetListener(resetListener, this::onResetClick);
        panelView.setStyleOptionListener(this::onStyleOption);
        panelView.setScrollListener(scrollListener);
        panelView.setFoldListener(foldListener);
    }

    private void onResetClick(View view) {
        showResetDialog();
    }

    private void onStyleOption(String enable, String filterId) {
        listView.notifyStyleOption(enable, filterId);
    }

    /**
     * Update types 2 and 11 are the ones handleLoadResult checks for network errors, per its
     * makeup and body log messages; type 1 only delivers items.
     */
    @Override
    protected int[] getUpdateTypes() {
        return new int[]{1, 11, 2};
    }

    /**
     * Each update result first passes handleLoadResult, which records error flags and returns
     * whether items exist, then goes to applyLoadedItems; any throwable is sent to
     * ExceptionLogger.logException.
     */
    @Override
    protected io.reactivex.b.b_2 createUpdateSubscription() {
        return this.subject.a((io.reactivex.d.g<EffectDataSource.UpdateResult>) result -> handleLoadResult(result))
                .a((io.reactivex.d.d<EffectDataSource.UpdateResult>) result -> applyLoadedItems(result),
                        (io.reactivex.d.d<Throwable>) ExceptionLogger::logException);
    }

    /**
     * The side effects on the error flags happen whatever the return value, which is true only
     * when result.items is non-null. For example, type 11 with errorCode 1024 and null items sets
     * bodyNetworkError and returns false.
     */
    private boolean handleLoadResult(EffectDataSource.UpdateResult result) throws Exception {
        boolean hasItems = false;
        if (result.updateType == 2) {
            if (result.errorCode == 1024) {
                ComponentLogger.i("BeautyPresenter", "makeup network error");
                makeupNetworkError = true;
            } else {
                makeupNetworkError = false;
                // The panel state is switched only if the repair tab is visible; otherwise
                // onTabSelected sets it when the tab is opened.
                if (tabPosition == BeautyFilterFragment.TAB_REPAIR) {
                    panelView.setPanelState(2);
                }
            }
        } else if (result.updateType == 11) {
            if (result.errorCode == 1024) {
                ComponentLogger.i("BeautyPresenter", "body network error");
                bodyNetworkError = true;
            } else {
                bodyNetworkError = false;
                // Posting to the main looper makes the defaults apply after this callback has
                // returned, rather than in the middle of handling the load result.
                if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
                    panelView.setPanelState(5);
                    // 没有选中效果时应用默认效果
                    if (getCurrentEffect() == null) new Handler(Looper.getMainLooper()).post(() -> applyDefaultEffects());
                }
            }
        }
        if (result.items != null) {
            hasItems = true;
        }
        return hasItems;
    }

    /**
     * Wraps the single list in a one-entry SparseArray keyed by its update type, which is the
     * shape panelView.updateLoadedItems takes.
     */
    private void applyLoadedItems(EffectDataSource.UpdateResult result) throws Exception {
        SparseArray items = new SparseArray<>(1);
        items.put(result.updateType, result.items);
        panelView.updateLoadedItems(items, null, null);
        loadedItems = result.items;
    }

    @Override
    protected EffectDataSource createDataSource() {
        return new BeautyEffectDataSource();
    }

    /**
     * Rebuilds reset, pure-mode, brand-tip and face state from stored fields on every entry, since
     * these may have changed while the panel was hidden.
     */
    @Override
    protected void onPanelEnter() {
        inPanel = true;
        StyleManager.getInstance().currentStyle = "beauty";
        // Reset is enabled only when the current tab has a selection and it is not the "none"
        // effect; the checks below can only turn it off again.
        EffectItem effect = selectedEffects.get(tabPosition);
        sendVipStatus(effect);
        if (effect != null && !effect.isNone()) {
            panelView.setResetEnabled(true);
        } else {
            panelView.setResetEnabled(false);
        }
        // Pure mode is read from PureModeManager on each entry and cached for onTabSelected.
        isPureMode = PureModeManager.getInstance().isPureMode();
        panelView.setPureModeState(isPureMode, tabPosition);
        // A restricted panel keeps reset disabled on the fine-tuning tab even when an effect is
        // selected.
        if (tabPosition == BeautyFilterFragment.TAB_FINETUNING && panelView.isRestricted()) {
            panelView.setResetEnabled(false);
        }
        if (tabPosition == BeautyFilterFragment.TAB_REPAIR) {
            if (isPureMode) {
                panelView.setResetEnabled(false);
            } else {
                showBrandTip();
            }
        }
        // Face listeners are added only under this flag, which is the same check onPanelExit uses
        // to remove them.
        if (BeautyFeatures.features.isEnabled()) {
            FaceInfoCenter.faceInfoCenter.addListener(faceInfoListener);
            FaceDetectCenter.faceDetectCenter.addListener(faceDetectListener);
            if (tabPosition == BeautyFilterFragment.TAB_BODY) {
                updateFaceEnabled();
            }
        }
    }

    /**
     * The base class sees every event first, including null; this method then handles only the
     * four keys registered in onAttach.
     */
    @Override
    public void onChanged(@Nullable ViewModelEvent event) {
        super.onChanged(event);
        if (event == null) {
            return;
        }
        switch (event.getKey()) {
            case "beauty_group_move_position":
                // The event value is cast to the type each key carries; a value of another type
                // would throw ClassCastException here.
                panelView.moveGroupPosition((Integer) event.getValue());
                break;
            case "beauty_move_center":
                panelView.moveToCenter((Integer) event.getValue());
                break;
            case "beauty_apply_effect":
                // The long id goes through findEffect, is dropped by hasEffect when no item
                // matches, and reaches the observer's M method, which calls applyEffect; an
                // unknown id therefore changes nothing.
                i_2.bO(((Long) event.getValue()).longValue())
                        .d(effectId -> findEffect(effectId))
                        .a((io.reactivex.d.g<EffectItem>) effectItem -> hasEffect(effectItem))
                        .b(io.reactivex.i.a_2.bIj())
                        .a(io.reactivex.a.b.a_2.bHt())
                        .b(new n() {
                            // Stored both here and in the presenter's disposable field; the local
                            // copy is what error and completion dispose.
                            private io.reactivex.b.b_2 handle;

                            @Override
                            public void b(io.reactivex.b.b_2 d) {
                                handle = d;
                                BeautyPresenter.this.disposable = d;
                            }

                            @Override
                            public void M(Object effect) {
                                this.applyLoadedEffect((EffectItem) effect);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ExceptionLogger.logException(e);
                                BeautyPresenter.this.disposeQuietly(handle);
                            }

                            @Override
                            public void onComplete() {
                                BeautyPresenter.this.disposeQuietly(handle);
                            }

                            public void applyLoadedEffect(EffectItem effect) {
                                BeautyPresenter.this.applyEffect(effect);
                            }
                        });
                break;
            case "style_apply_disable_config":
                // Deferred through MainThreadHandler, so the style option and reset button update
                // after the current event dispatch.
                MainThreadHandler.getInstance().post(() -> onStyleConfigChanged(event));
                break;
            default:
                break;
        }
    }

    /**
     * Guards the chain against the null that findEffect returns for an unknown id.
     */
    private static boolean hasEffect(EffectItem effectItem) throws Exception {
        return effectItem != null;
    }

    private EffectItem findEffect(Long effectId) throws Exception {
        return dataSource.getEffectById(effectId);
    }

    /**
     * The event value is the style option string; the reset button is recomputed only when the tab
     * has a selection, otherwise it keeps its current state.
     */
    private void onStyleConfigChanged(ViewModelEvent event) {
        panelView.setStyleOption((String) event.getValue());
        EffectItem effect = selectedEffects.get(tabPosition);
        if (effect != null) {
            boolean enable = !effect.isNone() && !panelView.isRestricted();
            panelView.setResetEnabled(enable);
        }
    }

    /**
     * Order matters: selectedId and selectedEffects are updated before the level bar is refreshed,
     * so later slider callbacks through getCurrentEffect act on this effect. applyFilterParams has
     * an effect only on the repair tab.
     */
    @Override
    protected void applyEffect(EffectItem effect) {
        updateEffect(effect);
        selectedId = effect.getId();
        selectedEffects.put(tabPosition, effect);
        updateEffectState(effect, false);
        applyFilterParams(effect);
        if (effect.getType() == 23) {
            // For type 23 the VIP tip is visible when the level stored for type 23 is non-zero.
            int durationLevel = PreferenceStore.getInstance().get("", 23);
            VipDialogHelper.instance.setVipTipVisible(durationLevel != 0);
        } else if (effect.getId() == 90026L || effect.getId() == 90028L || effect.getId() == 90034L) {
            VipDialogHelper.instance.updateVipTip(hasPaidFeatures());
        }
        sendVipStatus(effect);
    }

    /**
     * Example: a type 23 effect is VIP only while feature 2 is enabled, and id 90028 only while
     * feature 7 is enabled; any other effect is never VIP.
     */
    private boolean isVipEffect(EffectItem effect) {
        boolean vipMakeup = effect.getType() == 23 && SubscribeConfig.subscribeConfig.isFeatureEnabled(2);
        boolean vipBeauty = SubscribeConfig.subscribeConfig.isFeatureEnabled(7)
                && (effect.getId() == 90026L || effect.getId() == 90028L || effect.getId() == 90034L);
        return  vipMakeup || vipBeauty;
    }

    /**
     * Applies the general default and then the face default; both go through applyEffect, so the
     * face default ends up as the tab's selection. The face toggle is refreshed even when neither
     * default exists.
     */
    private void applyDefaultEffects() {
        IEffectInfo info = EffectRepository.repository.getDefaultEffect();
        if (info != null) applyEffect(new EffectInfoItem(info));
        info = EffectRepository.repository.getDefaultFaceEffect();
        if (info != null) {
            applyEffect(new EffectInfoItem(info));
            // The face default is marked under feature level 11 with level index 0, and a
            // BeautyModeEvent is posted only when faceMode is 1.
            this.panelView.setFeatureId(11, info.getResourceId());
            this.panelView.setLevelIndex(0);
            if (faceMode == 1) EventBus.getInstance().post(new BeautyModeEvent(true));
        }
        updateFaceEnabled();
    }

    /**
     * Picks where the level bar reads its data from: BeautyConfig on the body tab, ShortcutConfig
     * for id 90036, the current group config for other normal effects, the group itself for type
     * 4, and PreferenceStore for every other type. A null effect only disables reset.
     */
    private void updateEffectState(EffectItem effect, boolean updateList) {
        if (effect == null) {
            panelView.setResetEnabled(false);
            return;
        }
        if (!effect.isNone() && !panelView.isRestricted()) {
            panelView.setResetEnabled(true);
        } else {
            panelView.setResetEnabled(false);
        }
        // Normal effects with a positive type skip this branch and are handled by the type 4 or
        // PreferenceStore branches below.
        if (effect.isNormalEffect() && effect.getType() <= 0) {
            if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
                this.panelView.setLevelBarState(true, BeautyConfig.beautyConfig.getBarDefault(effect.getId()));
                this.panelView.setLevelBarValue(null, BeautyConfig.beautyConfig.getLevelValue(effect.getId()), 0);
                this.panelView.setIsTwoWayMode(BeautyConfig.beautyConfig.isTwoWay(effect.getId()));
                if (effect.getId() == 90034L) {
                    panelView.setBodyHint(FuCore.getInstance().getContext().getResources().getString(R.string.str_body_perfect_adjustment));
                }
            } else if (effect.getId() == 90036L) {
                int level = ShortcutConfig.shortcutConfig.getLevel();
                this.panelView.setLevelBarState(true, ShortcutConfig.shortcutConfig.getDefaultLevel());
                this.panelView.setLevelBarValue(null, level, 0);
                this.panelView.setIsTwoWayMode(false);
            } else {
                // Outside the body tab a normal effect's level lives in the config of the last
                // group shown, so currentGroupId must already be set by a type 4 selection.
                long groupId = currentGroupId;
                EffectConfig config = getOrLoadConfig(groupId);
                this.panelView.setLevelBarState(true, EffectConfigs.getSavedLevel(groupId, effect.getId()));
                this.panelView.setLevelBarValue(null, config.getLevelValue(effect.getId()), 0);
                this.panelView.setIsTwoWayMode(EffectConfigs.isTwoWay(effect.getId()));
            }
        } else if (effect.getType() == 4) {
            // currentGroupId is updated before the config is loaded, so the cache and later slider
            // writes target this group; the group's own level uses key 90001.
            this.currentGroupId = effect.getId();
            EffectConfig config = getOrLoadConfig(this.currentGroupId);
            this.panelView.setLevelBarState(true, EffectConfigs.getSavedLevel((int) this.currentGroupId, 90001L));
            this.panelView.setLevelBarValue(null, config.getLevelValue(90001L), 0);
            this.panelView.setIsTwoWayMode(EffectConfigs.isTwoWay(90001L));
            listView.notifyEffectInfo(toEffectInfo(effect));
        } else {
            // The effect id, as a string, and the effect type form the preference key; the saved
            // value fills the bar and the default from getValueOrDefault marks the bar's reference
            // point.
            PreferenceStore preference = PreferenceStore.getInstance();
            int level = preference.get(String.valueOf(effect.getId()), effect.getType());
            this.panelView.setLevelBarState(true, preference.getValueOrDefault(String.valueOf(effect.getId()), effect.getType()));
            this.panelView.setLevelBarValue(null, level, 0);
            this.panelView.setIsTwoWayMode(false);
            this.listView.notifyEffectInfo(toEffectInfo(effect));
        }
    }

    /**
     * Only the repair tab shows per-effect params, and only when the effect carries an
     * EffectParam; fold is enabled only in that case.
     */
    private void applyFilterParams(EffectItem effect) {
        if (tabPosition != BeautyFilterFragment.TAB_REPAIR) return;
        if (effect != null && effect.getEffectInfo() != null && effect.getEffectInfo().getParam() != null) {
            EffectParam param = effect.getEffectInfo().getParam();
            this.panelView.setEffectParams(effect.getId(), effect.getDisplayName(), param.getDefaultValue(), param.getMinValue(), param.getMaxValue(), param.getStep());
            panelView.setFoldEnabled(true);
        }
    }

    /**
     * Always posts an event, either (true, display name) or (false, null), so a null or non-VIP
     * effect clears any VIP state shown earlier.
     */
    private void sendVipStatus(EffectItem effect) {
        if (effect != null && isVipEffect(effect)) {
            viewModel.postEvent("beauty_vip_apply_effect", new Pair<>(true, effect.getDisplayName()));
        } else {
            viewModel.postEvent("beauty_vip_apply_effect", new Pair<>(false, null));
        }
    }

    /**
     * True as soon as any one of the three paid levels is non-zero.
     */
    private boolean hasPaidFeatures() {
        return BeautyConfig.beautyConfig.getPaidLevelA() != 0 || BeautyConfig.beautyConfig.getPaidLevelB() != 0
                || BeautyConfig.beautyConfig.getPaidLevelC() != 0;
    }

    /**
     * Called on every slider change, and writes in memory or without the final flag;
     * onLevelSettled persists the same level. Id 90036 is checked before the body-tab check here,
     * but after it in onLevelSettled.
     */
    private void applyEffectLevel(int value) {
        EffectItem effect = getCurrentEffect();
        if (effect == null) return;
        if (effect.isNormalEffect()) {
            if (effect.getId() == 90036L) {
                ShortcutConfig.shortcutConfig.setLevel(value);
                if (listView != null) listView.notifyEffectSelected(0, (int) effect.getId());
                return;
            }
            if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
                BeautyConfig.beautyConfig.setLevelValue(effect.getId(), value);
            } else {
                // Changes only the cached config object; EffectConfigs.updateConfig in
                // onLevelSettled saves it.
                getOrLoadConfig(currentGroupId).setLevel((int) effect.getId(), value);
            }
            if (listView != null) listView.notifyLevelChanged((int) effect.getId(), value);
        } else if (effect.getType() == 4) {
            getOrLoadConfig(currentGroupId).setLevel(90001L, value);
            if (listView != null) listView.notifyLevelChanged(90001L, value);
        } else {
            // The false flag separates live updates from the settled write in onLevelSettled,
            // which passes true for the same key.
            PreferenceStore.getInstance().put(effect.getId() + "", effect.getType(), value, false);
            if (listView != null) listView.notifyEffectSelected(effect.getType(), (int) effect.getId());
        }
    }

    /**
     * Keeps one config. Example: with group 5 cached, a request for 7 loads and replaces it, and a
     * later request for 5 loads again from EffectConfigs.
     */
    private EffectConfig getOrLoadConfig(long groupId) {
        if (cachedConfig != null && cachedConfig.getId() == groupId) return cachedConfig;
        return cachedConfig = EffectConfigs.loadConfig(groupId);
    }

    private EffectItem getCurrentEffect() {
        return selectedEffects.get(tabPosition);
    }

    /**
     * tabPosition is set first because every helper called below reads it to find the tab's
     * selection and storage.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            // Fold stays enabled only when returning to the repair tab with an item still
            // unfolded.
            panelView.setFoldEnabled(tabPosition == BeautyFilterFragment.TAB_REPAIR && isFoldSelected);
            if (tabPosition != BeautyFilterFragment.TAB_REPAIR) {
                panelView.dismissBrandTipView();
            }
            if (tabPosition == BeautyFilterFragment.TAB_REPAIR) {
                BeautyReport.reportRepair(deepLinkActive, deepLinkCategory, deepLinkSource);
                // On a makeup network error the tab shows state 4 and returns early, which skips
                // the VIP status and pure-mode updates at the end.
                if (makeupNetworkError) {
                    panelView.setPanelState(4);
                    panelView.setResetEnabled(false);
                    panelView.setTabState(tabPosition, true);
                    return;
                }
                panelView.setPanelState(2);
                // In pure mode reset stays disabled and the level bar and brand tip are not
                // refreshed.
                if (isPureMode) {
                    panelView.setResetEnabled(false);
                } else {
                    EffectItem effect = getCurrentEffect();
                    updateEffectState(effect, true);
                    showBrandTip();
                }
                panelView.setTabState(tabPosition, false);
            } else if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
                BeautyReport.reportBody(deepLinkActive, deepLinkCategory, deepLinkSource);
                // The face toggle is refreshed before the error check, so it is hidden when
                // bodyNetworkError is set.
                deepLinkActive = false;
                updateFaceEnabled();
                if (bodyNetworkError) {
                    panelView.setPanelState(4);
                    panelView.setResetEnabled(false);
                    panelView.setTabState(tabPosition, true);
                    return;
                }
                panelView.setPanelState(5);
                EffectItem effect = getCurrentEffect();
                // A body tab with no selection gets the defaults, which also fill selectedEffects
                // for the tab.
                if (effect == null) {
                    applyDefaultEffects();
                } else {
                    updateEffectState(effect, true);
                }
                panelView.setTabState(tabPosition, false);
            } else {
                BeautyReport.reportFinetuning(deepLinkActive, deepLinkCategory, deepLinkSource);
                EffectItem effect = getCurrentEffect();
                updateEffectState(effect, true);
                panelView.setTabState(tabPosition, false);
            }
            sendVipStatus(getCurrentEffect());
            panelView.setPureModeState(isPureMode, tabPosition);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Shows the brand tip when the list comes to rest and hides it as soon as the user starts
     * dragging.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            ComponentLogger.d("BeautyPresenter", "onScrollStateChanged" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                showBrandTip();
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                panelView.dismissBrandTipView();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Dismissing before showing makes the tip evaluate the newly unfolded item. The report marks
     * the fold as branded only when the visible tip belongs to this item's effect.
     */
    private final FoldListener foldListener = new FoldListener() {
        @Override
        public void onFold(FoldableItem item) {
            isFoldSelected = true;
            BeautyItem beautyItem = (BeautyItem) item;
            panelView.dismissBrandTipView();
            showBrandTip();
            if (BrandTip.brandTip.isShowing() && BrandTip.brandTip.getBrandId() == beautyItem.getEffectId()) {
                BeautyReport.reportFoldEffect(beautyItem.getId(), true, BrandTip.brandTip.getBrandSource());
            } else {
                BeautyReport.reportFoldEffect(beautyItem.getId(), false, "");
            }
        }

        @Override
        public void onUnfold(FoldableItem item) {
            // Fold is disabled on collapse regardless of the tab.
            isFoldSelected = false;
            panelView.setFoldEnabled(false);
        }
    };

    /**
     * onLevelChanged applies each value live, onLevelSettled persists the final one, and
     * onInteractionEnd restores touch and hides the tip.
     */
    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onLevelChanged(int value) {
            // Any manual move resets the level index and enables reset, even if the value matches
            // the stored one.
            panelView.setLevelIndex(0);
            panelView.setResetEnabled(true);
            applyEffectLevel(value);
        }

        @Override
        public void onLevelSettled(int value) {
            EffectItem effect = getCurrentEffect();
            if (effect == null) return;
            if (effect.isNormalEffect()) {
                // The body tab persists through BeautyConfig and refreshes the VIP tip, then
                // returns before the feature-2 check below, since body VIP status depends on
                // feature 7.
                if (BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY) {
                    BeautyConfig.beautyConfig.setLevel(effect.getId(), value);
                    VipDialogHelper.instance.updateVipTip(hasPaidFeatures());
                    if (SubscribeConfig.subscribeConfig.isFeatureEnabled(7)) {
                        sendVipStatus(effect);
                    }
                    return;
                }
                if (effect.getId() == 90036L) {
                    ShortcutConfig.shortcutConfig.setLevel(value);
                    return;
                }
                // Saves cachedConfig, which applyEffectLevel loaded for currentGroupId during the
                // drag.
                EffectConfigs.updateConfig(currentGroupId, effect.getId(), cachedConfig);
            } else if (effect.getType() == 4) {
                // For a group, the effect id equals currentGroupId set when updateEffectState
                // showed it, and the group's level uses key 90001.
                EffectConfigs.updateConfig(effect.getId(), 90001L, cachedConfig);
            } else {
                PreferenceStore.getInstance().put(effect.getId() + "", effect.getType(), value, true);
                if (listView != null) listView.notifyEffectSelected(effect.getType(), effect.getId());
            }
            if (SubscribeConfig.subscribeConfig.isFeatureEnabled(2)) {
                sendVipStatus(effect);
            }
        }

        @Override
        public void onInteractionEnd() {
            panelView.dismissBrandTipView();
            panelView.setTouchEnabled(true);
        }
    };

    /**
     * Every touch hides the tip and re-enables touch, then defers to onPanelTouch, whose false
     * result lets the view handle the event as usual.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            panelView.dismissBrandTipView();
            panelView.setTouchEnabled(true);
            return BeautyPresenter.this.onPanelTouch(event);
        }
    };

    private EffectsButton.ClickListener helpListener = () -> BeautyPresenter.this.showHelpDialog();

    private EffectsButton.ClickListener resetListener = () -> showResetDialog();

    /**
     * suppressReport is raised only for the onFilterSelected call, so that onPanelExit skips its
     * exit report during it. The label mapping is 0 to "finetuning", TAB_REPAIR to "repair" and
     * anything else to "body".
     */
    private void showHelpDialog() {
        suppressReport = true;
        onFilterSelected(tabPosition == 0 ? "finetuning" : tabPosition == BeautyFilterFragment.TAB_REPAIR ?
                "repair" : "body");
        suppressReport = false;
    }

    /**
     * Scrolling of the list is locked while a finger is down and unlocked on up or cancel; only a
     * completed touch (up) is reported.
     */
    private boolean onPanelTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                listView.setScrollLocked(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                listView.setScrollLocked(false);
                if (isBodyTab()) {
                    BeautyReport.reportBodyTouchEnd();
                } else {
                    BeautyReport.reportTouchEnd();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                listView.setScrollLocked(false);
                break;
            }
        }
        return false;
    }

    /**
     * The dialog routes to onResetConfirm or onResetCancel; the open report differs between the
     * body tab and other tabs.
     */
    private void showResetDialog() {
        panelView.showResetConfirm(this::onResetConfirm, this::onResetCancel);
        if (isBodyTab()) {
            BeautyReport.reportResetDialogBody();
        } else {
            BeautyReport.reportResetDialog();
        }
    }

    /**
     * On the body tab only BeautyConfig and the type 21 level are reset, and the method returns
     * before the group, shortcut and other preference resets below.
     */
    private void onResetConfirm(DialogInterface dialog, int which) {
        if (isBodyTab()) {
            BeautyReport.reportResetAction("continue");
            BeautyConfig.beautyConfig.reset();
            EffectItem currentEffect = getCurrentEffect();
            if (currentEffect != null && currentEffect.isNormalEffect()) {
                panelView.setLevelBarValue(null, BeautyConfig.beautyConfig.getLevelValue(currentEffect.getId()), 0);
            }
            if (currentEffect != null && currentEffect.getType() == 21) {
                panelView.setLevelBarValue(null, 0, 0);
            }
            PreferenceStore.getInstance().put("", 21, 0, true);
            if (listView != null) {
                if (currentEffect != null) {
                    listView.notifyEffectSelected(21, currentEffect.getId());
                }
                // Each id that BeautyConfig reports as changed is sent to the list with its level
                // after the reset, so the item labels match.
                for (long id : BeautyConfig.beautyConfig.getChangedIds()) {
                    listView.notifyLevelChanged(id, BeautyConfig.beautyConfig.getLevelValue(id));
                }
                VipDialogHelper.instance.updateVipTip(false);
                sendVipStatus(currentEffect);
            }
            dialog.cancel();
            return;
        }

        // Loads the stored config rather than the cache, resets and saves it, and puts it in the
        // cache, so later slider writes start from the reset values.
        EffectConfig config = EffectConfigs.loadConfig(currentGroupId);
        config.reset();
        cachedConfig = config;
        EffectConfigs.saveConfig(currentGroupId, config);
        EffectItem currentEffect = getCurrentEffect();
        if (currentEffect != null && (currentEffect.isNormalEffect() || currentEffect.getType()
                == 4)) {
            // For a group selection the bar shows the group level under key 90001; for a normal
            // effect it shows that effect's reset level.
            panelView.setLevelBarValue(null, config.getLevelValue(currentEffect.getType() == 4 ? 90001L : currentEffect.getId()), 0);
        }
        if (listView != null) {
            listView.notifyEffectSelected(4, currentGroupId);
        }

        // Types 18, 14 and 23 are each zeroed, the bar is cleared if the current effect has that
        // type, and the list is notified with id -1.
        PreferenceStore.getInstance().put("", 18, 0, true);
        if (currentEffect != null && currentEffect.getType() == 18) {
            panelView.setLevelBarValue(null, 0, 0);
        }
        if (listView != null) {
            listView.notifyEffectSelected(18, -1L);
        }

        PreferenceStore.getInstance().put("", 14, 0, true);
        if (currentEffect != null && currentEffect.getType() == 14) {
            panelView.setLevelBarValue(null, 0, 0);
        }
        if (listView != null) {
            listView.notifyEffectSelected(14, -1L);
        }

        PreferenceStore.getInstance().put("", 23, 0, true);
        if (currentEffect != null && currentEffect.getType() == 23) {
            panelView.setLevelBarValue(null, 0, 0);
        }
        if (listView != null) {
            listView.notifyEffectSelected(23, -1L);
            sendVipStatus(currentEffect);
        }

        // reset shortcut.
        ShortcutConfig.shortcutConfig.resetLevel();
        // The shortcut level is reset in any case, but the bar is cleared only when 90036 is the
        // selected effect.
        if (currentEffect != null && currentEffect.getId() == 90036L) {
            panelView.setLevelBarValue(null, 0, 0);
        }
        if (currentEffect != null && listView != null) {
            listView.notifyEffectSelected(0, (int) currentEffect.getId());
        }

        dialog.cancel();
    }

    private void onResetCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        if (isBodyTab()) {
            BeautyReport.reportResetAction("cancel");
        }
    }

    /**
     * Listener removal uses the same feature check as onPanelEnter; the exit report is skipped
     * while showHelpDialog has raised suppressReport.
     */
    @Override
    protected void onPanelExit() {
        super.onPanelExit();
        if (!suppressReport) {
            BeautyReport.reportPanelExit(tabPosition == 0 ? "finetuning" : tabPosition == BeautyFilterFragment.TAB_REPAIR ? "repair" : "body");
        }
        if (BeautyFeatures.features.isEnabled()) {
            FaceInfoCenter.faceInfoCenter.removeListener(faceInfoListener);
            FaceDetectCenter.faceDetectCenter.removeListener(faceDetectListener);
        }
        panelView.dismissBrandTipView();
        panelView.setTouchEnabled(true);
    }

    void restoreLastEffect() {
        // The effect id is read from data-source state 4, stored under the current tab, and its
        // bar state is read with getSavedLevel using the effect id and key 90001.
        Long id = dataSource.getStateValue(4);
        EffectItem effect = dataSource.getEffectById(id);
        if (effect != null) {
            selectedEffects.put(this.tabPosition, effect);
            this.panelView.setLevelBarState(true, EffectConfigs.getSavedLevel((int) effect.getId(), 90001L));
        }
    }

    @Override
    public void handleDeepLink(String link, Bundle params) {
        super.handleDeepLink(link, params);
        EventTracker.getInstance().track("top_level_beauty", "deeplink");
        EventBus.getInstance().post(new DeepLinkEvent());

        // A stored state of 5000000 for panel 15 clears the list's selection before the deep link
        // is applied.
        long panelState = PanelStateStore.getInstance().getState(15);
        if (panelState == 5000000L) listView.resetSelection(null, true);

        deepLinkActive = true;
        deepLinkCategory = params.getString("key_deep_link_category");
        deepLinkSource = params.getString("key_deep_link_source_name");

        // Example: link "body" selects TAB_BODY with feature level 11, and "makeup" selects
        // TAB_REPAIR with level 2; any other link keeps fine-tuning with level 1 and reports it at
        // once.
        int tabIndex = BeautyFilterFragment.TAB_FINETUNING;
        int level = 1;
        switch (link) {
            case "makeup": {
                level = 2;
                tabIndex = BeautyFilterFragment.TAB_REPAIR;
                break;
            }
            case "body": {
                level = 11;
                tabIndex = BeautyFilterFragment.TAB_BODY;
                break;
            }
            default: {
                BeautyReport.reportFinetuning(deepLinkActive, deepLinkCategory, deepLinkSource);
                break;
            }
        }
        panelView.setTabPosition(tabIndex);

        String resourceId = params.getString("resource_id", "");
        String featureId = params.getString("feature_id", "");

        // Without a resolvable effect the deep link only switches the tab.
        Long effectId = AutoTestHelper.helper.resolveEffect(resourceId, featureId);
        if (effectId == null) return;

        boolean newEffect = AutoTestHelper.helper.isNewEffect(effectId);
        applyDeepLinkEffect(effectId, tabIndex, level, newEffect);
    }

    /**
     * Body effects are looked up in EffectRepository.repository and the others in the facade's
     * repository; an unknown id leaves everything unchanged.
     */
    private void applyDeepLinkEffect(Long effectId, int tabIndex, int level, boolean newEffect) {
        IEffectInfo info;
        if (tabIndex == BeautyFilterFragment.TAB_BODY) {
            info = EffectRepository.repository.findInfo(effectId);
        } else {
            info = EffectFacade.getInstance().getEffectRepository().findInfo(effectId);
        }
        if (info == null) return;

        // Applying a repair effect leaves pure mode, clearing the list selection first.
        if (tabIndex == BeautyFilterFragment.TAB_REPAIR && PureModeManager.getInstance().isPureMode()) {
            listView.resetSelection(null, true);
            PureModeManager.getInstance().setPureMode(false);
        }
        panelView.setPureModeState(false, tabIndex);

        // applyEffect files the item under whatever tabPosition holds at this point, and
        // setFeatureId then marks it under the tab's feature level.
        EffectItem item = new EffectInfoItem(info);
        markEffectApplied(item);
        applyEffect(item);

        BeautyReport.reportEffectApply(item.getType(), info.getResourceId(), info.getRemarkName(), newEffect, true, deepLinkCategory, deepLinkSource);
        panelView.setFeatureId(level, effectId);
    }

    @Override
    public void onSelectionChanged(int downloadState, boolean alive) {
        super.onSelectionChanged(downloadState, alive);
        // Re-applies the fold rule after the base class handles the selection change.
        this.panelView.setFoldEnabled(tabPosition == BeautyFilterFragment.TAB_REPAIR && isFoldSelected);
    }

    /**
     * Only on tab 0 with a type 23 selection is the bar set with the effect id as label, value 0
     * and -1 as the third argument.
     */
    void refreshBeautyLevel() {
        if (tabPosition == 0) {
            EffectItem effectItem = selectedEffects.get(tabPosition);
            if (effectItem != null) {
                if (effectItem.getType() == 23) {
                    panelView.setLevelBarValue("" + effectItem.getId(), 0, -1);
                }
            }
        }
    }

    /**
     * Same refresh for the body tab, limited to the three ids in isSpecialEffect.
     */
    void refreshTwoWayLevel() {
        if (isBodyTab()) {
            EffectItem effectItem = selectedEffects.get(tabPosition);
            if (effectItem != null){
                if (isSpecialEffect(effectItem.getId())) {
                    panelView.setLevelBarValue("" + effectItem.getId(), 0, -1);
                }
            }
        }
    }

    private boolean isBodyTab() {
        return BeautyFeatures.features.isEnabled() && tabPosition == BeautyFilterFragment.TAB_BODY;
    }

    private void showBrandTip() {
        BrandTip.brandTip.logStep("tryShowBrandTip");
        panelView.showBrandTipView();
    }

    /**
     * Example: faceMode 1 with one face hides the toggle, and two faces show it; any other mode
     * shows it. A body network error hides it in every case.
     */
    private void updateFaceEnabled() {
        panelView.setFaceVisible((faceMode != 1 || faceCount > 1) && !bodyNetworkError);
    }

    /**
     * The same three ids that isVipEffect ties to feature 7.
     */
    private boolean isSpecialEffect(long id) {
        return id == 90026L ||
                id == 90028L ||
                id == 90034L;
    }
}
