/*
 * Stores and looks up per-type effect strengths for the current scene through EffectParamManager.
 * When nothing is stored, it falls back to a static table of default strengths keyed by effect
 * type id. Only type ids 5, 15 and 64 keep the caller's filterEffectType as a lookup key; other
 * ids are stored and read under an empty filter key. The type tag "Internal_Crania" is always
 * stored with an empty scene, so it is shared across scenes. A single lazily created instance
 * holds the current scene, which also decides the default for type id 3.
 */
package com.lemon.dataprovider.filter;

import android.content.Context;
import android.util.SparseIntArray;

import com.bytedance.effect.EffectParamManager;
import com.bytedance.effect2.CommonEffectConfig;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.reqeuest.SmoothABManager;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lm.components.log.Logger;

import java.util.Set;

import kotlin.collections.SetsKt;

public class FilterStrengthDictionary {

    /**
     * Guards lazy creation of the singleton in getInstance.
     */
    private static final Object LOCK = new Object();

    private static FilterStrengthDictionary instance = null;

    /**
     * Static defaults shared by every caller. setCurScene rewrites the entry for type id 3, so
     * this table changes at runtime.
     */
    private static SparseIntArray defaultStrengths = new SparseIntArray();

    private static SparseIntArray cachedStrengths = new SparseIntArray();
    /**
     * Type ids whose values are kept per filterEffectType. Every other id uses "" as the filter
     * key.
     */
    private static final Set<Integer> sceneFilterIds = SetsKt.setOf(5, 15, 64);

    /**
     * Scene name used in every stored-value lookup except "Internal_Crania".
     */
    private String curScene = "default";

    /**
     * Restores the scene saved under "key_filter_scene" ("default" if none) and applies it through
     * setCurScene, so the type id 3 default matches that scene.
     */
    private FilterStrengthDictionary(Context context) {
        MethodCollector.i(76334);
        this.curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        setCurScene(curScene);
        MethodCollector.o(76334);
    }

    /**
     * Creates the instance on first call while holding LOCK, so concurrent first calls get the
     * same object.
     */
    public static FilterStrengthDictionary getInstance() {
        FilterStrengthDictionary filterStrengthDictionary;
        MethodCollector.i(76335);
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FilterStrengthDictionary(FuCore.getInstance().getContext());
            }
            filterStrengthDictionary = instance;
        }
        MethodCollector.o(76335);
        return filterStrengthDictionary;
    }

    static {
        // Runs once when the class loads, after the field initializers above. Ids not put here,
        // such as 64, read as 0 because SparseIntArray.get returns 0 for missing keys.
        MethodCollector.i(76345);
        defaultStrengths.put(3, isJapanese() ? 70 : SmoothABManager.INSTANCE.getSmoothDefaultValue());   //磨皮
        defaultStrengths.put(23, 0);
        defaultStrengths.put(4, 50);
        defaultStrengths.put(13, 20);
        defaultStrengths.put(9, 20);
        defaultStrengths.put(6, 30);
        defaultStrengths.put(7, isJapanese() ? 40 : 40);
        defaultStrengths.put(8, 30);
        defaultStrengths.put(10, 40);
        defaultStrengths.put(19, 50);
        defaultStrengths.put(14, 0);
        defaultStrengths.put(5, 80);
        defaultStrengths.put(15, 70);
        defaultStrengths.put(61, 50);
        defaultStrengths.put(18, 0);
        MethodCollector.o(76345);
    }

    /**
     * True only when the app language code is exactly "ja".
     */
    static boolean isJapanese() {
        MethodCollector.i(76344);
        boolean isJa = "ja".equals(CommonInfo.getLanguageCode());
        MethodCollector.o(76344);
        return isJa;
    }

    public static void logSmoothPackageType(int type) {
        MethodCollector.i(76332);
        Logger.d("FilterStrengthDictionary", "smoothPackageType : " + type);
        MethodCollector.o(76332);
    }

    /**
     * Stored strength for a type id in the current scene, or the table default when nothing is
     * stored. It reads uncached values.
     */
    public int getFilterStrength(String filterEffectType, int effectTypeId) {
        MethodCollector.i(76339);
        if (!sceneFilterIds.contains(effectTypeId)) {
            filterEffectType = "";
        }
        int value = queryStrength(filterEffectType, CommonEffectConfig.INSTANCE.getTypeTag(effectTypeId), defaultStrengths.get(effectTypeId), false);
        MethodCollector.o(76339);
        return value;
    }

    /**
     * Reads only the default table. filterEffectType has no effect on the result.
     */
    public int getDefaultStrength(String filterEffectType, int effectTypeId) {
        MethodCollector.i(76342);
        int value = defaultStrengths.get(effectTypeId);
        MethodCollector.o(76342);
        return value;
    }

    /**
     * Returns a stored strength and never the table default; 200 means nothing was stored. For id
     * 15, a name such as "XSytle_Filter" has the marker removed and is looked up as "X" under the
     * tag "Sytle_Filter". "Sytle_Makeup" names work the same way. An id-15 name with neither
     * marker gives 200. Ids 5 and 64 use the name under the type's tag; all other ids look up ""
     * under their tag.
     */
    public int resolveStrength(String filterEffectType, int effectType) {
        MethodCollector.i(76343);
        if (sceneFilterIds.contains(effectType)) {
            if (effectType == 15) {
                if (filterEffectType.contains("Sytle_Filter")) {
                    String tempEffectType = filterEffectType.replace("Sytle_Filter", "");
                    if (hasStrength(tempEffectType, "Sytle_Filter")) {
                        int value = queryStrength(tempEffectType, "Sytle_Filter", defaultStrengths.get(effectType), false);
                        MethodCollector.o(76343);
                        return value;
                    }
                } else if (filterEffectType.contains("Sytle_Makeup")) {
                    String tempEffectType = filterEffectType.replace("Sytle_Makeup", "");
                    if (hasStrength(tempEffectType, "Sytle_Makeup")) {
                        int value = queryStrength(tempEffectType, "Sytle_Makeup", defaultStrengths.get(effectType), false);
                        MethodCollector.o(76343);
                        return value;
                    }
                }
            } else if (hasStrength(filterEffectType, CommonEffectConfig.INSTANCE.getTypeTag(effectType))) {
                int value = queryStrength(filterEffectType, CommonEffectConfig.INSTANCE.getTypeTag(effectType), defaultStrengths.get(effectType), false);
                MethodCollector.o(76343);
                return value;
            }
        } else if (hasStrength("", CommonEffectConfig.INSTANCE.getTypeTag(effectType))) {
            int value = queryStrength("", CommonEffectConfig.INSTANCE.getTypeTag(effectType), defaultStrengths.get(effectType), false);
            MethodCollector.o(76343);
            return value;
        }
        MethodCollector.o(76343);
        return 200;
    }

    /**
     * Writes a value for the current scene. isUpdate selects updateValue instead of putValue; both
     * receive -1 as the last argument.
     */
    public void setStrength(String filterEffectType, String effectType, int value, boolean isUpdate) {
        MethodCollector.i(76337);
        String scene = this.curScene;
        if (effectType.equals("Internal_Crania")) {
            scene = "";
        }
        if (isUpdate) {
            EffectParamManager.INSTANCE.updateValue(filterEffectType, effectType, value, scene, -1);
        } else {
            EffectParamManager.INSTANCE.putValue(filterEffectType, effectType, value, scene, -1);
        }
        MethodCollector.o(76337);
    }

    /**
     * The fourth argument is the fallback value. It is returned when EffectParamManager answers
     * Integer.MIN_VALUE, which marks a missing entry.
     */
    public int queryStrength(String filterEffectType, String effectType, int paramType, boolean isCachedData) {
        MethodCollector.i(76340);
        String curSceneTemp = this.curScene;
        if (effectType.equals("Internal_Crania")) {
            curSceneTemp = "";
        }
        int value = EffectParamManager.INSTANCE.queryValue(curSceneTemp, filterEffectType, effectType, isCachedData);
        if (value == Integer.MIN_VALUE) {
            MethodCollector.o(76340);
            return paramType;
        }
        MethodCollector.o(76340);
        return value;
    }

    /**
     * Clears filterEffectType for ids outside sceneFilterIds and maps the id to its type tag. The
     * log argument is passed through as setStrength's isUpdate flag.
     */
    public void setStrengthForType(String filterEffectType, int effectTypeId, int value, boolean log) {
        MethodCollector.i(76336);
        if (!sceneFilterIds.contains(effectTypeId)) {
            filterEffectType = "";
        }
        setStrength(filterEffectType, CommonEffectConfig.INSTANCE.getTypeTag(effectTypeId), value, log);
        MethodCollector.o(76336);
    }

    /**
     * Same as getFilterStrength except that the caller chooses whether the cached value is read.
     */
    public int queryStrengthForType(String filterEffectType, int effectTypeId, boolean flag) {
        MethodCollector.i(76338);
        if (!sceneFilterIds.contains(effectTypeId)) {
            filterEffectType = "";
        }
        int strength = queryStrength(filterEffectType, CommonEffectConfig.INSTANCE.getTypeTag(effectTypeId), defaultStrengths.get(effectTypeId), flag);
        MethodCollector.o(76338);
        return strength;
    }

    /**
     * Uses the same Integer.MIN_VALUE check as queryStrength, so a stored value equal to
     * Integer.MIN_VALUE would count as absent. It always reads uncached values.
     */
    public boolean hasStrength(String filterEffectType, String effectType) {
        MethodCollector.i(76341);
        String curSceneTemp = this.curScene;
        if (effectType.equals("Internal_Crania")) {
            curSceneTemp = "";
        }
        boolean exists = EffectParamManager.INSTANCE.queryValue(curSceneTemp, filterEffectType, effectType, false) != Integer.MIN_VALUE;
        MethodCollector.o(76341);
        return exists;
    }

    /**
     * Changes only the in-memory scene; the saved preference is not written here. In the "default"
     * scene, id 3 defaults to 70 for Japanese or the SmoothABManager value otherwise. In any other
     * scene it is 70 or 40.
     */
    public void setCurScene(String curScene) {
        MethodCollector.i(76333);
        this.curScene = curScene;
        if (this.curScene.equals("default")) {
            defaultStrengths.put(3, isJapanese() ? 70 : SmoothABManager.INSTANCE.getSmoothDefaultValue());   //磨皮
        } else {
            defaultStrengths.put(3, isJapanese() ? 70 : 40);   //磨皮
        }
        MethodCollector.o(76333);
    }
}
