/*
 * Runs CPU detection as a set of swappable stages. init stores five CpuDetector strategies once.
 * start records the config and the joined scene name, then enters process detection. Each enter*
 * method makes one strategy active and pushes the config to it. Switches are ignored until both
 * init and start have run, and again after stop. Public state changes lock on the instance, but
 * init and getMemoryInfo do not.
 */
package com.bytedance.cpu.detect;

import com.bytedance.apm.ApmContext;
import com.bytedance.monitor.base.config.ApmConfig;
import com.bytedance.app.cpu.scene.SceneTracker;
import com.bytedance.apm.cpu.config.CpuExceptionConfig;
import com.bytedance.monitor.log.util.Logger;
import com.bytedance.services.lifecycle.AppLifecycleManager;
import com.bytedance.cpu.config.CpuMonitor;
import com.bytedance.cpu.config.CpuMonitorProvider;

public class CpuDetectorController {
    private boolean foreground;
    private boolean running;     // 当前是否在执行，默认是 false
    private boolean isInit;      // 是否初始化了探测策略，默认是 false
    private CpuDetector processStrategy;         // 进程探测策略
    private CpuDetector processDoubleStrategy;   // 进程双探策略
    private CpuDetector threadStrategy;          // 线程探测策略
    private CpuDetector idleStrategy;            // idle 探测策略
    private CpuDetector coolDownStrategy;        // 冷却探测策略
    /**
     * The active strategy, null until the first applyDetector call that gets past its guard.
     */
    private CpuDetector detector;
    private CpuMonitor memoryInfo;
    private CpuExceptionConfig config;
    private AppLifecycleManager lifecycleService;   // 应用生命周期管理器

    public CpuDetectorController(AppLifecycleManager service) {
        this.lifecycleService = service;
    }

    private void applyDetector(CpuDetector strategy) {
        if (!running || !isInit) {   // 若探测策略不在执行或未初始化，则直接返回
            return;
        }
        this.detector = strategy;
        // The second argument is isBackground: true when there is no lifecycle service or the app
        // is not in the foreground.
        detector.applyConfig(config, lifecycleService == null || !lifecycleService.isForeground());
        logState();
    }

    // 打印当前的 CPU 探测状态
    private void logState() {
        if (ApmConfig.isDebugMode()) {
            Logger.i("APM-CPU", "change cpu exception detect state: " + detector);
        }
    }

    public void init(CpuDetector processStrategy,
                     CpuDetector processDoubleStrategy,
                     CpuDetector threadStrategy,
                     CpuDetector coolDownStrategy,
                     CpuDetector idleStrategy) {
        if (isInit) {    // 如果已经初始化了则直接返回
            return;
        }
        this.processStrategy = processStrategy;
        this.processDoubleStrategy = processDoubleStrategy;
        this.threadStrategy = threadStrategy;
        this.coolDownStrategy = coolDownStrategy;
        this.idleStrategy = idleStrategy;

        try {   // 初始化 CpuMonitor 主要用来获取 CPU 使用信息
            // Failures are swallowed so init still completes, and memoryInfo then stays null for
            // getMemoryInfo callers.
            memoryInfo = CpuMonitorProvider.getCpuMonitor(ApmContext.getContext());
        } catch (Throwable ignore) {

        }
        // Set even if the monitor lookup failed, so a later init call never retries it.
        isInit = true;
    }

    public void setForeground(boolean foreground) {
        synchronized (this) {
            if (detector == null || !running) {
                return;
            }
            // Only a real change is forwarded, so repeated calls with the same value don't reach
            // the detector.
            if (this.foreground != foreground) {
                this.foreground = foreground;
                detector.setForeground(foreground);       // 启动的是策略的 setForeground 方法
            }
        }
    }

    public void start(CpuExceptionConfig cpuConfig) {
        synchronized (this) {
            if (running || !isInit) {   // 若已经在执行或未初始化，则直接返回
                return;
            }
            this.config = cpuConfig;
            running = true;
            // Seeds the stored scene name so a later hasProcessChanged call compares against the
            // scenes active at start.
            CpuExceptionUtils.setLastProcessName(SceneTracker.getInstance().joinScenes());
            foreground = lifecycleService == null || !lifecycleService.isForeground();
            // running must already be true here because applyDetector returns early while it is
            // false.
            enterProcessDetect();      // 启动进程级别的 CPU 采集
        }
    }

    public void stop() {
        synchronized (this) {    // 停止
            if (detector == null || !running) {
                return;
            }

            detector.stop();
            // After this, setForeground and every enter* call do nothing until start runs again,
            // which re-enters process detection.
            running = false;
        }
    }

    // 进入冷却状态
    public void enterCoolDown() {
        synchronized (this) {
            applyDetector(coolDownStrategy);
        }
    }

    public CpuMonitor getMemoryInfo() {
        return memoryInfo;
    }

    // 进入 Idle 状态
    public void enterIdle() {
        synchronized (this) {
            applyDetector(idleStrategy);
        }
    }

    // 进入进程级别的 CPU 探测
    public void enterProcessDetect() {
        synchronized (this) {
            applyDetector(processStrategy);
        }
    }

    // 进入进程二级 CPU 探测
    public void enterProcessDoubleDetect() {
        synchronized (this) {
            applyDetector(processDoubleStrategy);
        }
    }

    // 进入线程级别的 CPU 探测
    public synchronized void enterThreadDetect() {
        applyDetector(threadStrategy);
    }
}
