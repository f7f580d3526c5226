/*
 * Stand-in for the video engine's entry point (VESDK): it keeps the settings the app hands it
 * (work directory, log level and logger, app-log listener, effect resource finder, switches) for
 * the recorder stand-in. No effect renderer runs in this build, so the effect SDK version it
 * reports is 0.0.0.
 */
package com.ss.android.vesdk;

import android.content.Context;

import com.bef.effectsdk.ResourceFinder;
import com.ss.android.ttve.monitor.ApplogUtils;
import com.ss.android.vesdk.runtime.VERuntime;

import java.util.HashMap;
import java.util.Map;

public class VESDK {
    private static final String EFFECT_SDK_VERSION = "0.0.0";
    private static volatile boolean segmentalLoading;
    private static volatile boolean initialized;
    private static byte logLevel;
    private static int effectLogLevel;
    private static VELogProtocol logger;
    private static ResourceFinder effectResourceFinder;
    private static VEAppField appField;
    private static VEAB ab;
    private static String effectJsonConfig;
    private static Object effectAudioManagerCallback;
    private static final Map<String, Object> switches = new HashMap<>();

    /** Whether the engine loads its native libraries piece by piece, as they are first needed. */
    public static void enableNativeLibSegmentalLoading(boolean enable) {
        segmentalLoading = enable;
    }

    public static String getEffectSDKVer() {
        return EFFECT_SDK_VERSION;
    }

    /** Sets up the engine with its work directory (the runtime's workspace). */
    public static void init(Context context, String workspace) {
        VERuntime.getInstance().getEnv().setWorkspace(workspace);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLogLevel(byte level) {
        logLevel = level;
    }

    public static void setEffectLogLevel(int level) {
        effectLogLevel = level;
    }

    /** The logger gets the engine's log lines; with logToLocalOnly false they also go to logcat. */
    public static void registerLogger(VELogProtocol protocol, boolean logToLocalOnly) {
        logger = protocol;
        switches.put("log_local_only", logToLocalOnly);
    }

    public static void registerLogger(VELogProtocol protocol) {
        registerLogger(protocol, true);
    }

    /** Hands a line to the registered logger (level 2 info, 4 error as the logger reads them). */
    public static void log(int level, String message) {
        VELogProtocol current = logger;
        if (current != null) {
            current.logToLocal(level, message);
        }
    }

    public static void applogRegister(VEListener.VEApplogListener listener) {
        ApplogUtils.setApplogListener(listener);
    }

    public static void setEffectResourceFinder(ResourceFinder finder) {
        effectResourceFinder = finder;
    }

    public static ResourceFinder getEffectResourceFinder() {
        return effectResourceFinder;
    }

    public static void setAppFiled(VEAppField field) {
        appField = field;
    }

    public static VEAppField getAppField() {
        return appField;
    }

    public static void setAB(VEAB veab) {
        ab = veab;
    }

    public static VEAB getAB() {
        return ab;
    }

    public static void setEffectJsonConfig(String config) {
        effectJsonConfig = config;
    }

    /** Kept for the effect renderer's sound; no renderer plays sounds here. */
    public static void enableEffectAudioManagerCallback(Object callback) {
        effectAudioManagerCallback = callback;
    }

    public static void setEffectMaxMemoryCache(int size) {
        switches.put("effect_max_memory_cache", size);
    }

    public static void setMaxRenderSize(int width, int height) {
        switches.put("max_render_size", new VESize(width, height));
    }

    public static void enableGLES3(boolean enable) {
        switches.put("gles3", enable);
    }

    public static void enableNewRecorder(boolean enable) {
        switches.put("new_recorder", enable);
    }

    public static void enableEffectRT(boolean enable) {
        switches.put("effect_rt", enable);
    }

    public static void enableEditorHdr2Sdr(boolean enable) {
        switches.put("editor_hdr2sdr", enable);
    }

    public static void enableHDH264HWDecoder(boolean enable, int minSide) {
        switches.put("hd_h264_hw_decoder", enable ? minSide : 0);
    }

    public static void enableHDByteVC1HWDecoder(boolean enable, int minSide) {
        switches.put("hd_bytevc1_hw_decoder", enable ? minSide : 0);
    }

    public static void enableAlgoParamIsForce(boolean enable, boolean force) {
        switches.put("algo_param_force", enable && force);
    }

    public static void setEffectForceDetectFace(boolean force) {
        switches.put("effect_force_detect_face", force);
    }

    public static void setEnableStickerAmazing(boolean enable) {
        switches.put("sticker_amazing", enable);
    }

    public static void setAssetManagerEnable(boolean enable) {
        switches.put("asset_manager", enable);
    }

    /** A switch set through one of the calls above, or null. */
    public static Object getSwitch(String key) {
        return switches.get(key);
    }
}
