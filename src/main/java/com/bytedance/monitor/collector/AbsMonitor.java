/*
 * Base for data collectors, holding a start/stop state and a run mode. Each instance registers
 * itself with the monitor registry on construction and takes the shared task dispatcher. Run-mode
 * changes are queued as tasks on that dispatcher and applied only while the collector is started,
 * notifying the subclass through onRunModeChanged.
 */
package com.bytedance.monitor.collector;

import android.util.Pair;

import com.bytedance.monitor.util.thread.MonitorTask;
import com.bytedance.monitor.util.thread.TaskDispatcher;
import com.bytedance.monitor.util.thread.TaskFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 负责数据的搜集。
 */
public abstract class AbsMonitor {
    protected volatile boolean active;

    @RunMode
    protected int runMode = 1;
    /**
     * Defaults to 0, which is neither STOP nor START, so mode updates requested before start() are
     * ignored.
     */
    protected int mState;
    protected String name;
    protected TaskDispatcher dispatcher;


    public AbsMonitor(int runMode, String name) {
        this.name = name;
        this.runMode = runMode;
        MonitorRegistry.getInstance().register(this);
        dispatcher = TaskFactory.getDispatcher();
    }

    Pair<String, ?> getDebugInfo() {
        return null;
    }

    Pair<String, ?> getRangeInfo(long startTime, long endTime) {
        return null;
    }


    protected abstract void onRunModeChanged(@RunMode int newRunMode);

    /**
     * 刷新采集器的采集模式。
     */
    public final void updateRunMode(@RunMode final int newRunMode) {
        MonitorTask runMonitorTask = TaskFactory.createTask("refreshConfig", new Runnable() {
            @Override
            public void run() {
                // A negative state means destroyed, so the queued task does nothing.
                if (mState <= AbsMonitor.DESTROY) {
                    return;
                }
                if (mState == AbsMonitor.START) {
                    // Requesting the current mode again does not call onRunModeChanged.
                    if (runMode != newRunMode) {
                        runMode = newRunMode;
                        onRunModeChanged(runMode);
                    }
                }
            }
        });
        // Without a dispatcher the request is dropped rather than run inline.
        if (dispatcher != null) {
            dispatcher.dispatch(runMonitorTask);
        }
    }

    void start() {
        // Only a negative state blocks starting, so a stopped collector can start again.
        if (mState < 0) {
            throw new IllegalStateException("collector has destroyed, can not start.");
        }
        mState = START;
    }

    void stop() {
        mState = STOP;
    }

    private static final int DESTROY = -1;
    private static final int STOP = 1;
    private static final int START = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RunMode {
    }
}
