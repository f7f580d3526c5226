/*
 * Keeps effect data cached at launch. It looks up the saved or default style and filter, plus
 * every previously selected effect, in the local effect store and passes the ones it finds to
 * DefaultEffectManager. It runs as a one-shot requester: needRequest stays true until requestReal
 * has run the first-frame pass, then the last-selected pass, set the flag and called
 * endRequesting. Both passes read the filter scene from preferences and skip effects that are
 * absent from the store. Log lines go through sliver, which runs the message through
 * LogTextFormatter.filterPath before logging.
 */
package com.draletro.beauty.launch2;

import android.util.Log;
import android.util.SparseLongArray;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.reqeuest.AbstractRequester;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 功能
 * 让一些特效资源处于缓存状态
 */
public class EffectPreloader extends AbstractRequester {

    /**
     * Becomes true once requestReal has finished both passes, after which needRequest reports no
     * more work.
     */
    private boolean hasRequest = false;

    @Override
    protected boolean needRequest() {
        return !hasRequest;
    }

    @Override
    protected void requestReal() {
        MethodCollector.i(84299);
        preloadFirstFrameEffects();
        preloadLastSelectedEffects();
        // The flag is set before endRequesting, so needRequest already returns false by the time
        // the request is reported finished.
        hasRequest = true;
        endRequesting();
        MethodCollector.o(84299);
    }

    /**
     * 功能
     * 1. 拉首帧的特效数据进行预加载
     * 1.1 拉 style
     * 1.2 拉默认的 滤镜
     */
    private void preloadFirstFrameEffects() {
        MethodCollector.i(84300);
        PrefManager prefManager = PrefManager.getInstance();
        String scene = prefManager.getString("key_filter_scene", "default");

        List<EffectInfo2> firstFrameEffectInfoList = new ArrayList<>();

        // 拉 style
        long styleEffectId = SelectedFilterStorage.getInstance().getFilterId(4);
        // With no saved choice in style slot 4, the fixed default style id is used instead.
        if (styleEffectId == SelectedFilterStorage.NO_EFFECT_ID) {
            styleEffectId = 60006L;
        }
        // The store is looked up by the id as a string; a null result means the effect is not
        // stored locally, and it is left out.
        EffectInfo2 style2 = EffectDataManager.INSTANCE.findEffectInStore(String.valueOf(styleEffectId));
        if (style2 != null) {
            firstFrameEffectInfoList.add(style2);
        }

        // 拉 默认滤镜
        long filterEffectId = SelectedFilterStorage.getInstance().getFilterId(3);
        // With no saved choice in filter slot 3, scene "default" picks 81001 and every other scene
        // value, including another saved name, picks 81002.
        if (filterEffectId == SelectedFilterStorage.NO_EFFECT_ID) {
            if (scene.equals("default")) {
                filterEffectId = 81001L;
            } else {
                filterEffectId = 81002L;
            }
        }
        EffectInfo2 filter2 = EffectDataManager.INSTANCE.findEffectInStore(String.valueOf(filterEffectId));
        if (filter2 != null) {
            firstFrameEffectInfoList.add(filter2);
        }

        // setDataEffects is only called when at least one of the two lookups succeeded, so it
        // never receives an empty list.
        if (!firstFrameEffectInfoList.isEmpty()) {
            sliver("sliver", "firstFrameEffectInfoList.size: " + firstFrameEffectInfoList.size());
            DefaultEffectManager.getInstance().setDataEffects(firstFrameEffectInfoList);
        }

        MethodCollector.o(84300);
    }

    /**
     * 功能
     * 1. 上次选择的特效进行预加载
     */
    private void preloadLastSelectedEffects() {
        MethodCollector.i(84302);
        PrefManager prefManager = PrefManager.getInstance();
        String scene = prefManager.getString("key_filter_scene", "default");

        // 拿到用户上次选择过的特效
        List<EffectInfo2> lastSelectedEffectList = new ArrayList<>();
        // The sparse array maps each slot key to the effect id last chosen for it.
        SparseLongArray selectedFilterArray = SelectedFilterStorage.getInstance().buildSelectedFilterArray();
        for (int i = 0; i < selectedFilterArray.size(); i++) {
            int key = selectedFilterArray.keyAt(i);
            long effectId = selectedFilterArray.get(key);
            SelectedFilterStorage.getInstance();
            // Slots holding NO_EFFECT_ID have no choice and are skipped before any store lookup.
            if (effectId != SelectedFilterStorage.NO_EFFECT_ID) {
                EffectInfo2 effectInfo2 = EffectDataManager.INSTANCE.findEffectInStore(String.valueOf(effectId));
                if (effectInfo2 != null) {
                    sliver("sliver", "effectInfo type: " + effectInfo2.getDetailType() + "  effectId: " + effectInfo2.getEffectId());
                    lastSelectedEffectList.add(effectInfo2);
                }
            }
        }

        sliver("sliver", "lastSelectedEffectList.size: " + lastSelectedEffectList.size());
        if (!lastSelectedEffectList.isEmpty()) {
            // The list is filed under the scene read from preferences, so a "default" scene and
            // any other scene are updated separately.
            DefaultEffectManager.getInstance().updateEffectList(scene, lastSelectedEffectList, null);
        }
        MethodCollector.o(84302);
    }

    /**
     * The Lancet annotations mark this method as a proxy for Log.e. It runs the message through
     * LogTextFormatter.filterPath, then calls the real Log.e and returns its result.
     */
    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int sliver(String tag, String message) {
        MethodCollector.i(84301);
        int logSliver = Log.e(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(84301);
        return logSliver;
    }
}
