/*
 * Base for collectors that sample a counter, turn its growth into a delta in a subclass and record
 * it as a typed battery event. onTick posts onRefresh to the shared executor with the foreground
 * flag read at posting time. reportDelta stamps the delta with the current time and this
 * collector's type before handing it to the data manager. Subclasses override onBackground and
 * onForeground to keep mIsFront in step with the app state.
 */
package com.bytedance.apm.battery.collector;

import com.bytedance.apm.ApmConfig;
import com.bytedance.apm.battery.data.BatteryDataManager;
import com.bytedance.apm.d.BatteryEvent;
import com.bytedance.apm.thread.ApmExecutors;
import com.bytedance.apm.core.ActivityLifeObserver;

public abstract class BatteryStatCollector implements ActivityStateListener {

    private String mType;
    private boolean enabled;
    boolean mIsFront;

    BatteryStatCollector(String type) {
        mType = type;
        // Read once at construction, so a later change to the config does not reach an existing
        // collector.
        enabled = ApmConfig.isEnabled();
        mIsFront = ActivityLifeObserver.getInstance().isForeground();
    }

    void postRefresh(final boolean front) {
        // front is captured before the task is queued, so the refresh is credited to the state the
        // app was in when it was requested, even if it switches before the task runs.
        ApmExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onRefresh(front);
            }
        });
    }

    protected abstract void onRefresh(boolean front);

    void reportDelta(boolean isFront, long delta) {
        BatteryEvent batteryEvent = new BatteryEvent(
                isFront, System.currentTimeMillis(), mType, delta);
        BatteryDataManager.getInstance().addEvent(batteryEvent);
    }

    protected boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onBackground() {
        mIsFront = false;
    }

    @Override
    public void onForeground() {
        mIsFront = true;
    }

    @Override
    public void onTick() {
        postRefresh(mIsFront);
    }
}
