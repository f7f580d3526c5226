/*
 * Lazily created singleton that holds a concurrent set of scene names, using double-checked
 * locking on a volatile field so only one instance is built. joinScenes renders the set as one
 * '#'-joined string, or an empty string when nothing results. getScenes hands out the live set, so
 * callers add and remove scenes on it directly. The nested interfaces declare reporting,
 * enable-check and value callbacks.
 */
package com.bytedance.app.cpu.scene;

import android.text.TextUtils;

import com.bytedance.utils.CollectionUtils;
import com.bytedance.common.utility.WorkerThread;
import com.bytedance.cpu.config.CpuMonitor;

import java.util.concurrent.CopyOnWriteArraySet;

public class SceneTracker {
    private static volatile SceneTracker instance = null;

    /**
     * A CopyOnWriteArraySet drops duplicate names and lets threads iterate while others modify it.
     */
    private CopyOnWriteArraySet<String> scenes = new CopyOnWriteArraySet<>();

    private SceneTracker(){
    }

    public static SceneTracker getInstance() {
        if (instance == null) {
            synchronized (SceneTracker.class) {
                if (instance == null) {
                    instance = new SceneTracker();
                }
            }
        }
        return instance;
    }

    public String joinScenes(){
        String scenes = CollectionUtils.join(this.scenes.toArray(), "#");
        // TextUtils.isEmpty treats null as empty, so a null join result comes back as "".
        if(!TextUtils.isEmpty(scenes)){
            return scenes;
        }else{
            return "";
        }
    }

    public CopyOnWriteArraySet<String> getScenes() {
        return scenes;
    }

    public interface RateReporter {
        void report(double rate, final double maxRate, final String scene, CpuMonitor.CpuStat cpuStat, WorkerThread.Task task);

    }

    public interface StateProbe {
        boolean isEnabled();
    }

    public interface ValueListener {

        void onValue(final double value);

    }
}
