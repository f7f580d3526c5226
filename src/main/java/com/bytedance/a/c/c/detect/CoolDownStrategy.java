/*
 * Detection state that waits a fixed delay and then moves the controller to idle. Applying a
 * config schedules the delayed task on the light-weight executor, and stop cancels it. Lifecycle
 * changes only record the background flag, which the task logs when it fires.
 */
package com.bytedance.a.c.c.detect;

import com.bytedance.apm.cpu.config.CpuExceptionConfig;
import com.bytedance.apm.cpu.detect.AbstractCpuDetector;
import com.bytedance.cpu.detect.CpuDetectorController;
import com.bytedance.cpu.detect.DetectState;
import com.bytedance.apm.util.thread.DelayedTask;
import com.bytedance.apm.util.thread.ThreadExecutors;
import com.bytedance.apm.util.thread.ThreadPriority;

class CoolDownStrategy extends AbstractCpuDetector {

    /**
     * Set by setForeground and read on the executor thread when the task logs it.
     */
    public volatile boolean inBackground;

    private DelayedTask coolDownTask = new DelayedTask(getCoolDownDelay(), 0) {
        @Override
        public void run() {
            log("cool down task run, is back?: " + inBackground);

            manager.enterIdle();
        }
    };

    public CoolDownStrategy(CpuDetectorController manager) {
        super(manager);
    }

    private long getCoolDownDelay() {
        // Returns a constant because it is called while fields are still being initialized.
        return 2000;
    }

    @Override
    public void applyConfig(CpuExceptionConfig config, boolean isOnceConfig) {
        super.applyConfig(config, isOnceConfig);
        ThreadExecutors.of(ThreadPriority.LIGHT_WEIGHT).schedule(coolDownTask);
    }

    @Override
    public void setForeground(boolean isBackground) {
        super.setForeground(isBackground);
        inBackground = isBackground;
    }

    @Override
    public DetectState getState() {
        return DetectState.COOL_DOWN;
    }

    @Override
    public void stop() {
        super.stop();
        ThreadExecutors.of(ThreadPriority.LIGHT_WEIGHT).cancel(coolDownTask);
    }
}
