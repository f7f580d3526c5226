/*
 * Immutable set of smart-beauty adjustment levels. The constructor sets an on/off flag and fifteen
 * int levels, and the getters only read them back, since there are no setters.
 * SmartBeautyPresenter gets one from the face parser and passes it to the controller. Once a value
 * is created it is fixed, so changing a level means building a new instance.
 */
package com.draletro.beauty.smartbeauty;

/**
 * 智能美颜效果参数
 **/

public class SmartBeautyConfig{
    /**
     * Whether smart beauty is on. It is kept apart from the levels, so a config can carry levels
     * while it is disabled.
     */
    private boolean enabled;

    /**
     * Each level is a plain int with no range check here, and every value is stored exactly as
     * passed.
     */
    private int cutFaceLevel;

    private int smallFaceLevel;

    private int bigEyeLevel;

    private int thinNoseLevel;

    private int forHeadLevel;

    private int thinCheekboneLevel;

    private int thinMandibleLevel;

    private int wrinkleLevel;

    private int eyeDistLevel;

    private int eyeMoveLevel;

    private int chinLevel;

    private int longNoseLevel;

    private int eyeBagLevel;

    private int shrunkLevel;

    private int mouthLevel;

    public int getMouthLevel() {
        return mouthLevel;
    }

    public int getCutFaceLevel() {
        return cutFaceLevel;
    }

    public int getSmallFaceLevel() {
        return smallFaceLevel;
    }

    public int getBigEyeLevel() {
        return bigEyeLevel;
    }

    public int getThinNoseLevel() {
        return thinNoseLevel;
    }

    public int getThinMandibleLevel() {
        return thinMandibleLevel;
    }

    public int getForHeadLevel() {
        return forHeadLevel;
    }

    public int getWrinkleLevel() {
        return wrinkleLevel;
    }

    public int getEyeDistLevel() {
        return eyeDistLevel;
    }

    public int getEyeMoveLevel() {
        return eyeMoveLevel;
    }

    public int getChinLevel() {
        return chinLevel;
    }

    public int getLongNoseLevel() {
        return longNoseLevel;
    }

    public int getEyeBagLevel() {
        return eyeBagLevel;
    }

    public int getShrunkLevel() {
        return shrunkLevel;
    }

    public int getThinCheekboneLevel() {
        return thinCheekboneLevel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The parameters follow the field declaration order. Fifteen of them are ints, so swapping two
     * still compiles without error, and callers must keep this order.
     */
    public SmartBeautyConfig(boolean enabled, int cutFaceLevel, int smallFaceLevel, int bigEyeLevel, int thinNoseLevel,
                             int forHeadLevel, int thinCheekboneLevel, int thinMandibleLevel,
                             int wrinkleLevel, int eyeDistLevel, int eyeMoveLevel, int chinLevel,
                             int longNoseLevel, int eyeBagLevel, int shrunkLevel, int mouthLevel) {
        this.enabled = enabled;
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

    @Override
    public String toString() {
        // Lists the fifteen levels under the label SmartBeautyResult and leaves out enabled, so
        // log lines do not show whether the config was on.
        return "SmartBeautyResult{" +
                "cutFaceLevel=" + cutFaceLevel +
                ", smallFaceLevel=" + smallFaceLevel +
                ", bigEyeLevel=" + bigEyeLevel +
                ", thinNoseLevel=" + thinNoseLevel +
                ", forHeadLevel=" + forHeadLevel +
                ", thinCheekboneLevel=" + thinCheekboneLevel +
                ", thinMandibleLevel=" + thinMandibleLevel +
                ", wrinkleLevel=" + wrinkleLevel +
                ", eyeDistLevel=" + eyeDistLevel +
                ", eyeMoveLevel=" + eyeMoveLevel +
                ", chinLevel=" + chinLevel +
                ", longNoseLevel=" + longNoseLevel +
                ", eyeBagLevel=" + eyeBagLevel +
                ", shrunkLevel=" + shrunkLevel +
                ", mouthLevel=" + mouthLevel +
                '}';
    }
}
