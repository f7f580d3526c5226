/*
 * Holds the current beauty, makeup, filter and face-shape effects as a process-wide singleton and
 * tells registered listeners when one of them changes. Callers pass in EffectCategory lists
 * through the apply methods. Most of these flatten the lists into EffectInfo2 lists and route them
 * to a matching setter. Each effect setter stores a value only when it differs from the one
 * already held, then raises notifyListUpdate with a type code, so listeners hear only about real
 * changes. The getters return the stored values. Several getters also build fixed, locally defined
 * effects on demand and register them in EffectDataManager, so getEffectById can resolve their
 * ids.
 */
package com.lemon.dataprovider;

import android.content.Context;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.config.IdLevelCache;
import com.lemon.dataprovider.download2.EqualityUtils;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;
import com.lm.components.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Beauty data manager.
 */
public class BeautyEffectProvider extends EffectUpdateDispatcher implements BeautyPanelEffectSource {

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile BeautyEffectProvider instance;

    /**
     * Last non-empty unzip path seen on a rhinoplasty effect; getRhinoplastyList falls back to it
     * when the current effect's path is empty.
     */
    private String lastUnzipPath;
    /**
     * With "default", getCurrentFilter returns currentFilter; any other value makes it return
     * sceneFilter. It must not be null, because getCurrentFilter calls equals on it.
     */
    private String curScene;
    /**
     * Built once by getLocalFilterList and reused after that.
     */
    private List<EffectInfo2> localFilterList;
    private EffectInfo2 smallHeadEffect;
    private EffectInfo2 clearEffect;
    private EffectInfo2 eyeEffect;
    private EffectInfo2 rhinoplastyEffect;
    private EffectInfo2 jawEffect;
    private EffectInfo2 eyelashEffect;
    private EffectInfo2 eyeshadowEffect;
    private EffectInfo2 faceLiftEffect;
    private EffectInfo2 blushEffect;
    private EffectInfo2 eyebrowEffect;
    /**
     * Holds filters whose apply mode is anything but 1, while sceneFilter holds mode-1 filters;
     * applyEffects does the split.
     */
    private EffectInfo2 currentFilter;
    private EffectInfo2 sceneFilter;
    private List<EffectInfo2> faceShapeList;
    private List<EffectInfo2> activeEffects;
    private List<EffectInfo2> skinColorList;

    /**
     * The unlocked first check skips the lock once the instance exists; the second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static BeautyEffectProvider getInstance(){
        MethodCollector.i(75537);
        if (instance == null) {
            synchronized (BeautyEffectProvider.class) {
                if (instance == null) {
                    instance = new BeautyEffectProvider();
                }
            }
        }

        MethodCollector.o(75537);
        return instance;
    }

    /**
     * Private so that only getInstance creates it. The scene is read from preferences only here;
     * later changes go through setCurScene, which does not write back.
     */
    private BeautyEffectProvider(){
        MethodCollector.i(75536);
        curScene = PrefManager.getInstance().getString("key_filter_scene","default");
        MethodCollector.o(75536);
    }

    /**
     * Concatenates every category's effects into a new list, in category order and then effect
     * order. A null list throws NullPointerException from the loop.
     */
    private List<EffectInfo2> flattenEffects(List<EffectCategory> list) {
        MethodCollector.i(75556);
        List<EffectInfo2> result = new ArrayList<>();
        for (EffectCategory cat : list) {
            result.addAll(cat.getTotalEffects());
        }
        MethodCollector.o(75556);
        return result;
    }

    /**
     * Counts a null list as 0, which getEffectCount relies on because getEyeDetailList and unset
     * list fields can be null.
     */
    private int countOf(List<EffectInfo2> list) {
        MethodCollector.i(75573);
        int n = list == null ? 0 : list.size();
        MethodCollector.o(75573);
        return n;
    }


    /**
     * Mode-1 effects go to the scene filter and all others to the current filter. Because the
     * setters skip equal values and overwrite otherwise, the last effect of each kind in flattened
     * order ends up stored, and type 3 may be notified once per change along the way.
     */
    public void applyEffects(List<EffectCategory> categories){
        MethodCollector.i(75550);
        List<EffectInfo2> effects = flattenEffects(categories);

        for (EffectInfo2 effect : effects) {
            if (effect.getApplyMode() == 1) {
                setSceneFilter(effect, -1);
            }else{
                setCurrentFilter(effect,-1);
            }
        }
        MethodCollector.o(75550);

    }

    public void applyFaceShapes(List<EffectCategory> faceShapes) {
        MethodCollector.i(75538);
        setFaceShapeList(flattenEffects(faceShapes));
        MethodCollector.o(75538);
    }

    public void applySkinColors(List<EffectCategory> skinColors) {
        MethodCollector.i(75539);
        setSkinColorList(flattenEffects(skinColors));
        MethodCollector.o(75539);
    }

    /**
     * Only the first effect is kept. An empty result passes null, which setBlushEffect accepts, so
     * an empty update clears the blush effect.
     */
    public void applyBlush(List<EffectCategory> blush) {
        MethodCollector.i(75551);
        List<EffectInfo2> list = flattenEffects(blush);
        setBlushEffect(list.size() > 0 ? list.get(0) : null, -1);
        MethodCollector.o(75551);
    }
    /**
     * Same as applyBlush: an empty result clears the eyebrow effect, because setEyebrowEffect
     * takes null.
     */
    public void applyEyebrow(List<EffectCategory> eyebrow) {
        MethodCollector.i(75552);
        List<EffectInfo2> list = flattenEffects(eyebrow);
        setEyebrowEffect(list.size() > 0 ? list.get(0) : null, -1);
        MethodCollector.o(75552);
    }
    /**
     * An empty result passes null, but setFaceLiftEffect ignores null, so the stored face-lift
     * effect stays as it was.
     */
    public void applyFaceLift(List<EffectCategory> faceLift) {
        MethodCollector.i(75553);
        List<EffectInfo2> list = flattenEffects(faceLift);
        setFaceLiftEffect(list.size() > 0 ? list.get(0) : null, -1);
        MethodCollector.o(75553);
    }

    /**
     * An empty result leaves the stored eyelash effect unchanged, because its setter ignores null.
     */
    public void applyEyelash(List<EffectCategory> eyelash) {
        MethodCollector.i(75554);
        List<EffectInfo2> list = flattenEffects(eyelash);
        setEyelashEffect(list.size() > 0 ? list.get(0) : null, -1);
        MethodCollector.o(75554);
    }
    /**
     * An empty result leaves the stored eyeshadow effect unchanged, because its setter ignores
     * null.
     */
    public void applyEyeshadow(List<EffectCategory> eyeshadow) {
        MethodCollector.i(75555);
        List<EffectInfo2> list = flattenEffects(eyeshadow);
        setEyeshadowEffect(list.size() > 0 ? list.get(0) : null, -1);
        MethodCollector.o(75555);
    }
    public void applyJaw(EffectInfo2 jaw) {
        MethodCollector.i(75557);
        setJawEffect(jaw, -1);
        MethodCollector.o(75557);
    }

    /**
     * Applies only when there is exactly one category holding exactly one effect. For example, two
     * categories, or one category with two effects, leave the jaw effect untouched. A null list or
     * null category is skipped.
     */
    public void applyJawIfSingle(List<EffectCategory> jaw) {
        MethodCollector.i(75558);
        if (jaw != null && jaw.size() == 1) {
            EffectCategory c = jaw.get(0);
            if (c != null && c.getTotalEffects().size() == 1) {
                applyJaw(c.getTotalEffects().get(0));
            }
        }
        MethodCollector.o(75558);
    }

    /**
     * Same exactly-one-category, exactly-one-effect rule as applyJawIfSingle.
     */
    public void applyRhinoplastyIfSingle(List<EffectCategory> effect) {
        MethodCollector.i(75561);
        if (effect != null && effect.size() == 1) {
            EffectCategory c = effect.get(0);
            if (c != null && c.getTotalEffects().size() == 1) {
                applyRhinoplasty(c.getTotalEffects().get(0));
            }
        }
        MethodCollector.o(75561);
    }

    public void applyRhinoplasty(EffectInfo2 nose) {
        MethodCollector.i(75560);
        setRhinoplastyEffect(nose, -1);
        MethodCollector.o(75560);
    }

    public void applyActiveEffects(List<EffectCategory> effects) {
        MethodCollector.i(75564);
        setActiveEffects( flattenEffects(effects));
        MethodCollector.o(75564);
    }

    /**
     * Writes eyeEffect directly, with no equality check, so every non-empty update notifies type
     * 65 again. An empty result changes nothing, and only the first effect is kept;
     * getEyeDetailList reads this value.
     */
    public void applyEyeDetail(List<EffectCategory> eye) {
        MethodCollector.i(75566);
        List<EffectInfo2> list = flattenEffects(eye);
        if (!CollectionUtils.isEmpty(list)) {
            eyeEffect = list.get(0);
            Logger.d("BeautyProviderImpl", "received v6 effect zip update " + eyeEffect.getUnzipPath());
            notifyListUpdate(65, -1);
        }
        MethodCollector.o(75566);
    }

    /**
     * Null is ignored, and a filter equal under EqualityUtils changes nothing. Otherwise it stores
     * the filter, queues type 3 for the listeners, and logs the package type when unzip info is
     * present.
     */
    public void setCurrentFilter(EffectInfo2 nCurrentFilter,long updateTime) {
        MethodCollector.i(75542);
        if(nCurrentFilter != null && !EqualityUtils.equals(currentFilter,nCurrentFilter)){
            currentFilter = nCurrentFilter;
            notifyListUpdate(3,updateTime);
            if (currentFilter.getUnzipInfo() != null) {
                FilterStrengthDictionary.logSmoothPackageType(currentFilter.getUnzipInfo().getPackageType());
            }
        }
        MethodCollector.o(75542);
    }

    /**
     * Same rules as setCurrentFilter, applied to sceneFilter. Both setters use type 3, so the type
     * alone doesn't tell listeners which filter changed.
     */
    public void setSceneFilter(EffectInfo2 sceneFilters,long updateTime) {
        MethodCollector.i(75543);
        if(sceneFilters != null && !EqualityUtils.equals(sceneFilter,sceneFilters)){
            sceneFilter = sceneFilters;
            notifyListUpdate(3,updateTime);
            if (sceneFilter.getUnzipInfo() != null) {
                FilterStrengthDictionary.logSmoothPackageType(sceneFilter.getUnzipInfo().getPackageType());
            }
        }
        MethodCollector.o(75543);
    }

    /**
     * Unlike most setters here, it accepts null; while a blush effect is held, null counts as a
     * change that clears it and notifies type 14.
     */
    public void setBlushEffect(EffectInfo2 nBlushEffect,long updateTime) {
        MethodCollector.i(75544);
        if(!EqualityUtils.equals(blushEffect,nBlushEffect)){
            blushEffect = nBlushEffect;
            notifyListUpdate(14,updateTime);
        }
        MethodCollector.o(75544);
    }

    /**
     * Accepts null like setBlushEffect, so it can clear the eyebrow effect; notifies type 17.
     */
    public void setEyebrowEffect(EffectInfo2 nEyebrowEffect,long updateTime) {
        MethodCollector.i(75545);
        if(!EqualityUtils.equals(eyebrowEffect,nEyebrowEffect)){
            eyebrowEffect = nEyebrowEffect;
            notifyListUpdate(17,updateTime);
        }
        MethodCollector.o(75545);
    }

    /**
     * Null is ignored, so the eyelash effect can't be cleared here; notifies type 22.
     */
    public void setEyelashEffect(EffectInfo2 nEyelashEffect,long updateTime) {
        MethodCollector.i(75546);
        if(nEyelashEffect != null && !EqualityUtils.equals(eyelashEffect,nEyelashEffect)){
            eyelashEffect = nEyelashEffect;
            notifyListUpdate(22,updateTime);
        }
        MethodCollector.o(75546);
    }

    /**
     * Null is ignored; notifies type 23.
     */
    public void setEyeshadowEffect(EffectInfo2 nEyeshadowEffect,long updateTime) {
        MethodCollector.i(75547);
        if(nEyeshadowEffect != null && !EqualityUtils.equals(eyeshadowEffect,nEyeshadowEffect)){
            eyeshadowEffect = nEyeshadowEffect;
            notifyListUpdate(23,updateTime);
        }
        MethodCollector.o(75547);
    }

    /**
     * Null is ignored; notifies type 61.
     */
    public void setJawEffect(EffectInfo2 nJawEffect, long updateTime) {
        MethodCollector.i(75548);
        if(nJawEffect != null && !EqualityUtils.equals(jawEffect,nJawEffect)){
            jawEffect = nJawEffect;
            notifyListUpdate(61,updateTime);
        }
        MethodCollector.o(75548);
    }

    /**
     * Null is ignored; notifies type 20.
     */
    public void setFaceLiftEffect(EffectInfo2 nFaceLiftEffect,long updateTime) {
        MethodCollector.i(75549);
        if(nFaceLiftEffect != null && !EqualityUtils.equals(faceLiftEffect,nFaceLiftEffect)){
            faceLiftEffect = nFaceLiftEffect;
            notifyListUpdate(20,updateTime);
        }
        MethodCollector.o(75549);
    }

    /**
     * Null is ignored. After storing, the unzip path is remembered only when it is non-empty, so
     * an update with an empty path keeps the earlier path for getRhinoplastyList to fall back on.
     */
    public void setRhinoplastyEffect(EffectInfo2 nRhinoplastyEffect,long updateTime) {
        MethodCollector.i(75559);
        if(nRhinoplastyEffect != null && !EqualityUtils.equals(rhinoplastyEffect,nRhinoplastyEffect)){
            rhinoplastyEffect = nRhinoplastyEffect;
            notifyListUpdate(60,updateTime);
            if (rhinoplastyEffect != null && !rhinoplastyEffect.getUnzipPath().isEmpty()) {
                lastUnzipPath = rhinoplastyEffect.getUnzipPath();
            }
            if (!nRhinoplastyEffect.getUnzipPath().isEmpty()) {
                lastUnzipPath = nRhinoplastyEffect.getUnzipPath();
            }
        }
        MethodCollector.o(75559);
    }

    /**
     * Null or empty lists are ignored, so the face-shape list can't be cleared through this
     * method. The caller's list object itself is stored, and later changes to it show through
     * getFaceShapeList. Notifies type 4, which skin colors also use.
     */
    public void setFaceShapeList(List<EffectInfo2> faceShapes) {
        MethodCollector.i(75541);
        if(!CollectionUtils.isEmpty(faceShapes) && !EqualityUtils.listEquals(faceShapeList,faceShapes)){
            faceShapeList = faceShapes;
            notifyListUpdate(4,-1);
        }
        MethodCollector.o(75541);
    }

    /**
     * Same rules as setFaceShapeList; notifies the same type 4.
     */
    public void setSkinColorList(List<EffectInfo2> skinColors) {
        MethodCollector.i(75540);
        if(!CollectionUtils.isEmpty(skinColors) && !EqualityUtils.listEquals(skinColorList,skinColors)){
            skinColorList = skinColors;
            notifyListUpdate(4,-1);
        }

        MethodCollector.o(75540);
    }

    /**
     * Null or empty lists are ignored. On a real change it rebuilds the IdLevelCache id map: it
     * clears the map, puts every active effect id with 0, runs reloadIdLevels, and only then
     * notifies type 62.
     */
    public void setActiveEffects(List<EffectInfo2> activeEffect) {
        MethodCollector.i(75565);
        if(!CollectionUtils.isEmpty(activeEffect) && !EqualityUtils.listEquals(activeEffects,activeEffect)){
            activeEffects = activeEffect;
            IdLevelCache.INSTANCE.getIdMap().clear();
            for (EffectInfo2 effectInfo : activeEffects) {
                IdLevelCache.INSTANCE.getIdMap().put(effectInfo.getEffectId(), 0);
            }
            IdLevelCache.INSTANCE.reloadIdLevels();
            notifyListUpdate(62,-1);
        }
        MethodCollector.o(75565);
    }

    @Override
    public EffectInfo2 getCurrentFilter() {
        MethodCollector.i(75567);
        EffectInfo2 info;
        if(curScene.equals("default")){
            info = currentFilter;
        } else {
            info = sceneFilter;
        }
        MethodCollector.o(75567);
        return info;
    }

    @Override
    public EffectInfo2 getFaceLiftEffect() {
        return faceLiftEffect;
    }

    @Override
    public EffectInfo2 getBlushEffect() {
        return blushEffect;
    }

    @Override
    public EffectInfo2 getEyebrowEffect() {
        return eyebrowEffect;
    }

    @Override
    public EffectInfo2 getJawEffect() {
        return jawEffect;
    }

    @Override
    public List<EffectInfo2> getLocalFilterList() {
        MethodCollector.i(75568);
        if (localFilterList == null) {
            Context context = FuCore.getInstance().getContext();
            localFilterList = new ArrayList<>();

            localFilterList.add(new EffectInfo2(String.valueOf((long)90004), FuCore.getInstance().getContext().getString(R.string.str_local_filter_big_face)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90005), context.getString(R.string.str_local_filter_thin_nose)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90003), context.getString(R.string.str_local_filter_samll_face)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90002), context.getString(R.string.str_local_filter_cut_face)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90012), context.getString(R.string.str_local_filter_thin_cheekbone)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90013), context.getString(R.string.str_local_filter_thin_mandible)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90024), context.getString(R.string.str_local_filter_v_face)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90006), context.getString(R.string.str_local_filter_jaw)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90025), context.getString(R.string.str_local_filter_sharp_thin)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)900018), context.getString(R.string.str_local_filter_remove_nasolabialFolds)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90007), context.getString(R.string.str_local_filter_forehead)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90011), context.getString(R.string.str_local_filter_eye_corners)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90022), context.getString(R.string.str_local_filter_eye_spacing)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90023), context.getString(R.string.str_local_filter_move_eye)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90015), context.getString(R.string.str_local_filter_brighten_eye)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90017), context.getString(R.string.str_local_filter_remove_pouch)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90008), context.getString(R.string.str_local_filter_long_nose)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90014), context.getString(R.string.str_local_filter_shrunk)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90009), context.getString(R.string.str_local_filter_mouth)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90016), context.getString(R.string.str_local_filter_brighten_teeth)));

            localFilterList.add(new EffectInfo2(String.valueOf((long)90010), context.getString(R.string.str_local_filter_mouth_corners)));

            for (EffectInfo2 e : localFilterList) {
                e.updateDetailType(-100, true);
                EffectDataManager.INSTANCE.cacheEffect(e);
            }
        }
        MethodCollector.o(75568);
        return localFilterList;
    }

    @Override
    public EffectInfo2 getSmallHeadEffect() {
        MethodCollector.i(75569);
        if (smallHeadEffect == null) {
            smallHeadEffect = new EffectInfo2(String.valueOf((long)90026),FuCore.getInstance().getContext().getString(R.string.str_body_small_head));
            EffectDataManager.INSTANCE.cacheEffect(smallHeadEffect);
        }
        MethodCollector.o(75569);
        return smallHeadEffect;
    }

    @Override
    public EffectInfo2 getClearEffect() {
        MethodCollector.i(75570);
        if (clearEffect == null) {
            clearEffect = new EffectInfo2(String.valueOf((long)90036),FuCore.getInstance().getContext().getString(R.string.str_local_filter_clear));
            EffectDataManager.INSTANCE.cacheEffect(clearEffect);
        }
        EffectInfo2 clearEffect1 = clearEffect;
        MethodCollector.o(75570);
        return clearEffect1;

    }

    @Override
    public EffectInfo2 getEyelashEffect() {
        return eyelashEffect;
    }

    @Override
    public EffectInfo2 getEyeshadowEffect() {
        return eyeshadowEffect;
    }

    /**
     * Adds the sizes of five lists, with null counted as 0, plus 11 for the single items. Example:
     * 3 face shapes, the 5 fixed rhinoplasty entries, no active effects yet (null), 2 skin colors
     * and 2 eye-detail entries give 3+5+0+2+2+11 = 23. Before applyEyeDetail has run, eye detail
     * adds 0. Calling it also rebuilds and re-registers the rhinoplasty and eye-detail entries.
     */
    public int getEffectCount() {
        MethodCollector.i(75572);
        int n = 0;
        n += countOf(getFaceShapeList());
        n += countOf(getRhinoplastyList());
        n += countOf(getActiveEffects());
        n += countOf(getSkinColorList());
        n += countOf(getEyeDetailList());
        // one each for the single-effect items
        n += 1 + 1 + 1 + 1 + 1
                + 1 + 1 + 1 + 1 + 1 + 1;
        MethodCollector.o(75572);
        return n;
    }

    @Override
    public EffectInfo2 getRhinoplastyEffect() {
        return rhinoplastyEffect;
    }

    public EffectInfo2 getEyeEffect() {
        return eyeEffect;
    }

    @Override
    public List<EffectInfo2> getRhinoplastyList() {
        MethodCollector.i(75562);
        List<EffectInfo2> effects = new ArrayList<>();
        String zipUrl = (rhinoplastyEffect != null ? rhinoplastyEffect.getUnzipPath() : "");
        if (zipUrl.isEmpty()) {
            zipUrl = lastUnzipPath;
        }
        if (zipUrl == null) {
            zipUrl = "";
        }

        effects.add(new EffectInfo2(String.valueOf((long)900066), FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty_nose), 60, zipUrl, "鼻子"));
        effects.add(new EffectInfo2(String.valueOf((long)900067), FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty_bridge), 60, zipUrl, "鼻梁"));
        effects.add(new EffectInfo2(String.valueOf((long)900068), FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty_alae), 60, zipUrl, "鼻翼"));
        effects.add(new EffectInfo2(String.valueOf((long)900069), FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty_length), 60, zipUrl, "山根"));
        effects.add(new EffectInfo2(String.valueOf((long)900070), FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty_head), 60, zipUrl, "鼻头"));

        for (EffectInfo2 e : effects) {
            EffectDataManager.INSTANCE.cacheEffect(e);
        }
        MethodCollector.o(75562);
        return effects;
    }

    @Override
    public List<EffectInfo2> getEyeDetailList() {
        MethodCollector.i(75563);
        List<EffectInfo2> effects = new ArrayList<>();

        if (eyeEffect == null) {
            Logger.e("BeautyProviderImpl", "v6 data not prepared yet!");
            MethodCollector.o(75563);
            return null;
        }

        String zipUrl = eyeEffect.getUnzipPath();
        Logger.d("BeautyProviderImpl", "v6 zip url " + zipUrl);

        effects.add(new EffectInfo2(String.valueOf((long)900097), FuCore.getInstance().getContext().getString(R.string.str_pupil), 65, zipUrl, "瞳孔"));
        effects.add(new EffectInfo2(String.valueOf((long)900092), FuCore.getInstance().getContext().getString(R.string.str_lower_eyelid), 65, zipUrl, "眼睑下至"));

        for (EffectInfo2 e : effects) {
            EffectDataManager.INSTANCE.cacheEffect(e);
        }
        MethodCollector.o(75563);
        return effects;
    }

    @Override
    public List<EffectInfo2> getActiveEffects() {
        return activeEffects;
    }

    @Override
    public List<EffectInfo2> getFaceShapeList() {
        return faceShapeList;
    }


    @Override
    public List<EffectInfo2> getSkinColorList() {
        return skinColorList;
    }
    /**
     * Only changes which filter getCurrentFilter returns. No listener is notified and the value is
     * not saved to preferences.
     */
    public void setCurScene(String scene){
        curScene = scene;
    }

    @Override
    public EffectInfo2 getEffectById(String id) {
        MethodCollector.i(75571);
        EffectInfo2 effectInfo2 = EffectDataManager.INSTANCE.getEffectById(id);
        MethodCollector.o(75571);
        return effectInfo2;
    }

    @Override
    protected void onBeforeRequestFailure() {

    }
}
