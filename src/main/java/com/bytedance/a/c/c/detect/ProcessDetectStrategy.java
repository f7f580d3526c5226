/*
 * First detection state, with a detect interval of 2000, that escalates to double detection when a
 * check is over threshold. An enabled scene probe from CpuDetectManager suppresses the escalation,
 * and a failed check triggers no transition here.
 */
package com.bytedance.a.c.c.detect;

import com.bytedance.app.cpu.scene.SceneTracker;
import com.bytedance.cpu.detect.CpuDetectManager;
import com.bytedance.cpu.detect.CpuDetectorController;
import com.bytedance.cpu.detect.DetectState;

class ProcessDetectStrategy extends AbstractIntervalDetector {

    public ProcessDetectStrategy(CpuDetectorController manager) {
        super(manager);
    }

    @Override
    protected boolean handleForegroundChange(boolean overThreshold) {
        if (overThreshold) {
            SceneTracker.StateProbe probe = CpuDetectManager.getInstance().getCpuEvent();
            // A null probe counts as disabled; with an enabled probe the method returns false and
            // does not escalate.
            boolean isSceneEnable = null != probe && probe.isEnabled();
            if (isSceneEnable) {
                return false;
            }
            manager.enterProcessDoubleDetect();
        }

        return overThreshold;
    }


    @Override
    public DetectState getState() {
        return DetectState.PROCESS_DETECT;
    }

    @Override
    protected long getDetectInterval() {
        return 2000;
    }


    @Override
    protected boolean handleDetectFailure() {
        return false;
    }

}
