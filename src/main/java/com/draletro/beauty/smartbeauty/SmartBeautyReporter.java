/*
 * Collects and sends analytics for a scan session through static state. reportStart records the
 * start time and clears the tip counts, countError tallies each shown tip, setFaceInfo stores the
 * latest face measurements, and reportEnd turns the start time into an elapsed duration.
 * reportStatus then sends one status event with the group, status, duration and any face info,
 * followed by one event per distinct tip. All state is static and shared by every session, and
 * only reportStart begins a fresh count.
 */
package com.draletro.beauty.smartbeauty;

import com.draletro.beauty.report2.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class SmartBeautyReporter {

    /**
     * Holds the start timestamp in ms after reportStart and the elapsed ms after reportEnd. For
     * example, a start at 10000 and an end at 13500 leave 3500.
     */
    private static long timeMillis;
    private static FaceInfo currentInfo;
    /**
     * Maps each tip name to the number of times it was shown; reportStart replaces it with an
     * empty map.
     */
    private static HashMap<String, Integer> errorTips = new HashMap<>(4);

    /**
     * Plain holder for face measurements. Only age is a float, and reportStatus rounds it before
     * sending.
     */
    public static class FaceInfo {
        public FaceInfo(int male, float age, int faceLong,
                        int eyeSize, int faceWide, int foreheadLong,
                        int noseWide, int faceRatio, int eyebrowDist,
                        int chin, int eyeShape, int eyeDist, int mouthWidth) {
            this.male = male;
            this.age = age;
            this.faceWide = faceWide;
            this.faceLong = faceLong;
            this.faceRatio = faceRatio;
            this.foreheadLong = foreheadLong;
            this.eyebrowDist = eyebrowDist;
            this.chin = chin;
            this.eyeSize = eyeSize;
            this.noseWide = noseWide;
            this.eyeShape = eyeShape;
            this.eyeDist = eyeDist;
            this.mouthWidth = mouthWidth;
        }

        int male;
        float age;
        int faceLong;
        int eyeSize;
        int faceWide;
        int foreheadLong;
        int noseWide;
        int faceRatio;
        int eyebrowDist;
        int chin;
        int eyeShape;
        int eyeDist;
        int mouthWidth;
    }

    static void reportStatus(String status) {
        SmartBeautyGroup currentGroup = SmartBeautyManager.getInstance().getGroup();
        // Without an A/B group no event is sent at all, including the per-tip events.
        if (currentGroup == null) {
            return;
        }

        Map<String, String> params = new HashMap<>(2);
        params.put("ab_group", String.valueOf(currentGroup.getGroupType()));
        params.put("status", String.valueOf(status));
        params.put("duration", String.valueOf(timeMillis));
        // A status of "1" reports a duration of 0, overriding the timer value.
        if ("1".equals(status)) {
            params.put("duration", String.valueOf(0));
        }

        if (currentInfo != null) {
            params.put("male", String.valueOf(currentInfo.male));
            // Math.round on a float gives an int, so an age of 27.5 is sent as 28.
            params.put("age", String.valueOf(Math.round(currentInfo.age)));
            params.put("face_long", String.valueOf(currentInfo.faceLong));
            params.put("facewide", String.valueOf(currentInfo.faceWide));
            params.put("eye_size", String.valueOf(currentInfo.eyeSize));
            params.put("forehead_long", String.valueOf(currentInfo.foreheadLong));
            params.put("nose_wide", String.valueOf(currentInfo.noseWide));
            params.put("faceratio", String.valueOf(currentInfo.faceRatio));
            params.put("eyebrowdist", String.valueOf(currentInfo.eyebrowDist));
            params.put("chin", String.valueOf(currentInfo.chin));
            params.put("eyeshape", String.valueOf(currentInfo.eyeShape));
            params.put("eyedist", String.valueOf(currentInfo.eyeDist));
            params.put("mouthwidth", String.valueOf(currentInfo.mouthWidth));
        }

        EventReporter.reportMapEvent("intelligentize_status_v40", params);

        // Sends one event per distinct tip name. For example, tip A shown twice and tip B once
        // send two events, with counts 2 and 1.
        if (errorTips.size() > 0) {
            for (Map.Entry<String, Integer> entry : errorTips.entrySet()) {
                Map<String, String> map = new HashMap<>(3);
                map.put("tips_name", entry.getKey());
                map.put("tips_cnt", entry.getValue().toString());
                map.put("ab_group", String.valueOf(currentGroup.getGroupType()));
                map.put("status", String.valueOf(status));
                EventReporter.reportMapEvent("show_intelligentize_error_tips_v40", map);
            }
        }
    }

    /**
     * The first sighting of a tip stores 1, and each later one stores the old count plus one.
     */
    static void countError(String tip) {
        Integer cnt = errorTips.get(tip);

        if (cnt == null) {
            errorTips.put(tip, 1);
        } else {
            errorTips.put(tip, cnt.intValue() + 1);
        }
    }

    public static void setFaceInfo(FaceInfo faceInfo) {
        currentInfo = faceInfo;
    }

    static void reportStart() {
        timeMillis = System.currentTimeMillis();
        errorTips = new HashMap<>();
    }

    /**
     * Overwrites the start time with the elapsed ms, which reportStatus then sends as duration.
     */
    static void reportEnd() {
        timeMillis = System.currentTimeMillis() - timeMillis;
    }

}
