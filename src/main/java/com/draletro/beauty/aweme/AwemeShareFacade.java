/*
 * Decides whether a share tip may be shown for an effect, using per-effect entries from
 * SettingsFacade's AwemeShareTipEntity and a persisted count of how often each tip was shown. The
 * constructor's init loads the saved counts and the last settings snapshot from PreferenceStorage.
 * collectData then rebuilds effectInfoMap from settings, once at startup and again on each
 * settings change. collectData zeroes a count when an effect's entry changed since the snapshot
 * and drops counts for effects no longer listed, while recordDisplayTimes adds one to a count.
 * Callers query by effect id through hasActiveEffect, getActiveEffect and getShowableEffect.
 */
package com.draletro.beauty.aweme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.libstorage.prefs.PreferenceStorage;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.AwemeShareTipEntity;
import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AwemeShareFacade {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile AwemeShareFacade instance;

    /**
     * Current settings entries by effect id, cleared and refilled on every collectData.
     */
    private Map<Long, AwemeShareTipEntity.AwemeShareEffectInfo> effectInfoMap;
    private DisplayInfo displayInfo;
    /**
     * Entries from the previous collectData, persisted as JSON and compared by toString with fresh
     * entries to spot changed ones.
     */
    private Map<Long, AwemeShareTipEntity.AwemeShareEffectInfo> savedEffectMap;
    /**
     * How many times each effect's tip was shown, persisted on every change and read back in init.
     */
    private Map<Long, Integer> displayTimesMap;

    private AwemeShareFacade() {
        effectInfoMap = new ConcurrentHashMap<>();
        displayInfo = new DisplayInfo();
        savedEffectMap = new ConcurrentHashMap<>();
        displayTimesMap = new ConcurrentHashMap<>();
        init();
    }

    private boolean isWithinPeriod(AwemeShareTipEntity.AwemeShareEffectInfo effectInfo) {
        // Seconds since the epoch, so begin and end times are compared as seconds with both bounds
        // inclusive; for example begin 100, end 200 and now 200 gives true.
        long currentTimestamp = System.currentTimeMillis() / 1000;
        if (effectInfo.getBeginTime() <= currentTimestamp && effectInfo.getEndTime() >= currentTimestamp) {
            Logger.i("AwemeShareFacade", " getAwemeShareEffectInfo -- awemeShareEffectInfo ： " + effectInfo);
            return true;
        }
        return false;
    }

    public static AwemeShareFacade getInstance() {
        if (instance == null) {
            synchronized (AwemeShareFacade.class) {
                if (instance == null) {
                    instance = new AwemeShareFacade();
                }
            }
        }
        return instance;
    }

    private void resetDailyDisplayInfo() {
        String todayDate = getTodayDate();
        // Compares the stored day with today as yyyy-MM-dd in the default time zone, so a new day
        // resets the count, the date and the id list together.
        if (!StringUtils.isEqual(todayDate, displayInfo.date)) {
            displayInfo.count = 0;
            displayInfo.date = todayDate;
            displayInfo.effectIdList.clear();
        }
    }

    private String getTodayDate() {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(today);
    }

    private static class DisplayInfo {
        public int count;
        public String date;
        public List<Long> effectIdList;

        private DisplayInfo() {
            effectIdList = new ArrayList<>();
        }

        public int getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }

        public List<Long> getEffectIdList() {
            return effectIdList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEffectIdList(List<Long> effectIdList) {
            this.effectIdList = effectIdList;
        }
    }

    private void init() {
        try {
            // Replaces the empty maps from the constructor with the persisted ones, and the "{}"
            // default gives empty maps on first run. If parsing throws, any map not yet assigned
            // keeps its empty value.
            displayTimesMap = JSON.parseObject(PreferenceStorage.getInstance(FuCore.getInstance().getContext()).getStringWithDefault("KEY_AWEME_SHARE_DISPLAY_TIMES_MAP", "{}"), new TypeReference<ConcurrentHashMap<Long, Integer>>(){});
            savedEffectMap = JSON.parseObject(PreferenceStorage.getInstance(FuCore.getInstance().getContext()).getStringWithDefault("KEY_AWEME_SHARE_DISPLAY_ID_MAP", "{}"), new TypeReference<ConcurrentHashMap<Long, AwemeShareTipEntity.AwemeShareEffectInfo>>(){});
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        resetDailyDisplayInfo();

        // Each later settings change rebuilds the entries, and the direct call below fills them
        // from the settings already available.
        SettingsFacade.getInstance().addListener(new SettingsFacade.SettingsListener() {
            @Override
            public void onSettingsChanged() {
                collectData();
            }
        });
        collectData();
    }

    private <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public void collectData() {
        AwemeShareTipEntity awemeShareTipEntity = SettingsFacade.getInstance().getEntity(AwemeShareTipEntity.class);
        effectInfoMap.clear();
        if (awemeShareTipEntity != null &&
                !isEmpty(awemeShareTipEntity.getData())) {
            Logger.i("AwemeShareFacade", " collectData -- awemeShareTipEntity ： %s", awemeShareTipEntity.toString());
            for (AwemeShareTipEntity.AwemeShareEffectInfo info : awemeShareTipEntity.getData()) {
                if (info == null) {
                    continue;
                }
                Long effectId = info.getEffectId();
                effectInfoMap.put(effectId, info);
                // A count is reset only when the effect has both a count and a snapshot and the
                // two entries' toString differ. For example, a changed entry with count 3 goes to
                // 0, so getShowableEffect may return it again.
                if(displayTimesMap.containsKey(effectId) && savedEffectMap.containsKey(effectId)) {
                    AwemeShareTipEntity.AwemeShareEffectInfo savedInfo = savedEffectMap.get(effectId);
                    if (savedInfo != null && !savedInfo.toString().equals(info.toString())) {
                        //info更新之后，对应的显示次数置为0
                        displayTimesMap.put(effectId, 0);
                    }
                }
            }
        }

        //删除不存在的effectId
        for (Long effectId : displayTimesMap.keySet()) {
            // Drops counts for ids absent from the current settings, which means every count when
            // the entity is null or its data is empty.
            if (!effectInfoMap.containsKey(effectId)) {
                displayTimesMap.remove(effectId);
            }
        }

        // copy, so that clearing effectInfoMap on the next collection keeps the saved entries for comparison
        savedEffectMap = new ConcurrentHashMap<>(effectInfoMap);
        // Both maps are written after every rebuild, so the next startup's init compares against
        // this snapshot.
        PreferenceStorage.getInstance(FuCore.getInstance().getContext()).write("KEY_AWEME_SHARE_DISPLAY_TIMES_MAP", JSON.toJSONString(displayTimesMap));
        PreferenceStorage.getInstance(FuCore.getInstance().getContext()).write("KEY_AWEME_SHARE_DISPLAY_ID_MAP", JSON.toJSONString(savedEffectMap));
    }

    public void recordDisplayTimes(Long effectId) {
         // A missing or null count becomes 1, otherwise it grows by one (2 becomes 3), and the map
         // is persisted on every call.
         if (displayTimesMap.containsKey(effectId) && displayTimesMap.get(effectId) != null) {
            displayTimesMap.put(effectId, displayTimesMap.get(effectId) + 1);
        } else {
            displayTimesMap.put(effectId, 1);
        }
        PreferenceStorage.getInstance(FuCore.getInstance().getContext()).write("KEY_AWEME_SHARE_DISPLAY_TIMES_MAP", JSON.toJSONString(displayTimesMap));
    }

    /**
     * Same period test as getActiveEffect, ignoring how often the tip was shown.
     */
    public boolean hasActiveEffect(long effectId) {
        AwemeShareTipEntity.AwemeShareEffectInfo effectInfo = effectInfoMap.get(effectId);
        return effectInfo != null && isWithinPeriod(effectInfo);
    }

    public AwemeShareTipEntity.AwemeShareEffectInfo getShowableEffect(long effectId) {
        AwemeShareTipEntity.AwemeShareEffectInfo effectInfo = effectInfoMap.get(effectId);
        if (effectInfo != null) {
            Integer displayTimes = displayTimesMap.get(effectId);
            if (displayTimes == null) {
                displayTimes = 0;
            }
            // A tip runs out once its count reaches display_times. With display_times 3, a count
            // of 3 returns null, while a count of 2 falls through to the period check.
            if (effectInfo.getDisplay_times() <= displayTimes) {
                return null;
            }

            return isWithinPeriod(effectInfo) ? effectInfo : null;
        }

        return null;
    }

    public AwemeShareTipEntity.AwemeShareEffectInfo getActiveEffect(long effectId) {
        AwemeShareTipEntity.AwemeShareEffectInfo effectInfo = effectInfoMap.get(effectId);
        return effectInfo != null && isWithinPeriod(effectInfo) ? effectInfo : null;
    }
}
