/*
 * Accumulates CPU measurements for one cached entry tagged as front, back or mixed. It keeps
 * running sums of rate and cpuStats, running maxima of both, an optional scene label, the
 * timestamp given at construction and a counter that callers bump. Callers feed samples through
 * the add and update methods, then read the totals through the getters. withScene returns the same
 * instance so it can be chained onto the constructor.
 */
package com.bytedance.apm.cpu.queue;

public class CpuCacheItem {
    public enum CpuCacheType {
        MIX,
        FRONT,
        BACK,
    }

    private CpuCacheType type;//类型：前台/后台/混合
    /**
     * Sum of every non-negative value passed to addRate; starts at 0.
     */
    private double rate;
    /**
     * Starts at 0, so only positive values can ever replace it.
     */
    private double maxRate;
    private double cpuStats;
    private double maxCpuStats;
    private String scene;
    private long firstTs;//第一次在cache中的时间戳
    private int times;//缓存次数

    public CpuCacheItem(CpuCacheType type,long firstTs) {
        this.type = type;
        this.firstTs = firstTs;
    }

    public CpuCacheItem withScene(String scene) {
        this.scene = scene;
        return this;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Negative samples are dropped instead of subtracted, so the sum never decreases; e.g. 2.0
     * then -1.0 leaves 2.0.
     */
    public void addRate(double rate) {
        if (rate < 0) {
            return;
        }
        this.rate += rate;
    }

    /**
     * Keeps the largest value seen. A NaN argument is ignored because the comparison is false, and
     * if only negatives arrive the maximum stays 0.
     */
    public void updateMaxRate(double maxRate) {
        if (this.maxRate < maxRate) {
            this.maxRate = maxRate;
        }
    }

    public void addCpuStats(double cpuStats) {
        if (cpuStats < 0) {
            return;
        }
        this.cpuStats += cpuStats;
    }

    /**
     * Same rule as updateMaxRate: NaN and values not above the current maximum, including all
     * negatives while it is 0, leave it unchanged.
     */
    public void updateMaxCpuStats(double maxCpuStats) {
        if (this.maxCpuStats < maxCpuStats) {
            this.maxCpuStats = maxCpuStats;
        }

    }

    public String getScene(){
        return this.scene;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CpuCacheItem{")
                .append("type=").append(type)
                .append(", metricRate=").append(rate)
                .append(", metricMaxRate=").append(maxRate)
                .append(", metricCpuStats=").append(cpuStats)
                .append(", metricMaxCpuStats=").append(maxCpuStats)
                .append(", sceneString='").append(scene).append('\'')
                .append(", firstTs=").append(firstTs)
                .append(", times=").append(times)
                .append('}');
        return builder.toString();
    }

    public double getRate() {
        return rate;
    }

    public double getMaxRate() {
        return maxRate;
    }

    public double getCpuStats() {
        return cpuStats;
    }

    public double getMaxCpuStats() {
        return maxCpuStats;
    }

    public long getFirstTs() {
        return firstTs;
    }


    /**
     * Only here does times change; it begins at 0 for each new item.
     */
    public void incrementTimes(){
        times++;
    }
}
