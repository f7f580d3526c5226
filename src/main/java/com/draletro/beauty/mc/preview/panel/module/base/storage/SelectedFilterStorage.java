/*
 * Records which effect id is selected for each numeric detail type and stores it in the
 * "selected_filter" preferences. Keys carry a scene prefix, apart from a few types that all scenes
 * share. A lazily built singleton reads the current scene and the saved style, and moves legacy
 * ids across once. Two in-memory maps hold per-scene defaults from initFilters, and a read returns
 * the stored id first, then that default, then NO_EFFECT_ID. restoreSelectionOnce re-applies a
 * saved style through selectFilter once per scene load, guarded by historyApplied.
 */
package com.draletro.beauty.mc.preview.panel.module.base.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseLongArray;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.effect.data.EffectInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.reqeuest.LocalStyleNoneEffectInfo;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.faceu.common.sharepreferenceanr.SpFactory;
import com.draletro.beauty.data.EffectIdChecker;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.legacy.LegacyFilterStorage;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SelectedFilterStorage {

    private final String TAG = "SelectedFilterStorage";

    /**
     * Sentinel for nothing stored or selected; every preference read defaults to it and isValidId
     * tests against it.
     */
    public static final Long NO_EFFECT_ID = -1L;

    /**
     * Per-detail-type default ids for the "default" scene; any other scene name passed to
     * initFilters fills originFilterMap instead.
     */
    private final Map<Integer, Long> defaultFilterMap = new ConcurrentHashMap<>();
    private final Map<Integer, Long> originFilterMap = new ConcurrentHashMap<>();
    /**
     * Points at one of the two maps and is switched by initFilters and setCurScene; the
     * constructor runs while it is still the empty default map.
     */
    private Map<Integer, Long> currentFilterMap = defaultFilterMap;
    /**
     * Held only in memory, and reported as the style id whenever the camera mode is not NORMAL.
     */
    private long fallbackStyleId;
    /**
     * In-memory copy of the type 15 selection that isFilterSelected compares against.
     */
    private long selectedStyleId;
    /**
     * Mirrors the "last5" key; clearStyleSelection writes it back as the type 5 selection.
     */
    private long lastFilterId;
    private boolean styleSelectFav;
    private SharedPreferences preferences = null;
    /**
     * Set once restoreSelectionOnce has run; initFilters clears it to force another restore.
     */
    private boolean historyApplied = false;
    private String curScene;
    private boolean selectionChanged;

    /**
     * Each flag forces a single restore the first time its scene is initialised.
     */
    private boolean defaultSceneFirstLoad = true;
    private boolean originSceneFirstLoad = true;

    /**
     * curScene must be read first because buildKey prefixes most keys with it.
     */
    private SelectedFilterStorage() {
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");

        styleSelectFav = SysConfigStorage.getInstance().getInt(buildKey("KEY_STYLE_SELECT_FAV"), 0) == 1;
        // The map is still empty here, so an unsaved style loads as NO_EFFECT_ID.
        selectedStyleId = loadEffectId(getPreferences(), 15);
        fallbackStyleId = NO_EFFECT_ID;

        migrateLegacyStorage();

        lastFilterId = getLastFilterId();
    }

    /**
     * A stored value wins, even a stored NO_EFFECT_ID; only a missing key falls back to the scene
     * default, then NO_EFFECT_ID. Example: nothing stored for type 5 and a map entry 5→123 returns
     * 123.
     */
    private Long loadEffectId(SharedPreferences preferences, int filterType) {
        if (currentFilterMap.containsKey(filterType)) {
            return preferences.getLong(buildKey("" + filterType), currentFilterMap.get(filterType));
        }

        return preferences.getLong(buildKey("" + filterType), NO_EFFECT_ID);
    }

    /**
     * Only detail type 61 is copied into the current scene's defaults; a non-numeric id is logged
     * and ignored.
     */
    private void cacheEffectId(EffectInfo effectInfo) {
        if (effectInfo != null && effectInfo.getDetailType() == 61) {
            try {
                currentFilterMap.put(61,
                        Long.parseLong(effectInfo.getEffectId()));
            } catch (NumberFormatException e) {
                Logger.i(TAG, "parse effect id failed");
            }
        }
    }

    /**
     * Only type 5 keeps remarks, keyed by type plus id: id 42 in scene "default" reads
     * "default_542", because 542 is not a shared type.
     */
    private String loadRemarkName(SharedPreferences preferences, int filterType) {
        if (filterType == 5) {
            return preferences.getString(buildKey("" + filterType + "" + loadEffectId(preferences, filterType)), "");
        }
        return "";
    }

    /**
     * In NORMAL mode the stored or default type 15 id is used; other modes use the in-memory
     * fallback.
     */
    private long resolveStyleId() {
        return isNormalCamera() ? loadEffectId(getPreferences(), 15).longValue() : fallbackStyleId;
    }

    private boolean isNormalCamera(){
        CameraMode mode = CameraSessionManager.INSTANCE.getCurrentSceneType();
        return mode == CameraMode.NORMAL;
    }

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, under
     * class-initialisation locking.
     */
    private static final class InstanceHolder {
        public static final SelectedFilterStorage instance = new SelectedFilterStorage();
    }

    public static SelectedFilterStorage getInstance() {
        return InstanceHolder.instance;
    }


    private boolean isMapEmpty() {
        return currentFilterMap.isEmpty();
    }

    /**
     * 将默认滤镜持久化
     */
    private void saveDefaultFilterToStore() {

        SharedPreferences.Editor editor = getPreferences().edit();
        Long defaultFilterId = NO_EFFECT_ID;
        EffectInfo defaultFilter = null;
        List<EffectInfo2> filterList = DataProvider.getInstance().getFilterConfig().getFilterList();
        if (filterList != null) {
            for (EffectInfo filterData : filterList) {
                if (filterData.getDownloaded()) {
                    defaultFilterId = Long.parseLong(filterData.getEffectId());
                    defaultFilter = filterData;

                    break;
                }
            }
        }

        editor.putLong(buildKey("5"), defaultFilterId);
        if (defaultFilter == null) {
            editor.putString(buildKey("5" + "" + defaultFilterId), "");
        } else {
            editor.putString(buildKey("5" + defaultFilter.getEffectId()), defaultFilter.getRemarkName());
        }
        editor.apply();
    }

    /**
     * 将美型、微整形等效果 从旧的文件中转储到新的文件中
     */
    private void migrateLegacyStorage() {
        // 使用本地的sharedpreference记录
        int transferFlag = SysConfigStorage.getInstance().getInt("sys.selected.filter.storage.transfer.flag", 1);
        if(transferFlag == 1) {
            // 本地的filter的配置文件
            SharedPreferences.Editor editor = getPreferences().edit();
            List<Long> transferList = LegacyFilterStorage.getLegacyReshapeIds();
            // Legacy reshape ids are mapped by position to types 6, 7, 9, 8, 4. A shorter list is
            // skipped, but the legacy data is still cleared below.
            if(transferList != null && transferList.size() >= 5) {
                editor.putLong(buildKey("6"), transferList.get(0));
                editor.putLong(buildKey("7"), transferList.get(1));
                editor.putLong(buildKey("9"), transferList.get(2));
                editor.putLong(buildKey("8"), transferList.get(3));
                editor.putLong(buildKey("4"), transferList.get(4));
            }
            List<Long> transferStyleList = LegacyFilterStorage.getLegacyFilterIds();
            // Only the third legacy filter id carries over, as the type 5 selection.
            if(transferStyleList != null && transferStyleList.size() >= 3) {
                editor.putLong(buildKey("5"), transferStyleList.get(2));
            }
            editor.apply();
            LegacyFilterStorage.clearLegacyReshapeIds();
            LegacyFilterStorage.clearLegacyFilterIds();
            SysConfigStorage.getInstance().setInt("sys.selected.filter.storage.transfer.flag", 0);
        }
    }

    private boolean isValidId(long id) {
        return id != NO_EFFECT_ID;
    }

    /**
     * Types 4, 21, 60, 61, 62 and 65 share one key across scenes, and every other key gets the
     * scene prefix. In scene "origin", "5" becomes "origin_5" while "61" stays "61". A non-numeric
     * key such as "last5" prints a parse stack trace and is then prefixed.
     */
    private String buildKey(String key) {
        // 部分类型的 key 不区分场景，其余 key 加上场景前缀
        if (!key.isEmpty()) {
            try {
                int type = Integer.parseInt(key);
                if (type == 21 || type == 61 || type == 60 || type == 65 || type == 4 || type == 62) {
                    return key;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return curScene + "_" + key;
    }

    /**
     * Updates the in-memory and stored last filter and keeps its remark under the type 5 remark
     * key.
     */
    public void saveLastFilter(String remarkName, long effectId) {
        lastFilterId = effectId;
        SharedPreferences.Editor mPreferEditor = getPreferences().edit();
        mPreferEditor.putLong(buildKey("last5"), effectId);
        mPreferEditor.putString(buildKey("5" + Long.toString(effectId)), remarkName);
        mPreferEditor.apply();
    }

    /**
     * Effect ids must be numeric, or parseLong throws partway through.
     */
    public void selectFilter(EffectInfo effectInfo) {
        if (effectInfo == null) {
            Logger.i(TAG, "selectFilter effectInfo is null");
            return;
        }

        // Type 30 is neither stored nor tracked.
        if (effectInfo.getDetailType() == 30) {
            return;
        }

        if (effectInfo.getDetailType() == 5) {
            // Clearing the style first may write the old last filter as type 5, but the generic
            // write below then overwrites it with this id.
            clearStyleSelection();
            setLastFilterId(Long.parseLong(effectInfo.getEffectId()));
            EffectApplyTracker.INSTANCE.setFilterFrom("user");
            selectionChanged = true;
        }

        if (effectInfo.getDetailType() == 15) {
            selectedStyleId = Long.parseLong(effectInfo.getEffectId());

            // 区分是不是默认风格
            if (selectedStyleId != Long.parseLong(LocalStyleNoneEffectInfo.INSTANCE.getInstance().getEffectId())) {
                SysConfigStorage.getInstance().setInt(buildKey("sys.has.choose.style.flag"), 1);
                // 这里只需要保存不做渲染器生效
                saveDefaultFilterToStore();
            }
            selectionChanged = true;
            EffectApplyTracker.INSTANCE.setStyleFrom("user");
        }

        // Every type reaching here has its id and remark stored under its detail type,
        // scene-prefixed unless shared.
        SharedPreferences.Editor mPreferEditor = getPreferences().edit();
        mPreferEditor.putLong(buildKey("" + effectInfo.getDetailType()), Long.parseLong(effectInfo.getEffectId()));
        mPreferEditor.putString(buildKey(effectInfo.getDetailType() + effectInfo.getEffectId()), effectInfo.getRemarkName());
        mPreferEditor.apply();

        cacheEffectId(effectInfo);

        Logger.i(TAG, "selectFilter " + "type:" + effectInfo.getDetailType() + " id:" + effectInfo.getEffectId());
    }

    /**
     * Styles compare against the in-memory id, and type 30 is never reported as selected.
     */
    public boolean isFilterSelected(EffectInfo effectInfo) {
        if (effectInfo.getDetailType() == 15) {
            return Long.parseLong(effectInfo.getEffectId()) == selectedStyleId;
        } else if (effectInfo.getDetailType() == 30) {
            return false;
        }

        long selectedFilterId = NO_EFFECT_ID;
        if (getPreferences().contains(buildKey("" + effectInfo.getDetailType()))) {
            selectedFilterId = getPreferences().getLong(buildKey("" + effectInfo.getDetailType()), NO_EFFECT_ID);
        }
        // 未保存时使用当前场景的默认值
        if (selectedFilterId == NO_EFFECT_ID && currentFilterMap.containsKey(effectInfo.getDetailType())) {
            selectedFilterId = currentFilterMap.get(effectInfo.getDetailType());
        }
        Logger.i(TAG, "isFilterSelected " + "type:" + effectInfo.getDetailType() + " id:" + effectInfo.getEffectId());

        return selectedFilterId == Long.parseLong(effectInfo.getEffectId());
    }

    public boolean hasRemark(String id, int filterType) {
        // The "-1" default tells a missing key from a stored empty remark, so the empty remark
        // from saveDefaultFilterToStore counts as present.
        String remarkName = getPreferences().getString(buildKey(filterType + "" + id), "-1");
        if (remarkName.equals("-1")) {
            return false;
        }
        return true;
    }

    /**
     * Setting the chosen flag to 1 makes getFilterIdOrStyle resolve the (now empty) style instead
     * of returning NO_EFFECT_ID. When valid, the last plain filter is restored as type 5.
     */
    public void clearStyleSelection() {
        selectedStyleId = NO_EFFECT_ID;
        getPreferences().edit().putLong(buildKey("15"), NO_EFFECT_ID).apply();
        SysConfigStorage.getInstance().setInt(buildKey("sys.has.choose.style.flag"), 1);
        SysConfigStorage.getInstance().setInt(buildKey("KEY_STYLE_SELECT_FAV"), 0);

        if (isValidId(lastFilterId)) {
            getPreferences().edit().putLong(buildKey("5"), lastFilterId).apply();
        }
    }

    public boolean isSelectStyle() {
        return getPreferences().getBoolean(buildKey("is_select_style"), false);
    }

    public String getStyleDisableConfig() {
        return getPreferences().getString(buildKey("style_disable_config"), "");
    }

    public long getFallbackStyleId() {
        return fallbackStyleId;
    }

    public long getSelectedStyleId() {
        return selectedStyleId;
    }

    public Long getLastFilterId() {
        return getPreferences().getLong(buildKey("last5"), NO_EFFECT_ID);
    }

    public SparseLongArray getSelectedFilters() {
        // An empty current map means initFilters has not populated this scene yet, so no restore
        // is attempted.
        if (isMapEmpty()) {
            return new SparseLongArray();
        }
        restoreSelectionOnce();
        return buildSelectedFilterArray();
    }

    /**
     * Resolves a fixed list of 24 detail types. Each uses loadEffectId, except type 15, which
     * follows the camera-mode rule in resolveStyleId. A type with nothing stored and no default
     * comes back as -1.
     */
    public SparseLongArray buildSelectedFilterArray() {
        SparseLongArray result = new SparseLongArray();
        SharedPreferences selectedFilterContext = getPreferences();

        result.put(3, loadEffectId(selectedFilterContext, 3));
        result.put(4, loadEffectId(selectedFilterContext, 4));
        result.put(5, loadEffectId(selectedFilterContext, 5));
        result.put(9, loadEffectId(selectedFilterContext, 9));
        result.put(6, loadEffectId(selectedFilterContext, 6));
        result.put(11, loadEffectId(selectedFilterContext, 11));
        result.put(12, loadEffectId(selectedFilterContext, 12));
        result.put(13, loadEffectId(selectedFilterContext, 13));
        result.put(14, loadEffectId(selectedFilterContext, 14));
        result.put(17, loadEffectId(selectedFilterContext, 17));
        result.put(20, loadEffectId(selectedFilterContext, 20));
        result.put(22, loadEffectId(selectedFilterContext, 22));
        result.put(23, loadEffectId(selectedFilterContext, 23));
        result.put(60, loadEffectId(selectedFilterContext, 60));
        result.put(7, loadEffectId(selectedFilterContext, 7));
        result.put(8, loadEffectId(selectedFilterContext, 8));
        result.put(10, loadEffectId(selectedFilterContext, 10));
        result.put(19, loadEffectId(selectedFilterContext, 19));
        result.put(21, loadEffectId(selectedFilterContext, 21));
        result.put(61, loadEffectId(selectedFilterContext, 61));
        result.put(15, resolveStyleId());
        result.put(62, loadEffectId(selectedFilterContext, 62));
        result.put(64, loadEffectId(selectedFilterContext, 64));
        result.put(65, loadEffectId(selectedFilterContext, 65));
        return result;
    }

    /**
     * Falls back to the first downloaded filter and forgets the last user filter.
     */
    public void resetFilter() {
        saveDefaultFilterToStore();
        setLastFilterId(NO_EFFECT_ID);
    }

    public boolean isStyleSelectFav() {
        return styleSelectFav;
    }

    /**
     * Opened lazily on first use and cached afterwards.
     */
    public SharedPreferences getPreferences() {
        if (this.preferences == null) {
            this.preferences = SpFactory.INSTANCE.getSharedPreferences("selected_filter", Context.MODE_PRIVATE);
        }
        return this.preferences;
    }

    public void setLastFilterId(long lastFilterId) {
        this.lastFilterId = lastFilterId;
        getPreferences().edit().putLong(buildKey("last5"), lastFilterId).apply();
    }

    public void setFallbackStyleId(long fallbackStyleId) {
        this.fallbackStyleId = fallbackStyleId;
    }

    public void setStyleSelectFav(boolean styleSelectFav) {
        this.styleSelectFav = styleSelectFav;
        SysConfigStorage.getInstance().setInt(buildKey("KEY_STYLE_SELECT_FAV"), styleSelectFav ? 1 : 0);
    }

    public void setSelectStyle(boolean selectStyle) {
        getPreferences().edit().putBoolean(buildKey("is_select_style"), selectStyle).apply();
    }

    /**
     * The map filled depends on the scene argument, but the map made current depends on curScene.
     * The first type 5 entry seeds the last filter while none is stored.
     */
    public void initFilters(List<? extends EffectInfo> filterList, String scene) {
        for (EffectInfo filterData : filterList) {
            if (filterData != null) {
                if (scene.equals("default")) {
                    defaultFilterMap.put(filterData.getDetailType(), Long.parseLong(filterData.getEffectId()));
                } else {
                    originFilterMap.put(filterData.getDetailType(), Long.parseLong(filterData.getEffectId()));
                }
                if (filterData.getDetailType() == 5 && getLastFilterId().equals(NO_EFFECT_ID)) {
                    saveLastFilter(filterData.getRemarkName(), filterData.getEffectIdAsLong());
                }
            }
        }

        if (curScene.equals("default")) {
            currentFilterMap = defaultFilterMap;
        } else {
            currentFilterMap = originFilterMap;
        }

        long effectStyleId = getPreferences().getLong(buildKey("15"), NO_EFFECT_ID);
        // 这里存在两种默认情况
        if (effectStyleId == 500001L || effectStyleId == 500002L) {
            historyApplied = false; // 开启在更新一次
        }

        if (curScene.equals("default") && defaultSceneFirstLoad) {
            defaultSceneFirstLoad = false;
            historyApplied = false;
        }

        if (curScene.equals("origin") && originSceneFirstLoad) {
            originSceneFirstLoad = false;
            historyApplied = false;
        }

        // Runs only if one of the resets above cleared historyApplied, or no restore has happened
        // yet.
        restoreSelectionOnce();
    }

    public void removeFilterType(int filterType) {
        // Only the in-memory default is dropped; a stored selection for the type remains.
        currentFilterMap.remove(filterType);
    }

    public void resetFilterType(int filterType) {
        // A stored NO_EFFECT_ID takes precedence over the scene default in loadEffectId, so
        // getFilterId yields -1 unless EffectIdChecker substitutes.
        getPreferences().edit().putLong(buildKey("" + filterType), NO_EFFECT_ID).apply();
    }

    /**
     * For non-style types, EffectIdChecker may swap the resolved id for a replacement.
     */
    public Long getFilterId(int filterType) {
        if (filterType == 15) {
            return resolveStyleId();
        }

        Long result = loadEffectId(getPreferences(), filterType);

        if (EffectIdChecker.INSTANCE.shouldReplace(filterType, result)) {
            result = EffectIdChecker.INSTANCE.getReplacementId(filterType);
        }

        return result;
    }

    public Long getDefaultFilterId(int filterType) {
        if (currentFilterMap.containsKey(filterType)) {
            return currentFilterMap.get(filterType);
        }
        return NO_EFFECT_ID;
    }

    public String getFilterRemarkName(int filterType) {
        return loadRemarkName(getPreferences(), filterType);
    }

    /**
     * Ignores scene defaults; only an explicitly stored id other than NO_EFFECT_ID counts.
     */
    public boolean hasFilterType(int filterType) {
        return getPreferences().getLong(buildKey("" + filterType), NO_EFFECT_ID) != NO_EFFECT_ID;
    }

    /**
     * Until a style has been chosen in NORMAL mode, type 15 reports NO_EFFECT_ID. Other types read
     * only stored values, without map defaults.
     */
    public Long getFilterIdOrStyle(int filterType) {
        if (filterType == 15) {
            if (!isNormalCamera()){
                return fallbackStyleId;
            }
            if (SysConfigStorage.getInstance().getInt(buildKey("sys.has.choose.style.flag"), 0) == 0) {
                return NO_EFFECT_ID;
            } else {
                return resolveStyleId();
            }
        }

        return getPreferences().getLong(buildKey("" + filterType), NO_EFFECT_ID);
    }

    /**
     * The new scene is kept in memory only; the constructor reads the scene from PrefManager.
     */
    public void setCurScene(String scene) {
        this.curScene = scene;

        if (this.curScene.equals("default")) {
            currentFilterMap = defaultFilterMap;
        } else {
            currentFilterMap = originFilterMap;
        }

        // Both ids resolve under the new scene's keys and defaults.
        selectionChanged = getFilterId(15) != -1 || getFilterId(5) != -1;
    }


    public void setStyleDisableConfig(String styleDisableConfig) {
        getPreferences().edit().putString(buildKey("style_disable_config"), styleDisableConfig).apply();
    }

    /**
     * When a style selection is saved, the provider's default style is re-applied through
     * selectFilter, which persists it again. selectionChanged is then cleared and the source is
     * tagged "history", overriding the "user" tag selectFilter sets.
     */
    private void restoreSelectionOnce() {
        if (historyApplied) {
            return;
        }

        if (isSelectStyle()) {  // 风格的生效
            EffectInfo filterData = StyleDataProvider.getInstance().getDefaultStyleEffect();
            if(filterData != null) {
                selectFilter(filterData);
                selectionChanged = false;
                EffectApplyTracker.INSTANCE.setStyleFrom("history");
            }
            // The label update runs even when no default style is available.
            DataProvider.getInstance().saveLabelValid(curScene, -1L, true);
        }

        // Set whether or not a style was restored, so later calls do nothing until initFilters
        // clears it.
        historyApplied = true;
    }
}
