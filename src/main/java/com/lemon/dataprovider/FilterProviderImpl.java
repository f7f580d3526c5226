/*
 * Holds six sticker effect lists, keyed by the panel types 6, 7, 8, 9, 10 and 19, and serves them
 * through the StickerEffectSource getters. Each setter flattens the incoming categories into one
 * list, takes a label and a category id from the first category for the current scene, notifies
 * listeners with the type and that id, and records the label for getCategoryName. The label and
 * categoryId fields are shared scratch state between setters, so they keep whatever the last
 * setter that ran left in them. Lookup of one effect by id is handed to EffectDataManager.
 */
package com.lemon.dataprovider;

import android.util.SparseArray;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.util.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class FilterProviderImpl extends EffectUpdateDispatcher implements StickerEffectSource {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile FilterProviderImpl instance;
    private List<EffectInfo2> type6Effects;
    private List<EffectInfo2> type7Effects;
    private List<EffectInfo2> type8Effects;
    private List<EffectInfo2> type9Effects;
    private List<EffectInfo2> type10Effects;
    private List<EffectInfo2> type19Effects;
    private String label;
    private SparseArray<String> typeLabels = new SparseArray<>();
    private long categoryId;
    /**
     * Read once from preferences at construction; after that only setCurScene changes it.
     */
    private String curScene = PrefManager.getInstance().getString("key_filter_scene", "default");

    private FilterProviderImpl() {
    }

    public static FilterProviderImpl getInstance() {
        if (instance == null) {
            synchronized (FilterProviderImpl.class) {
                if (instance == null) {
                    instance = new FilterProviderImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Concatenates every category's total effects in list order; an empty input gives an empty,
     * non-null list.
     */
    private List<EffectInfo2> collectEffects(List<EffectCategory> effects) {
        List<EffectInfo2> result = new ArrayList<EffectInfo2>();
        for (EffectCategory categoryInfo : effects) {
            result.addAll(categoryInfo.getTotalEffects());
        }
        return result;
    }

    private int countEffects(List<EffectInfo2> effects) {
        return effects == null ? 0 : effects.size();
    }

    private void updateSceneInfo(List<EffectCategory> categoryInfoList) {
        // An empty list leaves label and categoryId as the previous setter left them.
        EffectCategory updatedCategory = categoryInfoList.size() > 0 ? categoryInfoList.get(0) : null;

        if (updatedCategory != null) {
            label = updatedCategory.getReportParams();

            // The "default" scene reads the id from the min version field and any other scene from
            // the max version; e.g. scene "origin" with max version "42" gives categoryId 42, and
            // an empty string gives -1.
            String categoryIdStr = curScene.equals("default") ?
                updatedCategory.getMinVersion() : updatedCategory.getMaxVersion();

            long categoryIdNumeric = categoryIdStr.isEmpty() ? -1 : Long.parseLong(categoryIdStr);
            categoryId = categoryIdNumeric;
        }
    }

    /**
     * Lists never set are still null and count as 0, so this works before any setter has run.
     */
    public int getTotalEffectCount() {
        return countEffects(getStickerList()) +
                countEffects(getStickerFavorites()) +
                countEffects(getStickerRecent()) +
                countEffects(getStickerHot()) +
                countEffects(getStickerNew()) +
                countEffects(getStickerAll());
    }

    @Override
    public List<EffectInfo2> getStickerList() {
        return type6Effects;
    }

    @Override
    public List<EffectInfo2> getStickerFavorites() {
        return type7Effects;
    }

    @Override
    public List<EffectInfo2> getStickerRecent() {
        return type8Effects;
    }

    @Override
    public List<EffectInfo2> getStickerHot() {
        return type9Effects;
    }

    @Override
    public List<EffectInfo2> getStickerNew() {
        return type10Effects;
    }

    @Override
    public List<EffectInfo2> getStickerAll() {
        return type19Effects;
    }

    public void setType6Effects(List<EffectCategory> value) {
        // updateSceneInfo must run first so that notifyListUpdate and typeLabels receive this
        // list's id and label; the setters for types 7, 8, 9, 10 and 19 follow the same steps.
        updateSceneInfo(value);
        this.type6Effects = collectEffects(value);
        notifyListUpdate(6, categoryId);
        typeLabels.put(6, label);
    }

    public void setType7Effects(List<EffectCategory> value) {
        updateSceneInfo(value);
        this.type7Effects = collectEffects(value);
        notifyListUpdate(7, categoryId);
        typeLabels.put(7, label);
    }

    public void setType8Effects(List<EffectCategory> value) {
        updateSceneInfo(value);
        this.type8Effects = collectEffects(value);
        notifyListUpdate(8, categoryId);
        typeLabels.put(8, label);
    }

    public void setType9Effects(List<EffectCategory> value) {
        updateSceneInfo(value);
        this.type9Effects = collectEffects(value);
        notifyListUpdate(9, categoryId);
        typeLabels.put(9, label);
    }

    public void setType10Effects(List<EffectCategory> value) {
        updateSceneInfo(value);
        this.type10Effects = collectEffects(value);
        notifyListUpdate(10, categoryId);
        typeLabels.put(10, label);
    }

    public void setType19Effects(List<EffectCategory> value) {
        updateSceneInfo(value);
        this.type19Effects = collectEffects(value);
        notifyListUpdate(19, categoryId);
        typeLabels.put(19, label);
    }


    @Override
    public String getCategoryName(int type) {
        // Types whose setter has not run yet give an empty string.
        return typeLabels.get(type, "");
    }

    public void setCurScene(String curScene) {
        this.curScene = curScene;
    }

    @Override
    public EffectInfo2 getEffectById(String effectId) {
        return EffectDataManager.INSTANCE.getEffectById(effectId);
    }
}
