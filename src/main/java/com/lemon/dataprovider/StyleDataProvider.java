/*
 * Keeps the style panel's label list for the current scene, plus sticker and shot effect lists and
 * a cache of UGC extra records, and tells listeners of changes with panel type 15. Incoming label
 * lists pass through applyForceInsert, which moves configured effects to fixed positions, then
 * updateCategoryMappings, which records a category id, an effect id and a force flag for the
 * "default" and "origin" scenes. The custom label with category id -88891 is carried over from the
 * previous list. The per-scene maps feed getCategoryIdForScene, isExtraEnabled and
 * getDefaultStyleEffect, while UGC extras are loaded from and saved to EffectUgcStore.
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
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean;
import com.lemon.dataprovider.db.EffectUgcStore;
import com.lemon.dataprovider.ugc.dao.EffectUgcDao;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleDataProvider extends EffectUpdateDispatcher implements ExtraEffectSource {
    private static volatile StyleDataProvider instance;

    /**
     * Replaced as a whole by setStickerEffects; getExtraEffects hands out a copy of the current
     * list.
     */
    private volatile List<EffectInfo2> stickerEffects = new ArrayList<EffectInfo2>();
    private volatile List<EffectInfo2> shotEffects = new ArrayList<EffectInfo2>();

    /**
     * Consulted by findLabelByCategoryId before labelInfos, keyed by category id string.
     */
    private final SimpleArrayMap<String, EffectCategory> customLabels = new SimpleArrayMap<>();
    /**
     * Category id and effect id per scene, keyed by "default" and "origin"; the constructor seeds
     * both keys with -1 so lookups for those scenes find a value before any labels arrive.
     */
    private final SimpleArrayMap<String, Long> categoryIds = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, Long> effectIds = new SimpleArrayMap<>();
    private List<EffectCategory> labelInfos;
    /**
     * Live cache that loadUgcExtras and addUgcExtra keep free of duplicate ugcStyleIds.
     */
    public final List<StyleEffectUGCExtraBean> ugcExtras = new ArrayList<StyleEffectUGCExtraBean>();
    /**
     * Set once a store load has finished; from then on loadUgcExtras answers from the cache and
     * getUgcExtraById treats a non-empty cache miss as absent.
     */
    private volatile boolean ugcExtrasLoaded;

    private String curScene;

    /**
     * Filled only for scenes whose category carries "-200" in the matching version field; read by
     * isExtraEnabled.
     */
    private Map<String, Boolean> forceFlags = new HashMap<String, Boolean>();

    private StyleDataProvider() {
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        categoryIds.put("default", -1L);
        effectIds.put("default", -1L);
        categoryIds.put("origin", -1L);
        effectIds.put("origin", -1L);
    }

    /**
     * Wraps one effect in a list for addEffectsToCategory.
     */
    private void insertEffect(EffectInfo2 effect, long categoryId, boolean isAdd) {
        List<EffectInfo2> effects = new ArrayList<EffectInfo2>();
        effects.add(effect);
        addEffectsToCategory(effects, categoryId, isAdd);
    }

    /**
     * Wraps one effect in a list for mergeEffectsToLabel.
     */
    private void addEffect(EffectInfo2 effectInfo2, long categoryId, boolean isFromExists) {
        List<EffectInfo2> effects = new ArrayList<EffectInfo2>();
        effects.add(effectInfo2);
        mergeEffectsToLabel(effects, categoryId, isFromExists);
    }

    /**
     * With isFromExists, first drops from the matching label's effect list each entry whose id
     * equals one of the given effects, returning early when there is no label list, no matching
     * label or an empty one. The effects are then stamped with the category id and panel "default"
     * and passed to EffectDataManager.deleteEffects.
     */
    private void addEffectsToCategory(List<EffectInfo2> effectInfo2s, long categoryId, boolean isFromExists) {
        List<EffectInfo2> categoryEffectList = null;
        if (isFromExists) {
            List<EffectCategory> labels = this.labelInfos;
            if (labels == null) {
                return;
            }
            for (EffectCategory categoryInfo : labels) {
                // Every label's category id string must parse as a long, or parseLong throws.
                if (Long.parseLong(categoryInfo.getCategoryId()) == categoryId) {
                    categoryEffectList = categoryInfo.getTotalEffects();
                    break;
                }
            }

            if (categoryEffectList == null || categoryEffectList.isEmpty()) {
                return;
            }

            for (EffectInfo2 effect : effectInfo2s) {
                int idx = -1;
                for (int i = 0; i < categoryEffectList.size(); i++) {
                    if (effect.getEffectId().equals(categoryEffectList.get(i).getEffectId())) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0) {
                    categoryEffectList.remove(idx);
                }
            }
        }

        for (EffectInfo2 effectInfo2 : effectInfo2s) {
            effectInfo2.setCategoryId(String.valueOf(categoryId));
            effectInfo2.setPanel("default");
        }

        EffectDataManager.INSTANCE.deleteEffects(effectInfo2s);
    }

    public static StyleDataProvider getInstance() {
        if (instance == null) {
            synchronized (StyleDataProvider.class) {
                if (instance == null) {
                    instance = new StyleDataProvider();
                }
            }
        }
        return instance;
    }

    // -88891 is the category id of the custom style label
    private EffectCategory findCustomLabel() {
        List<EffectCategory> categoryInfos = this.labelInfos;
        if (categoryInfos == null) {
            return null;
        }

        for (EffectCategory categoryInfo : categoryInfos) {
            if (categoryInfo != null &&
                    Long.parseLong(categoryInfo.getCategoryId()) == -88891L) {
                return categoryInfo;
            }
        }
        return null;
    }

    /**
     * With isFromExists, moves each effect to the end of the matching label, or appends it there,
     * keeping getTags() in step with getTotalEffects() index for index, and rebuilds the signature
     * from the tags joined by commas. Example: tags a,b,c merged with b become a,c,b and signature
     * "a,c,b". The label is saved through updateCategories; then, with or without isFromExists,
     * each effect is stamped with the category id and panel "default" and persisted.
     */
    private void mergeEffectsToLabel(List<EffectInfo2> effectInfo2s,
                                     long categoryId,
                                     boolean isFromExists) {
        if (isFromExists) {
            List<EffectCategory> labels = this.labelInfos;
            if (labels == null) {
                return;
            }

            EffectCategory responsableLabel = null;
            List<EffectInfo2> labelEffects = null;

            for (EffectCategory label : labels) {
                if (label.getCategoryIdLong() == categoryId) {
                    responsableLabel = label;
                    labelEffects = label.getTotalEffects();
                    break;
                }
            }

            if (responsableLabel == null) {
                return;
            }

            for (EffectInfo2 effect : effectInfo2s) {
                int idx = -1;
                for (int i = 0; i < labelEffects.size(); i++) {
                    if (effect.getEffectId().equals(labelEffects.get(i).getEffectId())) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0) {
                    labelEffects.remove(idx);
                    // Removing the tag at the same index relies on tags and effects sharing one
                    // order.
                    responsableLabel.getTags().remove(idx);
                }
                labelEffects.add(effect);
                responsableLabel.getTags().add(effect.getEffectId());
            }

            responsableLabel.setSignature(
                    kotlin.collections.CollectionsKt.joinToString(responsableLabel.getTags(), ",", "", "", -1, "...", null));

            EffectDataManager.INSTANCE.updateCategories(kotlin.collections.CollectionsKt.listOf(new EffectCategory[]{responsableLabel}), true);
        }

        for (EffectInfo2 effect : effectInfo2s) {
            effect.setCategoryId(String.valueOf(categoryId));
            effect.setPanel("default");
            EffectDataManager.INSTANCE.persistEffect(effect);
        }
    }

    /**
     * For each category, a positive min version maps "default" to that category id and effect id,
     * and a positive max version does the same for "origin"; later categories overwrite earlier
     * ones. "-200" is not positive, so it skips those branches and only maps the category id and
     * sets the scene's force flag, leaving the effect id as it was. Example: min version "-200"
     * with id "77" gives categoryIds default 77 and forceFlags default true.
     */
    private void updateCategoryMappings(List<EffectCategory> categories) {
        for (EffectCategory category : categories) {
            if (!category.getMinVersion().isEmpty() &&
                    Long.parseLong(category.getMinVersion()) > 0) {
                categoryIds.put("default", Long.parseLong(category.getCategoryId()));
                effectIds.put("default", Long.parseLong(category.getMinVersion()));
            }

            if (!category.getMaxVersion().isEmpty() &&
                    Long.parseLong(category.getMaxVersion()) > 0) {
                categoryIds.put("origin", Long.parseLong(category.getCategoryId()));
                effectIds.put("origin", Long.parseLong(category.getMaxVersion()));
            }

            if ("-200".equals(category.getMinVersion()) && !category.getCategoryId().isEmpty()) {
                categoryIds.put("default", Long.parseLong(category.getCategoryId()));
                forceFlags.put("default", true);
            }

            if ("-200".equals(category.getMaxVersion()) && !category.getCategoryId().isEmpty()) {
                categoryIds.put("origin", Long.parseLong(category.getCategoryId()));
                forceFlags.put("origin", true);
            }
        }
    }

    /**
     * For each force-insert item, finds labels whose remark name equals the item's label report
     * name and moves the item's effect to the item's 1-based location in both the total effects
     * and the tags, then rebuilds the signature; e.g. location 3 puts the effect at index 2. Items
     * whose effect is not found by id are skipped, and the same list is returned, changed in
     * place.
     */
    private List<EffectCategory> applyForceInsert(List<EffectCategory> labelLists) {
        if (labelLists == null) return null;

        List<ForceInsertItem> forceItems = ForceInsertABManager.INSTANCE.getLooksForceInsertList();

        for (ForceInsertItem item : forceItems) {
            for (EffectCategory label : labelLists) {
                if (item.getLabelReportName().equals(label.getRemarkName())) {
                    EffectInfo2 effect = getEffectById(item.getId());
                    if (effect != null) {
                        List<EffectInfo2> totalEffects = label.getTotalEffects();
                        totalEffects.remove(effect);
                        // The location must lie between 1 and the list size after removal plus
                        // one, since List.add throws outside that range.
                        totalEffects.add(item.getLocation() - 1, effect);

                        label.setTotalEffects(totalEffects);
                        List<String> tags = label.getTags();
                        tags.remove(effect.getEffectId());
                        tags.add(item.getLocation() - 1, effect.getEffectId());

                        label.setTags(tags);
                        label.setSignature(
                                ForceInsertABManager.INSTANCE.joinTotalEffectItemIds(tags));
                    }
                }
            }
        }
        return labelLists;
    }

    /**
     * Targets the custom label id -88891 with the existing-label step switched on.
     */
    public void addCustomEffect(EffectInfo2 effectInfo2) {
        insertEffect(effectInfo2, -88891, true);
    }

    public void addCustomEffectRecord(EffectInfo2 effectInfo2) {
        addEffect(effectInfo2, -88891, true);
    }

    public void loadUgcExtras(EffectUgcDao.SuccessCallback<List<StyleEffectUGCExtraBean>> callback) {
        // The store is read until a load has completed; entries already cached are not added
        // twice. The callback receives the live cache list, not a copy.
        if (!ugcExtrasLoaded) {
            EffectUgcStore.INSTANCE.loadAll(new EffectUgcDao.SuccessCallback<List<StyleEffectUGCExtraBean>>() {
                @Override
                public void onSuccess(List<StyleEffectUGCExtraBean> results) {
                    // Matching by ugcStyleId against what is already cached keeps entries added by
                    // addUgcExtra during the load from appearing twice.
                    for (StyleEffectUGCExtraBean result : results) {
                        boolean cached = false;
                        for (StyleEffectUGCExtraBean bean : ugcExtras) {
                            if (bean.getUgcStyleId().equals(result.getUgcStyleId())) {
                                cached = true;
                                break;
                            }
                        }
                        if (!cached) {
                            ugcExtras.add(result);
                        }
                    }
                    ugcExtrasLoaded = true;
                    if (callback != null) {
                        callback.onSuccess(ugcExtras);
                    }
                }
            });
        } else if (callback != null) {
            callback.onSuccess(ugcExtras);
        }
    }

    /**
     * An extra whose ugcStyleId is already cached is ignored; otherwise it is added to the cache
     * and saved alone to the store, whose result is only logged.
     */
    public void addUgcExtra(StyleEffectUGCExtraBean extra) {
        for (StyleEffectUGCExtraBean bean : ugcExtras) {
            if (bean.getUgcStyleId().equals(extra.getUgcStyleId())) {
                return;
            }
        }

        ugcExtras.add(extra);

        List<StyleEffectUGCExtraBean> saveList = new ArrayList<StyleEffectUGCExtraBean>(1);
        saveList.add(0, extra);

        EffectUgcStore.INSTANCE.save(saveList, new EffectUgcDao.SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                Logger.d("StyleProviderImpl",
                        "updateUGCEffectInfo " + extra.getAuthorUid() + ", ret = " + isSuccess);
            }
        });
    }

    public void getUgcExtraById(String ugcStyleId, EffectUgcDao.SuccessCallback<StyleEffectUGCExtraBean> cb) {
        // Once the cache has been loaded, a miss reports null without querying the store.
        if (!ugcExtras.isEmpty()) {
            for (StyleEffectUGCExtraBean bean : ugcExtras) {
                if (bean.getUgcStyleId().equals(ugcStyleId)) {
                    Logger.d("StyleProviderImpl", "getUGCEffectExtra by cache");
                    cb.onSuccess(bean);
                    return;
                }
            }
            if (ugcExtrasLoaded) {
                cb.onSuccess(null);
            } else {
                Logger.d("StyleProviderImpl", "getUGCEffectExtra by db");
                EffectUgcStore.INSTANCE.loadById(ugcStyleId, cb);
            }
        } else {
            // An empty cache always goes to the store, even after a completed load that found
            // nothing.
            Logger.d("StyleProviderImpl", "getUGCEffectExtra by db");
            EffectUgcStore.INSTANCE.loadById(ugcStyleId, cb);
        }
    }

    /**
     * Drops the cached entry with the same ugcStyleId, and deletes the record from the store
     * whenever that id is non-empty, even if it was not cached.
     */
    public void removeUgcExtra(StyleEffectUGCExtraBean extra) {
        StyleEffectUGCExtraBean extraRes = null;
        for (StyleEffectUGCExtraBean bean : ugcExtras) {
            if (bean.getUgcStyleId().equals(extra.getUgcStyleId())) {
                extraRes = bean;
                break;
            }
        }

        if (extraRes != null) {
            ugcExtras.remove(extraRes);
        }

        if (extra.getUgcStyleId() != null && extra.getUgcStyleId().length() > 0) {
            EffectUgcStore.INSTANCE.remove(extra.getUgcStyleId());
        }
    }

    @Override
    public List<EffectInfo2> getExtraEffects() {
        return new ArrayList<EffectInfo2>(stickerEffects);
    }

    @Override
    public long getCategoryIdForScene() {
        return categoryIds.get(curScene);
    }

    @Override
    public boolean isExtraEnabled() {
        // Scenes never flagged by a "-200" version report false.
        if (forceFlags.containsKey(curScene)) {
            return forceFlags.get(curScene);
        } else {
            return false;
        }
    }

    @Override
    public List<EffectCategory> getExtraCategories() {
        List<EffectCategory> categories = new ArrayList<>();
        List<EffectCategory> categoryInfos = this.labelInfos;
        if (categoryInfos == null) {
            return categories;
        }

        // Leaves out null entries and the custom label -88891; each category id must be numeric or
        // parseLong throws.
        for (EffectCategory categoryInfo : categoryInfos) {
            if (categoryInfo != null &&
                    Long.parseLong(categoryInfo.getCategoryId()) != -88891) {
                categories.add(categoryInfo);
            }
        }

        return categories;
    }

    public List<EffectCategory> getLabelInfos() {
        return this.labelInfos;
    }

    /**
     * Tries the scene's mapped effect id first, then a fixed id per scene, then a second fixed id
     * per scene, and returns null if EffectDataManager knows none of them; before labels arrive
     * the mapped id is -1.
     */
    public EffectInfo2 getDefaultStyleEffect() {
        Logger.i("StyleProviderImpl", "get default style");
        long defaultEffectId = effectIds.get(curScene);
        EffectInfo2 defaultStyleEffectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(defaultEffectId));

        if (defaultStyleEffectInfo == null) {
            if (curScene.equals("default")) {
                defaultStyleEffectInfo = EffectDataManager.INSTANCE.getEffectById("8002085");
            } else {
                defaultStyleEffectInfo = EffectDataManager.INSTANCE.getEffectById("6857786404622045704");
            }
        }

        if (defaultStyleEffectInfo == null) {
            if (curScene.equals("default")) {
                defaultStyleEffectInfo = EffectDataManager.INSTANCE.getEffectById("500001");
            } else {
                defaultStyleEffectInfo = EffectDataManager.INSTANCE.getEffectById("500002");
            }
        }

        return defaultStyleEffectInfo;
    }

    /**
     * Effects of all labels held; 0 before any labels arrive.
     */
    public int getEffectCount() {
        int count = 0;
        if (labelInfos != null) {
            for (EffectCategory category : labelInfos) {
                count += category.getTotalEffects().size();
            }
        }
        return count;
    }

    /**
     * Order matters: findCustomLabel reads the old labelInfos before they are replaced, so the
     * custom label survives a refresh and is inserted at index 1, or index 0 into an empty list.
     * The incoming list itself is changed, and listeners get panel type 15 with the scene's effect
     * and category ids only when EqualityUtils.listEquals finds it differs from the stored list.
     */
    public void setLabelInfosAndNotify(List<EffectCategory> netLabelInfos) {
        List<EffectCategory> forceInsertResult = applyForceInsert(netLabelInfos);
        updateCategoryMappings(forceInsertResult);
        EffectCategory customCategory = findCustomLabel();

        if (customCategory != null) {
            int insertPosition = forceInsertResult.size() > 0 ? 1 : 0;
            forceInsertResult.add(insertPosition, customCategory);
        }

        if (!EqualityUtils.listEquals(this.labelInfos, forceInsertResult)) {
            this.labelInfos = forceInsertResult;
            dispatchListUpdate(15, effectIds.get(curScene), categoryIds.get(curScene));
        }
    }

    /**
     * Same mapping and change check as setLabelInfosAndNotify, without force insertion or carrying
     * over the custom label.
     */
    public void setLabelInfos(List<EffectCategory> netStyleEffectLabelInfo) {
        updateCategoryMappings(netStyleEffectLabelInfo);

        if (!EqualityUtils.listEquals(this.labelInfos, netStyleEffectLabelInfo)) {
            this.labelInfos = netStyleEffectLabelInfo;
            dispatchListUpdate(15, effectIds.get(curScene), categoryIds.get(curScene));
        }
    }

    /**
     * An empty list is ignored, keeping the previous effects and sending no update.
     */
    public void setStickerEffects(List<EffectInfo2> stickerEffectList, int panelType) {
        if (stickerEffectList.isEmpty()) {
            return;
        }

        this.stickerEffects = stickerEffectList;
        notifyListUpdate(15, panelType);
    }

    public void setShotEffects(List<EffectInfo2> shotEffects, int panelType) {
        if (shotEffects.isEmpty()) {
            return;
        }

        this.shotEffects = shotEffects;
        notifyListUpdate(15, panelType);
    }

    /**
     * Replaces the label with id -88891, or inserts it at index 1 (0 in an empty list), or starts
     * a new list holding only it. If the stored label isSameAs the new one it returns without
     * saving or notifying; otherwise the label and its effects are saved through EffectDataManager
     * and listeners get panel type 15.
     */
    public void setCustomLabel(EffectCategory customStyleLabel) {
        boolean isFound = false;
        int replaceIndex = -1;

        if (this.labelInfos != null) {
            int idx = 0;
            for (; idx < this.labelInfos.size(); idx++) {
                EffectCategory category = this.labelInfos.get(idx);
                if (category.getCategoryIdLong() == -88891L) {
                    isFound = true;
                    replaceIndex = idx;
                    break;
                }
            }

            if (isFound) {
                EffectCategory existingCategory = this.labelInfos.get(replaceIndex);
                if (existingCategory.isSameAs(customStyleLabel)) {
                    return;
                } else {
                    this.labelInfos.set(replaceIndex, customStyleLabel);
                }
            } else {
                int insertPos = this.labelInfos.size() > 0 ? 1 : 0;
                this.labelInfos.add(insertPos, customStyleLabel);
            }
        } else {
            Logger.d("StyleProviderImpl", "setCustomStyleLabelInfo: netStyleEffectLabelInfo is null");
            this.labelInfos = new ArrayList<EffectCategory>();
            this.labelInfos.add(customStyleLabel);
        }

        EffectDataManager.INSTANCE.updateCategories(kotlin.collections.CollectionsKt.listOf(new EffectCategory[]{customStyleLabel}), true);
        EffectDataManager.INSTANCE.updateEffects(customStyleLabel.getTotalEffects(), true);
        dispatchListUpdate(15, effectIds.get(curScene), categoryIds.get(curScene));
    }

    public void setCurScene(String curScene) {
        this.curScene = curScene;
    }

    @Override
    public EffectInfo2 getEffectById(String effectId) {
        return EffectDataManager.INSTANCE.getEffectById(effectId);
    }

    /**
     * Searches labelInfos for a label holding the effect, comparing ids as longs, then
     * customLabels; the id 5000000 returns the first label at once. Each label's effects are
     * copied before scanning, and effectId must be numeric or parseLong throws.
     */
    public EffectCategory findLabelByEffectId(String effectId) {
        List<EffectCategory> dataList = this.getLabelInfos();

        if (dataList != null && dataList.size() > 0) {
            if (Long.parseLong(effectId) == 5000000) {
                return dataList.get(0);
            }

            for (EffectCategory categoryInfo : dataList) {
                if (categoryInfo != null) {
                    ArrayList<EffectInfo2> totalEffects =
                            new ArrayList<EffectInfo2>(categoryInfo.getTotalEffects());
                    for (EffectInfo2 effectInfo2 : totalEffects) {
                        if (effectInfo2.getEffectIdAsLong() == Long.parseLong(effectId)) {
                            return categoryInfo;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < customLabels.size(); i++) {
            EffectCategory effectCategory = customLabels.get(i);
            if (effectCategory != null && !effectCategory.getTotalEffects().isEmpty()) {
                for (EffectInfo2 effectInfo2 : effectCategory.getTotalEffects()) {
                    if (effectInfo2.getEffectIdAsLong() == Long.parseLong(effectId)) {
                        return effectCategory;
                    }
                }
            }
        }

        return null;
    }

    /**
     * customLabels takes precedence; the labelInfos search compares category ids as strings,
     * unlike the numeric compare in findLabelByEffectId.
     */
    public EffectCategory findLabelByCategoryId(String categoryId) {
        if (this.customLabels.containsKey(categoryId)) {
            return this.customLabels.get(categoryId);
        } else {
            List<EffectCategory> labels = this.getLabelInfos();

            if (labels == null) {
                return null;
            }

            for (EffectCategory categoryInfo : labels) {
                if (categoryInfo.getCategoryId().equals(categoryId)) {
                    return categoryInfo;
                }
            }

            return null;
        }
    }
}
