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

    public static synchronized void updateSmartBeautyParams(SmartBeautyParams params) {
        smartBeautyParams = params;
    }
}
