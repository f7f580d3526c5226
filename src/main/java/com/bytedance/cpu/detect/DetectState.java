/*
 * Names of the detection stages a CpuDetector can report, one for each of the controller's five
 * strategies.
 */
package com.bytedance.cpu.detect;

public enum DetectState {
    PROCESS_DETECT,
    PROCESS_DOUBLE_DETECT,
    THREAD_DETECT,
    COOL_DOWN,
    IDLE,
}
