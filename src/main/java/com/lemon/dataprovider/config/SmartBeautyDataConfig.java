package com.lemon.dataprovider.config;

/**
 * Keeps the latest smart beauty result: its levels in recognition order (eye move before eye
 * distance) and as params.
 */
public class SmartBeautyDataConfig {
    private static int[] smartBeautyValues;
    private static SmartBeautyParams smartBeautyParams;

    public static synchronized void updateSmartBeautyValues(int cutFace, int smallFace, int bigEye, int thinNose, int forHead, int thinCheekbone, int thinMandible, int wrinkle, int eyeMove, int eyeDist, int chin, int longNose, int eyeBag, int shrunk, int mouth) {
        smartBeautyValues = new int[]{cutFace, smallFace, bigEye, thinNose, forHead, thinCheekbone, thinMandible, wrinkle, eyeMove, eyeDist, chin, longNose, eyeBag, shrunk, mouth};
    }

    /**
     * The levels become the beauty defaults at once (FilterConfig's source), in the slots
     * SmartBeautyManager.buildConfigValues gives the same stored levels at the next start.
     */
    public static synchronized void updateSmartBeautyParams(SmartBeautyParams params) {
        smartBeautyParams = params;
        FilterConfig.setSourceConfig(new ConfigValuesImpl(params.cutFaceLevel, params.smallFaceLevel, params.bigEyeLevel,
                params.thinNoseLevel, params.thinMandibleLevel, params.forHeadLevel, params.thinCheekboneLevel,
                params.wrinkleLevel, params.eyeDistLevel, params.eyeMoveLevel, params.chinLevel, params.longNoseLevel,
                params.eyeBagLevel, params.shrunkLevel, params.mouthLevel));
    }
}
