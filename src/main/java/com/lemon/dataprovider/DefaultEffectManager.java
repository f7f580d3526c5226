/*
 * Keeps the effect lists for two scene slots, "default" and every other scene name, together with
 * their snapshots and a current default-effect list that update listeners receive.
 * updateEffectList merges an incoming list with the previous list of the same slot, fills in
 * detail types that are missing from the adjust provider reached through DataProvider, stores the
 * merged list and notifies listeners only when its contents differ from the current list. A
 * separate data channel passes lists from setDataEffects to data listeners. Every method that
 * reads or changes a listener list synchronizes on the instance.
 */
package com.lemon.dataprovider;

import android.util.SparseLongArray;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DefaultEffectManager {
    /**
     * Created lazily by addListener, so it stays null until the first listener is added, and the
     * notify and remove paths check for that.
     */
    private List<IDefaultEffectListener> updateListeners;
    /**
     * The last list that passed the change test in updateDefaultEffects; listeners get this
     * reference itself, and it is null before the first update.
     */
    private List<EffectInfo2> defaultEffects;
    /**
     * Unlike updateListeners, nothing guards against duplicates here, so a listener added twice is
     * notified twice.
     */
    private List<IDefaultEffectListener> dataListeners = new ArrayList();
    private List<EffectInfo2> dataEffects = new ArrayList();

    /**
     * Slot for scene "default"; originEffectList holds the list for any other scene name.
     */
    private List<EffectInfo2> defaultEffectList = new ArrayList();
    private List<EffectInfo2> originEffectList = new ArrayList();
    /**
     * Filled only by setSnapshot, and returned by getSnapshot for the current scene.
     */
    private List<EffectInfo2> defaultSnapshot = new ArrayList();
    private List<EffectInfo2> originSnapshot = new ArrayList();
    /**
     * Selects the slot that getEffectList, getSnapshot, refreshEffects and getSceneName use;
     * updateEffectList takes its scene as a parameter instead.
     */
    private String curScene;

    private DefaultEffectManager() {
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
    }

    private static final class InstanceHolder {
        public static final DefaultEffectManager INSTANCE = new DefaultEffectManager();
    }

    private void notifyListeners(SparseLongArray

                                         prepareResource) {
        // Callers already hold this lock; Java monitors are reentrant, so locking again here does
        // not block.
        synchronized (this) {
            if (updateListeners != null) {
                for (IDefaultEffectListener listener : updateListeners) {
                    listener.onUpdate(defaultEffects, prepareResource);
                }
            }
        }
    }

    // Listeners are only notified when the list differs from the current one.
    private void updateDefaultEffects(List<EffectInfo2> defaultEffects,
                                      SparseLongArray prepareResource) {
        synchronized (this) {
            boolean update;
            // Change test: a null current list or a different size means an update. With equal
            // sizes, each old entry must equal some new entry, so order is ignored. Example: old
            // [A,B] and new [B,A] give no update, while old [A,B] and new [A,C] give an update
            // because B is not found.
            if (this.defaultEffects == null || this.defaultEffects.size() !=
                    defaultEffects.size()) {
                update = true;
            } else {
                boolean flag;
                update = false;
                for (EffectInfo2 oldEffect : this
                        .defaultEffects) {
                    flag = false;
                    for (EffectInfo2 effect : defaultEffects) {
                        if (effect.equals
                                (oldEffect)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        update = true;
                        break;
                    }
                }
            }
            Logger.i("DefaultEffect", "defaultEffectUpdate: " + update);
            if (update) {
                // Stores the caller's list reference; updateEffectList always passes the fresh
                // list it built.
                this.defaultEffects = defaultEffects;
                notifyListeners(prepareResource);
            }
        }
    }

    public static DefaultEffectManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void notifyDataListeners() {
        synchronized (this) {
            if (dataListeners != null) {
                for (IDefaultEffectListener listener : dataListeners) {
                    listener.onUpdate(dataEffects, null);
                }
            }
        }
    }

    public String getCurScene() {
        return curScene;
    }

    public void addListener(IDefaultEffectListener listener) {
        synchronized (this) {
            if (updateListeners == null) {
                updateListeners = new ArrayList<>();
            }
            if (!updateListeners.contains(listener)) {
                updateListeners.add(listener);
            }
            // A listener added after data exists gets the current list at once, with a null
            // resource array.
            if (defaultEffects != null && !defaultEffects.isEmpty()) {
                listener.onUpdate(defaultEffects, null);
            }
        }
    }

    public void updateEffectList(String scene, List<EffectInfo2> effectInfo,
                                 SparseLongArray prepareResource) {
        // An empty input returns here, so nothing is stored and no one is notified.
        if (effectInfo.isEmpty()) return;

        List<EffectInfo2> lastEffects;
        if (scene.equals("default")) {
            lastEffects = defaultEffectList;
        } else {
            lastEffects = originEffectList;
        }

        // Copies the input so the stored list is never the caller's own list.
        List<EffectInfo2> newEffects = new ArrayList<>();
        newEffects.addAll(effectInfo);

        if (lastEffects != null && !lastEffects.isEmpty()) {
            Set<Integer> hasTypeSet = new HashSet<>();
            for (EffectInfo2 info : effectInfo) {
                hasTypeSet.add(info.getDetailType());
            }

            // Detail types missing from the new list are filled from the previous one.
            for (EffectInfo2 lastInfo : lastEffects) {
                // A null entry in the previous list ends the whole call, so the merged list is
                // neither stored nor announced.
                if (lastInfo == null) return;
                if (!hasTypeSet.contains(lastInfo.getDetailType())) {
                    // Each getAdjustConfig call fires DataProvider's requester chain, and this
                    // runs once for each missing type, plus again inside the matching case.
                    EffectProvider effectProvider = DataProvider.getInstance().getAdjustConfig();
                    EffectInfo2 info = effectProvider.getEffectById(lastInfo.getEffectId());
                    boolean hasDefaultAdd = true;
                    // For these detail types, the adjust provider's current choice for that type
                    // replaces the old entry; an unlisted type, or a null result, clears
                    // hasDefaultAdd so the fallback below runs.
                    switch (lastInfo.getDetailType()) {
                        case 3: {
                            EffectInfo2 colorEffect = DataProvider.getInstance().getAdjustConfig().getCurrentBeautyEffect();
                            if (null != colorEffect) {
                                newEffects.add(colorEffect);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        case 20: {
                            EffectInfo2 aiEffect = DataProvider.getInstance().getAdjustConfig().getBeautyDefaultEffect();
                            if (null != aiEffect) {
                                newEffects.add(aiEffect);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        case 60: {
                            EffectInfo2 lineEffect = DataProvider.getInstance().getAdjustConfig().getBeautyCurrentSkinEffect();
                            if (null != lineEffect) {
                                newEffects.add(lineEffect);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        case 62: {
                            List<EffectInfo2> stamp = DataProvider.getInstance().getAdjustConfig().getBeautyExtraEffects();
                            // Only the first extra effect is taken, and an empty or null list
                            // counts as no result.
                            if (null != stamp && stamp.size() > 0) {
                                EffectInfo2 effectInfo2 = stamp.get(0);
                                newEffects.add(effectInfo2);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        case 22: {
                            EffectInfo2 effectInfo2 = DataProvider.getInstance().getAdjustConfig().getBeautyOriginEffect();
                            if (null != effectInfo2) {
                                newEffects.add(effectInfo2);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        case 23: {
                            EffectInfo2 effectInfo2 = DataProvider.getInstance().getAdjustConfig().getBeautyDefaultSkinEffect();
                            if (null != effectInfo2) {
                                newEffects.add(effectInfo2);
                            } else {
                                hasDefaultAdd = false;
                            }

                            break;
                        }
                        default: {
                            hasDefaultAdd = false;
                            break;
                        }
                    }

                    // Fallback: the adjust provider's effect with the old entry's id, or else the
                    // old entry itself. Example: new types {3,20} with old types {3,60,99} keep
                    // new 3 and 20, add the current skin effect for 60, and use this fallback for
                    // 99.
                    if (!hasDefaultAdd) {
                        if (null != info) {
                            newEffects.add(info);
                        } else {
                            newEffects.add(lastInfo);
                        }
                    }
                }
            }
        }

        // The merged list is stored before the change test, so the next merge builds on it even
        // when no listener is notified.
        if (scene.equals("default")) {
            defaultEffectList = newEffects;
        } else {
            originEffectList = newEffects;
        }

        updateDefaultEffects(newEffects, prepareResource);
    }

    public void addDataListener(IDefaultEffectListener listener) {
        synchronized (this) {
            dataListeners.add(listener);
            if (!dataEffects.isEmpty()) {
                // Sends the current data list at once when it is not empty.
                listener.onUpdate(dataEffects, null);
            }
        }
    }

    public List<EffectInfo2> getDefaultEffects() {
        return defaultEffects;
    }

    public String getSceneName() {
        // Returns one of two fixed names, chosen only by whether curScene is "default".
        if (curScene.equals("default")) {
            return "jingdian";
        }
        return "shengtu";
    }

    public void refreshEffects() {
        // Passes the stored list back in, so every detail type is already present and nothing is
        // filled; the call stores a copy and runs the change test again, and an empty stored list
        // does nothing.
        if (curScene.equals("default")) {
            updateEffectList("default", defaultEffectList, null);
        } else {
            updateEffectList("origin", originEffectList, null);
        }
    }

    public List<EffectInfo2> getEffectList() {
        if (curScene.equals("default")) {
            return defaultEffectList;
        }
        return originEffectList;
    }

    public List<EffectInfo2> getSnapshot() {
        if (curScene.equals("default")) {
            return defaultSnapshot;
        }
        return originSnapshot;
    }

    public void removeDataListener(IDefaultEffectListener listener) {
        synchronized (this) {
            if (dataListeners != null && !dataListeners.isEmpty()) {
                dataListeners.remove(listener);
            }
        }
    }

    public void setDataEffects(List<EffectInfo2> result) {
        // A null or empty result is ignored and the last data is kept; otherwise the same list
        // object is refilled and the data listeners get it.
        if (result != null && !result.isEmpty()) {
            dataEffects.clear();
            dataEffects.addAll(result);
            notifyDataListeners();
        }
    }

    public void removeListener(IDefaultEffectListener listener) {
        synchronized (this) {
            if (updateListeners != null && !updateListeners.isEmpty()) {
                updateListeners.remove(listener);
            }
        }
    }

    public void setSnapshot(String scene, List<EffectInfo2> snapshot) {
        // One list object becomes both the effect list and the snapshot; the next updateEffectList
        // for the scene replaces the effect list with a new ArrayList, leaving the snapshot
        // reference as it was.
        if (scene.equals("default")) {
            defaultEffectList = snapshot;
            defaultSnapshot = snapshot;
        } else {
            originEffectList = snapshot;
            originSnapshot = snapshot;
        }
    }

    public void setCurScene(String curScene) {
        // Changes only this manager's scene; DataProvider's curScene is set separately.
        this.curScene = curScene;
    }
}
