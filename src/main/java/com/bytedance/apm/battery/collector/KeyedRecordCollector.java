/*
 * Holds sampled records keyed by integer and, on a tick that comes at least ten minutes after the
 * previous tick, walks them over the window between the two ticks. Records with an end before
 * their start, or an end before the window, are removed. Records that start after the window are
 * skipped, and the rest go to the subclass's processRecord. An endTime of zero or less is treated
 * as a record that is still open.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.battery.trace.StackSample;
import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyedRecordCollector<T extends StackSample> implements ActivityStateListener {

    /**
     * A concurrent map's iterator does not throw on concurrent changes, and its remove takes the
     * entry out of the map.
     */
    ConcurrentHashMap<Integer, T> entries = new ConcurrentHashMap<>();

    long lastCollectTime;

    private String mType;
    boolean mIsFront;

    KeyedRecordCollector(String type) {
        mType = type;
        mIsFront = ActivityLifeObserver.getInstance().isForeground();
    }

    protected abstract void processRecord(T record, long startTime, long endTime);

    protected void collectRange(long startTime, long endTime) {
        Iterator<Map.Entry<Integer, T>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            T record = iterator.next().getValue();
            // With a window of 1000 to 2000, a record ending at 800 is removed, one starting at
            // 2500 is kept but skipped, and one starting at 500 that is still open is processed.
            if (0 < record.endTime && record.endTime < record.startTime) {
                iterator.remove();
                continue;
            } else if (0 < record.endTime && record.endTime < startTime) {
                iterator.remove();
                continue;
            } else if (endTime < record.startTime) {
                continue;
            }
            processRecord(record, startTime, endTime);
        }
    }

    public String getType() {
        return mType;
    }

    @Override
    public void onBackground() {
        mIsFront = false;
    }

    @Override
    public void onForeground() {
        mIsFront = true;
    }

    @Override
    public void onTick() {
        long currentTime = System.currentTimeMillis();
        // 600000 ms is ten minutes; with no entries nothing is collected.
        if (entries.size() != 0 && currentTime - lastCollectTime >= 600000) {
            collectRange(lastCollectTime, currentTime);
        }
        // Updated on every tick, including skipped ones, so the window always runs from the
        // previous tick rather than from the previous collection.
        lastCollectTime = currentTime;
    }
}
