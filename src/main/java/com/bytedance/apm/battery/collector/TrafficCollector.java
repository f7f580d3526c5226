/*
 * The first refresh only sets the baselines. Each later refresh emits a received event followed by
 * a sent event, both under the same type, so applyEvent adds both into a single traffic total for
 * each app state.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.battery.data.BatteryStatsRecorder;
import com.bytedance.apm.d.BatteryEvent;
import com.bytedance.apm.traffic.NetworkStats;

/**
 * Reports the received and the sent bytes since the last refresh as foreground or background
 * events, by the app state the refresh was requested in.
 */
public class TrafficCollector extends BatteryStatCollector {

    /**
     * -1 means no reading has been taken yet.
     */
    private long lastRxBytes = -1;
    private long lastTxBytes = -1;

    private NetworkStats networkStats;
    private volatile boolean started;

    public TrafficCollector() {
        super("traffic");
        networkStats = NetworkStats.getInstance();
    }

    private void collectTraffic(boolean isFront) {
        if (!started) {
            started = true;
        }
        long rxBytes = networkStats.getRxBytes();
        long txBytes = networkStats.getTxBytes();
        // Both baselines must exist, so the first reading emits nothing. With 5000 received before
        // and 8000 now, the received event carries 3000.
        if (lastTxBytes > -1 && lastRxBytes > -1) {
            reportDelta(isFront, rxBytes - lastRxBytes);
            reportDelta(isFront, txBytes - lastTxBytes);
        }
        lastRxBytes = rxBytes;
        lastTxBytes = txBytes;
    }

    @Override
    protected void onRefresh(boolean isFront) {
        // When disabled, nothing is read and the baselines stay unset.
        if (isEnabled()) {
            try {
                collectTraffic(isFront);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void applyEvent(BatteryStatsRecorder recorder, BatteryEvent event) {
        if (event.isFront()) {
            recorder.addFrontTraffic(event.getValue());
        } else {
            recorder.addBackTraffic(event.getValue());
        }
    }
}
