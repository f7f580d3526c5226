/*
 * Holds frame-timing statistics for one pipeline phase in public fields that other code fills, and
 * exports a chosen subset as a map for reporting. toReportMap walks every base metric, and also
 * every trend metric when trendEnabled is set. putIfTracked keeps only the names listed in
 * baseKeys and prefixes each one with type. Floats are output as strings with at most two decimals
 * through the shared FORMATTER, and integral values as boxed numbers.
 */
package com.bytedance.corecamera.util;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FrameStats {

    /**
     * Of these timing fields, only firstTime, averageTime, maxTime, maxTimeFraction, minTime and
     * minTimeFraction reach toReportMap's output; the others are boxed or formatted and then
     * dropped by the key filter.
     */
    public long firstTime;
    public long secondTime;
    public long thirdTime;
    public long availableCount;
    /**
     * When this is false, toReportMap skips the whole trend block, so the four trend names in
     * baseKeys are missing from the output as well.
     */
    public boolean trendEnabled;
    public float averageTime;
    public long totalTime;
    public long maxTime;
    public long maxTimeIndex;
    public float maxTimeFraction;
    public long minTime;
    public long minTimeIndex;
    public float minTimeFraction;
    public long maxMinFlag;
    public long nearRiseTotalTime;
    public float nearRiseAverageTime;
    public float nearRiseFraction;
    public long nearRiseCount;
    public long nearDropTotalTime;
    public float nearDropAverageTime;
    public float nearDropFraction;
    public long nearDropCount;
    public long nearChangeCount;
    public long nearChangeTotalTime;
    public float nearChangeAverageTime;
    public float nearChangeFraction;
    /**
     * nearChangeAbsAverageTime and nearChangeAbsFraction are the only near-trend values exported,
     * and FrameStatsRecorder also divides nearChangeAbsAverageTime between phases.
     */
    public long nearChangeAbsTotalTime;
    public float nearChangeAbsAverageTime;
    public float nearChangeAbsFraction;
    public int nearAverageTrend;
    public long nearTrendChangeCount;
    public long wholeRiseTotalTime;
    public float wholeRiseAverageTime;
    public long wholeRiseCount;
    public float wholeRiseFraction;
    public long wholeDropTotalTime;
    public float wholeDropAverageTime;
    public float wholeDropFraction;
    public long wholeDropCount;
    public long wholeChangeCount;
    public long wholeChangeTotalTime;
    public float wholeChangeAverageTime;
    public float wholeChangeFraction;
    public long wholeChangeAbsTotalTime;
    /**
     * wholeChangeAbsAverageTime and wholeChangeAbsFraction are the only whole-trend values
     * exported, and FrameStatsRecorder also compares wholeChangeAbsAverageTime across phases.
     */
    public float wholeChangeAbsAverageTime;
    public float wholeChangeAbsFraction;
    public int wholeAverageTrend;
    public long wholeTrendChangeCount;
    /**
     * A count of zero makes toReportMap return null, and FrameStatsRecorder then stops building
     * relative rates.
     */
    public long count;
    /**
     * It is not exported itself, because base_frame_rate is not in baseKeys, but
     * FrameStatsRecorder divides it between phases.
     */
    public float frameRate;
    /**
     * Prefixes every exported key; a null type gives keys that start with "null_".
     */
    public String type;

    private static final List trackedPhases = Arrays.asList(new String[]{
            "preview",
            "com/lemon/faceu/plugin/camera/detect",
            "render"});

    private static List<String> trackedPhaseNames = Arrays.asList(new String[]{
            "preview",
            "com/lemon/faceu/plugin/camera/detect",
            "render"});
    /**
     * The whitelist of exported names: the base first time, average, max and min with their
     * fractions, plus the near and whole absolute-change averages and fractions.
     */
    private static List<String> baseKeys = Arrays.asList(new String[]{
            "base_frame_first_time",
            "base_average_time",
            "base_max_time",
            "base_max_time_fraction",
            "base_min_time",
            "base_min_time_fraction",
            "trend_near_change_abs_average_time",
            "trend_near_change_abs_fraction",
            "trend_whole_change_abs_average_time",
            "trend_whole_change_abs_fraction"});


    /**
     * Any key not in baseKeys is discarded, so a new reported metric needs its name added here as
     * well as a call in toReportMap.
     */
    private void putIfTracked(HashMap<String, Object> map, String key, Object value) {

        if (!baseKeys.contains(key)) {
            return;
        }
        map.put(prefixedKey(key), value);

    }

    /**
     * With type "render", "base_max_time" becomes "render_base_max_time".
     */
    private String prefixedKey(String key) {
        return type + "_" + key;
    }

    /**
     * Prints up to two fraction digits with no trailing zeros: 16.666f gives "16.67" and 2.0f
     * gives "2". The decimal separator follows the default locale.
     */
    public final static DecimalFormat FORMATTER = new DecimalFormat("#.##");

    /**
     * Returns null when no frames were counted. Otherwise it returns a new map with at most ten
     * entries, and only six when trendEnabled is false.
     */
    public HashMap<String, Object> toReportMap() {


        if (this.count == 0) {
            return null;
        }

        HashMap<String, Object> jsonObject = new HashMap<>();

        // base
        this.putIfTracked(jsonObject, "base_frame_count", this.count);
        // base_frame_rate and the other unlisted base names are formatted here but then discarded
        // by putIfTracked.
        this.putIfTracked(jsonObject, "base_frame_rate", FORMATTER.format(this.frameRate));
        this.putIfTracked(jsonObject, "base_frame_first_time", this.firstTime);
        this.putIfTracked(jsonObject, "base_frame_second_time", this.secondTime);
        this.putIfTracked(jsonObject, "base_frame_third_time", this.thirdTime);
        this.putIfTracked(jsonObject, "base_available_count", this.availableCount);
        this.putIfTracked(jsonObject, "base_average_time", FORMATTER.format(this.averageTime));
        this.putIfTracked(jsonObject, "base_total_time", this.totalTime);
        this.putIfTracked(jsonObject, "base_max_time", this.maxTime);
        this.putIfTracked(jsonObject, "base_max_time_index", this.maxTimeIndex);
        this.putIfTracked(jsonObject, "base_max_time_fraction", FORMATTER.format(this.maxTimeFraction));
        this.putIfTracked(jsonObject, "base_min_time", this.minTime);
        this.putIfTracked(jsonObject, "base_min_time_index", this.minTimeIndex);
        this.putIfTracked(jsonObject, "base_min_time_fraction", FORMATTER.format(this.minTimeFraction));
        this.putIfTracked(jsonObject, "base_max_min_flag", this.maxMinFlag);

        if (this.trendEnabled) {
            //trend
            this.putIfTracked(jsonObject, "trend_near_rise_total_time", this.nearRiseTotalTime);
            this.putIfTracked(jsonObject, "trend_near_rise_average_time", FORMATTER.format(this.nearRiseAverageTime));
            this.putIfTracked(jsonObject, "trend_near_rise_fraction", FORMATTER.format(this.nearRiseFraction));
            this.putIfTracked(jsonObject, "trend_near_rise_count", this.nearRiseCount);
            this.putIfTracked(jsonObject, "trend_near_drop_total_time", this.nearDropTotalTime);
            this.putIfTracked(jsonObject, "trend_near_drop_average_time", FORMATTER.format(this.nearDropAverageTime));
            this.putIfTracked(jsonObject, "trend_near_drop_fraction", FORMATTER.format(this.nearDropFraction));
            this.putIfTracked(jsonObject, "trend_near_drop_count", this.nearDropCount);
            this.putIfTracked(jsonObject, "trend_near_change_count", this.nearChangeCount);
            this.putIfTracked(jsonObject, "trend_near_change_total_time", this.nearChangeTotalTime);
            this.putIfTracked(jsonObject, "trend_near_change_average_time", FORMATTER.format(this.nearChangeAverageTime));
            this.putIfTracked(jsonObject, "trend_near_change_fraction", FORMATTER.format(this.nearChangeFraction));
            this.putIfTracked(jsonObject, "trend_near_change_abs_total_time", this.nearChangeAbsTotalTime);
            // One of the two near-trend entries that get past the filter.
            this.putIfTracked(jsonObject, "trend_near_change_abs_average_time", FORMATTER.format(this.nearChangeAbsAverageTime));
            this.putIfTracked(jsonObject, "trend_near_change_abs_fraction", FORMATTER.format(this.nearChangeAbsFraction));
            this.putIfTracked(jsonObject, "trend_near_trend_change_count", this.nearTrendChangeCount);
            this.putIfTracked(jsonObject, "trend_near_average_trend", this.nearAverageTrend);

            this.putIfTracked(jsonObject, "trend_whole_rise_total_time", this.wholeRiseTotalTime);
            this.putIfTracked(jsonObject, "trend_whole_rise_average_time", FORMATTER.format(this.wholeRiseAverageTime));
            this.putIfTracked(jsonObject, "trend_whole_rise_fraction", FORMATTER.format(this.wholeRiseFraction));
            this.putIfTracked(jsonObject, "trend_whole_rise_count", this.wholeRiseCount);
            this.putIfTracked(jsonObject, "trend_whole_drop_total_time", this.wholeDropTotalTime);
            this.putIfTracked(jsonObject, "trend_whole_drop_average_time", FORMATTER.format(this.wholeDropAverageTime));
            this.putIfTracked(jsonObject, "trend_whole_drop_fraction", FORMATTER.format(this.wholeDropFraction));
            this.putIfTracked(jsonObject, "trend_whole_drop_count", this.wholeDropCount);
            this.putIfTracked(jsonObject, "trend_whole_change_count", this.wholeChangeCount);
            this.putIfTracked(jsonObject, "trend_whole_change_total_time", this.wholeChangeTotalTime);
            this.putIfTracked(jsonObject, "trend_whole_change_average_time", FORMATTER.format(this.wholeChangeAverageTime));
            this.putIfTracked(jsonObject, "trend_whole_change_fraction", FORMATTER.format(this.wholeChangeFraction));
            this.putIfTracked(jsonObject, "trend_whole_change_abs_total_time", this.wholeChangeAbsTotalTime);
            // One of the two whole-trend entries that get past the filter.
            this.putIfTracked(jsonObject, "trend_whole_change_abs_average_time", FORMATTER.format(this.wholeChangeAbsAverageTime));
            this.putIfTracked(jsonObject, "trend_whole_change_abs_fraction", FORMATTER.format(this.wholeChangeAbsFraction));
            this.putIfTracked(jsonObject, "trend_whole_trend_change_count", this.wholeTrendChangeCount);
            this.putIfTracked(jsonObject, "trend_whole_average_trend", this.wholeAverageTrend);
        }

        // Each call builds a new map, so a caller can change it without affecting this object.
        return jsonObject;
    }

}
