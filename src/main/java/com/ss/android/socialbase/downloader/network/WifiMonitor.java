/*
 * Measures received traffic on the active network once a second while at least one caller has
 * started sampling, and feeds each byte delta and elapsed uptime to the bandwidth quality monitor.
 * Starts and stops are reference-counted: only the first start begins ticking and only the stop
 * that brings the count to zero ends it. A static byte baseline of -1 means no previous reading,
 * so the first tick after a start only sets the baseline. Stopping takes one last sample and then
 * clears the baseline.
 */
package com.ss.android.socialbase.downloader.network;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.thread.Threads;
import com.ss.android.socialbase.downloader.remote.DownloadUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class WifiMonitor {
    private static final String TAG;
    /**
     * Set by updateNetworkType on every sample; 1 is read as Wi-Fi and 2 as mobile by the checks
     * below.
     */
    private static volatile int networkType;
    // Received byte count at the previous sample, or -1 before the first sample
    private static long lastRxBytes;
    private static volatile WifiMonitor instance;
    private final NetworkQualityMonitor qualityMonitor;
    /**
     * Number of startSampling calls not yet matched by stopSampling.
     */
    private final AtomicInteger samplingCounter;
    private final SamplingHandler samplingHandler;
    /**
     * Uptime of the previous sample; it is set when ticking starts so that the first delta
     * measures from then.
     */
    private long lastSampleTime;

    static {
        MethodCollector.i(50068);
        TAG = WifiMonitor.class.getSimpleName();
        networkType = 0;
        lastRxBytes = -1;
        instance = null;
        MethodCollector.o(50068);
    }

    // Takes a sample every second while sampling is running
    private class SamplingHandler extends Handler {

        public SamplingHandler(Looper looper) {
            super(looper);
        }

        /**
         * Sends the first tick with no delay; handleMessage then keeps the chain going.
         */
        public void startTicking() {
            MethodCollector.i(50058);
            sendEmptyMessage(1);
            MethodCollector.o(50058);
        }

        public void stopTicking() {
            MethodCollector.i(50059);
            removeMessages(1);
            MethodCollector.o(50059);
        }

        @Override
        public void handleMessage(Message message) {
            MethodCollector.i(50057);
            if (message.what == 1) {
                WifiMonitor.this.sample();
                // Reposting after each sample keeps ticking while sampling is on and no tick is
                // pending; it holds the monitor that startSampling and stopSampling hold, so a stop
                // during a sample is not undone and a restart adds no second chain. The gap is one
                // second plus the time the sample itself takes.
                synchronized (WifiMonitor.this) {
                    if (samplingCounter.get() > 0 && !hasMessages(1)) {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
            MethodCollector.o(50057);
        }
    }

    private WifiMonitor() {
        MethodCollector.i(50061);
        this.qualityMonitor = NetworkQualityMonitor.getInstance();
        this.samplingCounter = new AtomicInteger();
        this.samplingHandler = new SamplingHandler(Threads.getLooper());
        MethodCollector.o(50061);
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static WifiMonitor getInstance() {
        MethodCollector.i(50060);
        if (instance == null) {
            synchronized (WifiMonitor.class) {
                if (instance == null) {
                    instance = new WifiMonitor();
                }
            }
        }
        WifiMonitor wifiMonitor = instance;
        MethodCollector.o(50060);
        return wifiMonitor;
    }

    public static long getWifiRxBytes() {
        MethodCollector.i(50064);
        // Every received byte not counted as mobile is treated as Wi-Fi traffic.
        long wifiRxBytes = TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
        MethodCollector.o(50064);
        return wifiRxBytes;
    }

    public static void updateNetworkType() {
        MethodCollector.i(50065);
        networkType = DownloadUtils.getNetworkType(DownloadComponentManager.getAppContext());
        MethodCollector.o(50065);
    }

    public static boolean isMobileNetwork() {
        return networkType == 2;
    }

    public static boolean isWifi() {
        return networkType == 1;
    }

    protected void sample() {
        MethodCollector.i(50066);
        try {
            long rxBytes;
            updateNetworkType();
            if (isWifi()) {
                rxBytes = getWifiRxBytes();
            } else {
                // If the network type changed since the last sample, the delta mixes two counters;
                // a negative delta is then dropped by the quality monitor's rate floor.
                rxBytes = TrafficStats.getMobileRxBytes();
            }
            long rxDelta = rxBytes - lastRxBytes;
            if (lastRxBytes >= 0) {
                // lastSampleTime is shared with startSampling, so it is read and written under the
                // same monitor.
                synchronized (this) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    this.qualityMonitor.addSample(rxDelta, uptimeMillis - this.lastSampleTime);
                    this.lastSampleTime = uptimeMillis;
                }
            }
            lastRxBytes = rxBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(50066);
    }

    public synchronized void startSampling() {
        MethodCollector.i(50062);
        try {
            DownloadLogger.i(TAG, "startSampling: mSamplingCounter = " + this.samplingCounter);
            // getAndIncrement returns the old count, so only the call that moves the count from 0
            // to 1 starts the ticks.
            if (this.samplingCounter.getAndIncrement() == 0) {
                this.samplingHandler.startTicking();
                this.lastSampleTime = SystemClock.uptimeMillis();
            }
        } catch (Throwable ignored) {
        }
        MethodCollector.o(50062);
    }

    public synchronized void stopSampling() {
        MethodCollector.i(50063);
        try {
            DownloadLogger.i(TAG, "stopSampling: mSamplingCounter = " + this.samplingCounter);
            // Only the stop that brings the count to exactly zero halts ticking; earlier stops
            // just decrement.
            if (this.samplingCounter.decrementAndGet() == 0) {
                this.samplingHandler.stopTicking();
                resetSampling();
            }
        } catch (Throwable ignored) {
        }
        MethodCollector.o(50063);
    }

    /**
     * The final sample counts the bytes received since the last tick; clearing the baseline
     * afterwards keeps the next start from measuring across the idle gap.
     */
    protected void resetSampling() {
        MethodCollector.i(50067);
        sample();
        lastRxBytes = -1;
        MethodCollector.o(50067);
    }
}
