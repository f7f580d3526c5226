/*
 * Returns the CpuMonitor from DeviceStatusMonitor.getInstance(context), or null when context is
 * null, so callers must null-check the result.
 */
package com.bytedance.cpu.config;

import android.content.Context;

import com.bytedance.devicestatus.DeviceStatusMonitor;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CpuMonitorProvider {

    public static CpuMonitor getCpuMonitor(Context context) {
        MethodCollector.i(65288);
        if (context == null) {
            MethodCollector.o(65288);
            return null;
        }

        DeviceStatusMonitor monitor = DeviceStatusMonitor.getInstance(context);
        MethodCollector.o(65288);
        return monitor;
    }
}
