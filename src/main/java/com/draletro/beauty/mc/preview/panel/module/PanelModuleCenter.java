/*
 * Cycles a preview panel through downloaded filters or styles, keeping one switch list per state:
 * 1 for filters (type 5) and 2 for styles (type 15). The singleton builds both lists when created
 * and rebuilds one whenever the data provider reports a list update, keeping each list's position
 * in currentIndex. applyNextEffect and applyPreviousEffect first peek with nextEffect or
 * previousEffect on a cloned index so the upgrade check can stop the move. They then step the real
 * index past effects that are not downloaded, fill the shared result, and hand it to the
 * interceptors and then to the registered callback. setStateByType picks the list that every
 * navigation call works on.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.collection.LongSparseArray;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectListener;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.draletro.beauty.mc.preview.panel.module.base.EffectSelector;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.style.upgrade.UpgradeManager;
import com.lm.components.log.Logger;
import com.ss.android.push.MutableTriple;
import com.ss.android.push.Triple;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PanelModuleCenter implements EffectSelector {

    /**
     * Position per state key. SparseIntArray.get returns 0 for an absent key, so a forward step
     * from an unset state lands on index 1. A value of -1 means before the first item.
     */
    private SparseIntArray currentIndex;
    /**
     * Scratch copy of currentIndex for the peek methods. Only nextEffect() and previousEffect()
     * create it, so they must run before the private nextEffect(items) and prevEffect(items),
     * which read it.
     */
    private SparseIntArray searchIndex;

    /**
     * One instance is reused for every switch, so an interceptor or callback that keeps it sees
     * its fields overwritten by the next switch.
     */
    private EffectApplyResult switchResult;
    private SparseArray<List<SwitchItem>> effectsByState ;
    private int mCurrentState ;
    /**
     * Interceptors keyed by state, called in the order they were added.
     */
    private SparseArray<List<PanelModuleListener>> interceptors;

    private Context context;
    /**
     * Receives the current context at the start of each apply call, because the context arrives
     * only through setContext.
     */
    private UpgradeManager upgradeManager = new UpgradeManager(null);

    private PanelModuleCenter() {
        MethodCollector.i(82588);
        switchResult = new EffectApplyResult();
        effectsByState = new SparseArray<>(2);
        currentIndex = new SparseIntArray(2);
        resultCallbacks = new SparseArray<>(2);
        interceptors = new SparseArray<>(2);
        // Builds both lists and sets the starting state here; later rebuilds arrive through
        // EffectUpdateListener.
        init();
        DataProvider.getInstance().getAdjustConfig().addListener(new EffectUpdateListener());
        MethodCollector.o(82588);
    }

    public static PanelModuleCenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM runs the static initializer once, on the first getInstance() call, so
     * the constructor runs exactly once.
     */
    private static final class InstanceHolder {
        public static final PanelModuleCenter INSTANCE;

        static {
            MethodCollector.i(82585);
            INSTANCE = new PanelModuleCenter();
            MethodCollector.o(82585);
        }
    }

    /**
     * Returning true stops the switch; later interceptors and the result callback are skipped.
     */
    public interface PanelModuleListener {
        boolean intercept(EffectApplyResult result);
    }

    private static class EffectUpdateListener implements EffectListener {

        @Override
        public void onEffectListUpdate(int type) {
            MethodCollector.i(82586);
            // init ignores every type other than 5 and 15, so updates to other lists change
            // nothing here.
            PanelModuleCenter.getInstance().init(type);
            MethodCollector.o(82586);
        }

        @Override
        public void onEffectUpdate(EffectInfo2 effectInfo) {

        }

        @Override
        public void onRequestFailure() {

        }
    }

    /**
     * One entry of a switch list. id is the raw effect id used for lookup. mappedId is used for
     * selection matching and is reported as fakeId. groupId is 1 for filters, the category id for
     * styles, -88889 for favorites and -88890 for creator effects.
     */
    private static class SwitchItem {
        public long id;
        public long groupId ;
        public long mappedId;

        public SwitchItem(long groupId, long id) {
            this.groupId = groupId ;
            this.id = id;
            this.mappedId = id;
        }

        /**
         * Only favorites call this; for every other item mappedId stays equal to id.
         */
        public void resolveMappedId() {
            MethodCollector.i(82587);
            this.mappedId = LocalStyleStore.INSTANCE.mapStyleId(id);
            MethodCollector.o(82587);
        }
    }

    @Override
    public void setData(List<Long> idList, int type) {

    }

    /**
     * Linear scan that compares mappedId, not id, and returns the first matching position or -1.
     */
    private int indexOfEffect(List<SwitchItem> lists, Long effectId) {
        MethodCollector.i(82591);
        int index = 0;
        int len = lists.size() ;
        int ans = -1 ;
        for (index = 0; index < len; index++) {
            if (effectId == lists.get(index).mappedId) {
                ans = index;
                break;
            }
        }
        MethodCollector.o(82591);

        return ans ;
    }

    private void init() {
        MethodCollector.i(82589);
        init(5);
        init(15);
        // If no filter of type 5 is stored, the center starts in the style state; otherwise it
        // starts in the filter state.
        setStateByType(!SelectedFilterStorage.getInstance().hasFilterType(5) ? 15 : 5);
        MethodCollector.o(82589);
    }

    /**
     * Rebuilds one list. Type 15 goes to loadStyleEffects, type 5 flattens every filter category
     * into list 1, and any other type does nothing.
     */
    public void init(int type) {
        MethodCollector.i(82592);
        if (15 == type) {
            loadStyleEffects();
        } else if (5 == type) {
            List<EffectCategory> categories =
                    DataProvider.getInstance().getFilterConfig().getCategoryList();
            List<EffectInfo2> list = new ArrayList<>();
            if (categories != null) {
                for (EffectCategory pack : categories) {
                    list.addAll(pack.getTotalEffects());
                }
            }
            // With no filters, the old list 1 and its index are left as they were.
            if (list.isEmpty()) {
                MethodCollector.o(82592);
                return;
            }
            Long selectedId =
                    SelectedFilterStorage.getInstance().getFilterId(type);
            List<SwitchItem> moduleItem = new LinkedList<>();

            int counter = 0;
            for (EffectInfo2 item : list) {
                // A match sets currentIndex[1] to that position; with no match the previous index
                // is kept. Example: filters [7, 9, 4] with stored id 9 give index 1.
                if (selectedId == Long.parseLong(item.getEffectId())) {
                    currentIndex.put(1, counter);
                }
                moduleItem.add(new SwitchItem(1L, item.getEffectIdAsLong()));
                counter++;
            }
            Logger.i("SwitchFilterController", "type:%d,size:%d", type, moduleItem.size());
            effectsByState.put(1, moduleItem);
        }
        MethodCollector.o(82592);
    }

    /**
     * Rebuilds list 2 in order: favorites, then each category's visible effects, then creator
     * effects. It also sets currentIndex[2] to the stored style's position.
     */
    public void loadStyleEffects() {
        MethodCollector.i(82590);
        // Removed first, so when the style config has no label infos, state 2 has no list and
        // navigation in that state returns early.
        effectsByState.remove(2);
        List<EffectCategory> styleFromJson = DataProvider.getInstance().getStyleConfig().getLabelInfos();
        if (styleFromJson == null) {
            MethodCollector.o(82590);
            return;
        }
        LongSparseArray<List<EffectInfo2>> categoryArray = new LongSparseArray();
        List<Long> categoryIds = new ArrayList<>();
        for (EffectCategory effectCategory : styleFromJson) {
            // Keyed by category id. If an id repeats, the last category's effects replace the
            // earlier ones, but the id is listed twice, so those effects are added twice.
            categoryArray.put(effectCategory.getCategoryIdLong(), effectCategory.getTotalEffects());
            categoryIds.add(effectCategory.getCategoryIdLong());
        }

        // Favorite styles come first, under group -88889
        List<SwitchItem> styleSwitchItem = new LinkedList<>();
        List<Long> favoriteIds = LocalStyleStore.INSTANCE.getFavoriteStyleIds();
        for (int index = 0; index < favoriteIds.size(); index++) {
            SwitchItem item = new SwitchItem(-88889L, favoriteIds.get(index));
            item.resolveMappedId();
            styleSwitchItem.add(item);
        }

        //取风格ID用来对比，但风格ID可能因为默认收藏在收藏分类中，因此需要重新映射ID
        long styleId =
                SelectedFilterStorage.getInstance()
                        .getFilterId(15);
        if (SelectedFilterStorage.getInstance().isStyleSelectFav()) {
            styleId = LocalStyleStore.INSTANCE.mapStyleId(styleId);
        }

        for (int index = 0; index < categoryIds.size(); index++) {
            long groupId = categoryIds.get(index);
            if (categoryArray.get(groupId) != null) {
                List<EffectInfo2> data = new ArrayList<>(categoryArray.get(groupId));
                for (EffectInfo2 effectInfo : data) {
                    // Hidden effects and effects of detail type 30 are left out of the cycle.
                    if (!effectInfo.isHidden() && effectInfo.getDetailType() != 30) {
                        styleSwitchItem.add(new SwitchItem(groupId, Long.parseLong(effectInfo.getEffectId())));
                    }
                }
            }
        }

        // Matches against mappedId, so a favorite whose resolved id equals styleId is found before
        // its plain copy. Example: favorites [A, B] and one category [C, D] with stored D give 3.
        // No match gives -1, so the next switch starts at 0.
        int favoriteStyleIndex = indexOfEffect(styleSwitchItem, styleId);
        currentIndex.put(2, favoriteStyleIndex);
        Logger.i("SwitchFilterController", "type:%d,size:%d", 2,
                styleSwitchItem.size());

        // Creator effects are appended after the index lookup, under group -88890
        List<String> creatorStyles =
                CreatorEffectManager.INSTANCE.getCreatorEffectIds();
        for (String path : creatorStyles) {
            // Each creator id must parse as a long; a non-numeric id makes Long.parseLong throw.
            styleSwitchItem.add(new SwitchItem(-88890L, Long.parseLong(path)));
        }

        effectsByState.put(2, styleSwitchItem);
        MethodCollector.o(82590);
    }


    /**
     * Maps a type to an interceptor key: 5 to 1, 15 to 2, and any other type to 1. setStateByType
     * instead sends any type other than 5 to state 2.
     */
    private int toStateIndex(int type) {
        switch (type) {
            case 5:
                return 1 ;
            case 15:
                return 2 ;
            default:
        }
        return 1 ;
    }

    /**
     * Looks up by raw id, in the filter config for state 1 and in the style config for every other
     * state.
     */
    private com.bytedance.effect.data.EffectInfo2 findEffectById(String effectId) {
        MethodCollector.i(82595);
        switch(mCurrentState) {
            case 1:
                com.bytedance.effect.data.EffectInfo2 res1 =
                        DataProvider.getInstance().getFilterConfig().getEffectById(effectId);
                MethodCollector.o(82595);
                return res1;
            default:
                com.bytedance.effect.data.EffectInfo2 res = DataProvider.getInstance().getStyleConfig().getEffectById(effectId);
                MethodCollector.o(82595);
                return res;
        }
    }


    /**
     * Only 5 selects filters; every other type, 15 included, selects styles.
     */
    public void setStateByType(int type) {
        if (5 == type) {
            mCurrentState = 1;
        } else {
            mCurrentState = 2;
        }
    }

    /**
     * Adding the same interceptor twice makes it run twice per switch.
     */
    public void addInterceptor(int type, PanelModuleListener interceptor) {
        MethodCollector.i(82607);
        int index = toStateIndex(type);
        if (interceptors.get(index) == null) {
            interceptors.put(index, new ArrayList<>());
        }
        interceptors.get(index).add(interceptor ) ;
        MethodCollector.o(82607);
    }

    /**
     * Removes one occurrence only; a missing list for the state is a no-op.
     */
    public void removeInterceptor(int type,PanelModuleListener interceptor) {
        MethodCollector.i(82608);
        int index = toStateIndex(type);
        List<PanelModuleListener> listeners = interceptors.get(index) ;
        if (listeners == null) {
            MethodCollector.o(82608);
            return;
        }
        listeners.remove(interceptor ) ;
        MethodCollector.o(82608);
    }


    public com.draletro.beauty.mc.preview.panel.module.effect.EffectController.EffectItem2 getEffectType() {
        return mCurrentState == 1 ?
                com.draletro.beauty.mc.preview.panel.module.effect.EffectController.EffectItem2.PureFilterType :
                com.draletro.beauty.mc.preview.panel.module.effect.EffectController.EffectItem2.StyleType;
    }


    /**
     * Only interceptors of the current state are asked, and the first that returns true ends the
     * loop.
     */
    private boolean isIntercepted(final EffectApplyResult applyResult ) {
        MethodCollector.i(82609);
        List<PanelModuleListener> listeners = interceptors.get(mCurrentState);
        if (listeners == null) {
            MethodCollector.o(82609);
            return false;
        }
        for (PanelModuleListener listener : listeners) {
            if (listener.intercept(applyResult) ) {
                MethodCollector.o(82609);
                return true;
            }
        }
        MethodCollector.o(82609);
        return false;
    }


    /**
     * Moves currentIndex one step forward and stores it whether or not the effect is usable, so
     * repeated calls walk the list. Returns the effect with (groupId, mappedId, index) only when
     * its download status is 3, else null.
     */
    private Pair<EffectInfo2,MutableTriple<Long ,Long,Integer>> nextSwitchPair(List<SwitchItem> items ) {
        MethodCollector.i(82598);
        int index = currentIndex.get(mCurrentState) + 1;
        // Wraps forward: with size 4, index 3 becomes 4 and then 0.
        if (index >= items.size()) {
            index = 0;
        }
        currentIndex.put(mCurrentState, index);
        long id = items.get(index).id;
        long groupId = items.get(index).groupId;
        long fakeId = items.get(index).mappedId ;
        EffectInfo2 data = findEffectById(String.valueOf(id));
        if (data != null && data.getDownloadStatus() == 3) {
            Logger.i("SwitchFilterController", "id:%s,index:%d", data.getEffectId(), index);
            Pair<EffectInfo2,MutableTriple<Long ,Long,Integer>> pair = new Pair<>(
                    data,
                    new MutableTriple<>(groupId, fakeId,index ));
            MethodCollector.o(82598);
            return pair;
        }
        MethodCollector.o(82598);
        return null;
    }

    /**
     * Same stepping as nextSwitchPair but on searchIndex, so currentIndex stays untouched.
     */
    private EffectInfo2 nextEffect(List<SwitchItem> items ) {
        MethodCollector.i(82599);
        int index = searchIndex.get(mCurrentState) + 1;
        if (index >= items.size()) {
            index = 0;
        }
        searchIndex.put(mCurrentState, index);

        EffectInfo2 data = findEffectById(String.valueOf(items.get(index).id));
        if (data != null && data.getDownloadStatus() == 3) {
            MethodCollector.o(82599);
            return data ;
        }
        MethodCollector.o(82599);
        return null;
    }

    private Pair<EffectInfo2,Triple<Long ,Long,Integer>> prevSwitchPair(List<SwitchItem> items ) {
        MethodCollector.i(82600);
        int index = currentIndex.get(mCurrentState) - 1;
        // Wraps backward and also catches an index left past the end. Example with size 4: index 0
        // becomes -1 and then 3; index 7 becomes 6 and then 3.
        if (index < 0 || index >= items.size()) {
            index = items.size() - 1;
        }
        currentIndex.put(mCurrentState, index);
        long id = items.get(index).id;
        long groupId = items.get(index).groupId;
        long fakeId = items.get(index).mappedId ;
        EffectInfo2 data =
                findEffectById(String.valueOf(id));
        if (data != null && data.getDownloadStatus() == 3) {
            Logger.i("SwitchFilterController", "id:%s,index:%d", data.getEffectId(), index);
            Pair<EffectInfo2,Triple<Long ,Long,Integer>> pair = new Pair<>(
                    data,
                    new MutableTriple<>(groupId,fakeId, index));
            MethodCollector.o(82600);
            return pair;
        }

        MethodCollector.o(82600);
        return null;
    }

    private EffectInfo2 prevEffect(List<SwitchItem> items ) {
        MethodCollector.i(82601);
        int index = searchIndex.get(mCurrentState) - 1;
        if (index < 0 || index >= items.size()) {
            index = items.size() - 1;
        }
        searchIndex.put(mCurrentState, index);

        EffectInfo2 data =
                findEffectById(String.valueOf(items.get(index).id));
        if (data != null && data.getDownloadStatus() == 3) {
            MethodCollector.o(82601);
            return data ;
        }

        MethodCollector.o(82601);
        return null;
    }

    
    /**
     * Per-state map from the caller's index to a callback; the apply methods read only the entry
     * at index 1.
     */
    private SparseArray<SparseArray<EffectResultCallback>> resultCallbacks;
    @Override
    public void setCallback(int state, int index, EffectResultCallback callback) {
        MethodCollector.i(82602);
        Logger.i("SwitchFilterController", "%d,%s", state, callback.toString());
        // Type 15 fills bucket 2 and type 5 fills bucket 1; other types are ignored. A callback at
        // the same index replaces the old one.
        if (state == 15) {
            SparseArray<EffectResultCallback> styleCallback = resultCallbacks.get(2) ;
            if (styleCallback == null) {
                styleCallback = new SparseArray<>();
            }
            styleCallback .put(index, callback);
            resultCallbacks.put(2, styleCallback);
        } else if (state == 5) {
            SparseArray<EffectResultCallback> filterCallback =
                    resultCallbacks.get(1) ;
            if (filterCallback == null) {
                filterCallback = new SparseArray<>();
            }
            filterCallback .put(index, callback);
            resultCallbacks.put(1, filterCallback);
        }
        MethodCollector.o(82602);
    }

    @Override
    public void clearSelection() {
        MethodCollector.i(82603);
        // Rebuilding the style list also resets currentIndex[2] from the stored selection; the
        // filter list is untouched.
        loadStyleEffects();
        MethodCollector.o(82603);
    }


    @Override
    public void setCurrentIndex(int index) {
        MethodCollector.i(82604);
        // Any value is stored as given; the step methods wrap it, so an out-of-range index goes to
        // 0 going forward and to the last item going back.
        currentIndex.put(mCurrentState, index);
        MethodCollector.o(82604);
    }


    /**
     * Sets currentIndex to the first item whose mappedId equals fakeId. While the state is 1 or 2,
     * as setStateByType leaves it, the group test never skips an item, so groupId does not change
     * the result. With no match the index ends at items.size(), so a next switch goes to 0 and a
     * previous one to the last item.
     */
    @Override
    public void selectEffectById(long fakeId, long groupId) {
        MethodCollector.i(82605);
        List<SwitchItem> items =
                effectsByState.get(mCurrentState);
        if (items == null || items.size() == 0) {
            MethodCollector.o(82605);
            return;
        }
        int index = 0;
        for (SwitchItem item : items) {
            if (item.mappedId == fakeId) {
                if (mCurrentState != 1) {
                    if (groupId != item.groupId && mCurrentState != 2) {
                        index++;
                        continue;
                    }
                }
                break;
            } else {
                index++;
            }
        }
        currentIndex.put(mCurrentState, index);
        MethodCollector.o(82605);
    }

    @Override
    public void resetIndex() {
        MethodCollector.i(82606);
        // With -1, a next switch yields item 0 and a previous switch yields the last item.
        currentIndex.put(mCurrentState, -1);
        MethodCollector.o(82606);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void applyPreviousEffect() {
        MethodCollector.i(82593);
        upgradeManager.setContext(context);
        // previousEffect moves only the cloned searchIndex, so a stop by the upgrade check leaves
        // the position unchanged.
        EffectInfo2 info = previousEffect();
        if (upgradeManager.intercept(info)) {
            MethodCollector.o(82593);
            return;
        }
        List<SwitchItem> items =
                effectsByState.get(mCurrentState);
        if (items == null || items.size() == 0) {
            MethodCollector.o(82593);
            return;
        }
        int size = items.size();
        Pair<EffectInfo2,Triple<Long,Long,Integer>> pair = null ;
        // At most size steps are taken. If nothing is downloaded, the position loops back to where
        // it started and nothing is applied.
        for (int count = 0; count < size; count++) {
            pair = prevSwitchPair(items);
            if (pair != null) break;
        }
        if (pair == null) {
            MethodCollector.o(82593);
            return;
        }
        EffectResultCallback callback = null ;
        SparseArray<EffectResultCallback> store =
                resultCallbacks.get(mCurrentState) ;
        if (store != null) {
           // Both branches read the callback stored at index 1.
           if (mCurrentState == 1) {
               callback = store.get(1);
           } else  {
               callback = store.get(1);
           }
        }

        switchResult.id = Long.parseLong(pair.first.getEffectId());
        switchResult.isPre = true ;
        // type carries the group id as an int, such as 1 for filters or -88889 for a favorite.
        switchResult.type = pair.second.getFirst().intValue();
        switchResult.fakeId = pair.second.getSecond() ;
        switchResult.index = pair.second.getThird() ;
        // currentIndex has already moved even when an interceptor stops the callback.
        if(isIntercepted(switchResult)) {
            MethodCollector.o(82593);
            return;
        }
        if (callback != null)  callback.onResult(switchResult);

        MethodCollector.o(82593);
    }

    @Override
    public void applyNextEffect() {
        MethodCollector.i(82594);
        upgradeManager.setContext(context);
        // Peeks ahead without moving currentIndex, so the upgrade check can stop the switch with
        // the position unchanged.
        EffectInfo2 info = nextEffect() ;
        if (upgradeManager.intercept(info)) {
            MethodCollector.o(82594);
            return;
        }
        List<SwitchItem> items =
                effectsByState.get(mCurrentState);
        if (items == null || items.size() == 0) {
            MethodCollector.o(82594);
            return;
        }
        int size = items.size();
        Pair<EffectInfo2,MutableTriple<Long ,Long,Integer>> pair = null ;
        // Same bounded loop as the backward case: at most one full pass before giving up.
        for (int count = 0; count < size; count++) {
            pair = nextSwitchPair(items);
            if (pair != null) break;
        }
        if (pair == null) {
            MethodCollector.o(82594);
            return;
        }
        EffectResultCallback callback = null ;
        SparseArray<EffectResultCallback> store =
                resultCallbacks.get(mCurrentState) ;
        if (store != null) {
            callback = store.get(1);
        }

        switchResult.id = Long.parseLong(pair.first.getEffectId());
        switchResult.isPre = false ;
        switchResult.type = pair.second.first.intValue();
        switchResult.fakeId = pair.second.second ;
        switchResult.index = pair.second.third ;
        if (isIntercepted(switchResult)) {
            MethodCollector.o(82594);
            return;
        }
        if (callback != null)  callback.onResult(switchResult);

        MethodCollector.o(82594);
    }

    /**
     * Clones currentIndex so the lookahead moves only searchIndex. Returns the first downloaded
     * effect after the current position within one pass, or null.
     */
    @Override
    public EffectInfo2 nextEffect() {
        MethodCollector.i(82596);
        List<SwitchItem> items =
                effectsByState.get(mCurrentState) ;
        if (items == null || items.size() == 0) {
            MethodCollector.o(82596);
            return null;
        }
        int size = items.size();
        searchIndex = currentIndex.clone() ;
        EffectInfo2 info = null ;
        for (int count = 0; count < size; count++) {
            info = nextEffect(items);
            if (info != null) break;
        }
        MethodCollector.o(82596);
        return info ;
    }

    @Override
    public EffectInfo2 previousEffect() {
        MethodCollector.i(82597);
        List<SwitchItem> items =
                effectsByState.get(mCurrentState) ;
        if (items == null || items.size() == 0) {
            MethodCollector.o(82597);
            return null;
        }
        int size = items.size();
        // Same lookahead as nextEffect(), stepping backward from the current position.
        searchIndex = currentIndex.clone() ;
        EffectInfo2 info = null ;
        for (int count = 0; count < size; count++) {
            info = prevEffect(items);
            if (info != null) break;
        }
        MethodCollector.o(82597);
        return info ;
    }

}
