/*
 * Holds recording and encoding switches read from the "record" part of the device config. Each
 * annotated field is filled from the key named in its ConfigHandler, reset restores the defaults,
 * and dump renders every value one per line for logging. isUseMultipleOf16 combines two of those
 * switches into a single answer.
 */
package com.lemon.faceu.common.compatibility;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FuRecordInfo extends BaseConfig {
    @SvrDeviceInfo.ConfigHandler(key = "usexiaomicompat")
    public boolean useXiaomiCompat;

    @SvrDeviceInfo.ConfigHandler(key = "useFFmpeg")
    public boolean useFFmpeg;

    @SvrDeviceInfo.ConfigHandler(key = "usepboreader")
    public boolean usePboReader;

    @SvrDeviceInfo.ConfigHandler(key = "useFFmpegComposer")
    public boolean useFFmpegComposer;

    /**
     * Parsed by convertPreset, so the stored number is whatever integer the config gives;
     * EncodeSpeed only marks the expected values for lint checks, and a value of "2" would still
     * be stored as 2.
     */
    @SvrDeviceInfo.ConfigHandler(key = "ffmpegPreset", converter = "convertPreset")
    public
    @EncodeSpeed
    int ffmpegPreset;

    @SvrDeviceInfo.ConfigHandler(key = "composewithsamesize")
    public boolean composeWithSameSize;

    @SvrDeviceInfo.ConfigHandler(key = "usesystemtime")
    public boolean useSystemTime;

    @SvrDeviceInfo.ConfigHandler(key = "usemultipleof16")
    public boolean useMultipleOf16;

    public static final int PRESET_SLOW = 0;
    public static final int PRESET_FAST = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PRESET_SLOW, PRESET_FAST})
    public @interface EncodeSpeed {

    }

    /**
     * Calling reset here keeps construction and later reloads on the same defaults, with the fast
     * preset chosen.
     */
    public FuRecordInfo() {
        reset();
    }

    public void reset() {
        useMultipleOf16 = false;
        useXiaomiCompat = false;
        useFFmpeg = false;
        usePboReader = false;
        useFFmpegComposer = false;
        ffmpegPreset = PRESET_FAST;
        composeWithSameSize = false;
        useSystemTime = false;
    }

    /**
     * Either flag makes this true: for example useFFmpeg true with useMultipleOf16 false still
     * yields true.
     */
    public boolean isUseMultipleOf16() {
        return useMultipleOf16 || useFFmpeg;
    }

    public String dump() {
        return "useMultipleOf16: " + useMultipleOf16 +
                "\nuseXiaomiCompat: " + useXiaomiCompat +
                "\nuseFFmpeg: " + useFFmpeg +
                "\nusePboReader: " + usePboReader +
                "\nuseFFmpegComposer: " + useFFmpegComposer +
                "\nffmpegPreset: " + ffmpegPreset +
                "\ncomposeWithSameSize: " + composeWithSameSize +
                "\nuseSystemTime: " + useSystemTime +
                "\n";
    }

    /**
     * A non-numeric value throws NumberFormatException from parseInt.
     */
    int convertPreset(String key, String value) {
        return Integer.parseInt(value);
    }


}
