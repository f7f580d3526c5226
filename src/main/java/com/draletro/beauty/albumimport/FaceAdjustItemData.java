/*
 * Keeps a level per effect id and answers each lookup with the stored level or a per-id default.
 * setLevel writes into levelCache, and getLevel and readLevel read it. When an id has no entry,
 * getDefaultLevel supplies 50 for ids accepted by isDefaultLevelId and 0 for the rest. The many
 * fixed-id getters are thin wrappers over getLevel, and isDefaultState combines them to test
 * whether every listed id is still at its expected value. reset empties the cache so every id
 * returns to its default.
 */
package com.draletro.beauty.albumimport;

import androidx.collection.LongSparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.config.LevelConfig;

/**
 * 单个美妆的强度数据
 */
public class FaceAdjustItemData {
    // key effectid
    // value 美妆强度值
    LongSparseArray<Integer> levelCache;

    public FaceAdjustItemData() {
        MethodCollector.i(81267);
        // LongSparseArray.get returns null for an absent id, which getLevel uses to tell unset ids
        // from stored ones.
        levelCache = new LongSparseArray<>();
        MethodCollector.o(81267);
    }

    /**
     * Each fixed-id getter below returns getLevel for the id in its name, so an unset id yields
     * getDefaultLevel. On an empty cache this one gives 0 unless
     * LevelConfig.INSTANCE.isTrackedType accepts 90026.
     */
    public int getLevel90026() {
        MethodCollector.i(81295);
        int level = getLevel(90026);
        MethodCollector.o(81295);
        return level;
    }

    public int getLevel90027() {
        MethodCollector.i(81296);
        int level = getLevel(90027);
        MethodCollector.o(81296);
        return level;
    }

    public int getLevel90028() {
        MethodCollector.i(81297);
        int level = getLevel(90028);
        MethodCollector.o(81297);
        return level;
    }

    public int getLevel90029() {
        MethodCollector.i(81298);
        int level = getLevel(90029);
        MethodCollector.o(81298);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90031 is listed in isDefaultLevelId.
     */
    public int getLevel90031() {
        MethodCollector.i(81300);
        int level = getLevel(90031);
        MethodCollector.o(81300);
        return level;
    }

    public int getLevel90030() {
        MethodCollector.i(81299);
        int level = getLevel(90030);
        MethodCollector.o(81299);
        return level;
    }

    public int getLevel90032() {
        MethodCollector.i(81301);
        int level = getLevel(90032);
        MethodCollector.o(81301);
        return level;
    }

    public int getLevel90033() {
        MethodCollector.i(81302);
        int level = getLevel(90033);
        MethodCollector.o(81302);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90009 is listed in isDefaultLevelId.
     */
    public int getLevel90009() {
        MethodCollector.i(81285);
        int level = getLevel(90009);
        MethodCollector.o(81285);
        return level;
    }

    public int getLevel90002() {
        MethodCollector.i(81282);
        int level = getLevel(90002);
        MethodCollector.o(81282);
        return level;
    }

    public int getLevel90003() {
        MethodCollector.i(81283);
        int level = getLevel(90003);
        MethodCollector.o(81283);
        return level;
    }

    public int getLevel90004() {
        MethodCollector.i(81273);
        int level = getLevel(90004);
        MethodCollector.o(81273);
        return level;
    }

    public int getLevel90005() {
        MethodCollector.i(81280);
        int level = getLevel(90005);
        MethodCollector.o(81280);
        return level;
    }

    public int getLevel90013() {
        MethodCollector.i(81289);
        int level = getLevel(90013);
        MethodCollector.o(81289);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90008 is listed in isDefaultLevelId.
     */
    public int getLevel90008() {
        MethodCollector.i(81284);
        int level = getLevel(90008);
        MethodCollector.o(81284);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90014 is listed in isDefaultLevelId.
     */
    public int getLevel90014() {
        MethodCollector.i(81290);
        int level = getLevel(90014);
        MethodCollector.o(81290);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90006 is listed in isDefaultLevelId.
     */
    public int getLevel90006() {
        MethodCollector.i(81275);
        int level = getLevel(90006);
        MethodCollector.o(81275);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90022 is listed in isDefaultLevelId.
     */
    public int getLevel90022() {
        MethodCollector.i(81276);
        int level = getLevel(90022);
        MethodCollector.o(81276);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90023 is listed in isDefaultLevelId.
     */
    public int getLevel90023() {
        MethodCollector.i(81277);
        int level = getLevel(90023);
        MethodCollector.o(81277);
        return level;
    }

    /**
     * Unlike its neighbours 90023 and 90025, 90024 is not in the explicit list. It defaults to 0
     * unless the LevelConfig check accepts it.
     */
    public int getLevel90024() {
        MethodCollector.i(81278);
        int level = getLevel(90024);
        MethodCollector.o(81278);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90025 is listed in isDefaultLevelId.
     */
    public int getLevel90025() {
        MethodCollector.i(81279);
        int level = getLevel(90025);
        MethodCollector.o(81279);
        return level;
    }

    /**
     * Defaults to 50 while unset, since 90007 is listed in isDefaultLevelId.
     */
    public int getLevel90007() {
        MethodCollector.i(81281);
        int level = getLevel(90007);
        MethodCollector.o(81281);
        return level;
    }

    public int getLevel90011() {
        MethodCollector.i(81286);
        int level = getLevel(90011);
        MethodCollector.o(81286);
        return level;
    }

    public int getLevel90010() {
        MethodCollector.i(81287);
        int level = getLevel(90010);
        MethodCollector.o(81287);
        return level;
    }

    public int getLevel90012() {
        MethodCollector.i(81288);
        int level = getLevel(90012);
        MethodCollector.o(81288);
        return level;
    }

    public int getLevel90015() {
        MethodCollector.i(81291);
        int level = getLevel(90015);
        MethodCollector.o(81291);
        return level;
    }

    public int getLevel90016() {
        MethodCollector.i(81292);
        int level = getLevel(90016);
        MethodCollector.o(81292);
        return level;
    }

    public int getLevel90017() {
        MethodCollector.i(81293);
        int level = getLevel(90017);
        MethodCollector.o(81293);
        return level;
    }

    public int getLevel900018() {
        MethodCollector.i(81294);
        int level = getLevel(900018);
        MethodCollector.o(81294);
        return level;
    }

    public int getLevel90034() {
        MethodCollector.i(81303);
        int level = getLevel(90034);
        MethodCollector.o(81303);
        return level;
    }

    public int getLevel90036() {
        MethodCollector.i(81304);
        int level = getLevel(90036);
        MethodCollector.o(81304);
        return level;
    }

    /**
     * 获取默认值
     */
    public int getDefaultLevel(long effectid) {
        MethodCollector.i(81271);
        int defaultLevel = 0;
        // There are only two outcomes: 50 for ids that isDefaultLevelId accepts, and 0 otherwise.
        // For example, 90006 gives 50, and 90002 gives 0 unless LevelConfig tracks it.
        if (isDefaultLevelId(effectid)) {
            defaultLevel = 50;
        }
        MethodCollector.o(81271);
        return defaultLevel;
    }

    public int getLevel(long effectId) {
        MethodCollector.i(81268);
        Integer intervalRet = levelCache.get(effectId);
        // A stored 0 stays 0 and is not replaced by the default, because only a missing entry
        // triggers the fallback. After setLevel(90006, 0), this returns 0 instead of 50.
        int level = (intervalRet == null) ? getDefaultLevel(effectId) : intervalRet;
        MethodCollector.o(81268);
        return level;
    }

    /**
     * 判断该id的默认强度是否为50
     */
    public boolean isDefaultLevelId(long effectId) {
        MethodCollector.i(81272);
        // The LevelConfig check runs only when none of the preceding id comparisons matched,
        // because || short-circuits.
        boolean defaultLevel = effectId == 90006
                ||   effectId == 90007
                ||   effectId == 90008
                ||   effectId == 90009
                ||   effectId == 90022
                ||   effectId == 90014
                ||   effectId == 90023
                ||   effectId == 90025
                ||   LevelConfig.INSTANCE.isTrackedType(effectId)
                ||   effectId == 90031;
        MethodCollector.o(81272);
        return defaultLevel;
    }

    /**
     * 是否处于默认状态
     */
    public boolean isDefaultState(long id) {
        MethodCollector.i(81270);
        // True only if the given id reads 0 and every listed id equals its expected value: 50 for
        // ids with a 50 default, 0 for the others. Example: with an empty cache and id 90006,
        // readLevel returns 50, so the result is false at the first test. Otherwise, with an empty
        // cache, the result depends on whether LevelConfig gives a 50 default to the given id or
        // to any id compared with 0.
        boolean defaultState = readLevel(id) == 0
                && getLevel90002() == 0 && getLevel90003() == 0 && getLevel90004() == 0 && getLevel90005() == 0
                && getLevel90006() == 50 && getLevel90007() == 50 && getLevel90008() == 50 && getLevel90009() == 50 && getLevel90010() == 0 && getLevel90011() == 0 && getLevel90012() == 0 && getLevel90013() == 0
                && getLevel90014() == 50 && getLevel90015() == 0 && getLevel90016() == 0 && getLevel90017() == 0 && getLevel900018() == 0
                && getLevel90022() == 50 && getLevel90023() == 50 && getLevel90025() == 50 && getLevel90024() == 0
                && getLevel90026() == 0 && getLevel90027() == 0 && getLevel90028() == 0 && getLevel90029() == 0
                && getLevel90030() == 0 && getLevel90031() == 50  && getLevel90032() == 0 && getLevel90033() == 0
                && getLevel90034() == 0 && getLevel90036() == 0;
        MethodCollector.o(81270);
        return defaultState;
    }

    public int readLevel(long id) {
        MethodCollector.i(81274);
        // Same result as getLevel. isDefaultState uses this read for its id argument.
        int level = getLevel(id);
        MethodCollector.o(81274);
        return level;
    }

    /**
     * 按特效id记录强度值
     */
    public void setLevel(long effectId, int level) {
        MethodCollector.i(81269);
        // Overwrites any earlier level for the id. There is no range check, so any int is stored
        // as given.
        levelCache.put(effectId, level);
        MethodCollector.o(81269);
    }

    public void reset() {
        MethodCollector.i(81305);
        // After clearing, every getter returns its default again.
        levelCache.clear();
        MethodCollector.o(81305);
    }


}
