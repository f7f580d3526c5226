/*
 * Tracks failures of log report uploads and decides when uploading may resume. Three sources each
 * set a delay: a long network-failure ladder, a short stop ladder and an interval given in
 * seconds. The effective delay is the largest of the three. isReportLogEnable measures it from the
 * last recorded failure, and isBackingOff measures it from when startBackOff ran. The class also
 * holds three priority host lists, where non-empty lists from a set ReportConfig win over locally
 * set ones. One shared instance comes from getInstance, and restore clears all failure state.
 */
package com.bytedance.net.backoff;

import com.bytedance.storage.seq.LogConstants;
import com.bytedance.sdk.log.upload.config.ReportConfig;
import com.bytedance.sdk.env.config.ApmConfig;
import com.bytedance.utils.CollectionUtils;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ReportBackoff {
    // 退避时间 毫秒
    private final static long[] backoffIntervals = {
            2 * 60 * 1000L,
            5 * 60 * 1000L,
            10 * 60 * 1000L,
            30 * 60 * 1000L,
            60 * 60 * 1000L
    };
    private volatile boolean backingOff;
    /**
     * Stays true until the first recorded failure, so reporting is allowed without any delay
     * check.
     */
    private volatile boolean neverFailed = true;
    private volatile int netFailCount;
    private ReportConfig config;
    private volatile int longBackOffMs;
    private volatile int shortFailCount;
    private volatile int shortStopIntervalMs;
    private volatile int remoteIntervalMs;
    private List<String> firstList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();
    private List<String> thirdList = new ArrayList<>();
    /**
     * Time of the latest failure; isReportLogEnable measures the delay from this value.
     */
    private AtomicLong lastFailTimeMs = new AtomicLong(0);
    /**
     * Time startBackOff ran; isBackingOff measures the delay from this value.
     */
    private AtomicLong stopTimeMs = new AtomicLong();

    private ReportBackoff() {
    }

    /**
     * Example: longBackOffMs 300000, shortStopIntervalMs 60000 and remoteIntervalMs 0 give a delay
     * of 300000.
     */
    private long getCurrentBackoffMs() {
        // 退避以最长时间为准
        long backoffMs = longBackOffMs > shortStopIntervalMs ? longBackOffMs : shortStopIntervalMs;
        return backoffMs > remoteIntervalMs ? backoffMs : remoteIntervalMs;
    }

    public static ReportBackoff getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void recordFailureTime() {
        neverFailed = false;
        lastFailTimeMs.set(System.currentTimeMillis());
    }

    /**
     * An empty list is ignored, so the previous hosts stay in place.
     */
    public void setFirstList(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.firstList.clear();
        this.firstList.addAll(list);
    }

    public void setThirdList(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.thirdList.clear();
        this.thirdList.addAll(list);
    }


    public void setSecondList(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.secondList.clear();
        this.secondList.addAll(list);
    }


    /**
     * Converts seconds to milliseconds (120 becomes 120000) and counts the call as a failure,
     * which starts the delay window.
     */
    void setRemoteInterval(long value) {
        remoteIntervalMs = (int) (value * 1000);
        recordFailureTime();
    }

    public void setConfig(ReportConfig config) {
        this.config = config;
    }

    /**
     * Maps a failure count to the table, where 1 gives 2 minutes and counts of 5 or more give 60
     * minutes. A count of 0 or below gives 0.
     */
    long getBackoffIntervalMs(int currentFailCount) {
        int index = currentFailCount - 1;
        if (index < 0) {
            return 0;
        } else {
            return index < backoffIntervals.length ? backoffIntervals[index] : backoffIntervals[backoffIntervals.length - 1];
        }
    }


    /**
     * With no config set, encryption defaults to on.
     */
    boolean isEncrypt() {
        ReportConfig config = this.config;
        if (config != null) {
            return config.isEncrypt();
        }
        return true;
    }

    /**
     * Reporting is allowed if nothing has failed yet, or if strictly more than the largest current
     * delay has passed since the last failure.
     */
    boolean isReportLogEnable() {
        return neverFailed || System.currentTimeMillis() - lastFailTimeMs.get() > getCurrentBackoffMs();
    }

    /**
     * Clears every counter, delay and timestamp, so the next failures climb the ladders from their
     * first step.
     */
    void restore() {
        neverFailed = true;
        backingOff = false;
        netFailCount = 0;
        longBackOffMs = 0;
        shortFailCount = 0;
        shortStopIntervalMs = 0;
        remoteIntervalMs = 0;
        stopTimeMs.set(0);
        lastFailTimeMs.set(0);
    }

    /**
     * 配置中有第一优先级的host列表时优先使用，否则使用本地设置的列表
     */
    List<String> getFirstList() {
        ReportConfig config = this.config;
        if (config != null && !CollectionUtils.isEmpty(config.getFirstList())) {
            return this.config.getFirstList();
        }
        return firstList;
    }

    List<String> getSecondList() {
        ReportConfig config = this.config;
        if (config != null && !CollectionUtils.isEmpty(config.getSecondList())) {
            return this.config.getSecondList();
        }
        return secondList;
    }

    List<String> getThirdList() {
        ReportConfig config = this.config;
        if (config != null && !CollectionUtils.isEmpty(config.getThirdList())) {
            return this.config.getThirdList();
        }
        return thirdList;
    }

    /**
     * Each call climbs one step: 5, 15, 30 minutes, then stays at 30 with a count of 4.
     */
    void increaseLongBackOff() {
        if (netFailCount == 0) {
            netFailCount = 1;
            longBackOffMs = (int) (5 * 60 * 1000);
        } else if (netFailCount == 1) {
            netFailCount = 2;
            longBackOffMs = (int) (15 * 60 * 1000);
        } else if (netFailCount == 2) {
            netFailCount = 3;
            longBackOffMs = (int) (30 * 60 * 1000);
        } else {
            netFailCount = 4;
            longBackOffMs = (int) (30 * 60 * 1000);
        }
        if (ApmConfig.isDebugMode()) {
            Logger.d(LogConstants.TAG, "longBackOff:" + longBackOffMs + " netFailCount:" + netFailCount);
        }
        recordFailureTime();
    }

    /**
     * Each call climbs one step: 30 s, 1, 2, 4 minutes, then stays at 5 minutes with a count of 5.
     */
    void increaseShortStopInterval() {
        if (shortFailCount == 0) {
            shortFailCount = 1;
            shortStopIntervalMs = (int) (30 * 1000);
        } else if (shortFailCount == 1) {
            shortFailCount = 2;
            shortStopIntervalMs = (int) (60 * 1000);
        } else if (shortFailCount == 2) {
            shortFailCount = 3;
            shortStopIntervalMs = (int) (2 * 60 * 1000);
        } else if (shortFailCount == 3) {
            shortFailCount = 4;
            shortStopIntervalMs = (int) (4 * 60 * 1000);
        } else {
            shortFailCount = 5;
            shortStopIntervalMs = (int) (5 * 60 * 1000);
        }
        if (ApmConfig.isDebugMode()) {
            Logger.d(LogConstants.TAG, "shortStopInterval:" + shortStopIntervalMs + " shortFailCount:" + shortFailCount);
        }
        recordFailureTime();
    }


    /**
     * The long ladder is raised first, so the window measured from stopTimeMs already uses the new
     * delay.
     */
    void startBackOff() {
        increaseLongBackOff();
        backingOff = true;
        stopTimeMs.set(System.currentTimeMillis());
    }

    void stopBackOff() {
        backingOff = false;
    }

    /**
     * While the flag is set, this only reports true within the delay. The flag itself is cleared
     * only by stopBackOff or restore.
     */
    boolean isBackingOff() {
        if (backingOff) {
            return System.currentTimeMillis() - stopTimeMs.get() <= getCurrentBackoffMs();
        }
        return backingOff;
    }

    /**
     * The holder class creates the instance the first time getInstance reads it.
     */
    static class SingletonHolder {
        static ReportBackoff INSTANCE =
                new ReportBackoff();
    }
}
