/*
 * Applies CPU frequency limits through CpuFreqUtils, and touches the minimum and maximum limits
 * only when CpuFreqUtils reports each one available.
 */
package com.ss.android.ttvecamera.cpu;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttvecamera.CpuFreqUtils;

public class CpuFreqPolicyImpl implements CpuFreqPolicy{

    @Override
    public void init(Context context) {
        MethodCollector.i(32155);
        CpuFreqUtils.init(context);
        MethodCollector.o(32155);
    }

    @Override
    public void setCpuLevel(int pid) {
        MethodCollector.i(32156);
        // min
        if (CpuFreqUtils.isAvailable(CpuFreqUtils.Limit.CPU_FREQ_MIN)) {
            CpuFreqUtils.setLevel(CpuFreqUtils.Limit.CPU_FREQ_MIN, 9, pid);
        }

        // max
        if (CpuFreqUtils.isAvailable(CpuFreqUtils.Limit.CPU_FREQ_MAX)) {
            CpuFreqUtils.setLevel(CpuFreqUtils.Limit.CPU_FREQ_MAX, 9, pid);
        }
        MethodCollector.o(32156);
    }

    @Override
    public void restoreCpuFreq() {
        MethodCollector.i(32157);
        // Restoring mirrors setCpuLevel, so a limit that is not available is left alone here too.
        if (CpuFreqUtils.isAvailable(CpuFreqUtils.Limit.CPU_FREQ_MIN)) {
            CpuFreqUtils.restore(CpuFreqUtils.Limit.CPU_FREQ_MIN);
        }
        if (CpuFreqUtils.isAvailable(CpuFreqUtils.Limit.CPU_FREQ_MAX)) {
            CpuFreqUtils.restore(CpuFreqUtils.Limit.CPU_FREQ_MAX);
        }
        MethodCollector.o(32157);
    }
}
