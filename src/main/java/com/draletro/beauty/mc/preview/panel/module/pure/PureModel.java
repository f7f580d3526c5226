/*
 * Supplies pure-filter effects from DataProvider's filter config (a FilterEffectSource) to the
 * panel. loadData registers a listener and immediately delivers the current list. The listener
 * later pushes full lists, single-effect updates, or error 1024 when a request fails with no
 * cached data. flattenEffects joins all categories' effects into one list and rebuilds allEffects
 * and three lookup arrays; getCategoryIdForPosition and selectEffect read only that flattened
 * state, so they see the data as of the last flatten. The other position helpers recompute from
 * effectManager's category list on every call.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

import androidx.collection.LongSparseArray;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectListener;
import com.lemon.dataprovider.FilterEffectSource;
import com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PureModel extends com.draletro.beauty.mc.preview.panel.module.base.DataProvider<EffectInfo2> {

    /**
     * Maps each category id to the index of its first effect in the flattened list.
     */
    private LongSparseArray<Integer> categoryPositions = new LongSparseArray<>();
    /**
     * Maps each category id to the number of effects it holds.
     */
    private LongSparseArray<Integer> categoryCounts = new LongSparseArray<>();
    /**
     * Maps each effect id to its category id; if an id appears in several categories, the last one
     * wins.
     */
    private LongSparseArray<Long> effectCategoryIds = new LongSparseArray<>();
    /**
     * The list built by the last flattenEffects call; empty until then.
     */
    private List<EffectInfo2> allEffects = new ArrayList<>();

    public static String getCategoryName(Long categoryId) {
        MethodCollector.i(82124);
        // The sentinel -1 maps to ""; any other id is found by a linear scan, and an unmatched id
        // also gives "".
        if (categoryId == -1) {
            MethodCollector.o(82124);
            return "";
        }

        for (EffectCategory effectCategory : DataProvider.getInstance().getFilterConfig().getCategoryList()) {
            if (Long.parseLong(effectCategory.getCategoryId()) == categoryId) {
                String name = effectCategory.getDisplayName();
                MethodCollector.o(82124);
                return name;
            }
        }

        MethodCollector.o(82124);
        return "";
    }

    /**
     * Captured once in the constructor, so later calls go to this instance even if DataProvider
     * hands out a different config.
     */
    public FilterEffectSource effectManager;

    public PureModel() {
        MethodCollector.i(82123);
        effectManager = DataProvider.getInstance().getFilterConfig();
        MethodCollector.o(82123);
    }

    @Override
    public void loadData(final Callback callback, final int type) {
        MethodCollector.i(82125);
        // Each call replaces effectListener and removes the earlier one from effectManager, so the
        // earlier caller hears no more updates.
        if (effectListener != null) {
            effectManager.removeListener(effectListener);
        }
        // The listener captures this call's callback and type, so every pushed result carries the
        // type given here.
        effectListener = new EffectListener() {
            @Override
            public void onEffectListUpdate(int errorCode) {
                MethodCollector.i(82121);
                Logger.d("PureModel", "onEffectListUpdate");

                PageResult<EffectInfo2> result = new PageResult<>();
                // Full refresh: errorCode is always 0 here, even when flattenEffects returns null
                // or an empty list.
                result.items = flattenEffects(effectManager.getCategoryList());

                result.pageType = type;
                result.errorCode = 0;

                callback.onResult(result);
                MethodCollector.o(82121);
            }

            @Override
            public void onEffectUpdate(EffectInfo2 effectInfo2) {
                MethodCollector.i(82120);
                Logger.d("PureModel", "onEffectUpdate id:" + effectInfo2.getEffectId());

                PageResult<EffectInfo2> result = new PageResult<>();
                // A single-effect update is delivered as a one-element list.
                result.items = new ArrayList<EffectInfo2>();
                result.items.add(effectInfo2);
                result.pageType = type;
                result.errorCode = 0;
                callback.onResult(result);
                MethodCollector.o(82120);
            }

            @Override
            public void onRequestFailure() {
                MethodCollector.i(82122);
                // This flatten also rebuilds the lookups. When cached effects exist, the failure
                // is swallowed so the panel keeps its current list.
                List<EffectInfo2> tmpEffectsList = flattenEffects(effectManager.getCategoryList());
                //没有缓存数据时候，请求失败
                if (tmpEffectsList == null || tmpEffectsList.size() == 0) {
                    Logger.d("PureModel", "onRequestFailure");
                    PageResult<EffectInfo2> result = new PageResult<>();
                    // pageType is left unset on this result.
                    result.errorCode = 1024;
                    callback.onResult(result);
                }
                MethodCollector.o(82122);
            }
        };
        // The listener is added before the first delivery below, so an update arriving during this
        // call is not missed.
        effectManager.addListener(effectListener);

        //初始化第一次加载数据

        PageResult<EffectInfo2> result = new PageResult<>();
        result.pageType = type;

        result.items = flattenEffects(effectManager.getCategoryList());

        if (result.items == null || result.items.size() <= 0) {
            // The first delivery reports 1024 when the list is null or empty, and 0 otherwise.
            result.errorCode = 1024;
        } else {
            result.errorCode = 0;
        }

        callback.onResult(result);
        MethodCollector.o(82125);
    }

    public long getSelectedCategoryId() {
        MethodCollector.i(82128);
        long categoryIdForScene = effectManager.getCategoryIdForScene();
        MethodCollector.o(82128);
        return categoryIdForScene;
    }

    public List<EffectCategory> getCategories() {
        MethodCollector.i(82127);
        List<EffectCategory> categoryList = effectManager.getCategoryList();
        MethodCollector.o(82127);
        return categoryList;
    }

    public LongSparseArray<Integer> getCategoryPositions() {
        return this.categoryPositions;
    }

    public LongSparseArray<Integer> getCategoryCounts() {
        return this.categoryCounts;
    }

    /**
     * 将所有分类的effect展开为一个列表，并记录各分类的起始位置和数量
     */
    public List<EffectInfo2> flattenEffects(List<EffectCategory> effectCategories) {
        MethodCollector.i(82129);
        // A null input returns null and leaves the previous lookups and allEffects untouched.
        if (effectCategories == null) {
            MethodCollector.o(82129);
            return null;
        }

        List<EffectInfo2> effectList = new ArrayList<>();
        int offset = 0;

        // The lookups are cleared before the loop so that categories missing from this list leave
        // no stale entries.
        categoryCounts.clear();
        categoryPositions.clear();
        effectCategoryIds.clear();
        for (EffectCategory category : effectCategories) {
            // Example: categories A with 3 effects and B with 2 give positions A to 0 and B to 3,
            // counts 3 and 2, and a list of 5.
            categoryPositions.put(Long.parseLong(category.getCategoryId()), offset);
            categoryCounts.put(Long.parseLong(category.getCategoryId()), category.getTotalEffects().size());
            effectList.addAll(category.getTotalEffects());

            for (EffectInfo2 e : category.getTotalEffects()) {
                effectCategoryIds.put(Long.parseLong(e.getEffectId()), Long.parseLong(category.getCategoryId()));
            }

            offset += category.getTotalEffects().size();
        }
        this.allEffects = effectList;
        MethodCollector.o(82129);
        return effectList;
    }

    public int getPositionByEffectId(long effectId) {
        MethodCollector.i(82134);
        // The scan runs over getFilterList, but its index is then turned into a category index, so
        // the result is a category index, not an item position.
        int position = -1;

        //有可能为空，现在是有可能返回null
        List<EffectInfo2> temEffectInfoList = effectManager.getFilterList();
        if (temEffectInfoList == null) {
            MethodCollector.o(82134);
            return -1;
        }

        //有可能为空
        for (int i = 0; i < temEffectInfoList.size(); i++) {
            // Null entries are skipped but still count toward the index.
            if (temEffectInfoList.get(i) == null) {
                continue;
            }
            if (Long.parseLong(temEffectInfoList.get(i).getEffectId()) == effectId) {
                position = i;
                break;
            }
        }
        // When nothing matched, position stays -1 and getCategoryIndexForPosition returns -1 for
        // it.
        int positionForLayout = getCategoryIndexForPosition(position);
        MethodCollector.o(82134);
        return positionForLayout;
    }

    public int getCategoryPositionById(long categoryId) {
        MethodCollector.i(82132);
        if (effectManager.getCategoryList() == null) {
            MethodCollector.o(82132);
            return -1;
        }

        // Compares ids through getCategoryIdLong and returns the list index; a null list or no
        // match gives -1.
        for (int i = 0; i < effectManager.getCategoryList().size(); i++) {
            if (effectManager.getCategoryList().get(i).getCategoryIdLong() == categoryId) {
                MethodCollector.o(82132);
                return i;
            }
        }

        MethodCollector.o(82132);
        return -1;
    }

    @Override
    public EffectInfo2 findEffect(long effectId) {
        MethodCollector.i(82126);
        //有可能为空，现在是有可能返回null
        PanelTimeLogger.logMethodBegin("queryEffect");
        // The id is converted to a string for the lookup, and the lookup is wrapped in
        // PanelTimeLogger timing.
        EffectInfo2 effectInfo2 = effectManager.getEffectById("" + effectId);
        PanelTimeLogger.logMethodEnd("queryEffect");
        MethodCollector.o(82126);
        return effectInfo2;
    }

    public int getCategoryIndexForPosition(int position) {
        MethodCollector.i(82131);
        if (effectManager.getCategoryList() == null) {
            MethodCollector.o(82131);
            return -1;
        }

        // With category sizes 3 and 2: position 2 gives 0, position 3 gives 1, and position 5 or
        // any negative position gives -1.
        if (position >= 0) {
            int count = 0;
            for (int i = 0; i < effectManager.getCategoryList().size(); i++) {
                int size = effectManager.getCategoryList().get(i).getTotalEffects().size();
                if (position >= count && position < count + size) {
                    MethodCollector.o(82131);
                    return i;
                }
                count += size;
            }
        }

        MethodCollector.o(82131);
        return -1;
    }

    public long getCategoryIdForPosition(int position) {
        MethodCollector.i(82135);
        // Works from allEffects and effectCategoryIds of the last flatten; an index outside
        // allEffects gives -1.
        if (position >= allEffects.size() || position < 0) {
            MethodCollector.o(82135);
            return -1;
        }

        EffectInfo2 effect = allEffects.get(position);
        if (effect != null && effectCategoryIds.containsKey(Long.parseLong(effect.getEffectId()))) {
            Long id = effectCategoryIds.get(Long.parseLong(effect.getEffectId()));
            MethodCollector.o(82135);
            return id != null ? id : -1;
        }

        MethodCollector.o(82135);
        return -1;
    }

    public int getFirstPositionOfCategory(int category) {
        MethodCollector.i(82130);
        if (getCategories() == null) {
            MethodCollector.o(82130);
            return -1;
        }

        // category is a list index, not an id. With sizes 3 and 2, index 1 gives 3 and index 2
        // gives 5 (one past the last effect), while 3 gives -1.
        if (category == 0) {
            MethodCollector.o(82130);
            return 0;
        } else if (category < 1 || getCategories().size() < category) {
            MethodCollector.o(82130);
            return -1;
        }

        int count = 0;
        for (int i = 0; i < category; i++) {
            count += getCategories().get(i).getTotalEffects().size();
        }

        MethodCollector.o(82130);
        return count;
    }

    public Boolean isCategoryStart(int position) {
        MethodCollector.i(82133);
        if (effectManager.getCategoryList() == null) {
            Boolean isStart = false;
            MethodCollector.o(82133);
            return isStart;
        }

        // Position 0 starts the first category but is still reported as false; only later category
        // starts count.
        if (position <= 0) {
            Boolean isStart = false;
            MethodCollector.o(82133);
            return isStart;
        }

        int length = 0;
        for (int i = 0; i < effectManager.getCategoryList().size(); i++) {
            int size = effectManager.getCategoryList().get(i).getTotalEffects().size();
            // With sizes 3 and 2, position 3 returns true and position 4 returns false. Position 5
            // also returns false, because the loop ends before comparing against the final total.
            if (position == length) {
                Boolean isStart = true;
                MethodCollector.o(82133);
                return isStart;
            } else if (position < length) {
                Boolean isStart = false;
                MethodCollector.o(82133);
                return isStart;
            }
            //分类第一个数据
            length += size;
        }

        Boolean isStart = false;
        MethodCollector.o(82133);
        return isStart;
    }

    public void selectEffect(String effectId) {
        MethodCollector.i(82136);
        int i = 0;
        // Ends as the match index, or allEffects.size() when nothing matches.
        int position = 0;
        // Compares string ids with equals, so a null effectId never matches; a null id on an
        // element would throw.
        for (i = 0; i < allEffects.size(); i++) {
            if (allEffects.get(i).getEffectId().equals(effectId)) {
                break;
            }
            position++;
        }

        // Categories are read again from DataProvider's current filter config rather than from
        // effectManager.
        if (DataProvider.getInstance().getFilterConfig().getCategoryList() == null) {
            MethodCollector.o(82136);
            return;
        }

        // position is never negative, so this branch always runs. If no effect matched, position
        // equals allEffects.size(); when the category sizes add up to that, no range matches and
        // the tracker is left unchanged.
        if (position >= 0) {
            int count = 0;
            for (int j = 0; j < DataProvider.getInstance().getFilterConfig().getCategoryList().size(); j++) {
                int size = DataProvider.getInstance().getFilterConfig().getCategoryList().get(j).getTotalEffects().size();
                // Example with sizes 3 and 2: a match at index 3 gives position 3, which falls in
                // category 1 with pos 1 (1-based, as in BaseNoFoldAdapter.updateCategoryPosition).
                if (position >= count && position < count + size) {
                    int firstPos = position;
                    Logger.d("PureModel", "firstPos = " + firstPos);
                    int pos = firstPos - count + 1;
                    Logger.d("PureModel", "pos = " + pos);
                    // The same 1-based index within the category is sent to both tracker setters.
                    EffectIndexTracker.INSTANCE.setOriginalMusicType(pos);
                    EffectIndexTracker.INSTANCE.setTransferMusicType(pos);
                }
                // The loop keeps going after a match, but category ranges do not overlap, so at
                // most one category updates the tracker.
                count += size;
            }
        }
        Logger.d("PureModel", "find : position = " + position);
        MethodCollector.o(82136);
    }
}
