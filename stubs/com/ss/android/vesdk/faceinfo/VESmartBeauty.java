/*
 * Stand-in for the video engine's smart-beauty reading of one face: age, gender and the measured
 * face features with their scores, as plain values (the stand-in engine measures nothing).
 */
package com.ss.android.vesdk.faceinfo;

public class VESmartBeauty {
    public float age;
    public float gender;
    public float face;
    public float faceScore;
    public float faceLong;
    public float faceLongScore;
    public float faceWidth;
    public float faceWidthScore;
    public float faceSmooth;
    public float faceSmoothScore;
    public float faceratio;
    public float faceratioScore;
    public float jaw;
    public float jawScore;
    public float chin;
    public float chinScore;
    public float eye;
    public float eyebrowdist;
    public float eyebrowdistScore;
    public float eyedist;
    public float eyedistScore;
    public float eyeshape;
    public float eyeshapeScore;
    public float foreHead;
    public float foreHeadScore;
    public float noseWidth;
    public float noseWidthScore;
    public float mouthwidth;
    public float mouthwidthScore;
    public float leyebag;
    public float leyebagScore;
    public float reyebag;
    public float reyebagScore;
    public float lwrinkle;
    public float lwrinkleScore;
    public float rwrinkle;
    public float rwrinkleScore;

    public float getAge() {
        return age;
    }

    public float getGender() {
        return gender;
    }

    public float getFace() {
        return face;
    }

    public float getFaceScore() {
        return faceScore;
    }

    public float getFaceLong() {
        return faceLong;
    }

    public float getFaceLongScore() {
        return faceLongScore;
    }

    public float getFaceWidth() {
        return faceWidth;
    }

    public float getFaceWidthScore() {
        return faceWidthScore;
    }

    public float getFaceSmooth() {
        return faceSmooth;
    }

    public float getFaceSmoothScore() {
        return faceSmoothScore;
    }

    public float getFaceratio() {
        return faceratio;
    }

    public float getFaceratioScore() {
        return faceratioScore;
    }

    public float getJaw() {
        return jaw;
    }

    public float getJawScore() {
        return jawScore;
    }

    public float getChin() {
        return chin;
    }

    public float getChinScore() {
        return chinScore;
    }

    public float getEye() {
        return eye;
    }

    public float getEyebrowdist() {
        return eyebrowdist;
    }

    public float getEyebrowdistScore() {
        return eyebrowdistScore;
    }

    public float getEyedist() {
        return eyedist;
    }

    public float getEyedistScore() {
        return eyedistScore;
    }

    public float getEyeshape() {
        return eyeshape;
    }

    public float getEyeshapeScore() {
        return eyeshapeScore;
    }

    public float getForeHead() {
        return foreHead;
    }

    public float getForeHeadScore() {
        return foreHeadScore;
    }

    public float getNoseWidth() {
        return noseWidth;
    }

    public float getNoseWidthScore() {
        return noseWidthScore;
    }

    public float getMouthwidth() {
        return mouthwidth;
    }

    public float getMouthwidthScore() {
        return mouthwidthScore;
    }

    public float getLeyebag() {
        return leyebag;
    }

    public float getLeyebagScore() {
        return leyebagScore;
    }

    public float getReyebag() {
        return reyebag;
    }

    public float getReyebagScore() {
        return reyebagScore;
    }

    public float getLwrinkle() {
        return lwrinkle;
    }

    public float getLwrinkleScore() {
        return lwrinkleScore;
    }

    public float getRwrinkle() {
        return rwrinkle;
    }

    public float getRwrinkleScore() {
        return rwrinkleScore;
    }
}
