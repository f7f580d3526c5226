/*
 * Persists a smart beauty configuration in preferences and caches it in memory through a lazily
 * created singleton. saveConfig stores the enabled flag for every non-null config. Only when the
 * config is enabled and the manager's current group has an active type does it write the
 * per-feature levels, the group type and the open flag, cache the config and push the levels to
 * SmartBeautyDataConfig. getConfig returns the cached config or rebuilds it once from the stored
 * keys, so its keys must match those saveConfig writes. Every saveConfig call ends by setting the
 * recognized flag that hasRecognized reads back.
 */
package com.draletro.beauty.smartbeauty.face;

import android.content.Context;

import com.lemon.dataprovider.config.SmartBeautyDataConfig;
import com.lemon.dataprovider.config.SmartBeautyParams;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.libstorage.prefs.PreferenceStorage;
import com.draletro.beauty.smartbeauty.SmartBeautyConfig;
import com.draletro.beauty.smartbeauty.SmartBeautyGroup;
import com.draletro.beauty.smartbeauty.SmartBeautyManager;
import com.lm.components.log.Logger;

public class SmartBeautyStorage {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SmartBeautyStorage instance;
    /**
     * Taken once from FuCore at construction. setHasRecognized and hasRecognized fetch the context
     * from FuCore again on each call instead of using this field.
     */
    private Context context;

    /**
     * In-memory copy, set by saveConfig on an enabled save or lazily by getConfig, and null until
     * then.
     */
    private SmartBeautyConfig config;

    private SmartBeautyStorage() {
        context = FuCore.getInstance().getContext();
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock ensures two threads racing on first use create only one instance.
     */
    public static SmartBeautyStorage getInstance() {
        if (instance == null) {
            synchronized (SmartBeautyStorage.class) {
                if (instance == null) {
                    instance = new SmartBeautyStorage();
                }
            }
        }
        return instance;
    }

    public void saveConfig(SmartBeautyConfig config) {
        // This flag is written even when the config is disabled, so a disabled config overwrites
        // an earlier true.
        if (config != null) {
            PreferenceStorage.getInstance(context).putBoolean("key_smart_is_female", config.isEnabled());
        }
        SmartBeautyGroup group = SmartBeautyManager.getInstance().getGroup();
        // A null group, a group with no active type, or a disabled config leaves both the stored
        // levels and the cached config from earlier calls unchanged.
        if (group != null && group.isAnyTypeActive() && config != null) {
            if (config.isEnabled()) {
                this.config = config;
                PreferenceStorage.getInstance(context).putInt("smart_beauty_big_eye", config.getBigEyeLevel());

                PreferenceStorage.getInstance(context).putInt("smart_beauty_small_face", config.getSmallFaceLevel());

                PreferenceStorage.getInstance(context).putInt("smart_beauty_cut_face", config.getCutFaceLevel());

                // This is the only write of open_smart_beauty in this class, and it is always
                // true, so isSmartBeautyOpen never turns false through this class.
                PreferenceStorage.getInstance(context).putBoolean("open_smart_beauty", true);

                PreferenceStorage.getInstance(context).putInt("key_smart_thin_nose", config.getThinNoseLevel());

                PreferenceStorage.getInstance(context).putInt("key_smart_for_head", config.getForHeadLevel());

                PreferenceStorage.getInstance(context).putInt("key_smart_thin_cheekbone", config.getThinCheekboneLevel());

                PreferenceStorage.getInstance(context).putInt("key_smart_thin_mandible", config.getThinMandibleLevel());

                PreferenceStorage.getInstance(context).putInt("smart_beauty_group", group.getGroupType());

                PreferenceStorage.getInstance(context).putInt("key_smart_wrinkle", config.getWrinkleLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_eyemove", config.getEyeMoveLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_eyedist", config.getEyeDistLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_chin", config.getChinLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_longnose", config.getLongNoseLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_eyebag", config.getEyeBagLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_shrunk", config.getShrunkLevel());
                PreferenceStorage.getInstance(context).putInt("key_smart_mouth", config.getMouthLevel());

                // The same levels go to SmartBeautyDataConfig twice, as separate values and as a
                // SmartBeautyParams object. The eye distance and eye move positions differ between
                // the two calls, so any reordering must follow each receiver's own parameter list.
                SmartBeautyDataConfig.updateSmartBeautyValues(config.getCutFaceLevel(), config.getSmallFaceLevel(), config.getBigEyeLevel(), config.getThinNoseLevel(), config.getForHeadLevel(), config.getThinCheekboneLevel(), config.getThinMandibleLevel(), config.getWrinkleLevel(), config.getEyeMoveLevel(), config.getEyeDistLevel(), config.getChinLevel(), config.getLongNoseLevel(), config.getEyeBagLevel(), config.getShrunkLevel(), config.getMouthLevel());
                SmartBeautyDataConfig.updateSmartBeautyParams(new SmartBeautyParams(config.getCutFaceLevel(), config.getSmallFaceLevel(), config.getBigEyeLevel(), config.getThinNoseLevel(), config.getForHeadLevel(), config.getThinCheekboneLevel(), config.getThinMandibleLevel(), config.getWrinkleLevel(), config.getEyeDistLevel(), config.getEyeMoveLevel(), config.getChinLevel(), config.getLongNoseLevel(), config.getEyeBagLevel(), config.getShrunkLevel(), config.getMouthLevel()));
                Logger.i("SmartBeautyResultSource", " openSmartBeauty -- smartBeautyResult : " + config);
            }
        }
        // Runs for null and disabled configs as well, so any save attempt marks recognition as
        // done.
        setHasRecognized();
    }

    /**
     * Rebuilds from preferences only while config is null. After that, later preference writes are
     * not seen unless an enabled saveConfig replaces the cache. Keys never written read back as
     * whatever PreferenceStorage returns for a missing key.
     */
    public SmartBeautyConfig getConfig() {
        if (config == null) {
            boolean is_female = PreferenceStorage.getInstance(context).getBoolean("key_smart_is_female");
            int key_smart_beauty_big_eye = PreferenceStorage.getInstance(context).getInt("smart_beauty_big_eye");
            int key_smart_beauty_small_face = PreferenceStorage.getInstance(context).getInt("smart_beauty_small_face");
            int key_smart_beauty_cut_face = PreferenceStorage.getInstance(context).getInt("smart_beauty_cut_face");
            int key_smart_beauty_thin_nose = PreferenceStorage.getInstance(context).getInt("key_smart_thin_nose");
            int key_smart_beauty_thin_cheekbone = PreferenceStorage.getInstance(context).getInt("key_smart_thin_cheekbone");
            int key_smart_beauty_thin_mandible = PreferenceStorage.getInstance(context).getInt("key_smart_thin_mandible");
            int key_smart_beauty_for_head = PreferenceStorage.getInstance(context).getInt("key_smart_for_head");
            int key_smart_beauty_wrinkle = PreferenceStorage.getInstance(context).getInt("key_smart_wrinkle");

            int key_smart_beauty_eyedist = PreferenceStorage.getInstance(context).getInt("key_smart_eyedist");
            int key_smart_beauty_eyemove = PreferenceStorage.getInstance(context).getInt("key_smart_eyemove");
            int key_smart_beauty_chin = PreferenceStorage.getInstance(context).getInt("key_smart_chin");
            int key_smart_beauty_longnose = PreferenceStorage.getInstance(context).getInt("key_smart_longnose");
            int key_smart_beauty_eyebag = PreferenceStorage.getInstance(context).getInt("key_smart_eyebag");
            int key_smart_beauty_wrinkle_ = PreferenceStorage.getInstance(context).getInt("key_smart_shrunk");
            int key_smart_beauty_mouth = PreferenceStorage.getInstance(context).getInt("key_smart_mouth");


            // Argument order is gender, cut face, small face, big eye, thin nose, forehead,
            // cheekbone, mandible, wrinkle, eye distance, eye move, chin, long nose, eye bag,
            // shrunk, mouth.
            config = new SmartBeautyConfig(is_female, key_smart_beauty_cut_face, key_smart_beauty_small_face, key_smart_beauty_big_eye, key_smart_beauty_thin_nose, key_smart_beauty_for_head, key_smart_beauty_thin_cheekbone, key_smart_beauty_thin_mandible, key_smart_beauty_wrinkle, key_smart_beauty_eyedist, key_smart_beauty_eyemove, key_smart_beauty_chin, key_smart_beauty_longnose, key_smart_beauty_eyebag, key_smart_beauty_wrinkle_, key_smart_beauty_mouth);
        }
        return config;
    }

    public void setHasRecognized() {
        PreferenceStorage.getInstance(FuCore.getInstance().getContext()).putBoolean("has_smart_beauty_recognition", true);
    }

    /**
     * True only after an enabled save with an active group has written the flag.
     */
    public boolean isSmartBeautyOpen() {
        return PreferenceStorage.getInstance(context).getBoolean("open_smart_beauty");
    }

    //has_smart_beauty_recognition
    public boolean hasRecognized() {
        return PreferenceStorage.getInstance(FuCore.getInstance().getContext()).getBoolean("has_smart_beauty_recognition");
    }

}
