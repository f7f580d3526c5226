/*
 * Carries the thresholds used to judge CPU use as abnormal: an on switch, flags for including the
 * main thread and all processes, process speed caps for background and foreground, a cap on one
 * thread's rate, and per-scene speed caps kept in two maps. It is a plain holder where every field
 * has its own setter and getter with no checks between them, and toString prints all of the
 * fields.
 */
package com.bytedance.apm.cpu.config;

import java.util.Map;

public class CpuExceptionConfig {
    /**
     * Defaults to false, so the config stays off until setOpen(true) is called.
     */
    private boolean isOpen;

    //是否收集主线程 Whether to collect the main thread
    private boolean collectMainThread;

    //后台进程cpu速度上限 Maximum CPU speed of the process in background
    private double maxProcessBackCpuSpeed = 3D;

    //前台进程cpu速度上限 Maximum CPU speed of the process in foreground
    private double maxProcessForeCpuSpeed = 6D;

    //单个线程cpu占用率上限 Maximum CPU rate of a single thread
    private double maxThreadCpuRate = 0.05D;

    //是否收集所有进程 Whether to collect all processes
    private boolean collectAllProcess;

    //后台各场景cpu速度上限 Per-scene maximum CPU speed in background
    private Map<String, Double> backSceneMaxSpeedMap;

    //前台各场景cpu速度上限 Per-scene maximum CPU speed in foreground
    private Map<String, Double> foreSceneMaxSpeedMap;

    public CpuExceptionConfig() {
    }

    public void setCollectMainThread(boolean collectMainThread) {
        this.collectMainThread = collectMainThread;
    }

    public void setCollectAllProcess(boolean collectAllProcess) {
        this.collectAllProcess = collectAllProcess;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Keeps the caller's map reference rather than a copy, so later changes to that map show
     * through getBackSceneMaxSpeedMap; the same holds for the foreground map.
     */
    public void setBackSceneMaxSpeedMap(Map<String, Double> backSceneMaxSpeedMap) {
        this.backSceneMaxSpeedMap = backSceneMaxSpeedMap;
    }

    public void setForeSceneMaxSpeedMap(Map<String, Double> foreSceneMaxSpeedMap) {
        this.foreSceneMaxSpeedMap = foreSceneMaxSpeedMap;
    }

    /**
     * No range check, so a negative value or NaN is stored as given.
     */
    public void setMaxProcessBackCpuSpeed(double maxProcessBackCpuSpeed) {
        this.maxProcessBackCpuSpeed = maxProcessBackCpuSpeed;
    }

    /**
     * Replaces the 0.05 default, which is a rate, unlike the speed caps, whose defaults are 3 and
     * 6.
     */
    public void setMaxThreadCpuRate(double maxThreadCpuRate) {
        this.maxThreadCpuRate = maxThreadCpuRate;
    }

    public void setMaxProcessForeCpuSpeed(double maxProcessForeCpuSpeed) {
        this.maxProcessForeCpuSpeed = maxProcessForeCpuSpeed;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        // A scene map that was never set prints as null here.
        return "CpuExceptionConfig{" +
                "isOpen=" + isOpen +
                ", isCollectMainThread=" + collectMainThread +
                ", maxProcessBackCpuSpeed=" + maxProcessBackCpuSpeed +
                ", maxProcessForeCpuSpeed=" + maxProcessForeCpuSpeed +
                ", maxThreadCpuRate=" + maxThreadCpuRate +
                ", isCollectAllProcess=" + collectAllProcess +
                ", backSceneMaxSpeedMap=" + backSceneMaxSpeedMap +
                ", foreSceneMaxSpeedMap=" + foreSceneMaxSpeedMap +
                '}';
    }

    /**
     * Returns null until the setter is called, because this map field has no initializer.
     */
    public Map<String, Double> getBackSceneMaxSpeedMap() {
        return backSceneMaxSpeedMap;
    }

    public Map<String, Double> getForeSceneMaxSpeedMap() {
        return foreSceneMaxSpeedMap;
    }

    public boolean isCollectMainThread() {
        return collectMainThread;
    }

    public double getMaxProcessBackCpuSpeed() {
        return maxProcessBackCpuSpeed;
    }

    public double getMaxThreadCpuRate() {
        return maxThreadCpuRate;
    }

    public boolean isCollectAllProcess() {
        return collectAllProcess;
    }

    public double getMaxProcessForeCpuSpeed() {
        return maxProcessForeCpuSpeed;
    }
}
