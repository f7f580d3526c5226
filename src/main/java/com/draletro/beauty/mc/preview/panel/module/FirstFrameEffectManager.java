/*
 * Applies the default effect list sent through DataProvider's default-listener channel, in a
 * lighter form than FirstApplyEffectManager. On each update it swaps not-yet-downloaded remote
 * entries for local snapshot entries of the same detail type, drops null entries, and passes every
 * entry with download status 3 to the EffectPanelCallback, skipping detail type 5 under
 * pure-filter mode. It has no selection-storage override, scene, VIP or empty-value gates, and no
 * thread switch. attach registers the listener and destroy removes it.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.util.Pair;
import android.util.SparseLongArray;

import com.bytedance.effect.config.TtEffectManager;
import com.bytedance.effect.data.EffectInfo2;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;
import com.lm.components.utils.FileUtils;
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.lm.components.log.Logger;
import com.lm.components.crash.alog.EnsureReporter;

import java.util.LinkedList;
import java.util.List;

public class FirstFrameEffectManager {

    /**
     * Set by attach; destroy does not clear it.
     */
    EffectPanelCallback filterChangeListener;
    private IDefaultEffectListener defaultEffectListener;

    /**
     * Only builds the listener; attach registers it.
     */
    public FirstFrameEffectManager() {

        defaultEffectListener = new IDefaultEffectListener() {
            @Override
            public void onUpdate(List<EffectInfo2> effectInfos, SparseLongArray selectItems) {
                List<EffectInfo2> localEffectInfoList = DefaultEffectManager.getInstance().getSnapshot();
                List<EffectInfo2> tmpInfoList = new LinkedList<>();
                // Same substitution as FirstApplyEffectManager: a remote entry without download
                // status 3 takes the first local snapshot entry with a matching detail type.
                for (EffectInfo2 remoteInfo : effectInfos) {
                    if (remoteInfo.getDownloadStatus() != 3) {
                        for (EffectInfo2 localInfo : localEffectInfoList) {
                            if (localInfo == null) {
                                new EnsureReporter().ensureNotReachHere(new Throwable("localInfo is null, localEffectInfoList.size : " + localEffectInfoList.size()));
                                continue;
                            }
                            if (remoteInfo.getDetailType() == localInfo.getDetailType()) {
                                remoteInfo = localInfo;
                                break;
                            }
                        }
                    }
                    tmpInfoList.add(remoteInfo);
                }
                Pair<List<EffectInfo2>, List<Integer>> pair =
                        buildFinalEffectList(tmpInfoList);
                applyDownloadedEffects(pair.first);
            }
        };
    }

    /**
     * Unlike FirstApplyEffectManager, this does not check the unzip path before forwarding.
     */
    private void applyEffect(EffectInfo2 effectInfo) {

        Logger.i("FirstFrameApplyEffect", "apply effect info type:" + effectInfo.getDetailType() + " id:" + effectInfo.getEffectId());

        if (isModelNotReady(effectInfo)) {
            Logger.i("FirstFrameApplyEffect", "apply effect info but is intercepted!!!");
            return;
        }

        if (filterChangeListener != null) {
            filterChangeListener.onEffectLoaded(effectInfo);
        } else {
            Logger.i("FirstFrameApplyEffect", "apply effect info but iFilterBtnDataChange == null");
        }
    }

    /**
     * Same check and cleanup as FirstApplyEffectManager, except it does not turn off pure-filter
     * mode for a type 15 style.
     */
    private boolean isModelNotReady(EffectInfo2 info) {
        if (info.getUnzipInfo() != null &&
                !TtEffectManager.Companion.getInstance().isModelReady(info.getUnzipInfo().getRequirements(), info.getUnzipInfo().getModelNames())) {
            Logger.i("FirstFrameApplyEffect", "model not ready " + info.getDisplayName() + " type " + info.getDetailType());
            // 更新模型资源时，视为不可用
            if (info.getDetailType() == 15) {
                Logger.i("FirstFrameApplyEffect", "cancel style by model update: displayName = " + info.getDisplayName());
                SelectedFilterStorage.getInstance().clearStyleSelection();
            }
            ResourceStatusManager.getInstance().notifyResourceReady(Long.parseLong(info.getEffectId()));
            FileUtils.deleteFile(info.getUnzipPath());
            return true;
        }
        return false;
    }

    public void destroy() {
        DataProvider.getInstance().removeDefaultListener(defaultEffectListener);
    }

    public void attach(EffectPanelCallback filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
        SelectedFilterStorage.getInstance();
        DataProvider.getInstance().addDefaultListener(defaultEffectListener);
    }

    /**
     * Entries without download status 3 are ignored here, with no prepareResource request.
     */
    public void applyDownloadedEffects(List<EffectInfo2> effectInfos) {
        for (EffectInfo2 info : effectInfos) {
            if (info != null &&
                    info.getDownloadStatus() == 3) {
                if (info.getDetailType() == 5
                        && FilterSelectAssist.getInstance().isPureFilterEnabled()) {
                    continue;
                }
                LaunchTimeMonitor.countApplyEffect();
                applyEffect(info);
            }
        }
    }

    /**
     * Both branches add the entry, so the result is the input in its original order minus null
     * entries; the detail-type list is returned empty.
     */
    public Pair<List<EffectInfo2>, List<Integer>> buildFinalEffectList(List<EffectInfo2> remoteInfos) {
        List<EffectInfo2> finalEffectInfoList = new LinkedList<>();
        List<Integer> finalDetailTypeList = new LinkedList<>();

        for (EffectInfo2 remoteEffectInfo : remoteInfos) {
            if (remoteEffectInfo == null) {
                continue;
            }
            if (remoteEffectInfo.getEffectIdAsLong() != SelectedFilterStorage.NO_EFFECT_ID.longValue()
                    && remoteEffectInfo.getDownloadStatus() == 3) {
                finalEffectInfoList.add(remoteEffectInfo);
            } else {
                finalEffectInfoList.add(remoteEffectInfo);
            }
        }
        for (EffectInfo2 effectInfo : finalEffectInfoList) {
            Logger.v("FirstFrameApplyEffect", "finalEffectInfoList: type-" + effectInfo.getDetailType() + " id-" + effectInfo.getEffectId());
        }
        return new Pair<>(finalEffectInfoList, finalDetailTypeList);
    }
}
