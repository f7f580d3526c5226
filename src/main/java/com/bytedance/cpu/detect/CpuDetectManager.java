/*
 * Keeps one process-wide holder of the CPU exception config and turns a CpuStateListener on or off
 * to match it. updateConfig runs under the instance lock. It drops null configs, and configs
 * arriving in a non-main process unless all-process collection is enabled, then stores the rest
 * and starts or stops the listener from config.isOpen(). started is only ever set to true, so
 * isStarted tells whether collection was started at least once, not whether it runs now.
 */
package com.bytedance.cpu.detect;

import com.bytedance.monitor.base.config.ApmConfig;
import com.bytedance.app.cpu.scene.SceneTracker.StateProbe;
import com.bytedance.app.cpu.scene.SceneTracker.ValueListener;
import com.bytedance.apm.cpu.config.CpuExceptionConfig;
import com.bytedance.a.c.c.detect.BackgroundDetector;

public class CpuDetectManager {

    /**
     * Created with the singleton, so every start and stop from updateConfig goes to this one
     * listener.
     */
    private CpuStateListener listener = new BackgroundDetector();
    private boolean started;
    private CpuExceptionConfig config;
    @Deprecated
    private boolean reportOnce;
    private ValueListener cpuResult;
    private long sampleInterval;
    private StateProbe cpuEvent;
    private boolean isOpen;

    private CpuDetectManager() {
    }

    public static CpuDetectManager getInstance() {
        return Holder.INSTANCE;
    }

    // 更新 CpuExceptionConfig
    public void updateConfig(CpuExceptionConfig config) {
        synchronized (this) {
            if (config == null) {  // config 无效则直接返回
                return;
            }
            if (!(ApmConfig.isMainProcess() || config.isCollectAllProcess())) {
                return;    // 非主进程且未开启全进程采集时不处理
            }
            this.config = config;    // 更新 config
            // With reportOnce set, only the first accepted config starts the listener and later
            // ones, even closed ones, never stop it, though config is still replaced above.
            if (reportOnce) {
                if (!isOpen) {
                    isOpen = true;
                    started = true;
                    listener.start(config);
                }
                return;
            }

            if (config.isOpen()) {
                isOpen = true;
                started = true;
                listener.start(config);
            } else {
                isOpen = false;
                listener.stop();
            }
        }
    }

    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public boolean isStarted() {
        synchronized (this) {     // 同步获取当前状态
            return started;
        }
    }

    public ValueListener getCpuResult() {
        return this.cpuResult;
    }

    public StateProbe getCpuEvent() {
        return this.cpuEvent;
    }

    /**
     * INSTANCE is built on the first getInstance call, and JVM class initialization makes that
     * creation thread-safe.
     */
    private static final class Holder {
        public static final CpuDetectManager INSTANCE = new CpuDetectManager();
    }
}
