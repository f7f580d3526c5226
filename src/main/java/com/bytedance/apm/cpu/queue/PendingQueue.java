/*
 * Keeps PendingEntry objects in a shared static list until flush passes each one to
 * ReportDispatcher.dispatch and clears the list.
 */
package com.bytedance.apm.cpu.queue;

import com.bytedance.apm.report.ReportDispatcher;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PendingQueue {
    public static List<PendingEntry> pending = new LinkedList<>();
    public static volatile boolean flushed = false;
    private static Map<String, Object> cache = new HashMap<>();

    // Marks the queue as flushed and dispatches every pending entry once
    public synchronized static void flush() {
        // Set before the empty check, so an empty flush still marks the queue as flushed.
        flushed = true;
        if (pending.isEmpty()) return;
        for (PendingEntry entry : pending) {
            ReportDispatcher.dispatch(entry);
        }
        pending.clear();
    }
}
