package com.bytedance.memory.util;

/**
 * Controller about to make decision to dump.
 */
public interface DumpController {

    /**
     * Reports whether a dump is in progress.
     */
    boolean isRunning();

    /**
     * function to dump.
     */
    void startDump();

    boolean isReady();

    boolean isFinished();

}
