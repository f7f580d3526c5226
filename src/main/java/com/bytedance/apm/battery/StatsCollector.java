/*
 * Lazily created singleton that takes a snapshot of process load from a ThreadStatsProvider looked
 * up through ServiceLocator and returns it as a JSONObject.
 */
package com.bytedance.apm.battery;

import com.bytedance.services.ServiceLocator;
import com.bytedance.services.monitor.ThreadStatsProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsCollector {

    private volatile static StatsCollector instance;

    private StatsCollector() {

    }

    public static StatsCollector getInstance() {
        if (instance == null) {
            synchronized (StatsCollector.class) {
                if (instance == null) {
                    instance = new StatsCollector();
                }
            }
        }
        return instance;
    }

    /**
     * The provider is looked up on every call, and the average and peak go under "process_usage"
     * and "stat_speed". If either put throws JSONException, an empty object is returned rather
     * than a half-filled one.
     */
    public JSONObject getProcessStats() {
        JSONObject jsonObject = new JSONObject();
        try {
            ThreadStatsProvider threadStatsProvider = ServiceLocator.getService(ThreadStatsProvider.class);
            jsonObject.put("process_usage", threadStatsProvider.getLoadAverage());
            jsonObject.put("stat_speed", threadStatsProvider.getLoadPeak());
        } catch (JSONException e) {
            return new JSONObject();
        }
        return jsonObject;
    }
}
