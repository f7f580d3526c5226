/*
 * Runs a one-time launch trace of slow methods with launch-specific threshold and depth settings,
 * inside a launch scope ended by an explicit stop or by a callback ten seconds after the first
 * start. Start and stop share two static flags under the class lock. launchStarted limits setup to
 * once per class load. launchScopeActive pairs each start with one stop.
 */
package com.bytedance.apm.launch.evil;

import android.os.Handler;

import com.bytedance.apm.PerfConfig;
import com.bytedance.apm.block.trace.TraceInitializer;
import com.bytedance.apm.block.trace.TraceStarter;
import com.bytedance.apm.block.evil.EvilMethodSwitcher;
import com.bytedance.apm.trace.scene.SceneTracer;
import com.bytedance.monitor.collector.MonitorCollector;
import com.bytedance.timing.tracer.EvilMethodTracer;

/**
 * Traces evil methods during app launch. The tracer is created and started only once;
 * the launch scope is closed automatically 10s after it was started.
 */
public class LaunchEvilMethodMonitor {

    /**
     * Set on the first start and never cleared, so setup and the delayed stop run at most once.
     */
    private static boolean launchStarted = false;
    /**
     * True from an accepted start until its stop; a start while active returns at once.
     */
    private static boolean launchScopeActive = false;
    private static final String LAUNCH_EVIL_SCENE = "app_launch_evil_method_scene_apm_2";
    private static EvilMethodTracer launchTracer;

    public static void startLaunchMonitor() {
        synchronized (LaunchEvilMethodMonitor.class) {
            if (!launchScopeActive) {
                launchScopeActive = true;
            } else {
                return;
            }
            if (!launchStarted) {
                launchStarted = true;

                EvilMethodTracer.setThresholdMs(EvilMethodSwitcher.getLaunchEvilThresholdMs());

                EvilMethodTracer.setEnabled(true);
                if (EvilMethodSwitcher.isMessageKeyEnable()) {
                    PerfConfig.setReportMessage();
                }
                TraceInitializer.getInstance().init();
                TraceStarter.getInstance().onStart();
                EvilMethodTracer.traceEnabled = true;
                launchTracer = new EvilMethodTracer(EvilMethodSwitcher.isLaunchLimitEvilMethodDepth(), true);
                launchTracer.startTrace();
                MonitorCollector.setCollectionState(true, "launch");
                // The no-argument Handler binds to the calling thread's Looper, so the first start
                // needs a thread with one; a scope already stopped makes the callback return
                // early.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLaunchMonitor();
                    }
                }, 10 * 1000);
            }
            // Runs on every accepted start, including later ones that skip setup.
            SceneTracer.beginScene(LAUNCH_EVIL_SCENE);
        }
    }

    /**
     * Ends the launch scope: switches the tracer back to the regular depth limit and threshold.
     */
    public static void stopLaunchMonitor() {
        synchronized (LaunchEvilMethodMonitor.class) {
            if (launchScopeActive) {
                launchScopeActive = false;
            } else {
                return;
            }

            // launchTracer is non-null here, since a scope only becomes active through a start,
            // and the first start creates it.
            launchTracer.applyDepthLimit(EvilMethodSwitcher.isLimitEvilMethodDepth());

            EvilMethodTracer.setThresholdMs(EvilMethodSwitcher.getEvilThresholdMs());

            SceneTracer.endScene(LAUNCH_EVIL_SCENE);
        }

    }


    public static void flushLaunchTrace() {
        synchronized (LaunchEvilMethodMonitor.class) {
            // The null check covers a flush before any start.
            if (EvilMethodSwitcher.isOpenLaunchEvilMethod() && launchTracer != null) {
                launchTracer.flush();
            }
        }
    }
}
