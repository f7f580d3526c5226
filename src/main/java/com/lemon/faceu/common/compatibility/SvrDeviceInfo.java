/*
 * Loads the device config into five shared static sections and pushes selected values to the
 * filters. loadConfigs resets every section, reads the stored config text, applies each key/value
 * pair, loads ConfigManager, copies record and camera switches into FilterCompat, may post an HD
 * picture event, then logs each section. It is synchronized on the class so two loads cannot
 * interleave.
 */
package com.lemon.faceu.common.compatibility;

import android.text.TextUtils;
import android.util.Pair;

import com.lemon.faceu.common.config.ConfigParser;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.event.HdPictureSwitchEvent;
import com.lemon.faceu.common.storage.KeyValueStorage;
import com.lemon.faceu.openglfilter.common.FilterCompat;
import com.draletro.beauty.event.base.EventBus;
import com.lm.components.log.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public class SvrDeviceInfo extends BaseConfig {
    static final String TAG = "SvrDeviceInfo";

    @ConfigHandler(key = "camera")
    public static SvrCameraInfo cameraInfo = new SvrCameraInfo();

    @ConfigHandler(key = "filter")
    public static FilterInfo filterInfo = new FilterInfo();

    @ConfigHandler(key = "record")
    public static FuRecordInfo recordInfo = new FuRecordInfo();

    @ConfigHandler(key = "voip")
    public static VoipInfo voipInfo = new VoipInfo();

    @ConfigHandler(key = "feature")
    public static SvrFeatureInfo featureInfo = new SvrFeatureInfo();

    public synchronized static void loadConfigs() {

        // Resetting first means a key missing from the new config falls back to its default
        // instead of keeping a value from an earlier load.
        cameraInfo.reset();
        filterInfo.reset();
        recordInfo.reset();
        voipInfo.reset();
        featureInfo.reset();

        // device-specific config first, falling back to the default one
        String cfg = KeyValueStorage.getInstance().getString(1);
        if (TextUtils.isEmpty(cfg)) {
            cfg = KeyValueStorage.getInstance().getString(2);
        }

        applyConfigString(cfg);

        ConfigManager.load(true);

        // Done after the config is applied so FilterCompat sees the parsed values rather than the
        // reset defaults.
        FilterCompat.useMultipleOf16ForRecord(recordInfo.useMultipleOf16);
        FilterCompat.setUseXiaomiCompatFilter(recordInfo.useXiaomiCompat);
        FilterCompat.setShareWithSameSize(recordInfo.composeWithSameSize);
        FilterCompat.setDirectionCW(cameraInfo.mDirectionCW);
        FilterCompat.setTwelveDegree(cameraInfo.mTwelveDegree);
        FilterCompat.setUseNanoTimeAsTimestamp(recordInfo.useSystemTime);
        notifyHdPictureSwitch();

        Logger.i(TAG, cameraInfo.dump());
        Logger.i(TAG, filterInfo.dump());
        Logger.i(TAG, recordInfo.dump());
        Logger.i(TAG, voipInfo.dump());
        Logger.i(TAG, featureInfo.dump());
        Logger.i(TAG, ConfigManager.deviceInfo.dump());
    }

    static void applyConfigString(String cfg) {
        List<Pair<String, String>> pair = ConfigParser.parse(cfg);
        for (Pair<String, String> p : pair) {
            // The class and a null instance are passed because this class's targets are static
            // fields; the key is passed both as the name to set and as a separate argument.
            setValue(p.first, p.second, SvrDeviceInfo.class, null, p.first);
        }

        clear();
    }


    /**
     * Acts only when the switcher is 2 and the context and storage exist; the stored int is read
     * with -1 as default, so the event is posted only while -1 or nothing is stored, and writing 1
     * keeps it from firing on later loads.
     */
    private static void notifyHdPictureSwitch() {
        if (2 == cameraInfo.supportHDPictureSwitcher
                && FuCore.getInstance().getContext() != null
                && KeyValueStorage.getInstance() != null) {
            if (KeyValueStorage.getInstance().getInt(20171,
                    -1) == -1) {
                KeyValueStorage.getInstance().setInt(20171, 1);
                EventBus.getInstance().post(new HdPictureSwitchEvent());
            }
        }
    }

    /**
     * Runtime retention lets this annotation be read by reflection while the app runs; it applies
     * to fields only.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ConfigHandler {
        String key() default "";

        String converter() default "";
    }

}
