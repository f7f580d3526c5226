/*
 * Buffers error entries in a capped queue until the APM config is ready, then drains them to
 * CaptureMode on the executor. addEntry stops buffering once a flush has seen the config ready.
 * flush copies and clears the queue under its lock, then reports the copied entries in insertion
 * order outside the lock.
 */
package com.bytedance.article.common.errorlog;

import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.thread.ApmExecutors;

import java.util.LinkedList;

public class ErrorLogBuffer {

    public final LinkedList<TypedValue> entries = new LinkedList<>();

    // Set once the config is ready; from then on entries are no longer buffered.
    private volatile boolean configReady = false;

    void addEntry(String type, String value) {
        if (configReady) {
            return;
        }
        synchronized (entries) {
            // The size is checked before adding, so the list holds at most 41 entries: at 41 the
            // oldest is dropped and the new one added.
            if (entries.size() > 40) {
                entries.poll();
            }
            entries.add(new TypedValue(type, value));
        }
    }


    void flush() {
        if (configReady) {
            return;
        }
        if (ApmDelegate.getInstance().isConfigReady()) {
            configReady = true;
        }
        ApmExecutors.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked again on the executor; if the config is still not ready, the entries
                    // stay buffered for a later flush.
                    if (!ApmDelegate.getInstance().isConfigReady()) {
                        return;
                    }

                    LinkedList<TypedValue> tempEntries = new LinkedList<>();
                    synchronized (entries) {
                        tempEntries.addAll(entries);
                        entries.clear();
                    }

                    while (!tempEntries.isEmpty()) {
                        TypedValue last = tempEntries.poll();
                        if (last != null) {
                            CaptureMode.getInstance().report(last.type, last.value, null, false);
                        }
                    }
                } catch (Throwable t) {
                    //ignore
                }
            }
        });
    }
}
