/*
 * Keeps the level of each numbered beauty type: default values, cached parameter sets and writes
 * to the shared EffectParamManager store. Default levels come from the static sourceConfig, with
 * fixed fallbacks when it is null or a value is negative. getOrCreateParams and
 * createDefaultParams read stored values through queryLevel, and applyLevel, applyAllLevels and
 * setEffectLevels write them back through pushLevel, each using the same resource and scene for a
 * given type. Type 90001 is keyed by the effect id, types 90015 to 90017 and 900018 use the static
 * curScene, and the rest use the empty scene. Type 90026 is kept apart in
 * BeautyLevelStore.INSTANCE, and the listed write paths skip it.
 */
package com.lemon.dataprovider.config;

import com.bytedance.effect2.CommonEffectConfig;
import com.bytedance.effect.EffectParamManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lemon.faceu.common.info.DeviceCompatInfo;

public class FilterConfig {

    /**
     * Read by every level getter below; while it is null, each getter returns its fixed fallback.
     * It is replaced only by setSourceConfig.
     */
    private static ConfigValues sourceConfig;
    /**
     * Holds the set built by the first getOrCreateParams call; later calls refresh only its id and
     * base level. Setting it to null makes the next call rebuild it from the store.
     */
    public static FilterParams cachedParams;
    /**
     * Fallback for getContrastLevel, fixed once at class load: 40 on a device DeviceCompatInfo
     * reports as high end, else 30.
     */
    public static final int DEFAULT_CONTRAST_LEVEL;
    /**
     * Scene name used for types 90015 to 90017 and 900018, and by getDefaultLevel and
     * applyEffectLevel; getDefaultLevel calls equals on it, so it must not be null.
     */
    private static String curScene;

    static {
        // Each method's body is bracketed by MethodCollector.i and MethodCollector.o with the same
        // id, and every early return calls o first; new return paths should do the same.
        MethodCollector.i(75878);
        DEFAULT_CONTRAST_LEVEL = DeviceCompatInfo.isHighEndDevice() ? 40 : 30;
        // Starts from the preference under "key_filter_scene", or "default" if it is missing;
        // setCurScene later changes only this field and writes nothing back to preferences.
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        MethodCollector.o(75878);
    }

    /**
     * Mutable level holder for one effect id, with one int field per beauty type code; getLevel
     * and setLevel map a type code to its field.
     */
    public static class FilterParams {


        public int paramId;
        public int baseLevel;
        public int blurLevel;
        public int brightLevel;
        public int contrastLevel;
        public int saturationLevel;
        public int lipLevel;
        public int eyeBrightLevel;
        public int eyeEnlargeLevel;
        public int faceSlimLevel;
        public int reserved10Level;
        public int reserved11Level;
        public int noseLevel;
        public int jawLevel;
        public int sharpenLevel;
        public int vignetteLevel;
        public int grainLevel;
        public int blushLevel;
        public int filterStrength;
        public int smoothLevel;
        public int whitenLevel;
        public int highlightLevel;
        public int shadowLevel;
        /**
         * extraLevel1 to extraLevel9 are filled only by createDefaultParams, from
         * BeautyLevelStore; reset and the other builders leave them at 0.
         */
        public int extraLevel1;
        public int extraLevel2;
        public int extraLevel3;
        public int extraLevel4;
        public int extraLevel5;
        public int extraLevel6;
        public int extraLevel7;
        public int extraLevel8;
        public int extraLevel9;
        private ConfigValues sourceConfig;

        /**
         * Fills every type field from the class defaults through reset; the extra levels stay 0.
         */
        public FilterParams(int paramId) {
            MethodCollector.i(75844);
            this.paramId = paramId;
            reset();
            MethodCollector.o(75844);
        }

        /**
         * Does not call reset, so each level stays 0 until the caller assigns it;
         * getOrCreateParams and createDefaultParams assign all of the type fields.
         */
        public FilterParams(int paramId, ConfigValues sourceConfig) {
            this.paramId = paramId;
            this.sourceConfig = sourceConfig;
        }

        public int getId() {
            return this.paramId;
        }

        /**
         * Returns the level for a type code: 900018 gives filterStrength, 90026 is read from
         * BeautyLevelStore rather than this object, each listed code gives its field, and any
         * other code gives 50. The long is cast to int first, so only codes in int range match.
         */
        public int getLevel(long beautyType) {
            MethodCollector.i(75846);
            int intType = (int) beautyType;
            // intType is reused to hold the result on every branch, so after this if it no longer
            // holds the type code.
            if (intType == 900018) {
                intType = this.filterStrength;
            } else {
                int ret = 50;
                if (intType == 90026) {
                    intType = BeautyLevelStore.INSTANCE.getLevelForType(90026L);
                } else {
                    switch (intType) {
                        case 90001:
                            ret = this.baseLevel;
                            break;
                        case 90002:
                            ret = this.blurLevel;
                            break;
                        case 90003:
                            ret = this.brightLevel;
                            break;
                        case 90004:
                            ret = this.contrastLevel;
                            break;
                        case 90005:
                            ret = this.saturationLevel;
                            break;
                        case 90006:
                            ret = this.lipLevel;
                            break;
                        case 90007:
                            ret = this.eyeBrightLevel;
                            break;
                        case 90008:
                            ret = this.eyeEnlargeLevel;
                            break;
                        case 90009:
                            ret = this.faceSlimLevel;
                            break;
                        case 90010:
                            ret =this.reserved10Level;
                            break;
                        case 90011:
                            ret = this.reserved11Level;
                            break;
                        case 90012:
                            ret = this.noseLevel;
                            break;
                        case 90013:
                            ret = this.jawLevel;
                            break;
                        case 90014:
                            ret = this.sharpenLevel;
                            break;
                        case 90015:
                            ret = this.vignetteLevel;
                            break;
                        case 90016:
                            ret = this.grainLevel;
                            break;
                        case 90017:
                            ret = this.blushLevel;
                            break;
                        default:
                            // Codes 90018 to 90021 match neither switch and fall to the default of
                            // 50, as does any code outside both lists.
                            switch (intType) {
                                case 90022:
                                    ret = this.smoothLevel;
                                    break;
                                case 90023:
                                    ret = this.whitenLevel;
                                    break;
                                case 90024:
                                    ret = this.shadowLevel;
                                    break;
                                case 90025:
                                    ret = this.highlightLevel;
                                    break;
                                default:
                                    ret = 50;
                                    break;
                            }
                    }

                    // Only the switch path copies ret into the result; the 90026 branch has
                    // already put the store value there.
                    intType = ret;
                }
            }

            MethodCollector.o(75846);
            return intType;
        }

        /**
         * Writes the level for a type code, mirroring getLevel. Code 90026 goes to the shared
         * BeautyLevelStore, so it affects every holder, and any code getLevel answers with 50 is
         * silently ignored. Nothing is pushed to EffectParamManager here; applyLevel does that.
         */
        public void setLevel(long beautyType, int level) {
            MethodCollector.i(75845);
            int type = (int) beautyType;
            if (type == 900018) {
                this.filterStrength = level;
            } else if (type == 90026) {
                BeautyLevelStore.INSTANCE.setLevelForType(90026L, level);
            } else {
                // No default case: for an unknown code no field changes.
                switch (type) {
                    case 90001:
                        this.baseLevel = level;
                        break;
                    case 90002:
                        this.blurLevel = level;
                        break;
                    case 90003:
                        this.brightLevel = level;
                        break;
                    case 90004:
                        this.contrastLevel = level;
                        break;
                    case 90005:
                        this.saturationLevel = level;
                        break;
                    case 90006:
                        this.lipLevel = level;
                        break;
                    case 90007:
                        this.eyeBrightLevel = level;
                        break;
                    case 90008:
                        this.eyeEnlargeLevel = level;
                        break;
                    case 90009:
                        this.faceSlimLevel = level;
                        break;
                    case 90010:
                        this.reserved10Level = level;
                        break;
                    case 90011:
                        this.reserved11Level = level;
                        break;
                    case 90012:
                        this.noseLevel = level;
                        break;
                    case 90013:
                        this.jawLevel = level;
                        break;
                    case 90014:
                        this.sharpenLevel = level;
                        break;
                    case 90015:
                        this.vignetteLevel = level;
                        break;
                    case 90016:
                        this.grainLevel = level;
                        break;
                    case 90017:
                        this.blushLevel = level;
                        break;
                    case 90022:
                        this.smoothLevel = level;
                        break;
                    case 90023:
                        this.whitenLevel = level;
                        break;
                    case 90024:
                        this.shadowLevel = level;
                        break;
                    case 90025:
                        this.highlightLevel = level;
                        break;
                }
            }
            MethodCollector.o(75845);
        }

        /**
         * Restores the type fields to the same defaults getDefaultLevelForType gives, except that
         * 90026 lives in BeautyLevelStore and is not touched. paramId and the extra levels are
         * left as they are. Values that come from the static getters follow sourceConfig and
         * curScene at the time of the call.
         */
        public void reset() {
            MethodCollector.i(75847);
            this.baseLevel = 50;
            // For example, with sourceConfig null, blur, bright, nose and jaw become 0, saturation
            // 25, blush 60, contrast 30 or 40, and most others 50.
            this.blurLevel = FilterConfig.getBlurLevel();
            this.brightLevel = FilterConfig.getBrightLevel();
            this.contrastLevel = FilterConfig.getContrastLevel();
            this.saturationLevel = FilterConfig.getSaturationLevel();
            this.lipLevel = FilterConfig.getLipLevel();
            this.eyeBrightLevel = FilterConfig.getEyeBrightLevel();
            this.eyeEnlargeLevel = FilterConfig.getEyeEnlargeLevel();
            this.faceSlimLevel = FilterConfig.getFaceSlimLevel();
            this.reserved10Level = 0;
            this.reserved11Level = 0;
            this.noseLevel = FilterConfig.getNoseLevel();
            this.jawLevel = FilterConfig.getJawLevel();
            this.sharpenLevel = FilterConfig.getSharpenLevel();
            // Vignette takes the scene default: 50 when curScene is "default", otherwise 60.
            this.vignetteLevel = FilterConfig.getDefaultLevel();
            this.grainLevel = 35;
            this.blushLevel = FilterConfig.getBlushLevel();
            this.filterStrength = FilterConfig.getFilterStrength();
            this.smoothLevel = FilterConfig.getSkinSmoothLevel();
            this.whitenLevel = FilterConfig.getSkinWhitenLevel();
            this.shadowLevel = 0;
            this.highlightLevel = 50;
            MethodCollector.o(75847);
        }
    }

    /**
     * Returns the default level for a type code from the static getters and fixed values. Codes
     * 90010, 90011 and 90024 give 0, 90016 gives 35, 90001 and 90025 give 50, 90026 asks
     * BeautyLevelStore, and any unlisted code gives 50. The result depends only on beautyType,
     * sourceConfig and curScene.
     */
    public static int getDefaultLevelForType(long effectId, long beautyType, ConfigValues configValues) {
        MethodCollector.i(75875);
        int ret;
        // The long is cast to int before comparing, as in FilterParams.getLevel.
        if ((int) beautyType == 900018) {
            ret = getFilterStrength();
        } else {
            switch ((int) beautyType) {
                case 90001:
                    ret = 50;
                    break;
                case 90002:
                    ret = getBlurLevel();
                    break;
                case 90003:
                    ret = getBrightLevel();
                    break;
                case 90004:
                    ret = getContrastLevel();
                    break;
                case 90005:
                    ret = getSaturationLevel();
                    break;
                case 90006:
                    ret = getLipLevel();
                    break;
                case 90007:
                    ret = getEyeBrightLevel();
                    break;
                case 90008:
                    ret = getEyeEnlargeLevel();
                    break;
                case 90009:
                    ret = getFaceSlimLevel();
                    break;
                case 90010:
                case 90011:
                    ret = 0;
                    break;
                case 90012:
                    ret = getNoseLevel();
                    break;
                case 90013:
                    ret = getJawLevel();
                    break;
                case 90014:
                    ret = getSharpenLevel();
                    break;
                case 90015:
                    ret = getDefaultLevel();
                    break;
                case 90016:
                    ret = 35;
                    break;
                case 90017:
                    ret = getBlushLevel();
                    break;
                default:
                    switch ((int) beautyType) {
                        case 90022:
                            ret = getSkinSmoothLevel();
                            break;
                        case 90023:
                            ret = getSkinWhitenLevel();
                            break;
                        case 90024:
                            ret = 0;
                            break;
                        case 90025:
                            ret = 50;
                            break;
                        // The only default not found in reset, which leaves 90026 alone.
                        case 90026:
                            ret = BeautyLevelStore.INSTANCE.getDefaultLevel(90026L);
                            break;
                        default:
                            ret = 50;
                            break;
                    }
            }
        }

        MethodCollector.o(75875);
        return ret;
    }

    /**
     * Looks up a stored level by scene, resource name and the type formatted by
     * CommonEffectConfig.getBeautyTag. The resource name is the effect id only for 90001, so that
     * level is kept per effect while the others are shared across effects. Types 90015 to 90017
     * and 900018 use curScene as the scene; the rest use "".
     */
    private static int queryLevel(String resourceName, long beautyType, int defaultLevel, String scene) {
        // For example, if the store holds 70 for type 90004 under resource "" and scene "", this
        // returns 70; if it holds nothing, queryValue gives Integer.MIN_VALUE and the caller's
        // default is returned.
        MethodCollector.i(75852);
        EffectParamManager paramManager = EffectParamManager.INSTANCE;
        String formattedType = CommonEffectConfig.INSTANCE.getBeautyTag(beautyType);
        int value = paramManager.queryValue(scene, resourceName, formattedType, false);
        // Integer.MIN_VALUE is the marker for a missing value, so a stored value of exactly
        // Integer.MIN_VALUE cannot be told apart from no value.
        if (value == Integer.MIN_VALUE) {
            MethodCollector.o(75852);
            return defaultLevel;
        }
        MethodCollector.o(75852);
        return value;
    }

    /**
     * Same lookup as queryLevel, but it reports only whether a value is stored; applyAllLevels
     * uses it so that only existing entries are overwritten.
     */
    private static boolean hasLevel(String resourceName, long beautyType, String scene) {
        MethodCollector.i(75854);
        EffectParamManager paramManager = EffectParamManager.INSTANCE;
        String formattedType = CommonEffectConfig.INSTANCE.getBeautyTag(beautyType);
        boolean hasLevel = paramManager.queryValue(scene, resourceName, formattedType, false) != Integer.MIN_VALUE;
        MethodCollector.o(75854);
        return hasLevel;
    }

    /**
     * Writes one level to EffectParamManager under the tag from CommonEffectConfig.getBeautyTag,
     * so reads and writes for a type use the same key.
     */
    private static void pushLevel(String resourceName, long beautyType, int level, String scene) {
        MethodCollector.i(75853);
        EffectParamManager paramManager = EffectParamManager.INSTANCE;
        String formattedType = CommonEffectConfig.INSTANCE.getBeautyTag(beautyType);
        // updateValue takes resource name, tag, level and scene, while queryValue takes scene
        // first; keep this order when adding calls.
        paramManager.updateValue(resourceName, formattedType, level, scene, -1);
        MethodCollector.o(75853);
    }

    /**
     * Writes a level under resource "" and curScene for any type, unlike pushLevel callers, which
     * use the empty scene for most types. A value written here for such a type sits under a
     * different scene than the one getOrCreateParams reads.
     */
    public static void applyEffectLevel(int beautyType, int level) {
        MethodCollector.i(75871);
        EffectParamManager paramManager = EffectParamManager.INSTANCE;
        String formattedType = CommonEffectConfig.INSTANCE.getBeautyTag(beautyType);
        paramManager.updateValue("", formattedType, level, curScene, -1);
        MethodCollector.o(75871);
    }

    /**
     * Pushes one field of filterParams to the store, using the same resource and scene for each
     * type as the reads in getOrCreateParams, so the value is found there on the next load.
     */
    public static void applyLevel(long effectId, long beautyType, FilterParams filterParams) {
        MethodCollector.i(75874);
        // An effect id of -1 or a null holder makes this a no-op.
        if (filterParams == null || effectId == -1) {
            MethodCollector.o(75874);
            return;
        }
        int type = (int) beautyType;
        if (type != 900018) {
            switch (type) {
                case 90001:
                    // Only the base level is stored per effect, under the effect id as a string;
                    // for example, effect 1234 is written under resource "1234".
                    pushLevel(String.valueOf(effectId), 90001L, filterParams.baseLevel, "");
                    break;
                case 90002:
                    pushLevel("", 90002L, filterParams.blurLevel, "");
                    break;
                case 90003:
                    pushLevel("", 90003L, filterParams.brightLevel, "");
                    break;
                case 90004:
                    pushLevel("", 90004L, filterParams.contrastLevel, "");
                    break;
                case 90005:
                    pushLevel("", 90005L, filterParams.saturationLevel, "");
                    break;
                case 90006:
                    pushLevel("", 90006L, filterParams.lipLevel, "");
                    break;
                case 90007:
                    pushLevel("", 90007L, filterParams.eyeBrightLevel, "");
                    break;
                case 90008:
                    pushLevel("", 90008L, filterParams.eyeEnlargeLevel, "");
                    break;
                case 90009:
                    pushLevel("", 90009L, filterParams.faceSlimLevel, "");
                    break;
                case 90010:
                    pushLevel("", 90010L, filterParams.reserved10Level, "");
                    break;
                case 90011:
                    pushLevel("", 90011L, filterParams.reserved11Level, "");
                    break;
                case 90012:
                    pushLevel("", 90012L, filterParams.noseLevel, "");
                    break;
                case 90013:
                    pushLevel("", 90013L, filterParams.jawLevel, "");
                    break;
                case 90014:
                    pushLevel("", 90014L, filterParams.sharpenLevel, "");
                    break;
                case 90015:
                    // Types 90015 to 90017 are stored under curScene, so each scene keeps its own
                    // value.
                    pushLevel("", 90015L, filterParams.vignetteLevel, curScene);
                    break;
                case 90016:
                    pushLevel("", 90016L, filterParams.grainLevel, curScene);
                    break;
                case 90017:
                    pushLevel("", 90017L, filterParams.blushLevel, curScene);
                    break;
                // Codes not listed, including 90026 and 90018 to 90021, fall through both switches
                // and nothing is written.
                default:
                    switch (type) {
                        case 90022:
                            pushLevel("", 90022L, filterParams.smoothLevel, "");
                            break;
                        case 90023:
                            pushLevel("", 90023L, filterParams.whitenLevel, "");
                            break;
                        case 90024:
                            pushLevel("", 90024L, filterParams.shadowLevel, "");
                            break;
                        case 90025:
                            pushLevel("", 90025L, filterParams.highlightLevel, "");
                            break;
                    }
            }
        } else {
            // Filter strength is also scene-specific.
            pushLevel("", 900018L, filterParams.filterStrength, curScene);
        }
        MethodCollector.o(75874);
    }

    /**
     * Copies every field of filterParams to the store, but only for types that already have a
     * stored value; this pass adds no new entries. It ends by resetting BeautyLevelStore. As in
     * applyLevel, -1 or null returns early, and then the store reset does not run.
     */
    public static void applyAllLevels(long effectId, FilterParams filterParams) {
        MethodCollector.i(75873);
        if (filterParams == null || effectId == -1) {
            MethodCollector.o(75873);
            return;
        }
        // The base level is checked and written under the effect id, so another effect's base
        // entry is not touched.
        if (hasLevel(String.valueOf(effectId), 90001L, "")) {
            pushLevel(String.valueOf(effectId), 90001L, filterParams.baseLevel, "");
        }
        if (hasLevel("", 90002L, "")) {
            pushLevel("", 90002L, filterParams.blurLevel, "");
        }
        if (hasLevel("", 90003L, "")) {
            pushLevel("", 90003L, filterParams.brightLevel, "");
        }
        if (hasLevel("", 90004L, "")) {
            pushLevel("", 90004L, filterParams.contrastLevel, "");
        }
        if (hasLevel("", 90005L, "")) {
            pushLevel("", 90005L, filterParams.saturationLevel, "");
        }
        if (hasLevel("", 90006L, "")) {
            pushLevel("", 90006L, filterParams.lipLevel, "");
        }
        if (hasLevel("", 90007L, "")) {
            pushLevel("", 90007L, filterParams.eyeBrightLevel, "");
        }
        if (hasLevel("", 90008L, "")) {
            pushLevel("", 90008L, filterParams.eyeEnlargeLevel, "");
        }
        if (hasLevel("", 90009L, "")) {
            pushLevel("", 90009L, filterParams.faceSlimLevel, "");
        }
        if (hasLevel("", 90010L, "")) {
            pushLevel("", 90010L, filterParams.reserved10Level, "");
        }
        if (hasLevel("", 90011L, "")) {
            pushLevel("", 90011L, filterParams.reserved11Level, "");
        }
        if (hasLevel("", 90012L, "")) {
            pushLevel("", 90012L, filterParams.noseLevel, "");
        }
        if (hasLevel("", 90013L, "")) {
            pushLevel("", 90013L, filterParams.jawLevel, "");
        }
        if (hasLevel("", 90014L, "")) {
            pushLevel("", 90014L, filterParams.sharpenLevel, "");
        }
        // Checked under curScene, so a value stored only under another scene does not count.
        if (hasLevel("", 90015L, curScene)) {
            pushLevel("", 90015L, filterParams.vignetteLevel, curScene);
        }
        if (hasLevel("", 90016L, curScene)) {
            pushLevel("", 90016L, filterParams.grainLevel, curScene);
        }
        if (hasLevel("", 90017L, curScene)) {
            pushLevel("", 90017L, filterParams.blushLevel, curScene);
        }
        if (hasLevel("", 900018L, curScene)) {
            pushLevel("", 900018L, filterParams.filterStrength, curScene);
        }
        if (hasLevel("", 90022L, "")) {
            pushLevel("", 90022L, filterParams.smoothLevel, "");
        }
        if (hasLevel("", 90023L, "")) {
            pushLevel("", 90023L, filterParams.whitenLevel, "");
        }
        if (hasLevel("", 90025L, "")) {
            pushLevel("", 90025L, filterParams.highlightLevel, "");
        }
        if (hasLevel("", 90024L, "")) {
            pushLevel("", 90024L, filterParams.shadowLevel, "");
        }
        // Runs after every push, whether or not any push happened.
        BeautyLevelStore.INSTANCE.reset();
        MethodCollector.o(75873);
    }

    /**
     * Pushes up to fifteen levels given as separate arguments; a negative argument skips that type
     * and leaves its stored value alone. For example, passing -1 for every argument except
     * contrastLevel 40 writes only type 90004 with 40. There is no parameter for base, vignette,
     * grain, highlight, shadow or the two reserved types.
     */
    public static void setEffectLevels(int blurLevel, int brightLevel, int contrastLevel, int saturationLevel,
                                       int eyeBrightLevel, int noseLevel, int jawLevel, int filterLevel,
                                       int smoothLevel, int whitenLevel, int lipLevel, int eyeEnlargeLevel,
                                       int blushLevel, int sharpenLevel, int faceSlimLevel) {
        MethodCollector.i(75872);
        if (blurLevel >= 0) {
            pushLevel("", 90002L, blurLevel, "");
        }
        if (brightLevel >= 0) {
            pushLevel("", 90003L, brightLevel, "");
        }
        if (contrastLevel >= 0) {
            pushLevel("", 90004L, contrastLevel, "");
        }
        if (eyeBrightLevel >= 0) {
            pushLevel("", 90007L, eyeBrightLevel, "");
        }
        if (saturationLevel >= 0) {
            pushLevel("", 90005L, saturationLevel, "");
        }
        if (noseLevel >= 0) {
            pushLevel("", 90012L, noseLevel, "");
        }
        if (jawLevel >= 0) {
            pushLevel("", 90013L, jawLevel, "");
        }
        if (filterLevel >= 0) {
            // filterLevel and blushLevel are written under curScene, matching where the other
            // methods read them.
            pushLevel("", 900018L, filterLevel, curScene);
        }
        if (smoothLevel >= 0) {
            pushLevel("", 90022L, smoothLevel, "");
        }
        if (whitenLevel >= 0) {
            pushLevel("", 90023L, whitenLevel, "");
        }
        if (lipLevel >= 0) {
            pushLevel("", 90006L, lipLevel, "");
        }
        if (blushLevel >= 0) {
            pushLevel("", 90017L, blushLevel, curScene);
        }
        if (eyeEnlargeLevel >= 0) {
            pushLevel("", 90008L, eyeEnlargeLevel, "");
        }
        if (sharpenLevel >= 0) {
            pushLevel("", 90014L, sharpenLevel, "");
        }
        if (faceSlimLevel >= 0) {
            pushLevel("", 90009L, faceSlimLevel, "");
        }
        MethodCollector.o(75872);
    }

    /**
     * Changes the defaults of every getter from the next call on; holders that already exist keep
     * their values until reset or rebuilt.
     */
    public static void setSourceConfig(ConfigValues configValues) {
        sourceConfig = configValues;
    }

    /**
     * Default for vignette, and the fallback for it in the builders: 50 in the scene "default", 60
     * in any other scene.
     */
    public static int getDefaultLevel() {
        MethodCollector.i(75851);
        if (curScene.equals("default")) {
            MethodCollector.o(75851);
            return 50;
        }
        MethodCollector.o(75851);
        return 60;
    }

    /**
     * Each of these getters reads one ConfigValues value and returns it if it is 0 or more; a null
     * sourceConfig or a negative value gives the fixed fallback. Filter strength reads
     * getConfigInt8 with fallback 50.
     */
    public static int getFilterStrength() {
        MethodCollector.i(75856);
        ConfigValues configValues = sourceConfig;
        // The value is read twice, once for the test and once to return, so both come from the
        // same sourceConfig only if nothing replaces it between the reads.
        if (configValues == null || configValues.getConfigInt8() < 0) {
            MethodCollector.o(75856);
            return 50;
        }
        int configInt8 = sourceConfig.getConfigInt8();
        MethodCollector.o(75856);
        return configInt8;
    }

    /**
     * Skin smoothing reads getConfigInt9, fallback 50.
     */
    public static int getSkinSmoothLevel() {
        MethodCollector.i(75857);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt9() < 0) {
            MethodCollector.o(75857);
            return 50;
        }
        int configInt9 = sourceConfig.getConfigInt9();
        MethodCollector.o(75857);
        return configInt9;
    }

    /**
     * Skin whitening reads getConfigInt10, fallback 50.
     */
    public static int getSkinWhitenLevel() {
        MethodCollector.i(75858);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt10() < 0) {
            MethodCollector.o(75858);
            return 50;
        }
        int configInt10 = sourceConfig.getConfigInt10();
        MethodCollector.o(75858);
        return configInt10;
    }

    /**
     * Eye enlarging reads getConfigInt12, fallback 50.
     */
    public static int getEyeEnlargeLevel() {
        MethodCollector.i(75859);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt12() < 0) {
            MethodCollector.o(75859);
            return 50;
        }
        int configInt12 = sourceConfig.getConfigInt12();
        MethodCollector.o(75859);
        return configInt12;
    }

    /**
     * Blush reads getConfigInt13, and is the only config-backed fallback of 60.
     */
    public static int getBlushLevel() {
        MethodCollector.i(75860);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt13() < 0) {
            MethodCollector.o(75860);
            return 60;
        }
        int configInt13 = sourceConfig.getConfigInt13();
        MethodCollector.o(75860);
        return configInt13;
    }

    /**
     * Sharpen reads getConfigInt14, fallback 50.
     */
    public static int getSharpenLevel() {
        MethodCollector.i(75861);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt14() < 0) {
            MethodCollector.o(75861);
            return 50;
        }
        int configInt14 = sourceConfig.getConfigInt14();
        MethodCollector.o(75861);
        return configInt14;
    }

    /**
     * Face slimming reads getConfigInt15, fallback 50.
     */
    public static int getFaceSlimLevel() {
        MethodCollector.i(75862);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt15() < 0) {
            MethodCollector.o(75862);
            return 50;
        }
        int configInt15 = sourceConfig.getConfigInt15();
        MethodCollector.o(75862);
        return configInt15;
    }

    /**
     * Lip reads getConfigInt11, fallback 50.
     */
    public static int getLipLevel() {
        MethodCollector.i(75863);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt11() < 0) {
            MethodCollector.o(75863);
            return 50;
        }
        int configInt11 = sourceConfig.getConfigInt11();
        MethodCollector.o(75863);
        return configInt11;
    }

    /**
     * Blur reads getConfigInt1, fallback 0; a configured 0 is returned as 0, not replaced.
     */
    public static int getBlurLevel() {
        MethodCollector.i(75864);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt1() < 0) {
            MethodCollector.o(75864);
            return 0;
        }
        int configInt1 = sourceConfig.getConfigInt1();
        MethodCollector.o(75864);
        return configInt1;
    }

    /**
     * Brightness reads getConfigInt2, fallback 0.
     */
    public static int getBrightLevel() {
        MethodCollector.i(75865);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt2() < 0) {
            MethodCollector.o(75865);
            return 0;
        }
        int configInt2 = sourceConfig.getConfigInt2();
        MethodCollector.o(75865);
        return configInt2;
    }

    /**
     * Contrast reads getConfigInt3; its fallback depends on the device, through
     * DEFAULT_CONTRAST_LEVEL.
     */
    public static int getContrastLevel() {
        MethodCollector.i(75866);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt3() < 0) {
            int i = DEFAULT_CONTRAST_LEVEL;
            MethodCollector.o(75866);
            return i;
        }
        int configInt3 = sourceConfig.getConfigInt3();
        MethodCollector.o(75866);
        return configInt3;
    }

    /**
     * Saturation reads getConfigInt4, fallback 25.
     */
    public static int getSaturationLevel() {
        MethodCollector.i(75867);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt4() < 0) {
            MethodCollector.o(75867);
            return 25;
        }
        int configInt4 = sourceConfig.getConfigInt4();
        MethodCollector.o(75867);
        return configInt4;
    }

    /**
     * Eye brightening reads getConfigInt7, fallback 50.
     */
    public static int getEyeBrightLevel() {
        MethodCollector.i(75868);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt7() < 0) {
            MethodCollector.o(75868);
            return 50;
        }
        int configInt7 = sourceConfig.getConfigInt7();
        MethodCollector.o(75868);
        return configInt7;
    }

    /**
     * Nose reads getConfigInt5, fallback 0.
     */
    public static int getNoseLevel() {
        MethodCollector.i(75869);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt5() < 0) {
            MethodCollector.o(75869);
            return 0;
        }
        int configInt5 = sourceConfig.getConfigInt5();
        MethodCollector.o(75869);
        return configInt5;
    }

    /**
     * Jaw reads getConfigInt6, fallback 0.
     */
    public static int getJawLevel() {
        MethodCollector.i(75870);
        ConfigValues configValues = sourceConfig;
        if (configValues == null || configValues.getConfigInt6() < 0) {
            MethodCollector.o(75870);
            return 0;
        }
        int configInt6 = sourceConfig.getConfigInt6();
        MethodCollector.o(75870);
        return configInt6;
    }

    /**
     * Returns 50 for the keys isSpecialKey accepts and 0 for any other key; it gives the same
     * result as getDefaultKeyLevel.
     */
    public static int getInitialLevel(long key) {
        MethodCollector.i(75877);
        if (isSpecialKey(key)) {
            MethodCollector.o(75877);
            return 50;
        }
        MethodCollector.o(75877);
        return 0;
    }

    /**
     * Lists the keys whose initial level is 50; the same keys, except the last two, are the fields
     * createDefaultParams lowers by 50. Comparisons are on the full long, with no int cast.
     */
    public static boolean isSpecialKey(long key) {
        return key == 90006 || key == 90007 || key == 90008 || key == 90009 || key == 90022 ||
                key == 90014 || key == 90023 || key == 90025 || key == 900097 || key == 900092;
    }

    /**
     * Used by createParams for each type; for example, 90006 gives 50 and 90004 gives 0.
     */
    private static int getDefaultKeyLevel(long key) {
        MethodCollector.i(75849);
        if (isSpecialKey(key)) {
            MethodCollector.o(75849);
            return 50;
        }
        MethodCollector.o(75849);
        return 0;
    }

    /**
     * Builds a new holder with no store lookups: every type field becomes 50 if isSpecialKey
     * accepts its code, else 0. The constructor's reset runs first, but each field it sets is
     * overwritten here, so the result does not depend on sourceConfig or curScene. The holder is
     * not cached.
     */
    public static FilterParams createParams(long effectId) {
        MethodCollector.i(75848);
        FilterParams params = new FilterParams((int) effectId);
        params.baseLevel = getDefaultKeyLevel(90001L);
        params.blurLevel = getDefaultKeyLevel(90002L);
        params.brightLevel = getDefaultKeyLevel(90003L);
        params.contrastLevel = getDefaultKeyLevel(90004L);
        params.saturationLevel = getDefaultKeyLevel(90005L);
        params.lipLevel = getDefaultKeyLevel(90006L);
        params.eyeBrightLevel = getDefaultKeyLevel(90007L);
        params.eyeEnlargeLevel = getDefaultKeyLevel(90008L);
        params.faceSlimLevel = getDefaultKeyLevel(90009L);
        params.reserved10Level = getDefaultKeyLevel(90010L);
        params.reserved11Level = getDefaultKeyLevel(90011L);
        params.noseLevel = getDefaultKeyLevel(90012L);
        params.jawLevel = getDefaultKeyLevel(90013L);
        params.sharpenLevel = getDefaultKeyLevel(90014L);
        params.vignetteLevel = getDefaultKeyLevel(90015L);
        params.grainLevel = getDefaultKeyLevel(90016L);
        params.blushLevel = getDefaultKeyLevel(90017L);
        // 900018 is not in the isSpecialKey list, so filter strength starts at 0 here.
        params.filterStrength = getDefaultKeyLevel(900018L);
        params.smoothLevel = getDefaultKeyLevel(90022L);
        params.whitenLevel = getDefaultKeyLevel(90023L);
        params.highlightLevel = getDefaultKeyLevel(90025L);
        params.shadowLevel = getDefaultKeyLevel(90024L);
        MethodCollector.o(75848);
        return params;
    }

    /**
     * Returns the shared cached holder, building it on first use from stored values with class
     * defaults as fallbacks. The returned object is the same one every caller gets, so changes
     * made through setLevel on it are seen by later callers.
     */
    public static FilterParams getOrCreateParams(long effectId) {
        MethodCollector.i(75850);
        // On the cached path only paramId and baseLevel are refreshed, because only the base level
        // is stored per effect; the other fields keep their earlier values even if the store has
        // changed.
        if (cachedParams != null) {

            cachedParams.paramId = (int) effectId;
            cachedParams.baseLevel = queryLevel(String.valueOf(effectId), 90001L, 50, "");
            FilterParams filterParams = cachedParams;
            MethodCollector.o(75850);
            return filterParams;
        }
        // The two-argument constructor skips reset, so every type field is assigned below, each
        // from the store or its default.
        FilterParams params = new FilterParams((int) effectId, sourceConfig);
        params.baseLevel = queryLevel(String.valueOf(effectId), 90001L, 50, "");
        params.blurLevel = queryLevel("", 90002L, getBlurLevel(), "");
        params.brightLevel = queryLevel("", 90003L, getBrightLevel(), "");
        params.contrastLevel = queryLevel("", 90004L, getContrastLevel(), "");
        params.saturationLevel = queryLevel("", 90005L, getSaturationLevel(), "");
        params.lipLevel = queryLevel("", 90006L, getLipLevel(), "");
        params.eyeBrightLevel = queryLevel("", 90007L, getEyeBrightLevel(), "");
        params.eyeEnlargeLevel = queryLevel("", 90008L, getEyeEnlargeLevel(), "");
        params.faceSlimLevel = queryLevel("", 90009L, getFaceSlimLevel(), "");
        params.reserved10Level = queryLevel("", 90010L, 0, "");
        params.reserved11Level = queryLevel("", 90011L, 0, "");
        params.noseLevel = queryLevel("", 90012L, getNoseLevel(), "");
        params.jawLevel = queryLevel("", 90013L, getJawLevel(), "");

        // The sharpen level found in the store, or its default, goes through
        // ShrinkLevelHelper.adjustShrinkLevel before it is kept; the other fields are kept as
        // read.
        int sharpenInt = queryLevel("", 90014L, getSharpenLevel(), "");

        params.sharpenLevel = com.lemon.dataprovider.config.ShrinkLevelHelper.adjustShrinkLevel(sharpenInt);

        // These four reads use curScene, so the values come from the scene that is current when
        // the cache is first built.
        params.vignetteLevel = queryLevel("", 90015L, getDefaultLevel(), curScene);
        params.grainLevel = queryLevel("", 90016L, 35, curScene);
        params.blushLevel = queryLevel("", 90017L, getBlushLevel(), curScene);
        params.filterStrength = queryLevel("", 900018L, getFilterStrength(), curScene);
        params.smoothLevel = queryLevel("", 90022L, getSkinSmoothLevel(), "");
        params.whitenLevel = queryLevel("", 90023L, getSkinWhitenLevel(), "");
        params.highlightLevel = queryLevel("", 90025L, 50, "");
        params.shadowLevel = queryLevel("", 90024L, 0, "");
        // Caches the new holder; from here on the cached branch above is taken.
        cachedParams = params;
        MethodCollector.o(75850);
        return params;
    }

    /**
     * Builds a new, uncached holder from stored values, using 200 as the fallback for every type
     * except shadow, which falls back to 0. The extra levels come from BeautyLevelStore. Fields
     * whose type isSpecialKey accepts, plus extraLevel7, are then lowered by 50 when they do not
     * hold 200.
     */
    public static FilterParams createDefaultParams(long effectId) {
        MethodCollector.i(75855);
        // 200 stands for a level that has no stored value
        FilterParams params = new FilterParams((int) effectId, sourceConfig);
        params.baseLevel = queryLevel(String.valueOf(effectId), 90001L, 200, "");
        params.blurLevel = queryLevel("", 90002L, 200, "");
        params.brightLevel = queryLevel("", 90003L, 200, "");
        params.contrastLevel = queryLevel("", 90004L, 200, "");
        params.saturationLevel = queryLevel("", 90005L, 200, "");
        params.lipLevel = queryLevel("", 90006L, 200, "");
        params.eyeBrightLevel = queryLevel("", 90007L, 200, "");
        params.eyeEnlargeLevel = queryLevel("", 90008L, 200, "");
        params.faceSlimLevel = queryLevel("", 90009L, 200, "");
        params.reserved10Level = queryLevel("", 90010L, 200, "");
        params.reserved11Level = queryLevel("", 90011L, 200, "");
        params.noseLevel = queryLevel("", 90012L, 200, "");
        params.jawLevel = queryLevel("", 90013L, 200, "");
        params.sharpenLevel = queryLevel("", 90014L, 200, "");
        params.vignetteLevel = queryLevel("", 90015L, 200, curScene);
        params.grainLevel = queryLevel("", 90016L, 200, curScene);
        params.blushLevel = queryLevel("", 90017L, 200, curScene);
        params.filterStrength = queryLevel("", 900018L, 200, curScene);
        params.smoothLevel = queryLevel("", 90022L, 200, "");
        params.whitenLevel = queryLevel("", 90023L, 200, "");
        params.highlightLevel = queryLevel("", 90025L, 200, "");
        // Shadow falls back to 0, so a missing shadow value cannot be told apart from a stored 0.
        params.shadowLevel = queryLevel("", 90024L, 0, "");
        // The extra levels are read from BeautyLevelStore by these type codes, not from
        // EffectParamManager.
        params.extraLevel1 = BeautyLevelStore.INSTANCE.getSavedLevel(90034L);
        params.extraLevel2 = BeautyLevelStore.INSTANCE.getSavedLevel(90026L);
        params.extraLevel3 = BeautyLevelStore.INSTANCE.getSavedLevel(90028L);
        params.extraLevel4 = BeautyLevelStore.INSTANCE.getSavedLevel(90027L);
        params.extraLevel5 = BeautyLevelStore.INSTANCE.getSavedLevel(90029L);
        params.extraLevel6 = BeautyLevelStore.INSTANCE.getSavedLevel(90030L);
        params.extraLevel7 = BeautyLevelStore.INSTANCE.getSavedLevel(90031L);
        params.extraLevel8 = BeautyLevelStore.INSTANCE.getSavedLevel(90032L);
        params.extraLevel9 = BeautyLevelStore.INSTANCE.getSavedLevel(90033L);
        // For example, a stored lip level of 80 becomes 30 and a stored 50 becomes 0, while a
        // missing value stays 200. A stored value of exactly 200 is also left unchanged.
        if (params.lipLevel != 200) {
            params.lipLevel -= 50;
        }
        if (params.eyeBrightLevel != 200) {
            params.eyeBrightLevel -= 50;
        }
        if (params.eyeEnlargeLevel != 200) {
            params.eyeEnlargeLevel -= 50;
        }
        if (params.faceSlimLevel != 200) {
            params.faceSlimLevel -= 50;
        }
        if (params.smoothLevel != 200) {
            params.smoothLevel -= 50;
        }
        if (params.whitenLevel != 200) {
            params.whitenLevel -= 50;
        }
        if (params.highlightLevel != 200) {
            params.highlightLevel -= 50;
        }
        if (params.sharpenLevel != 200) {
            params.sharpenLevel -= 50;
        }
        if (params.extraLevel7 != 200) {
            params.extraLevel7 -= 50;
        }
        MethodCollector.o(75855);
        return params;
    }

    /**
     * Changes the scene for later reads and writes of types 90015 to 90017 and 900018, and for
     * getDefaultLevel; holders built earlier keep the values read under the old scene.
     */
    public static void setCurScene(String scene) {
        curScene = scene;
    }

    /**
     * Returns the default level for the type from getDefaultLevelForType, not a stored value.
     */
    public static int getLevel(long effectId, long beautyType) {
        MethodCollector.i(75876);
        int result = getDefaultLevelForType(effectId, beautyType, null);
        MethodCollector.o(75876);
        return result;
    }
}
