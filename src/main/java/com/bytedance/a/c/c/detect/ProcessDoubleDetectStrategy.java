/*
 * Second-stage process detection with a detect interval of 2000 that needs two over-threshold
 * results in a row before escalating to thread detection. An under-threshold result, a failed
 * check or a move to background clears the count, and the first two of these also send the
 * controller back to process detection.
 */
package com.bytedance.a.c.c.detect;

import com.bytedance.cpu.detect.CpuDetectorController;
import com.bytedance.cpu.detect.DetectState;

/**
 * Counts consecutive over-threshold detections; after two in a row it switches
 * to thread detection, otherwise it falls back to process detection.
 */
class ProcessDoubleDetectStrategy extends AbstractIntervalDetector {

    private int overTimeCount;

    public ProcessDoubleDetectStrategy(CpuDetectorController manager) {
        super(manager);
    }

    @Override
    public void setForeground(boolean isBackground) {
        if (isBackground) {
            overTimeCount = 0;
        }
        super.setForeground(isBackground);
    }

    @Override
    protected boolean handleForegroundChange(boolean overThreshold) {
        if (overThreshold) {
            overTimeCount++;
            log("over time: " + overTimeCount + " max over time: 2");
            // Example: the first over-threshold result makes the count 1 and returns false; the
            // second makes it 2, clears it and enters thread detection.
            if (overTimeCount >= 2) {
                overTimeCount = 0;
                manager.enterThreadDetect();
                return true;
            }
            return false;
        } else {
            overTimeCount = 0;
            manager.enterProcessDetect();
            return true;
        }
    }


    @Override
    public DetectState getState() {
        return DetectState.PROCESS_DOUBLE_DETECT;
    }

    @Override
    protected long getDetectInterval() {
        return 2000;
    }

    @Override
    protected boolean handleDetectFailure() {
        overTimeCount = 0;
        manager.enterProcessDetect();
        return true;
    }
}
