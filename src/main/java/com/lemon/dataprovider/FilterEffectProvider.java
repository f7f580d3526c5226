/*
 * Holds the filter category list and tells listeners when it changes. updateCategories is the
 * entry point. It first reorders effects using ForceInsertABManager's force-insert list. It then
 * records per-scene category and effect ids read from each category's version fields. It
 * dispatches a type-5 list update only when the result differs from the last stored list. curScene
 * is read from preferences at construction and can be replaced by setCurScene; it picks which
 * scene ids getCategoryIdForScene and that dispatch use. Effects are looked up in the shared
 * EffectDataManager.
 */
package com.lemon.dataprovider;

import androidx.collection.SimpleArrayMap;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.download2.EqualityUtils;
import com.lemon.dataprovider.reqeuest.ForceInsertABManager;
import com.lemon.dataprovider.reqeuest.ForceInsertItem;

import java.util.HashMap;
import java.util.List;

public class FilterEffectProvider extends EffectUpdateDispatcher implements FilterEffectSource {

    /**
     * Double-checked singleton: the volatile field plus the second null check inside the lock keep
     * racing threads from building two providers.
     */
    private static volatile FilterEffectProvider instance;
    private List<EffectInfo2> filterList;
    /**
     * Same object as categoryList after a change; kept only so updateCategories can detect whether
     * a new list differs.
     */
    private List<EffectCategory> lastCategoryList;
    private List<EffectCategory> categoryList;
    /**
     * Maps a scene name to a category id. Only "default" and "origin" are ever put here, and
     * curScene must be one of them or getCategoryIdForScene fails when unboxing.
     */
    private final SimpleArrayMap<String, Long> categoryIdByScene;
    private final SimpleArrayMap<String, Long> effectIdByScene;
    private String curScene;

    private FilterEffectProvider() {
        categoryIdByScene = new SimpleArrayMap<>();
        effectIdByScene = new SimpleArrayMap<>();
        // The scene persists across launches through this preference key, falling back to
        // "default" when it is unset.
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        // Both scenes start at -1 so lookups return -1 until a category list supplies real ids.
        categoryIdByScene.put("default", -1L);
        effectIdByScene.put("default", -1L);
        categoryIdByScene.put("origin", -1L);
        effectIdByScene.put("origin", -1L);
    }

    public static FilterEffectProvider getInstance() {
        if (instance == null) {
            synchronized (BeautyEffectProvider.class) {
                if (instance == null) {
                    instance = new FilterEffectProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Later categories overwrite earlier ones, and each version field is parsed as a long, so
     * non-numeric text throws NumberFormatException. For example, category "12" with minVersion
     * "345" sets default to 12 / 345, while a maxVersion of "0" leaves origin unchanged.
     */
    private void recordSceneIds(List<EffectCategory> categoryList) {
        for (EffectCategory category : categoryList) {
            if (!category.getMinVersion().isEmpty() &&
                    Long.parseLong(category.getMinVersion()) > 0) {
                categoryIdByScene.put("default", Long.parseLong(category.getCategoryId()));
                effectIdByScene.put("default", Long.parseLong(category.getMinVersion()));
            }
            if (!category.getMaxVersion().isEmpty() &&
                    Long.parseLong(category.getMaxVersion()) > 0) {
                categoryIdByScene.put("origin", Long.parseLong(category.getCategoryId()));
                effectIdByScene.put("origin", Long.parseLong(category.getMaxVersion()));
            }
        }
    }

    /**
     * Moves each listed effect to its 1-based location inside the category whose id equals the
     * item's label id. Returns the same list object, edited in place; null input gives null.
     */
    private List<EffectCategory> applyForceInsert(List<EffectCategory> source) {
        if (source == null) {
            return null;
        }

        List<ForceInsertItem> insertList = ForceInsertABManager.INSTANCE.getFilterForceInsertList();
        // With nothing to insert, the category start-position map in ForceInsertABManager is left
        // as it was.
        if (insertList.isEmpty()) {
            return source;
        }

        for (ForceInsertItem item : insertList) {
            for (EffectCategory effectCategory : source) {
                if (item.getLabelId().equals(effectCategory.getCategoryId())) {
                    EffectInfo2 effect = getEffectById(item.getId());
                    if (effect != null) {
                        List<EffectInfo2> infoList = effectCategory.getTotalEffects();
                        // Remove then add turns a move into an insert. Location 3 puts the effect
                        // at index 2. If the effect was not already present, the list grows by
                        // one. A location beyond size + 1 after removal makes add throw
                        // IndexOutOfBoundsException.
                        infoList.remove(effect);
                        infoList.add( item.getLocation() - 1, effect);
                        effectCategory.setTotalEffects(infoList);

                        List<String> ids = effectCategory.getTags();
                        ids.remove(effect.getEffectId());
                        ids.add(item.getLocation() - 1, effect.getEffectId());
                        effectCategory.setTags(ids);
                        // The signature is rebuilt from the reordered id list, so it always
                        // follows the new order.
                        effectCategory.setSignature(ForceInsertABManager.INSTANCE.joinTotalEffectItemIds(ids));
                    }
                }
            }
        }
        // Start positions are computed only after every move, so they reflect final list sizes.
        updateCategoryStartPositions(source);
        return source;
    }

    /**
     * Running sum of category sizes: sizes 4, 6 and 3 give starts 0, 4 and 10. A duplicate
     * category id keeps only its last start.
     */
    private void updateCategoryStartPositions(List<EffectCategory> source) {
        int count = 0;
        HashMap<String, Integer> posMap = new HashMap<>(source.size());
        for (EffectCategory category : source) {
            posMap.put(category.getCategoryId(), count);
            count += category.getTotalEffects().size();
        }
        ForceInsertABManager.INSTANCE.setFilterCategoryStartPosMap(posMap);
    }

    @Override
    public long getCategoryIdForScene() {
        return categoryIdByScene.get(curScene);
    }

    @Override
    public List<EffectCategory> getCategoryList() {
        return categoryList;
    }

    public void updateCategories(List<EffectCategory> categories) {
        // Force-insert runs before the scene ids are recorded and before the equality check, so
        // both see the reordered lists. The scene ids are refreshed even when no dispatch follows.
        categories = applyForceInsert(categories);
        recordSceneIds(categories);
        if (!EqualityUtils.listEquals(lastCategoryList, categories)) {
            lastCategoryList = categories;
            categoryList = categories;
            dispatchListUpdate(5,
                    effectIdByScene.get(curScene), categoryIdByScene.get(curScene));
        }
    }

    /**
     * Effects of all categories of the current list; 0 before any list arrives.
     */
    public int getEffectCount() {
        int count = 0;
        if (categoryList != null) {
            for (EffectCategory category : categoryList) {
                count += category.getTotalEffects().size();
            }
        }
        return count;
    }

    @Override
    public List<EffectInfo2> getFilterList() {
        return filterList;
    }

    public void setCurScene(String scene) {
        // Changes only the in-memory scene; the preference read in the constructor is not written,
        // and the next updateCategories or getCategoryIdForScene uses the new value.
        curScene = scene;
    }

    @Override
    public EffectInfo2 getEffectById(String id) {
        return EffectDataManager.INSTANCE.getEffectById(id);
    }

    /**
     * Linear scan that returns the first category holding an effect with this id, or null when
     * there is no list or no match.
     */
    public EffectCategory findCategoryByEffectId(String id) {
        List<EffectCategory> categories = getCategoryList();
        if (categories != null && categories.size() > 0) {
            for (EffectCategory category : categories) {
                for (EffectInfo2 info : category.getTotalEffects()) {
                    if (info.getEffectId().equals(id)) {
                        return category;
                    }
                }
            }
        }
        return null;
    }

}
