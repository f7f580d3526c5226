package com.bytedance.common.utility;

/**
 * Background work of the utility package.
 */
public class WorkerThread {

    /**
     * A unit of work run off the main thread.
     */
    public interface Task {
    }
}
