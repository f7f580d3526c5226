/*
 * Declares a contract for querying the CPU: whether monitoring is supported, core count, frequency
 * level, usage, and a test of usage against a caller-supplied threshold. It also hands out a
 * PerformanceConfig and two plain data holders whose public fields implementations fill in.
 * getNextMonitor returns another CpuMonitor, so implementations can be linked one after another.
 */
package com.bytedance.cpu.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

public interface CpuMonitor {
    boolean isSupported();

    int getCoreCount();

    int getFreqLevel();

    float getUsage();

    /**
     * The threshold's unit and the comparison are left to the implementation; this interface fixes
     * only a float in and a boolean out.
     */
    boolean isOverLimit(float threshold);

    void refresh();

    PerformanceConfig getPerformanceConfig();

    CpuStat getCpuStat();

    CpuTimePercent getCpuTimePercent();

    /**
     * Holds fifteen floats, five for each of the small, middle and big core groups: four level
     * buckets plus a Sum. Nothing here computes the Sum fields, so whoever fills the buckets must
     * set them too.
     */
    class CpuTimePercent {
        public float smallCoreLow;
        public float smallCoreMidLow;
        public float smallCoreMidHigh;
        public float smallCoreHigh;
        public float smallCoreSum;

        public float middleCoreLow;
        public float middleCoreMidLow;
        public float middleCoreMidHigh;
        public float middleCoreHigh;
        public float middleCoreSum;
        public float bigCoreLow;
        public float bigCoreMidLow;
        public float bigCoreMidHigh;
        public float bigCoreHigh;
        public float bigCoreSum;

        @Override
        public String toString() {
            MethodCollector.i(65289);
            // Concatenates every field by hand in declaration order, so a new field shows up in
            // this output only if it is appended here.
            String toString = "CpuTimePercent{" +
                    "smallCoreLow=" + smallCoreLow +
                    ", smallCoreMidLow=" + smallCoreMidLow +
                    ", smallCoreMidHigh=" + smallCoreMidHigh +
                    ", smallCoreHigh=" + smallCoreHigh +
                    ", smallCoreSum=" + smallCoreSum +
                    ", middleCoreLow=" + middleCoreLow +
                    ", middleCoreMidLow=" + middleCoreMidLow +
                    ", middleCoreMidHigh=" + middleCoreMidHigh +
                    ", middleCoreHigh=" + middleCoreHigh +
                    ", middleCoreSum=" + middleCoreSum +
                    ", bigCoreLow=" + bigCoreLow +
                    ", bigCoreMidLow=" + bigCoreMidLow +
                    ", bigCoreMidHigh=" + bigCoreMidHigh +
                    ", bigCoreHigh=" + bigCoreHigh +
                    ", bigCoreSum=" + bigCoreSum +
                    '}';
            MethodCollector.o(65289);
            return toString;
        }
    }

    /**
     * Every field starts at its Java default (0, null or false) until set, so clusterLevels is
     * null and hasData is false on a fresh instance.
     */
    class CpuStat {
        public int coreCount;
        public String cpuName;
        public int minFreq;
        public int maxFreq;
        public List<List<Integer>> clusterLevels;

        public boolean hasData;
        public float usage;
    }


    CpuMonitor getNextMonitor();
}
