/*
 * Applies the startup set of camera effects when a default effect list arrives, and re-applies
 * single effects as their resources update. The DataProvider default-effect callback moves onto
 * the main thread, swaps not-yet-downloaded remote entries for local snapshot entries, seeds
 * SelectedFilterStorage, and builds a final list in which stored selections override remote
 * defaults. Each downloaded entry then passes VIP, pure-filter, scene and empty-value gates before
 * applyEffect hands it to the EffectPanelCallback. A ResourceStatusManager listener sends single
 * updated effects through the same applyEffect gate. attach must run before either path can reach
 * the callback, and onDestroy removes all three listeners.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseLongArray;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.effect.EffectConfigHolder;
import com.bytedance.effect.config.TtEffectManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectParam;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectListener;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.lemon.faceu.common.core.ForegroundTracker;
import com.lm.components.utils.FileUtils;
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.YunfuSwitchSettingsEntity;
import com.draletro.beauty.subscribe.config.product.LooksBean;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.lm.components.log.Logger;
import com.lm.components.crash.alog.EnsureReporter;
import com.lm.components.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FirstApplyEffectManager {

    /**
     * Compared with detail types 60, 61 and 62 in isEmptyFilterValue; while it holds its initial
     * -1, those checks are never skipped.
     */
    public static int lastDetailType = -1;

    /**
     * Static, so shared by every instance; true until the first applyDownloadedEffects pass ends
     * or the app goes to background, and it limits the free-filter skip and the skin-color lock to
     * that first batch.
     */
    public static Boolean isFirstApply = true;

    /**
     * Set by attach and cleared by onDestroy; while null, effects that pass every gate are only
     * logged, never loaded.
     */
    EffectPanelCallback filterChangeListener;
    /**
     * Registered with ResourceStatusManager in registerListeners and removed in onDestroy.
     */
    private EffectListener effectUpdateListener;

    /**
     * Bound to the main looper so postDefaultApply can move work off background callback threads.
     */
    private final Handler mUiHandler;
    private final ForegroundTracker.ForegroundListener foregroundListener;
    private final IDefaultEffectListener defaultEffectListener;

    /**
     * Only builds the listeners; nothing is registered until attach is called.
     */
    public FirstApplyEffectManager() {
        mUiHandler = new Handler(Looper.getMainLooper());
        foregroundListener = new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {

            }

            @Override
            public void onBackground() {
                // Going to background ends the first-apply window, so later batches skip the
                // free-filter and skin-color-lock handling.
                isFirstApply = false;
            }
        };
        // Every default list goes through postDefaultApply, so applyDefaultEffects always runs on
        // the main thread.
        defaultEffectListener = (list, array) -> postDefaultApply(list, array);
        effectUpdateListener = new EffectListener() {
            @Override
            public void onEffectListUpdate(int type) {

            }

            @Override
            public void onEffectUpdate(EffectInfo2 effectInfo) {
                // The scene is read again on each update, so a scene change takes effect without
                // re-registering; a missing key counts as "default".
                String scene = PrefManager.getInstance().getString("key_filter_scene", "default");
                // Detail type 5 updates are dropped while pure-filter mode is on, matching the
                // same skip in applyDownloadedEffects.
                if (effectInfo.getDetailType() == 5
                        && FilterSelectAssist.getInstance().isPureFilterEnabled()) {
                    return;
                }
                // Scene filter: "default" drops apply mode 1, "origin" drops apply mode 0, and any
                // other scene lets both through.
                if (scene.equals("default") && effectInfo.getApplyMode() == 1) {
                    return;
                }
                if (scene.equals("origin") && effectInfo.getApplyMode() == 0) {
                    return;
                }
                // Local effects: types 15 and 61 are never applied here; otherwise the stored
                // selection for the same detail type wins if it has download status 3, else the
                // updated effect itself is applied unless its type is 2000.
                if (isCustomEffect(effectInfo)) {
                    if (effectInfo.getDetailType() == 15) {
                        return;
                    }
                    if (effectInfo.getDetailType() == 61) {
                        return;
                    }
                    Long filterId = SelectedFilterStorage.getInstance().getFilterId(effectInfo.getDetailType());
                    // NO_EFFECT_ID is a Long compared with equals, so a stored "no effect" choice
                    // skips the lookup and falls through to the updated effect.
                    if (!SelectedFilterStorage.NO_EFFECT_ID.equals(filterId)) {
                        EffectInfo2 localInfo = ResourceStatusManager.getInstance().getEffectById(String.valueOf(filterId));
                        if (localInfo != null && localInfo.getDownloadStatus() == 3) {
                            applyEffect(localInfo);
                            return;
                        }
                    }
                    if (effectInfo.getDownloadStatus() == 3 && effectInfo.getDetailType() != 2000) {
                        applyEffect(effectInfo);
                    }
                    return;
                }
                // Remote effects are applied only when they have download status 3 and are the
                // currently selected filter for their type, and only if their adjust values are
                // not all at the off values.
                if (effectInfo.getDownloadStatus() == 3 && SelectedFilterStorage.getInstance().isFilterSelected(effectInfo)) {
                    Logger.i("FirstApply", "onEffectUpdate " + effectInfo.getDetailType());

                    if (isEmptyFilterValue(effectInfo)) {
                        Logger.i("FirstApply", "filter empty value from effect update, type:" + effectInfo.getDetailType());
                        return;
                    }
                    applyEffect(effectInfo);
                }
            }

            @Override
            public void onRequestFailure() {
                Logger.i("FirstApply", "onRequestFailure");
            }
        };
    }

    /**
     * Returns true when the effect's unzipped requirements or models are not ready; in that case
     * it also clears a type 15 style selection and turns pure-filter mode off, reports the
     * resource as ready again, and deletes the unzipped files. Long.parseLong throws if the effect
     * id is not numeric.
     */
    private boolean isModelNotReady(EffectInfo2 info) {
        if (info.getUnzipInfo() != null &&
                !TtEffectManager.Companion.getInstance().isModelReady(info.getUnzipInfo().getRequirements(), info.getUnzipInfo().getModelNames())) {
            Logger.i("FirstApply", "model not ready " + info.getDisplayName() + " type " + info.getDetailType());
            // 更新模型资源时，视为不可用
            if (info.getDetailType() == 15) {
                Logger.i("FirstApply", "cancel style by model update: displayName = " + info.getDisplayName());
                SelectedFilterStorage.getInstance().clearStyleSelection();
                FilterSelectAssist.getInstance().setEnabled(false);
            }
            ResourceStatusManager.getInstance().notifyResourceReady(Long.parseLong(info.getEffectId()));
            FileUtils.deleteFile(info.getUnzipPath());
            return true;
        }
        return false;
    }

    /**
     * Moves the panel to the tab of each detail type in selectItems that has a positive value and
     * is not treated as an empty style.
     */
    private void notifyEffectChanged(SparseLongArray selectItems) {
        SparseLongArray selectedArray = SelectedFilterStorage.getInstance().getSelectedFilters();
        for (int i = 0; i < selectItems.size(); i++) {
            final int filterType = selectItems.keyAt(i);
            boolean isEmptyStyle = false;
            // Types missing from the stored selection read as -1, so selIndex > 0 fails for them.
            long selIndex = selectedArray.get(filterType, -1);
            // With && binding tighter than ||, this is true when any of three cases holds: a type
            // other than 5 or 15 with a positive stored id, type 15 while pure mode is on, or type
            // 5 while pure mode is off with a positive stored id. Example: type 5, value 7, pure
            // mode off, no stored id gives false, so setPanelTab(5) runs; type 3 with stored id 12
            // gives true and is skipped.
            isEmptyStyle = filterType != 15
                    && filterType != 5
                    && selIndex > 0
                    || filterType == 15
                    && FilterSelectAssist.getInstance().isPureFilterEnabled()
                    || filterType == 5
                    && !FilterSelectAssist.getInstance().isPureFilterEnabled()
                    && selIndex > 0;

            if ((selectItems.valueAt(i) > 0 && !isEmptyStyle)) {
                if (filterChangeListener != null) {
                    filterChangeListener.setPanelTab(filterType);
                } else {
                    Logger.i("FirstApply", "apply effect info but iFilterBtnDataChange == null");
                }
            }
        }
    }

    private void registerListeners() {
        ResourceStatusManager.getInstance().addListener(effectUpdateListener);
        DataProvider.getInstance().addListener(defaultEffectListener);
    }

    /**
     * A missing settings entity counts as the feature being off.
     */
    private boolean isYunfuFeatureOpen() {
        YunfuSwitchSettingsEntity settingsEntity = SettingsFacade.getInstance().getEntity(YunfuSwitchSettingsEntity.class);
        return settingsEntity != null && settingsEntity.isFeatureYunFuOpen();
    }

    private void postDefaultApply(List<EffectInfo2> effectInfos, final SparseLongArray selectItems) {
        Runnable r = () ->
        {
            applyDefaultEffects(effectInfos, selectItems);
        };
        // Runs inline on the main thread, otherwise posts, so callers never block on effect
        // application.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mUiHandler.post(r);
        }
    }

    /**
     * Ordered steps: local substitution, storage seeding, final list build, panel tab update,
     * apply, then report.
     */
    private void applyDefaultEffects(List<EffectInfo2> effectInfos, SparseLongArray selectItems) {
        List<EffectInfo2> localEffectInfoList = DefaultEffectManager.getInstance().getSnapshot();
        List<EffectInfo2> tmpInfoList = new LinkedList<>();
        // A remote entry without download status 3 is replaced by the first local snapshot entry
        // with the same detail type; if none matches, the remote entry is kept. Null snapshot
        // entries are reported and skipped.
        for (EffectInfo2 remoteInfo : effectInfos) {
            if (remoteInfo.getDownloadStatus() != 3) {
                for (EffectInfo2 localInfo : localEffectInfoList) {
                    if (localInfo == null) {
                        new EnsureReporter().ensureNotReachHere(new Throwable("localInfo is null, localEffectInfoList.size : " + localEffectInfoList.size()));
                        continue;
                    }
                    if (remoteInfo.getDetailType() == localInfo.getDetailType()) {
                        Logger.i("FirstApply", "mDefaultEffectListener#callback: use local effect, detailType = " + localInfo.getDetailType());
                        remoteInfo = localInfo;
                        break;
                    }
                }
            }
            tmpInfoList.add(remoteInfo);
        }
        final String filterScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        // Seeds storage from the list as received, before substitution; this must precede
        // buildFinalEffectList, which reads the selection from the same storage.
        SelectedFilterStorage.getInstance().initFilters(effectInfos, filterScene);
        Pair<List<EffectInfo2>, List<Integer>> pair =
                buildFinalEffectList(tmpInfoList);

        if (selectItems != null) {
            notifyEffectChanged(selectItems);
        }
        // Only the effect list is used; the second element of the pair is always an empty list.
        applyDownloadedEffects(pair.first);

        // Reports the whole final list, including entries that the gates in applyDownloadedEffects
        // skipped.
        EffectApplyTracker.INSTANCE.reportEffectApply(pair.first);
    }

    /**
     * Applies each entry with download status 3 that passes the gates below and asks DataProvider
     * to prepare every other non-null entry; isFirstApply is cleared once the loop ends, even for
     * an empty list.
     */
    private void applyDownloadedEffects(List<EffectInfo2> effectInfos) {
        for (EffectInfo2 info : effectInfos) {
            if (info != null &&
                    info.getDownloadStatus() == 3) {
                // During the first batch, a non-VIP user's detail type 5 effect that appears in
                // the subscription free-filter list is skipped, and its type 5 selection is reset
                // and removed.
                if (isFirstApply && info.getDetailType() == 5) {
                    if (!SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
                        List<LooksBean> list = SubscribeConfig.INSTANCE.getFilterList();
                        Boolean isFree = false;
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // The config holds numeric resource ids, so each is converted to a
                                // string to match the string effect id.
                                if (Long.toString(list.get(i).getResource_id()).equals(info.getEffectId())) {
                                    isFree = true;
                                    SelectedFilterStorage.getInstance().resetFilterType(5);
                                    SelectedFilterStorage.getInstance().removeFilterType(5);
                                }
                            }
                        }
                        if (isFree) {
                            continue;
                        }
                    }
                }
                // Only one of detail types 5 and 15 is applied: type 5 when pure mode is off, type
                // 15 when it is on.
                if (info.getDetailType() == 5
                        && FilterSelectAssist.getInstance().isPureFilterEnabled()
                        || info.getDetailType() == 15
                        && !FilterSelectAssist.getInstance().isPureFilterEnabled()) {
                    continue;
                }
                if (isEmptyFilterValue(info)) {
                    Logger.i("FirstApply", "filter empty value from default apply, type:" + info.getDetailType());
                    continue;
                }
                // Detail type 5 is skipped when the current session id contains the SHOOT_SAME
                // scene prefix.
                if (info.getDetailType() == 5
                        && CameraSessionManager.INSTANCE.getCurrentSessionId().contains(CameraMode.SHOOT_SAME.getScenePrefix())) {
                    Logger.i("FirstApply", "shoot the same scene without filters");
                    continue;
                }
                // Counted only for effects that actually reach applyEffect.
                LaunchTimeMonitor.countApplyEffect();
                applyEffect(info);
            } else if (info != null) {
                DataProvider.getInstance().prepareResource(info.getEffectIdAsLong());
            }
        }
        isFirstApply = false;
    }

    /**
     * Builds the list to apply: for each remote entry, a stored selection of the same detail type
     * replaces it when that selected effect has download status 3, and a NO_EFFECT_ID selection
     * drops the type. Stored selections whose type is absent from the remote list are appended
     * after that. Example: remote types {5, 15} with selections {5 to 100, 20 to 200} give effect
     * 100 (or the remote type 5 entry if 100 is not downloaded), the remote type 15 entry, then
     * 200 if downloaded with an unzip path.
     */
    private Pair<List<EffectInfo2>, List<Integer>> buildFinalEffectList(List<EffectInfo2> remoteInfos) {
        SparseLongArray selectItems =
                SelectedFilterStorage.getInstance().getSelectedFilters();
        ResourceStatusManager manager = ResourceStatusManager.getInstance();
        List<EffectInfo2> finalEffectInfoList = new LinkedList<>();
        List<Integer> finalDetailTypeList = new LinkedList<>();

        for (int i = 0; i < selectItems.size(); i++) {
            Logger.i("FirstApply", "selectItem: type-" + selectItems.keyAt(i) + " id-" + selectItems.valueAt(i));
        }
        for (EffectInfo2 remoteEffectInfo : remoteInfos) {
            long selectedId = selectItems.get(remoteEffectInfo.getDetailType(), -1);
            Logger.i("FirstApply", "check status: type-" + remoteEffectInfo.getDetailType() + " id-" + remoteEffectInfo.getEffectId() + " contain-" + (selectedId != -1) + " downloadStatus-" + remoteEffectInfo.getDownloadStatus());
            if (selectedId != -1) {
                // Each matched type is removed so the loop below sees only leftovers; a second
                // remote entry of the same type then finds -1 and is kept as received.
                selectItems.delete(remoteEffectInfo.getDetailType());
                if (selectedId == SelectedFilterStorage.NO_EFFECT_ID.longValue()) {
                    continue;
                }
                EffectInfo2 localEffectInfo = manager.getEffectById(String.valueOf(selectedId));
                if (localEffectInfo != null && localEffectInfo.getDownloadStatus() == 3) {
                    finalEffectInfoList.add(localEffectInfo);
                    continue;
                }
            }
            finalEffectInfoList.add(remoteEffectInfo);
        }

        for (int i = 0; i < selectItems.size(); i++) {
            EffectInfo2 localEffectInfo = manager.getEffectById(String.valueOf(selectItems.valueAt(i)));
            // Leftovers also need a non-empty unzip path, a check the remote-matched branch does
            // not make.
            if (localEffectInfo != null && localEffectInfo.getDownloadStatus() == 3 && !localEffectInfo.getUnzipPath().isEmpty()) {
                finalEffectInfoList.add(localEffectInfo);
            }
        }
        for (EffectInfo2 effectInfo : finalEffectInfoList) {
            Logger.i("FirstApply", "finalEffectInfoList: type-" + effectInfo.getDetailType() + " id-" + effectInfo.getEffectId());
        }
        // The detail-type list is returned empty.
        return new Pair<>(finalEffectInfoList, finalDetailTypeList);
    }


    /**
     * 判断效果的调节值是否都为默认关闭值
     */
    public boolean isEmptyFilterValue(EffectInfo2 effectInfo) {
        // Outside the NORMAL camera scene no effect counts as empty, so every type-specific check
        // below runs only in NORMAL.
        if (CameraSessionManager.INSTANCE.getCurrentSceneType() != CameraMode.NORMAL) {
            return false;
        }
        int detailType = effectInfo.getDetailType();

        // Each type check below falls through to false when the fetched parameter count differs
        // from what it expects.
        if (detailType == 61 && detailType != lastDetailType) {
            ArrayList<EffectParam> adjustArray = EffectConfigHolder.effectFetcher.fetchEffects(effectInfo.getDetailType(),Long.parseLong(effectInfo.getEffectId()));
            if (adjustArray != null && adjustArray.size() == 1) {
                float value = adjustArray.get(0).getLevelValue();
                boolean result = false;
                // Exact float comparison: only a level of exactly 0.5 counts as off, and the type
                // 61 selection is removed as a side effect.
                if (value == 0.5f) {
                    result = true;
                    //设置选中默认 关闭值 0.5 并移除道具
                    SelectedFilterStorage.getInstance().removeFilterType(61);
                }
                return result;
            }
        }

        if (detailType == 60 && detailType != lastDetailType) {
            ArrayList<EffectParam> adjustArray = EffectConfigHolder.effectFetcher.fetchEffects(effectInfo.getDetailType(),Long.parseLong(effectInfo.getEffectId()));
            if (adjustArray != null && adjustArray.size() == 5) {
                float value1 = adjustArray.get(0).getLevelValue();
                float value2 = adjustArray.get(1).getLevelValue();
                float value3 = adjustArray.get(2).getLevelValue();
                float value4 = adjustArray.get(3).getLevelValue();
                float value5 = adjustArray.get(4).getLevelValue();
                boolean result = false;
                // Type 60 is off only when all five levels match 0.5, 0.0, 0.5, 0.5, 0.5 in order;
                // the matching selection flag in FreeTrialDialog is then cleared.
                if (value1 == 0.5f && value2 == 0.0f && value3 == 0.5f && value4 == 0.5f && value5 == 0.5f) {
                    result = true;
                    if(result){
                        FreeTrialDialog.Companion.updateRhinoplastySelected(false);
                    }
                }
                return result;
            }
        }

        if (detailType == 62 && detailType != lastDetailType) {
            ArrayList<EffectParam> adjustArray = EffectConfigHolder.effectFetcher.fetchEffects(effectInfo.getDetailType(),Long.parseLong(effectInfo.getEffectId()));
            if (adjustArray != null && adjustArray.size() == 1) {
                float value = adjustArray.get(0).getLevelValue();
                boolean result = false;
                // Type 62 is off only at level exactly 0.0.
                if (value == 0.0f) {
                    result = true;
                    if(result){
                        FreeTrialDialog.Companion.updateAegyoSelected(false);
                    }
                }
                return result;
            }
        }

        if(detailType == 64) {
            boolean isVip = SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser();
            boolean isPurchasedEffect = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(21));
            boolean isVipOrPurchased = isVip || isPurchasedEffect;
            // During the first batch, a user who is neither VIP nor a buyer of feature key 21 gets
            // a locked skin-color effect forced to strength 0 and treated as empty, without
            // fetching its parameters.
            if(isFirstApply && !isVipOrPurchased&& SubscribeConfig.INSTANCE.isSkinColorLocked(effectInfo.getEffectIdAsLong())){
                FilterStrengthDictionary.getInstance().setStrengthForType(effectInfo.getEffectId(), effectInfo.getDetailType(), 0, true);
                FreeTrialDialog.Companion.updateSkinColorSelected(false);
                return true;
            }
            ArrayList<EffectParam> adjustArray = EffectConfigHolder.effectFetcher.fetchEffects(effectInfo.getDetailType(),Long.parseLong(effectInfo.getEffectId()));
            if (adjustArray != null && adjustArray.size() == 1) {
                float value = adjustArray.get(0).getLevelValue();
                boolean result = false;
                // Otherwise type 64 is empty when its single level is exactly 0.0.
                if (value == 0.0f) {
                    result = true;
                    if(result){
                        FreeTrialDialog.Companion.updateSkinColorSelected(false);
                    }
                }
                return result;
            }
        }
        return false;
    }

    /**
     * Single entry point for applying an effect, used by both listener paths; each gate returns
     * early without notifying the callback.
     */
    public void applyEffect(EffectInfo2 effectInfo) {

        // Type 23 is never loaded unless the yunfu feature is on and the user is VIP; in that case
        // only the color-correction flag is synced from its stored strength.
        if (effectInfo.getDetailType() == 23
                && (!isYunfuFeatureOpen() || !SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser())) {

            int value = FilterStrengthDictionary.getInstance().queryStrengthForType("", 23, false);
            FreeTrialDialog.Companion.updateColorCorrectionSelected(value != 0);
            return;
        }

        // The fixed ids in isVipOnlyEffect are dropped for non-VIP users.
        if (isVipOnlyEffect(effectInfo.getEffectIdAsLong()) &&
                !SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
            return;
        }

        Logger.i("FirstApply", "apply effect info type:" + effectInfo.getDetailType() + " id:" + effectInfo.getEffectId());

        // Runs after the VIP gates, so a blocked effect never triggers the model-not-ready
        // cleanup.
        if (isModelNotReady(effectInfo)) {
            Logger.i("FirstApply", "apply effect info but is intercepted!!!");
            return;
        }
        // An empty unzip path is also not forwarded and logs the same message as a null callback.
        if (filterChangeListener != null && !effectInfo.getUnzipPath().isEmpty()) {
            filterChangeListener.onEffectLoaded(effectInfo);

        } else {
            Logger.i("FirstApply", "apply effect info but iFilterBtnDataChange == null");
        }
    }

    /**
     * Local effects are the ones onEffectUpdate treats as custom.
     */
    public boolean isCustomEffect(EffectInfo2 effectInfo) {
        return effectInfo.isLocal();
    }

    /**
     * Three fixed effect ids limited to VIP users.
     */
    private boolean isVipOnlyEffect(long id) {
        return id == 90026 ||
                id == 90028 ||
                id == 90034;
    }

    /**
     * Undoes attach; the static isFirstApply and lastDetailType keep their values for later
     * instances.
     */
    public void onDestroy() {
        Logger.d("FirstApply", "onDestroy");
        ResourceStatusManager.getInstance().removeListener(effectUpdateListener);
        DataProvider.getInstance().removeListener(defaultEffectListener);
        ForegroundTracker.getInstance().removeListener(foregroundListener);
        filterChangeListener = null;
    }

    /**
     * Sets the callback before registering listeners, so effects delivered right after
     * registration can reach it.
     */
    public void attach(EffectPanelCallback filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
        // The returned instance is discarded; the call only touches the storage singleton before
        // listeners start delivering.
        SelectedFilterStorage.getInstance();
        registerListeners();
        ForegroundTracker.getInstance().addListener(foregroundListener);
    }
}
