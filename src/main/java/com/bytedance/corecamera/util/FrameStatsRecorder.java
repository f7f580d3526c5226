/*
 * Turns per-phase FrameStats into pairwise comparison entries written into a JSONObject supplied
 * at start. start stores the target and marks the recorder as running. stop computes the
 * comparisons while the stats are still held, writes them, and clears all per-run state; restart
 * does both under one lock. getInstance returns a shared recorder, though the public constructor
 * allows more instances.
 */
package com.bytedance.corecamera.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameStatsRecorder {

    /**
     * Maps each phase type to its statistics; stop builds comparison keys for every ordered pair
     * of entries.
     */
    private final HashMap<String, FrameStats> frameStats;
    private final HashMap<String, Long> startTimes;
    private final HashSet<String> activeKeys;
    private boolean started;
    private long mStartTime;

    private JSONObject reportJson;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile FrameStatsRecorder instance;

    public FrameStatsRecorder() {
        this.frameStats = new HashMap<>();
        this.startTimes = new HashMap<>();
        this.activeKeys = new HashSet<>();
        this.started = false;
        this.mStartTime = -1;
    }

    public static FrameStatsRecorder getInstance() {
        if (instance == null) {
            synchronized (FrameStatsRecorder.class) {
                if (instance == null) {
                    instance = new FrameStatsRecorder();
                }
            }
        }
        return instance;
    }

    private static Comparator<Map.Entry<String, Object>> ENTRY_KEY_ORDER = new Comparator<Map.Entry<String, Object>>() {
        @Override
        public int compare(Map.Entry<String, Object> e1, Map.Entry<String, Object> e2) {
            return e1.getKey().compareTo(e2.getKey());
        }
    };

    /**
     * An empty map returns early and keeps reportJson. Otherwise every entry is written and
     * reportJson is set to null, so a second fill in the same run throws.
     */
    private void fillJson(HashMap<String, Object> sourceObj) {
        if (sourceObj.size() == 0) {
            return;
        }

        if (reportJson == null) {
            throw new RuntimeException();
        }

        for (Map.Entry<String, Object> entry : sourceObj.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            try {
                reportJson.put(key, val);
            } catch (JSONException e) {
                throw new RuntimeException();
            }
        }
        reportJson = null;
    }

    /**
     * For render at 30 fps and preview at 25 fps, this writes -relative_rate_render_preview "1.2"
     * and -relative_rate_preview_render "0.83", plus the two change-abs ratios in each direction.
     */
    private void computeRelativeRates() {

        HashMap<String, Object> relativeJson = new HashMap();

        for (Map.Entry<String, FrameStats> entry1 : this.frameStats.entrySet()) {
            String type1 = entry1.getKey();
            FrameStats frame1 = entry1.getValue();

            HashMap<String, Object> frameJson = frame1.toReportMap();
            if (frameJson == null) {
                // A phase with no frames ends the whole method before fillJson, so nothing is
                // written, not even the maps of the other phases.
                return;
            }

            relativeJson.putAll(frameJson);

            for (Map.Entry<String, FrameStats> entry2 : this.frameStats.entrySet()) {
                // Entries are compared by reference, so a phase is never paired with itself.
                if (entry2 == entry1) {
                    continue;
                }

                String type2 = entry2.getKey();
                FrameStats frame2 = entry2.getValue();
                if (frame2.count == 0) {
                    return;
                }

                float relativeRate = frame1.frameRate / frame2.frameRate;
                relativeJson.put("-relative_rate_" + type1 + "_" + type2, FrameStats.FORMATTER.format(relativeRate));

                float relativeNearChangeAbsAverageTime;
                if (frame2.nearChangeAbsAverageTime != 0.0f) {
                    relativeNearChangeAbsAverageTime = frame1.nearChangeAbsAverageTime / frame2.nearChangeAbsAverageTime;
                } else {
                    // -1 marks a ratio whose denominator phase has a zero average.
                    relativeNearChangeAbsAverageTime = -1.0f;
                }

                relativeJson.put("-relative_near_change_abs_" + type1 + "_" + type2, FrameStats.FORMATTER.format(relativeNearChangeAbsAverageTime));
                float relativeWholeChangeAbsAverageTime;
                if (frame2.wholeChangeAbsAverageTime != 0.0f) {
                    relativeWholeChangeAbsAverageTime = frame1.wholeChangeAbsAverageTime / frame2.wholeChangeAbsAverageTime;
                } else {
                    relativeWholeChangeAbsAverageTime = -1.0f;
                }

                relativeJson.put("-relative_whole_change_abs_" + type1 + "_" + type2, FrameStats.FORMATTER.format(relativeWholeChangeAbsAverageTime));
            }
        }

        this.fillJson(relativeJson);
    }

    public void start(JSONObject json) {
        synchronized (this) {
            // A second start without a stop throws; restart is the way to switch targets.
            if (this.started) {
                throw new RuntimeException();
            }

            this.reportJson = json;
            int mFlag = 1;

            this.started = true;
        }
    }

    public void restart(JSONObject json) {
        synchronized (this) {
            // stop does nothing when the recorder has not started, so restart also works as a
            // first start. Java locks are reentrant, so the nested synchronized blocks do not
            // deadlock.
            this.stop();
            this.start(json);
        }
    }

    public void stop() {
        synchronized (this) {
            if (!this.started) {
                return;
            }

            // This must run before the clears below, because it reads frameStats, which the next
            // lines empty.
            this.computeRelativeRates();
            this.started = false;
            this.mStartTime = -1;
            this.startTimes.clear();
            this.activeKeys.clear();
            this.frameStats.clear();
        }
    }


}
