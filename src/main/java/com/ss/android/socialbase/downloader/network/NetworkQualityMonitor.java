/*
 * Turns byte/time samples into a bandwidth level with hysteresis. Each sample in kbps feeds a
 * geometric moving average with decay 0.05, and the average is mapped to POOR, MODERATE, GOOD or
 * EXCELLENT at 150, 550 and 2000 kbps. The published level is changed only after a candidate level
 * has held for several samples and the average has moved clearly outside the current level's band;
 * listeners are then told the new level. All sample handling runs under the instance monitor.
 */
package com.ss.android.socialbase.downloader.network;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {
    private static final String TAG;
    /**
     * Each listener is called with the new level after a committed change; the list is read
     * without its own lock.
     */
    private final ArrayList<QualityListener> listeners;
    private final ExponentialAverage bandwidthAverage;
    /**
     * True while a candidate level differs from the current one and is being counted.
     */
    private volatile boolean pendingChange;
    /**
     * The level last announced to listeners; it starts as UNKNOWN, so the first stable level is
     * always adopted.
     */
    private final AtomicReference<NetworkQuality> currentQuality;
    private AtomicReference<NetworkQuality> pendingQuality;
    /**
     * Counts samples seen while a change is pending. It is not reset when a pending change starts:
     * it begins at 0 the first time and at 1 after a reset or commit.
     */
    private int pendingCount;

    static {
        MethodCollector.i(50085);
        TAG = NetworkQualityMonitor.class.getSimpleName();
        MethodCollector.o(50085);
    }

    public interface QualityListener {
        void onQualityChanged(NetworkQuality networkQuality);
    }

    private static class InstanceHolder {
        public static final NetworkQualityMonitor INSTANCE;

        static {
            MethodCollector.i(50079);
            INSTANCE = new NetworkQualityMonitor();
            MethodCollector.o(50079);
        }
    }

    private NetworkQualityMonitor() {
        MethodCollector.i(50080);
        this.bandwidthAverage = new ExponentialAverage(0.05d);
        this.pendingChange = false;
        this.currentQuality = new AtomicReference<>(NetworkQuality.UNKNOWN);
        this.listeners = new ArrayList<>();
        MethodCollector.o(50080);
    }

    /**
     * The average is -1 until the first sample, which maps to UNKNOWN; for example, 400 kbps falls
     * in [150, 550) and gives MODERATE.
     */
    private NetworkQuality classify(double kbps) {
        if (kbps < 0.0d) {
            return NetworkQuality.UNKNOWN;
        }
        if (kbps < 150.0d) {
            return NetworkQuality.POOR;
        }
        if (kbps < 550.0d) {
            return NetworkQuality.MODERATE;
        }
        if (kbps < 2000.0d) {
            return NetworkQuality.GOOD;
        }
        return NetworkQuality.EXCELLENT;
    }

    // True when the average has left the band of the current quality by a clear margin
    private boolean isLevelChangeNeeded() {
        MethodCollector.i(50082);
        if (this.bandwidthAverage == null) {
            MethodCollector.o(50082);
            return false;
        }
        double lowerBound;
        double upperBound;
        double average;
        try {
            // These starting values are the EXCELLENT lower bound and the MODERATE upper bound;
            // each case overwrites only the bound it needs.
            lowerBound = 2000.0d;
            upperBound = 550.0d;
            switch (this.currentQuality.get()) {
                case POOR:
                    lowerBound = 0.0d;
                    upperBound = 150.0d;
                    break;
                case MODERATE:
                    lowerBound = 150.0d;
                    break;
                case GOOD:
                    lowerBound = 550.0d;
                    upperBound = 2000.0d;
                    break;
                case EXCELLENT:
                    upperBound = Float.MAX_VALUE;
                    break;
                default:
                    MethodCollector.o(50082);
                    return true;
            }
            average = this.bandwidthAverage.getAverage();
        } catch (Throwable ignored) {
            MethodCollector.o(50082);
            return false;
        }
        // An average above the top but within the 25% margin falls through to false; the lower
        // check is skipped because of the else.
        if (average > upperBound) {
            if (average > upperBound * 1.25d) {
                MethodCollector.o(50082);
                return true;
            }
        } else if (average < lowerBound * 0.8d) {
            MethodCollector.o(50082);
            return true;
        }
        MethodCollector.o(50082);
        return false;
    }

    public static NetworkQualityMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * One listener throwing ends the loop, so the listeners after it are not notified of this
     * change.
     */
    private void notifyListeners() {
        MethodCollector.i(50084);
        try {
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                this.listeners.get(i).onQualityChanged(this.currentQuality.get());
            }
        } catch (Throwable ignored) {
        }
        MethodCollector.o(50084);
    }

    /**
     * Reentrant when called from addSample, which already holds this monitor.
     */
    public NetworkQuality getLevel() {
        synchronized (this) {
            MethodCollector.i(50083);
            if (this.bandwidthAverage != null) {
                NetworkQuality level;
                try {
                    level = classify(this.bandwidthAverage.getAverage());
                } catch (Throwable ignored) {
                    MethodCollector.o(50083);
                    return NetworkQuality.UNKNOWN;
                }
                MethodCollector.o(50083);
                return level;
            }
            MethodCollector.o(50083);
            return NetworkQuality.UNKNOWN;
        }
    }

    /**
     * Bytes times 8 divided by milliseconds gives kilobits per second: 50000 bytes in 1000 ms
     * gives 400 kbps.
     */
    public void addSample(long bytes, long elapsedMillis) {
        synchronized (this) {
            MethodCollector.i(50081);
            double kbps = ((((double) bytes) * 1.0d) / ((double) elapsedMillis)) * 8.0d;
            // Zero elapsed time makes the double division yield infinity or NaN instead of
            // throwing, so the check comes after it. Rates under 3 kbps, including negative byte
            // deltas, are dropped, which also keeps the logarithmic average fed only with positive
            // values.
            if (elapsedMillis == 0 || kbps < 3.0d) {
                MethodCollector.o(50081);
                return;
            }
            try {
                this.bandwidthAverage.addSample(kbps);
                NetworkQuality level = getLevel();
                if (this.pendingChange) {
                    this.pendingCount++;
                    // A sample whose level differs from the candidate cancels the pending change;
                    // the new level becomes the candidate only on the next sample, through the
                    // else branch.
                    if (level != this.pendingQuality.get()) {
                        this.pendingChange = false;
                        this.pendingCount = 1;
                    }
                    // From count 0, the candidate needs five more matching samples; after a reset,
                    // it needs four. If the average is still inside the margin, the change stays
                    // pending and the counting goes on.
                    if (((double) this.pendingCount) >= 5.0d && isLevelChangeNeeded()) {
                        this.pendingChange = false;
                        this.pendingCount = 1;
                        this.currentQuality.set(this.pendingQuality.get());
                        notifyListeners();
                    }
                } else if (this.currentQuality.get() != level) {
                    // Only the candidate is recorded here; pendingCount keeps its old value.
                    this.pendingChange = true;
                    this.pendingQuality = new AtomicReference<>(level);
                }
            } catch (Throwable ignored) {
            }
            MethodCollector.o(50081);
        }
    }
}
