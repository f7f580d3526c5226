package com.lemon.dataprovider.config;

/**
 * The fifteen face levels smart beauty recognised for the user.
 */
public class SmartBeautyParams {
    public final int cutFaceLevel;
    public final int smallFaceLevel;
    public final int bigEyeLevel;
    public final int thinNoseLevel;
    public final int forHeadLevel;
    public final int thinCheekboneLevel;
    public final int thinMandibleLevel;
    public final int wrinkleLevel;
    public final int eyeDistLevel;
    public final int eyeMoveLevel;
    public final int chinLevel;
    public final int longNoseLevel;
    public final int eyeBagLevel;
    public final int shrunkLevel;
    public final int mouthLevel;

    public SmartBeautyParams(int cutFaceLevel, int smallFaceLevel, int bigEyeLevel, int thinNoseLevel, int forHeadLevel, int thinCheekboneLevel, int thinMandibleLevel, int wrinkleLevel, int eyeDistLevel, int eyeMoveLevel, int chinLevel, int longNoseLevel, int eyeBagLevel, int shrunkLevel, int mouthLevel) {
        this.cutFaceLevel = cutFaceLevel;
        this.smallFaceLevel = smallFaceLevel;
        this.bigEyeLevel = bigEyeLevel;
        this.thinNoseLevel = thinNoseLevel;
        this.forHeadLevel = forHeadLevel;
        this.thinCheekboneLevel = thinCheekboneLevel;
        this.thinMandibleLevel = thinMandibleLevel;
        this.wrinkleLevel = wrinkleLevel;
        this.eyeDistLevel = eyeDistLevel;
        this.eyeMoveLevel = eyeMoveLevel;
        this.chinLevel = chinLevel;
        this.longNoseLevel = longNoseLevel;
        this.eyeBagLevel = eyeBagLevel;
        this.shrunkLevel = shrunkLevel;
        this.mouthLevel = mouthLevel;
    }
}
