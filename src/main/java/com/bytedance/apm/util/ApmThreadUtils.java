package com.bytedance.apm.util;

import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Process CPU time read from /proc.
 */
public class ApmThreadUtils {

    /**
     * The CPU time this process has used, user and system, in clock ticks (fields 14 and 15 of
     * /proc/self/stat); 0 when it cannot be read.
     */
    public static long getProcessCpuTicks() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            String line = reader.readLine();
            // The command name (field 2) may hold spaces: count fields from after its ')'.
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Throwable e) {
            return 0L;
        }
    }

    /**
     * The CPU time this process has used, in clock ticks (as getProcessCpuTicks).
     */
    public static long getProcessCpuTime() {
        return getProcessCpuTicks();
    }

    /**
     * Clock ticks per second of this system, or the given default when it cannot be asked.
     */
    public static long getClockTicks(long defaultTicks) {
        try {
            long ticks = Os.sysconf(OsConstants._SC_CLK_TCK);
            return ticks > 0 ? ticks : defaultTicks;
        } catch (Throwable e) {
            return defaultTicks;
        }
    }
}
