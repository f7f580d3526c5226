/*
 * Caches state for the beauty panel in three LongSparseArray maps: download status by effect id,
 * the selected child id for each group, and a level per key. updateItemStatus and updateStatusList
 * record download status for a group effect and its children. They then pick each group's selected
 * child, taking it from SelectedFilterStorage or from the group's own data depending on
 * readFromProvider. When no entry exists, the getters return 0 for status and selection and 1 for
 * level.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.util.LongSparseArray;

import com.bytedance.effect.data.EffectInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.lm.components.log.Logger;

import java.util.List;
import java.util.Locale;

public class BeautyResourceStatus {

    static boolean enabled = true;
    private LongSparseArray<Integer> downloadStatusMap;
    private LongSparseArray<Long> selectedEffectMap;
    /**
     * getLevel falls back to 1 for any key never passed to setLevel.
     */
    private LongSparseArray<Integer> levelMap;

    public BeautyResourceStatus() {
        MethodCollector.i(82354);
        downloadStatusMap = new LongSparseArray<>();
        selectedEffectMap = new LongSparseArray<>();
        levelMap = new LongSparseArray<>();
        MethodCollector.o(82354);
    }

    /**
     * Chooses a group's selected child id and stores it under the group's effect id. A few group
     * ids map to a detail type. A group effect whose own detail type is 60 or 62 overrides that
     * mapping, and any other group keeps detail type 0.
     */
    private void updateSelectedEffect(BeautyItem beautyItem, boolean readFromProvider) {
        MethodCollector.i(82366);
        int effectId = (int) beautyItem.getEffectId().longValue();
        int detailType = 0;
        switch (effectId) {
            case 90001:
                detailType = 4;
                break;
            case 201:
                detailType = 6;
                break;
            case 202:
                detailType = 9;
                break;
            case 203:
                detailType = 7;
                break;
            case 204:
                detailType = 8;
                break;
            case 205:
                detailType = 10;
                break;
            case 206:
                detailType = 19;
                break;
            case 900075:
                detailType = 64;
                break;
            default:
                break;
        }
        EffectInfo effect = beautyItem.getEffect();
        if (effect != null && effect.getDetailType() == 60) {
            detailType = 60;
        }
        if (effect != null && effect.getDetailType() == 62) {
            detailType = 62;
        }
        // On this path, the filter id stored for the detail type is looked up and kept only if one
        // of the group's children has that id.
        if (!readFromProvider) {
            boolean isFilterExist = false;
            Long id = SelectedFilterStorage.getInstance().getFilterId(detailType);

            // For detail type 60 with no positive stored id, the search is skipped and 900066 is
            // stored. Otherwise the children are searched in order and the search stops at the
            // first match. Example: with children 5 and 7, a stored id of 7 stores 7, while a
            // stored id of 9 logs not found and leaves any earlier selection in place.
            if (detailType != 60 || id > 0) {
                int i = 0;
                while (true) {
                    if (i < beautyItem.getItemList().size()) {
                        if (Long.parseLong(((EffectInfo) beautyItem.getItemList().get(i)).getEffectId()) == id.longValue()) {
                            selectedEffectMap.put(beautyItem.getEffectId(), id);
                            Logger.d("ResourceStatus", "find ~ " + beautyItem.getDisplayName() + " selId = " + id);
                            isFilterExist = true;
                            break;
                        } else if (i == beautyItem.getItemList().size() - 1) {
                            Logger.d("ResourceStatus", "not find ~ " + beautyItem.getDisplayName() + " selId = " + id);
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } else {
                selectedEffectMap.put(beautyItem.getEffectId(), 900066L);
            }
            // When no child matched, type 62 falls back to the first child and type 64 to a fixed
            // id. Other types keep whatever the map already held.
            if (detailType == 62 && !isFilterExist) {
                List<EffectInfo2> effectList = beautyItem.getItemList();
                if (effectList.size() > 0) {
                    selectedEffectMap.put(beautyItem.getEffectId(), ((EffectInfo) effectList.get(0)).getEffectIdAsLong());
                }
            }
            if (detailType == 64 && !isFilterExist) {
                // fixed default selection for the skin color group
                selectedEffectMap.put(beautyItem.getEffectId(), 7020777382877336078L);
            }
        } else {
            // On the provider path, type 4 stores 0 for an empty group. Otherwise it stores the
            // first child, but only if no positive selection is stored yet.
            if (detailType == 4) {
                if (beautyItem.getItemList() == null || beautyItem.getItemList().size() <= 0) {
                    selectedEffectMap.put(beautyItem.getEffectId(), 0L);
                } else {
                    EffectInfo firstEffect = (EffectInfo) beautyItem.getItemList().get(0);
                    if (selectedEffectMap.get(beautyItem.getEffectId(), 0L) <= 0) {
                        selectedEffectMap.put(beautyItem.getEffectId(), Long.parseLong(firstEffect.getEffectId()));
                    }
                }
            }
            if (detailType == 60) {
                selectedEffectMap.put(beautyItem.getEffectId(), 900066L);
            }
            if (detailType == 62) {
                // For type 62 the selection is the group effect's download URL parsed as a long,
                // so that field must hold a number here.
                selectedEffectMap.put(beautyItem.getEffectId(), Long.valueOf(beautyItem.getEffect().getDownloadUrl()));
            }
            if (detailType == 64) {
                // fixed default selection for the skin color group
                selectedEffectMap.put(beautyItem.getEffectId(), 7020777382877336078L);
            }
            // Runs after the type-specific defaults, so any downloaded child overrides them. With
            // several downloaded children, the last one in list order wins.
            if (beautyItem.getItemList() != null) {
                for (EffectInfo item : beautyItem.getItemList()) {
                    if (item.getDownloaded()) {
                        selectedEffectMap.put(beautyItem.getEffectId(), Long.parseLong(item.getEffectId()));
                    }
                }
            }
        }
        MethodCollector.o(82366);
    }

    private void updateDownloadStatus(EffectInfo effect) {
        MethodCollector.i(82355);
        if (effect == null) {
            MethodCollector.o(82355);
            return;
        }
        Logger.i("ResourceStatus", String.format(Locale.getDefault(), "updateSingleStatus id %d,update status %d", Long.valueOf(Long.parseLong(effect.getEffectId())), Integer.valueOf(effect.getDownloadStatus())));
        // A later call for the same id overwrites its status.
        downloadStatusMap.put(Long.parseLong(effect.getEffectId()), Integer.valueOf(effect.getDownloadStatus()));
        MethodCollector.o(82355);
    }

    void putSelectedEffect(long key, long selectedId) {
        MethodCollector.i(82361);
        selectedEffectMap.put(key, selectedId);
        MethodCollector.o(82361);
    }

    void updateItemStatus(BeautyItem beautyItem, boolean readFromProvider) {
        MethodCollector.i(82356);
        updateDownloadStatus(beautyItem.getEffect());
        // A group with no children records only its own status and skips selection entirely.
        if (beautyItem.getItemCount() <= 0) {
            MethodCollector.o(82356);
            return;
        }
        for (EffectInfo effect : beautyItem.getItemList()) {
            updateDownloadStatus(effect);
        }
        updateSelectedEffect(beautyItem, readFromProvider);
        MethodCollector.o(82356);
    }

    int getDownloadStatus(EffectInfo effect) {
        MethodCollector.i(82357);
        if (effect == null) {
            MethodCollector.o(82357);
            return 0;
        }
        // Both an unknown id and a null effect give 0, so 0 cannot tell a recorded status of 0
        // from a missing entry. hasDownloadStatus makes that distinction.
        int status = downloadStatusMap.get(Long.parseLong(effect.getEffectId()), 0).intValue();
        MethodCollector.o(82357);
        return status;
    }

    protected void clear() {
        MethodCollector.i(82367);
        downloadStatusMap.clear();
        selectedEffectMap.clear();
        levelMap.clear();
        MethodCollector.o(82367);
    }

    int getLevel(long order) {
        MethodCollector.i(82365);
        int level = levelMap.get(order, 1).intValue();
        MethodCollector.o(82365);
        return level;
    }

    boolean hasDownloadStatus(long order) {
        MethodCollector.i(82358);
        boolean hasStatus = downloadStatusMap.get(order) != null;
        MethodCollector.o(82358);
        return hasStatus;
    }

    int getDownloadStatusById(long id) {
        MethodCollector.i(82359);
        int status = downloadStatusMap.get(id, 0).intValue();
        MethodCollector.o(82359);
        return status;
    }

    long getSelectedEffect(long id){
        MethodCollector.i(82360);
        // 0 means no selection, which is the same value resetSelectedEffect writes.
        long selectedId = selectedEffectMap.get(id, 0L).longValue();
        MethodCollector.o(82360);
        return selectedId;
    }

    void resetSelectedEffect(long order) {
        MethodCollector.i(82362);
        // Stores 0 rather than removing the key, and getSelectedEffect returns 0 either way.
        selectedEffectMap.put(order, 0L);
        MethodCollector.o(82362);
    }

    void updateStatusList(List<BeautyItem> list, boolean readFromProvider) {
        MethodCollector.i(82363);
        // Does the same work as updateItemStatus for each item, except that the selection is
        // picked before the children's status is recorded. Selection never reads download status,
        // so this order makes no difference.
        for (BeautyItem beautyItem : list) {
            updateDownloadStatus(beautyItem.getEffect());
            if (beautyItem.getItemCount() > 0) {
                updateSelectedEffect(beautyItem, readFromProvider);
                for (EffectInfo effect : beautyItem.getItemList()) {
                    updateDownloadStatus(effect);
                }
            }
        }
        MethodCollector.o(82363);
    }

    public void setLevel(long order, int level) {
        MethodCollector.i(82364);
        levelMap.put(order, level);
        MethodCollector.o(82364);
    }
}
