/*
 * Idle state that does not stay idle: applying a config or any lifecycle change immediately sends
 * the controller back to process detection, so idle lasts only until the next of these events.
 */
package com.bytedance.a.c.c.detect;

import com.bytedance.apm.cpu.config.CpuExceptionConfig;
import com.bytedance.apm.cpu.detect.AbstractCpuDetector;
import com.bytedance.cpu.detect.CpuDetectorController;
import com.bytedance.cpu.detect.DetectState;

public class IdleStrategy extends AbstractCpuDetector {
    public IdleStrategy(CpuDetectorController manager) {
        super(manager);
    }

    @Override
    public void applyConfig(CpuExceptionConfig config, boolean isOnceConfig) {
        super.applyConfig(config, isOnceConfig);
        manager.enterProcessDetect();
    }


    @Override
    public void setForeground(boolean isBackground) {
        super.setForeground(isBackground);
        // Both directions of the lifecycle change restart detection; the flag is only logged here.
        log("life cycle change when state is idle, lifecycle change to back?: " + isBackground);
        manager.enterProcessDetect();
    }


    @Override
    public DetectState getState() {
        return DetectState.IDLE;
    }


    @Override
    public void stop() {
        super.stop();
    }
}
