/*
 * Measures this process's CPU usage across a short sleep, blocking the calling thread for about
 * 360 ms.
 */
package com.bytedance.cpu.detect;

import com.bytedance.apm.util.ApmThreadUtils;

/**
 * CPU 采样器
 */
public class CpuSampler {

    public static double sampleCpuUsage() {
        long beginWallTime = System.currentTimeMillis();
        long beginCpuTime = ApmThreadUtils.getProcessCpuTicks();     // 获取当前进程的开始 CPU 时间
        try {
            Thread.sleep(360L);
        } catch (InterruptedException e) {
        }
        // 获取 CPU Time 的差值，并计算占用率
        long elapsedTime = System.currentTimeMillis() - beginWallTime;
        // Returns 0 rather than dividing by zero or a negative span if the wall clock did not
        // advance.
        if (elapsedTime <= 0) {
            return 0.0;
        }
        // Tick delta per elapsed second over clock ticks per second; e.g. 18 ticks in 360 ms with
        // 100 ticks/s gives 18*1000/360/100 = 0.5.
        return ((double) ApmThreadUtils.getProcessCpuTicks() - beginCpuTime) * 1000.0 / elapsedTime / ApmThreadUtils.getClockTicks(100L);
    }

}
