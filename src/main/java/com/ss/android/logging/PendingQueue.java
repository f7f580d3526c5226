package com.ss.android.logging;

import java.util.Queue;

/**
 * Holds the log calls made before the native logger was ready, until they are written.
 */
public interface PendingQueue {
    Queue<PendingLogRecord> getQueue();

    /** Drops what has been written. */
    void flush();
}
