package com.bytedance.push.alive;

/**
 * Reports the times and device state for an alive interval and is told of lifecycle changes.
 */
public interface AliveStateObserver {
    /**
     * 记录开始时间
     */
    long getStartElapsedRealTime();

    /**
     * 记录开始时间
     */
    long getStartTs();

    /**
     * 结束时间
     */
    long getEndTs();

    /**
     * 结束时间
     */
    long getEndElapsedRealTime();

    boolean isBackground();

    boolean isForeground();

    void setBackground(boolean isBackground);

    boolean isScreenOn();

    boolean isUsbCharging();

    /**
     * 生命周期变化时触发
     *
     * @param ad           {@link AliveData}
     * @param isBackground 是否进入后台，true：进入后台
     * @param isForeground 是否进入前台，true：进入前台
     */
    void onStateChanged(AliveData ad, boolean isBackground, boolean isForeground);
}
