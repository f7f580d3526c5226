/*
 * Holds one recorded alive period: wall-clock and elapsed-realtime start and end stamps, a delay,
 * a session and app and device state flags, with helpers that derive its duration and judge
 * whether it counts.
 */
package com.bytedance.push.alive;

import java.util.concurrent.TimeUnit;

final class AliveData {
    public long startElapsedRealTime;
    public long startTs;
    public long endTs;
    public long endElapsedRealTime;
    public boolean isBackground;
    public String session;
    public long delay;
    public boolean isForeground;
    public boolean isScreenOn;
    public boolean isUsbCharging;

    /**
     * 获取经过的时长
     */
    public long getElapsedDuration() {
        return endElapsedRealTime - startElapsedRealTime;
    }

    /**
     * 持续时间是否有效，持续时间小于等于5s则为无效存活
     *
     * @return true：持续时间有效
     */
    public boolean hasValidDuration() {
        // Valid only when wall-clock span minus delay is strictly over 5000 ms; e.g. start 0, end
        // 10000, delay 6000 gives 4000, which is invalid, and exactly 5000 is invalid too.
        return endTs - startTs - delay > TimeUnit.SECONDS.toMillis(5);
    }

    @Override
    public String toString() {
        return "AliveData{" +
                "startElapsedRealTime=" + startElapsedRealTime +
                ", startTs=" + startTs +
                ", endTs=" + endTs +
                ", endElapsedRealTime=" + endElapsedRealTime +
                ", isBackground=" + isBackground +
                ", session='" + session + '\'' +
                ", delay=" + delay +
                ", isForeground=" + isForeground +
                ", isScreenOn=" + isScreenOn +
                ", isUsbCharging=" + isUsbCharging +
                '}';
    }
}
