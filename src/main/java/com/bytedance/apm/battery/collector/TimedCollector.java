/*
 * Adds usage timing to keyed record collection. beginUsage and endUsage keep a nesting count, and
 * the span while that count is above zero is posted as a usage event of this collector's type.
 * That span is also cut at each foreground or background switch and at each collection, so each
 * event is credited to a single app state. During collection, processRecord counts the overlapping
 * records and sums the part of each that lies inside the window, and reportRate receives both
 * totals per ten minutes.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.battery.data.BatteryDataManager;
import com.bytedance.apm.battery.trace.StackSample;
import com.bytedance.apm.d.BatteryEvent;
import com.bytedance.apm.thread.ApmExecutors;

public abstract class TimedCollector<T extends StackSample>
        extends KeyedRecordCollector<T> implements ActivityStateListener {

    /**
     * Reset at the start of each collectRange and filled by processRecord.
     */
    private int mTotalCount;
    private long accumulatedTime;
    private volatile int activeCount;
    /**
     * Set when the count goes from zero to one and set to -1 when it returns to zero.
     */
    private long mStartTime;

    TimedCollector(String type) {
        super(type);
    }

    private void postUsageEvent(final long time, final boolean front) {
        ApmExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                long nowTime = System.currentTimeMillis();
                BatteryEvent batteryEvent;
                batteryEvent = new BatteryEvent(
                        front, nowTime, getType(), time);
                BatteryDataManager.getInstance().addEvent(batteryEvent);
            }
        });
    }

    abstract void reportRate(double timeRate, double countRate);

    @Override
    protected void processRecord(T record, long startTime, long endTime) {
        mTotalCount++;
        // Clips the window to the record: with a window of 1000 to 2000, a record from 1500 to
        // 1800 adds 300, and an open record from 500 adds 1000.
        if (record.startTime >= startTime) {
            startTime = record.startTime;
        }
        if (0 < record.endTime && record.endTime < endTime) {
            endTime = record.endTime;
        }
        // The length is measured from the record's own start, not the clipped start, so the open
        // record from 500 passes 2000 - 500 = 1500.
        applyRecord(record, endTime - record.startTime);
        long activeTime = endTime - startTime;
        // A record that touches the window only at one edge adds nothing.
        if (activeTime > 0) {
            accumulatedTime += activeTime;
        }
    }

    protected abstract void applyRecord(T record, long activeTime);

    @Override
    protected void collectRange(long startTime, long endTime) {
        mTotalCount = 0;
        accumulatedTime = 0;

        synchronized (this) {
            // The check on mStartTime skips the -1 left by endUsage. The open span is posted up to
            // now and restarted, so the next event starts from this collection.
            if (activeCount > 0 && mStartTime > 0) {
                long now = System.currentTimeMillis();
                postUsageEvent(now - mStartTime, mIsFront);
                mStartTime = now;
            }
        }

        super.collectRange(startTime, endTime);

        long now = System.currentTimeMillis();
        // Both rates are scaled to a ten-minute window
        double activePercent = ((double) accumulatedTime / (now - lastCollectTime)) * 60000 * 10;
        double countRate = ((double) mTotalCount / (now - lastCollectTime)) * 60000 * 10;
        reportRate(activePercent, countRate);
    }

    @Override
    public void onBackground() {
        synchronized (this) {
            if (activeCount > 0 && mStartTime > 0) {
                long now = System.currentTimeMillis();
                postUsageEvent(now - mStartTime, mIsFront);
                mStartTime = now;
            }
        }
        super.onBackground();
    }

    @Override
    public void onForeground() {
        synchronized (this) {
            // Posts the span up to the switch under the old flag and restarts timing, so the time
            // that follows is credited to the foreground.
            if (activeCount > 0) {
                long now = System.currentTimeMillis();
                postUsageEvent(now - mStartTime, mIsFront);
                mStartTime = now;
            }
        }
        super.onForeground();
    }

    void beginUsage() {
        synchronized (this) {
            activeCount++;
            // Only the outermost begin starts the timer, so nested uses are counted once.
            if (activeCount == 1) {
                mStartTime = System.currentTimeMillis();
            }
        }
    }

    void endUsage() {
        synchronized (this) {
            activeCount--;
            // The last end posts the whole span and sets the start to -1, so the switch and
            // collection handlers stop posting.
            if (activeCount == 0) {
                postUsageEvent(System.currentTimeMillis() - mStartTime, mIsFront);
                mStartTime = -1;
            }
        }
    }
}
