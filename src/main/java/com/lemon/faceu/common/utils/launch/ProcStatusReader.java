package com.lemon.faceu.common.utils.launch;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads this process's status from /proc/self/status.
 */
public final class ProcStatusReader {
    public static final ProcStatusReader instance = new ProcStatusReader();

    private ProcStatusReader() {
    }

    /** The number of threads of this process, or -1 when the status can't be read. */
    public int getThreadCount() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Threads:")) {
                    return Integer.parseInt(line.substring("Threads:".length()).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        return -1;
    }
}
