/*
 * Steps cyclically through a list of effect ids, either peeking at a neighbour with nextEffect or
 * previousEffect or applying one with applyNextEffect or applyPreviousEffect, which report it
 * through the callback. selectedIndex marks the current position; the peek methods copy it into
 * cycleIndex and move only that copy, so they leave the position unchanged. Apply paths skip
 * entries whose effect is not downloaded, trying at most length entries. For a position inside the
 * built-in style range, a later list entry whose original id matches is fetched instead.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.content.Context;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.effect.EffectDataManager;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.EffectResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CircularEffectSelector implements EffectSelector {

    private List<Long> data = new ArrayList<>();
    private EffectResultCallback callback;
    /**
     * Moved by the apply paths and the positioning methods; -1 means none, so the first next step
     * lands on 0 and the first previous step on length - 1.
     */
    private int selectedIndex;
    private int cycleIndex;
    private int type;
    /**
     * One result object is reused and handed to the callback on every apply, so a callback that
     * keeps it sees later values.
     */
    private EffectApplyResult applyResult = new EffectApplyResult();
    private int length = 0;

    public CircularEffectSelector() {
        MethodCollector.i(82228);
        selectedIndex = -1;
        applyResult.isPre = false;
        applyResult.id = -1L;
        MethodCollector.o(82228);
    }

    /**
     * paneType and subType are ignored; only the callback is kept.
     */
    @Override
    public void setCallback(int paneType, int subType, EffectResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets selectedIndex to the first position holding id; an id not in the list leaves it at
     * length, so the next step wraps to 0 and the previous one lands on length - 1. Example: data
     * [5, 7, 9], id 9 gives 2, id 4 gives 3.
     */
    @Override
    public void selectEffectById(long id, long groupId) {
        MethodCollector.i(82230);
        if (data == null || length == 0) {
            MethodCollector.o(82230);
            return;
        }
        selectedIndex = 0;
        for (long value : data) {
            if (value == id) {
                break;
            }
            selectedIndex++;
        }
        MethodCollector.o(82230);
    }

    /**
     * Returns the effect after selectedIndex, wrapping, whatever its download status; the result
     * may be null.
     */
    @Override
    public EffectInfo2 nextEffect() {
        MethodCollector.i(82238);
        cycleIndex = selectedIndex;
        EffectInfo2 effectItem = findNextEffect();
        MethodCollector.o(82238);
        return effectItem;
    }

    @Override
    public EffectInfo2 previousEffect() {
        MethodCollector.i(82239);
        cycleIndex = selectedIndex;
        EffectInfo2 effectItem = findPrevEffect();
        MethodCollector.o(82239);
        return effectItem;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void resetIndex() {
        selectedIndex = -1;
    }

    @Override
    public void applyNextEffect() {
        MethodCollector.i(82232);
        if (data == null) {
            MethodCollector.o(82232);
            return;
        }
        EffectInfo2 item = null;
        int i = 0;
        // Each failed attempt still advances selectedIndex, so a full pass with nothing downloaded
        // returns it to where it started; example: length 3 from index 0 tries 1, 2, then 0. With
        // length 0 the loop never runs and nothing is reported.
        while (i < length) {
            item = findNextDownloaded();
            if (item != null) {
                break;
            }
            i++;
        }
        if (item != null && callback != null) {
            // Long.parseLong throws NumberFormatException if the effect id string is not a decimal
            // number.
            applyResult.id = Long.parseLong(item.getEffectId());
            applyResult.fakeId = applyResult.id;
            // For type 15 inside the built-in range, fakeId is the fetched id passed through
            // getOriginalId, since that id may come from the later matching entry rather than the
            // built-in position.
            if (type == 15 && LocalStyleStore.INSTANCE.getBuiltInStyles().size() > selectedIndex) {
                applyResult.fakeId = LocalStyleStore.INSTANCE.getOriginalId(applyResult.id);
            }
            applyResult.isPre = false;
            // All results from this selector are tagged with type -250 and index 0.
            applyResult.type = -250;
            applyResult.index = 0;
            callback.onResult(applyResult);
        }
        MethodCollector.o(82232);
    }

    @Override
    public void applyPreviousEffect() {
        MethodCollector.i(82231);
        if (data == null || length == 0) {
            MethodCollector.o(82231);
            return;
        }
        EffectInfo2 item = null;
        int i = 0;
        while (i < length) {
            item = findPrevDownloaded();
            if (item != null) {
                break;
            }
            i++;
        }
        if (item != null && callback != null) {
            applyResult.id = Long.parseLong(item.getEffectId());
            applyResult.fakeId = applyResult.id;
            if (type == 15 && LocalStyleStore.INSTANCE.getBuiltInStyles().size() > selectedIndex) {
                applyResult.fakeId = LocalStyleStore.INSTANCE.getOriginalId(applyResult.id);
            }
            applyResult.type = -250;
            applyResult.index = 0;
            // isPre is true only for results from the previous direction.
            applyResult.isPre = true;
            callback.onResult(applyResult);
        }
        MethodCollector.o(82231);
    }

    private EffectInfo2 findNextDownloaded() {
        MethodCollector.i(82234);
        selectedIndex++;
        if (selectedIndex >= length) {
            selectedIndex = 0;
        }

        long selectId = data.get(selectedIndex);
        // The first entry at or after the built-in count whose original id equals this id replaces
        // it; example: built-in count 2, data [A, B, C, D] with getOriginalId(D) equal to A, so
        // index 0 fetches D.
        if (selectedIndex < LocalStyleStore.INSTANCE.getBuiltInStyles().size()) {
            for (int i = LocalStyleStore.INSTANCE.getBuiltInStyles().size(); i < data.size(); i++) {
                long id = LocalStyleStore.INSTANCE.getOriginalId(data.get(i));
                if (id == selectId) {
                    selectId = data.get(i);
                    break;
                }
            }
        }
        EffectInfo2 ret = fetchEffect(selectId);
        // Only download status 3 counts as found; anything else returns null so the caller's loop
        // moves on.
        if (ret != null && ret.getDownloadStatus() == 3) {
            MethodCollector.o(82234);
            return ret;
        } else {
            MethodCollector.o(82234);
            return null;
        }
    }

    private EffectInfo2 findPrevDownloaded() {
        MethodCollector.i(82236);
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = length - 1;
        }
        if (selectedIndex < 0) {
            MethodCollector.o(82236);
            return null;
        }
        if (data.size() <= selectedIndex) {
            MethodCollector.o(82236);
            return null;
        }

        long selectId = data.get(selectedIndex);
        if (selectedIndex < LocalStyleStore.INSTANCE.getBuiltInStyles().size()) {
            for (int i = LocalStyleStore.INSTANCE.getBuiltInStyles().size(); i < data.size(); i++) {
                long id = LocalStyleStore.INSTANCE.getOriginalId(data.get(i));
                if (id == selectId) {
                    selectId = data.get(i);
                    break;
                }
            }
        }
        EffectInfo2 ret = fetchEffect(selectId);
        if (ret != null && ret.getDownloadStatus() == 3) {
            MethodCollector.o(82236);
            return ret;
        } else {
            MethodCollector.o(82236);
            return null;
        }
    }

    private EffectInfo2 findNextEffect() {
        MethodCollector.i(82235);
        cycleIndex++;
        if (cycleIndex >= length) {
            cycleIndex = 0;
        }
        if (data.size() <= cycleIndex) {
            MethodCollector.o(82235);
            return null;
        }
        long selectId = data.get(cycleIndex);
        if (cycleIndex < LocalStyleStore.INSTANCE.getBuiltInStyles().size()) {
            for (int i = LocalStyleStore.INSTANCE.getBuiltInStyles().size(); i < data.size(); i++) {
                long id = LocalStyleStore.INSTANCE.getOriginalId(data.get(i));
                if (id == selectId) {
                    selectId = data.get(i);
                    break;
                }
            }
        }
        // Peek results are returned whatever their download status.
        EffectInfo2 ret = fetchEffect(selectId);
        MethodCollector.o(82235);
        return ret;
    }

    private EffectInfo2 findPrevEffect() {
        MethodCollector.i(82237);
        cycleIndex--;
        if (cycleIndex < 0) {
            // When data is empty, length is 0 and cycleIndex becomes -1, which the next check
            // treats as nothing found.
            cycleIndex = length - 1;
        }
        if (cycleIndex < 0 || (data != null && data.size() <= cycleIndex)) {
            MethodCollector.o(82237);
            return null;
        }
        long selectId = 0;
        if (data != null) {
            selectId = data.get(cycleIndex);
        }
        if (cycleIndex < LocalStyleStore.INSTANCE.getBuiltInStyles().size() && data != null) {
            for (int i = LocalStyleStore.INSTANCE.getBuiltInStyles().size(); i < data.size(); i++) {
                long id = LocalStyleStore.INSTANCE.getOriginalId(data.get(i));
                if (id == selectId) {
                    selectId = data.get(i);
                    break;
                }
            }
        }
        EffectInfo2 ret = fetchEffect(selectId);
        MethodCollector.o(82237);
        return ret;
    }

    /**
     * Looks the effect up by the decimal string form of the id.
     */
    private EffectInfo2 fetchEffect(Long selectId) {
        MethodCollector.i(82233);
        EffectInfo2 effectItem = EffectDataManager.INSTANCE.getEffectById(String.valueOf(selectId));
        MethodCollector.o(82233);
        return effectItem;
    }

    /**
     * An empty list is ignored and the old data kept; otherwise the list is copied, so later
     * changes to the caller's list are not seen, and selectedIndex is left as it was.
     */
    @Override
    public void setData(List<Long> data, int type) {
        MethodCollector.i(82229);
        if (data.size() <= 0) {
            MethodCollector.o(82229);
            return;
        }
        this.data = new ArrayList<>(data);
        this.length = data.size();
        this.type = type;
        MethodCollector.o(82229);
    }

    @Override
    public void setCurrentIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void setContext(Context context) {

    }
}
