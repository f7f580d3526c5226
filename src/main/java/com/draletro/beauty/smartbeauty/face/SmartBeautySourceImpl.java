/*
 * Feeds a ResultListener with the effects to apply for smart beauty. bindListener pushes the
 * current default effect list once and then registers effectListener, so later updates from
 * DataProvider follow the same path. Each list first goes through resolveEffects, which swaps in
 * the user's stored per-type selections and appends selected types that are absent from the list.
 * It then goes through notifyEffects, which forwards only entries with download status 3. reset
 * unregisters effectListener, and apply hands the config to SmartBeautyStorage.
 */
package com.draletro.beauty.smartbeauty.face;

import android.content.Context;
import android.util.SparseLongArray;

import com.bytedance.effect.data.EffectInfo2;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.YunfuSwitchSettingsEntity;
import com.draletro.beauty.smartbeauty.SmartBeautyConfig;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SmartBeautySourceImpl implements SmartBeautyController {
    private ResultListener listener;

    /**
     * Rebuilds each update before resolving it. Detail type 15 is always dropped, and detail type
     * 23 is dropped unless isYunFuEnabled() is true and the stored VIP info says VIP. An entry
     * whose download status is not 3 is replaced by the first non-null cached default of the same
     * detail type. If no cached entry matches, the original is kept and later filtered out by
     * notifyEffects. The selectArray parameter is ignored because resolveEffects reads selections
     * from storage. Any throwable is reported here and not propagated.
     */
    private final IDefaultEffectListener effectListener = new IDefaultEffectListener() {
        @Override
        public void onUpdate(List<EffectInfo2> effectInfoList, SparseLongArray selectArray) {
            try {
                // Loops over a copy, so effectInfoList itself is never modified.
                List<EffectInfo2> list = new ArrayList<>(effectInfoList);
                List<EffectInfo2> cacheList = DataProvider.getInstance().getDefaultEffectList();

                List<EffectInfo2> effectInfo2s = new LinkedList<>();


                for (EffectInfo2 info : list) {
                    if (info.getDetailType() == 15) {
                        continue;
                    }
                    if (info.getDetailType() == 23) {
                        if (!isYunFuEnabled() || !SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
                            continue;
                        }
                    }
                    // an effect that is not downloaded yet is replaced by the cached one of the same type
                    if (info.getDownloadStatus() != 3) {
                        for (EffectInfo2 effectInfo2 : cacheList) {
                            if (effectInfo2 == null) {
                                continue;
                            }
                            if (info.getDetailType() == effectInfo2.getDetailType()) {
                                info = effectInfo2;
                                break;
                            }
                        }
                    }
                    effectInfo2s.add(info);
                }

                List<EffectInfo2> finalEffectInfoList = resolveEffects(effectInfo2s);

                notifyEffects(finalEffectInfoList);
            } catch (Throwable e) {
                NpthManager.INSTANCE.ensureNotReachHere(e);
            }
        }
    };

    @Override
    public void start() {
        onStart();
    }

    /**
     * Empty hook run by start, which subclasses may override.
     */
    protected void onStart() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void stop() {
    }

    /**
     * The listener field must be set before the first notifyEffects call, which invokes
     * listener.onResult. The default-effect listener is added last, so the first push comes from
     * the list current at bind time.
     */
    public void bindListener(ResultListener listener) {
        this.listener = listener;

        List<EffectInfo2> list = DataProvider.getInstance().getDefaultEffectList();
        notifyEffects(resolveEffects(list));

        DataProvider.getInstance().addDefaultListener(effectListener);
    }

    @Override
    public void apply(SmartBeautyConfig config) {
        // saveConfig also sets the recognized flag, even for a null or disabled config.
        SmartBeautyStorage.getInstance().saveConfig(config);
    }

    /**
     * Returns false when the settings entity is absent, so a missing setting also excludes detail
     * type 23 effects in effectListener.
     */
    public boolean isYunFuEnabled() {
        YunfuSwitchSettingsEntity entity = SettingsFacade.getInstance().getEntity(YunfuSwitchSettingsEntity.class);
        return entity != null && entity.isFeatureYunFuOpen();
    }

    @Override
    public void reset() {
        // Marks recognition as done and stops default-effect updates. The listener field stays
        // set.
        SmartBeautyStorage.getInstance().setHasRecognized();
        DataProvider.getInstance().removeDefaultListener(effectListener);
    }

    Runnable idleTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Merges the input with the user's selections keyed by detail type. Example: input types 1 and
     * 2 with selections {1: NO_EFFECT_ID, 2: 77, 5: 88}. Type 1 is dropped. Type 2 becomes effect
     * 77 if it exists with status 3, and otherwise stays as given. Type 5 is appended as effect 88
     * if it has status 3 and an unzip path. A null selection array yields an empty list. A null
     * input still yields the appended selections.
     */
    public List<EffectInfo2> resolveEffects(List<EffectInfo2> effectInfoList) {

        SparseLongArray selectArray = SelectedFilterStorage.getInstance().getSelectedFilters();
        ResourceStatusManager effectProvider = ResourceStatusManager.getInstance();

        List<EffectInfo2> finalEffectInfoList = new LinkedList<>();
        if (effectInfoList != null && selectArray != null) {
            for (EffectInfo2 effectInfo2 : effectInfoList) {
                long id = selectArray.get(effectInfo2.getDetailType(), -1);
                if (id != -1) {
                    // Removing the matched type here means the second loop only sees selections
                    // whose type was absent from the input. This mutates the array returned by
                    // getSelectedFilters.
                    selectArray.delete(effectInfo2.getDetailType());
                    if (id == SelectedFilterStorage.NO_EFFECT_ID) {
                        continue;
                    }
                    EffectInfo2 selectedInfo = effectProvider.getEffectById(String.valueOf(id));
                    // A selection that is not found, or whose status is not 3, falls through, and
                    // the input effect is kept.
                    if (selectedInfo != null && selectedInfo.getDownloadStatus() == 3) {
                        finalEffectInfoList.add(selectedInfo);
                        continue;
                    }
                }
                finalEffectInfoList.add(effectInfo2);
            }
        }

        if (selectArray != null) {
            for (int i = 0; i < selectArray.size(); i++) {
                EffectInfo2 finalEffectInfo = effectProvider.getEffectById(String.valueOf(selectArray.valueAt(i)));
                // Appended selections also need a non-null unzip path, a check the first loop does
                // not make.
                if (finalEffectInfo != null
                        && finalEffectInfo.getDownloadStatus() == 3
                        && finalEffectInfo.getUnzipPath() != null) {
                    finalEffectInfoList.add(finalEffectInfo);
                }
            }
        }

        for (EffectInfo2 effectInfo2 : finalEffectInfoList) {
            Logger.i("SmartBeautySourceImpl", "finalEffectInfoList: type-%d id-%s", effectInfo2.getDetailType(), effectInfo2.getEffectId());
        }

        return finalEffectInfoList;
    }

    /**
     * A null list sends nothing. Null entries and entries with a download status other than 3 are
     * skipped.
     */
    public void notifyEffects(List<EffectInfo2> list) {
        if (list == null) {
            return;
        }
        for (EffectInfo2 effectInfo2 : list) {
            if (effectInfo2 == null
                    || effectInfo2.getDownloadStatus() != 3) {
                continue;
            }
            listener.onResult(effectInfo2);
        }
    }
}
