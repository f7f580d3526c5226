/*
 * Measures process CPU time between refreshes and reports its growth as foreground or background
 * events. Readings are kept in the units that ApmThreadUtils returns and are only converted to
 * milliseconds when an event is applied to a recorder.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.battery.data.BatteryStatsRecorder;
import com.bytedance.apm.d.BatteryEvent;
import com.bytedance.apm.util.ApmThreadUtils;

public class CpuActiveTimeCollector extends BatteryStatCollector {

    /**
     * Starts at zero, so the first refresh reports all CPU time used since the process started.
     */
    private long lastCpuTime;

    public CpuActiveTimeCollector() {
        super("cpu_active_time");
    }

    private long getTickScale() {
        return ApmThreadUtils.getClockTicks(100);
    }

    @Override
    protected void onRefresh(boolean isFront) {
        long nowCpuTime = ApmThreadUtils.getProcessCpuTime();
        long cpuTimeDelta = nowCpuTime - lastCpuTime;
        // A zero or negative delta emits nothing and keeps the old baseline, so the next higher
        // reading still covers the whole gap.
        if (cpuTimeDelta > 0) {
            reportDelta(isFront, cpuTimeDelta);
            lastCpuTime = nowCpuTime;
        }
    }

    @Override
    public void applyEvent(BatteryStatsRecorder recorder, BatteryEvent event) {
        if (event.isFront()) {
            // Double division keeps fractions: if getTickScale returns 100, a value of 250 becomes
            // 250 / 100 * 1000 = 2500.
            recorder.addFrontCpuTime((long) ((double) event.getValue() / getTickScale() * 1000));
        } else {
            recorder.addBackCpuTime((long) ((double) event.getValue() / getTickScale() * 1000));
        }
    }

    @Override
    public void onBackground() {
        // The refresh is posted with the old flag before super flips it, so CPU time up to the
        // switch is credited to the state being left.
        postRefresh(mIsFront);
        super.onBackground();
    }

    @Override
    public void onForeground() {
        postRefresh(mIsFront);
        super.onForeground();
    }
}
