/*
 * Judges, frame by frame, whether a single detected face sits well inside a target rectangle, and
 * turns high-confidence face attribute readings into beauty levels. onFaceInfo must run first for
 * each frame: it resets and recomputes the position, size and pose flags that isFaceValid
 * combines, and applyBeautyInfo does nothing unless those flags pass. Pose angles are smoothed
 * against the previous raw angles and stored as poseRect offsets, which must all be zero for the
 * face to count as centered. A successful applyBeautyInfo sets a sticky hasValidParams flag and,
 * when asked, builds a SmartBeautyConfig through a group-specific level strategy and reports the
 * attributes.
 */
package com.draletro.beauty.smartbeauty.face;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.smartbeauty.SmartBeautyReporter;
import com.draletro.beauty.smartbeauty.SmartBeautyConfig;
import com.draletro.beauty.smartbeauty.SmartBeautyGroup;
import com.draletro.beauty.smartbeauty.SmartBeautyManager;
import com.lm.components.log.Logger;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetect;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeauty;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;

public class FaceBeautyParser {
    private int faceCount;
    private boolean faceInRange;
    private boolean faceCentered;
    private boolean faceTooSmall;
    private boolean faceTooLarge;
    private boolean faceDetected;
    private SmartBeautyConfig beautyParams;
    private Rect targetRect;
    /**
     * Minimum gap, in pixels, required between each face edge and the matching target edge; set
     * from 4 dp in the constructor.
     */
    private int edgeMargin;
    /**
     * Pose offsets written by updatePose; all four at zero means the head pose is within
     * tolerance. The same instance is reused on every update.
     */
    private RectF poseRect = new RectF();
    /**
     * Raw angles from the previous pose update, null until the first one; nothing clears them, so
     * smoothing carries over frames that had no face.
     */
    private Float lastYaw = null, lastPitch = null, lastRoll = null;
    /**
     * Becomes true once any applyBeautyInfo call finds every attribute confident; nothing in this
     * class resets it.
     */
    private boolean hasValidParams;

    public FaceBeautyParser(Context context, int width, int height, Rect targetRect) {
        MethodCollector.i(84921);
        this.targetRect = targetRect;
        // 4 dp converted to pixels for this display's density, e.g. 12 px at a density of 3.0.
        edgeMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        MethodCollector.o(84921);
    }

    private void updatePose(VEFaceDetect face) {
        MethodCollector.i(84923);
        // Each angle is blended one part current to five parts the previous raw reading, e.g. raw
        // yaw 4 after a previous 1 gives (4 + 5) / 6 = 1.5.
        float yaw = face.getYaw();
        // smoothed yaw keeps the same sign as the raw value
        if (lastYaw != null) yaw = (yaw + lastYaw * 5) / 6.0f;
        float pitch = face.getPitch();
        if (lastPitch != null) pitch = (pitch + lastPitch * 5) / 6.0f;
        float roll = face.getRoll();
        if (lastRoll != null) roll = (roll + lastRoll * 5) / 6.0f;

        // Cleared first so that an axis inside its tolerance keeps zero offsets.
        poseRect.set(0, 0, 0, 0);
        // Horizontal offsets are filled only past the yaw or roll tolerance; e.g. yaw 3 and roll 1
        // give right 8 and left 4.
        if (Math.abs(yaw) > 2.5 || Math.abs(roll) > 5.0f) {
            poseRect.right = (yaw + roll) * 2;
            poseRect.left = (yaw - roll) * 2;
        }
        // Pitch is tolerated only from 0 to 15; a roll beyond 5 fills these vertical offsets as
        // well.
        if (pitch < 0.0f || pitch > 15.0f || Math.abs(roll) > 5.0f) {
            poseRect.bottom = (pitch + roll) * 2;
            poseRect.top = (pitch - roll) * 2;
        }

        // The raw, unsmoothed angles are stored, so the next blend weighs this frame's reading
        // rather than its smoothed value.
        lastYaw = face.getYaw();
        lastPitch = face.getPitch();
        lastRoll = face.getRoll();
        MethodCollector.o(84923);
    }

    /**
     * Reads the flags set by the latest onFaceInfo; they all start false, so this fails until a
     * frame with one well-placed face has been processed.
     */
    private boolean isFaceValid() {
        return faceCentered && faceInRange && !faceTooLarge && !faceTooSmall;
    }

    /**
     * Chooses the level strategy from the group type held by the SmartBeautyManager singleton,
     * with FaceAttrScorer for any other group; a new instance is built per call, and
     * MethodCollector.o runs before each return to close the trace.
     */
    private FaceFeatureLevels selectLevels() {
        MethodCollector.i(84925);
        if (SmartBeautyGroup.isTypeOne(SmartBeautyManager.getInstance().getGroupType())) {
            FaceTypeOneLevels levels = new FaceTypeOneLevels();
            MethodCollector.o(84925);
            return levels;
        } else if (SmartBeautyGroup.isTypeTwo(SmartBeautyManager.getInstance().getGroupType())) {
            FaceTypeTwoLevels levels = new FaceTypeTwoLevels();
            MethodCollector.o(84925);
            return levels;
        } else {
            FaceAttrScorer levels = new FaceAttrScorer();
            MethodCollector.o(84925);
            return levels;
        }
    }

    /**
     * Returns true only when the current frame's face passed onFaceInfo's checks and every
     * attribute of the first VESmartBeauty entry is confident. With applyBeautyParams false it
     * still marks the parameters valid but leaves beautyParams and the report untouched.
     */
    public boolean applyBeautyInfo(VESmartBeautyInfo beautyInfo, boolean applyBeautyParams) {
        MethodCollector.i(84924);
        boolean result = false;
        VESmartBeauty[] smartBeauties;
        if (beautyInfo != null && isFaceValid()
                && (smartBeauties = beautyInfo.getInfo()) != null && smartBeauties.length > 0) {
            VESmartBeauty smartBeauty = smartBeauties[0];

            // smart beauty attributes
            float eyeV = smartBeauty.getFaceScore() > 0.95 ? smartBeauty.getEye() : -1;
            // Any attribute whose confidence is not above 0.95 becomes -1, the marker the
            // all-present check below tests for; a score of exactly 0.95 is rejected.
            float faceV = smartBeauty.getFaceScore() > 0.95 ? smartBeauty.getFace() : -1;
            float faceLongV = smartBeauty.getFaceLongScore() > 0.95 ? smartBeauty.getFaceLong() : -1;
            float jawV = smartBeauty.getJawScore() > 0.95 ? smartBeauty.getJaw() : -1;
            float faceWidthV = smartBeauty.getFaceWidthScore() > 0.95 ? smartBeauty.getFaceWidth() : -1;
            float faceSmooth = smartBeauty.getFaceSmoothScore() > 0.95 ? smartBeauty.getFaceSmooth() : -1;
            float noseV = smartBeauty.getNoseWidthScore() > 0.95 ? smartBeauty.getNoseWidth() : -1;
            float forHeadV = smartBeauty.getForeHeadScore() > 0.95 ? smartBeauty.getForeHead() : -1;
            float chinV = smartBeauty.getChinScore() > 0.95 ? smartBeauty.getChin() : -1;
            // Age and gender are read without any confidence gate.
            float age = smartBeauty.getAge();
            // True for any gender value other than 1.0.
            boolean gender = smartBeauty.getGender() != 1.0f;
            float leftWrinkleValue = smartBeauty.getLwrinkleScore() > 0.95 ? smartBeauty.getLwrinkle() : -1;
            float rightWrinkleValue = smartBeauty.getRwrinkleScore() > 0.95 ? smartBeauty.getRwrinkle() : -1;
            float leftEyeBagValue = smartBeauty.getLeyebagScore() > 0.95 ? smartBeauty.getLeyebag() : -1;
            float rightEyeBagValue = smartBeauty.getReyebagScore() > 0.95 ? smartBeauty.getReyebag() : -1;
            float faceRatioV = smartBeauty.getFaceratioScore() > 0.95 ? smartBeauty.getFaceratio() : -1;
            float eyeMouthWidthV = smartBeauty.getMouthwidthScore() > 0.95 ? smartBeauty.getMouthwidth() : -1;
            float eyeShapeV = smartBeauty.getEyeshapeScore() > 0.95 ? smartBeauty.getEyeshape() : -1;
            float eyeDistV = smartBeauty.getEyedistScore() > 0.95 ? smartBeauty.getEyedist() : -1;
            float eyeBrowDistV = smartBeauty.getEyebrowdistScore() > 0.95 ? smartBeauty.getEyebrowdist() : -1;

            // Debug output of raw scores and gated values; it has no effect on the result.
            Logger.d("sliver"
                    , "eyeScore: " + smartBeauty.getFaceScore() + " faceScore: " + smartBeauty.getFaceScore() + " faceLongScore: " + smartBeauty.getFaceLongScore() + "  jawScore: " + smartBeauty.getJawScore() + "  faceWidthScore: " + smartBeauty.getFaceWidthScore() + " faceSmoothScore: " + smartBeauty.getFaceSmoothScore() + "  nostWidthScore: " + smartBeauty.getNoseWidthScore() + "\n"
                            + "   foreHeadScore: " + smartBeauty.getForeHeadScore() + " faceScore: " + smartBeauty.getFaceScore() + "  chinScore: " + smartBeauty.getChinScore() + "   lEyeBagScore: " + smartBeauty.getLeyebagScore() + "  rEyeBagScore: " + smartBeauty.getReyebagScore() + "   lWrinkleScore:  " + smartBeauty.getLwrinkleScore() + "  rWrinkleScore: " + smartBeauty.getRwrinkleScore() + "\n"
                            + "  faceRatioScore: " + smartBeauty.getFaceratioScore() + "  eyeBrowDistScore: " + smartBeauty.getEyebrowdistScore() + "  eyeDistScore: " + smartBeauty.getEyedistScore() + "  eyeShapeScore: " + smartBeauty.getEyeshapeScore() + "  mouthWidthScore: " + smartBeauty.getMouthwidthScore()
            );
            Logger.d("sliver"
                    , "eye: " + eyeV + " face: " + faceV + " faceLong: " + faceLongV + "  jaw: " + jawV + "  faceWidth: " + faceWidthV + " faceSmooth: " + faceSmooth + "  nostWidth: " + noseV + "\n"
                            + "   foreHead: " + forHeadV + " face: " + faceV + "  chin: " + chinV + "   lEyeBag: " + leftEyeBagValue + "  rEyeBag: " + rightEyeBagValue + "   lWrinkle:  " + leftWrinkleValue + "  rWrinkle: " + rightWrinkleValue + "\n"
                            + "  faceRatio: " + faceRatioV + "  eyeBrowDist: " + eyeBrowDistV + "  eyeDist: " + eyeDistV + "  eyeShape: " + eyeShapeV + "  mouthWidth: " + eyeMouthWidthV
            );

            // noseV is part of this check, so a low-confidence nose width never reaches
            // SmartFaceAttr or the report.
            if (faceV != -1 && faceLongV != -1 && eyeV != -1
                    && faceWidthV != -1 && forHeadV != -1 && jawV != -1
                    && faceSmooth != -1 && chinV != -1 && noseV != -1
                    && leftEyeBagValue != -1 && rightEyeBagValue != -1 && leftWrinkleValue != -1 && rightWrinkleValue != -1
                    && faceRatioV != -1 && eyeBrowDistV != -1 && eyeDistV != -1 && eyeShapeV != -1 && eyeMouthWidthV != -1
            ) {
                // Kept true afterwards, so onFaceInfo can still report success on later frames
                // whose readings are rejected here.
                hasValidParams = true;
                result = true;

                if (applyBeautyParams) {
                    // Left and right wrinkle and eye-bag readings are merged by taking the smaller
                    // of each pair, e.g. 0.3 and 0.6 give 0.3.
                    SmartFaceAttr faceAttr = new SmartFaceAttr(gender, faceWidthV, faceLongV, faceRatioV, forHeadV, eyeBrowDistV, chinV, eyeV, eyeShapeV, eyeDistV, noseV, eyeMouthWidthV, Math.min(leftWrinkleValue, rightWrinkleValue), Math.min(leftEyeBagValue, rightEyeBagValue));
                    // Every level below is derived from the same attribute set by the one chosen
                    // strategy.
                    FaceFeatureLevels levels = selectLevels();
                    int cutFaceLevel = levels.getJawSlimLevel(faceAttr);
                    int jawTipLevel = levels.getChinLevel(faceAttr);
                    int eyeMagLevel = levels.getEyeSizeLevel(faceAttr);
                    int noseWidthLevel = levels.getNoseWidthLevel(faceAttr);
                    int smallFaceLevel = levels.getFaceWidthLevel(faceAttr);
                    int cheekBoneLevel = levels.getCheekLevel(faceAttr);
                    int forHeadLevel = levels.getForeheadLevel(faceAttr);
                    int nasolabialLevel = levels.getNasolabialLevel(faceAttr);
                    int noseLengthLevel = levels.getNoseLengthLevel(faceAttr);
                    int eachEyeAdjustLevel = levels.getLipLevel(faceAttr);
                    int chinLevel = levels.getLowerFaceLevel(faceAttr);
                    int longNoseLevel = levels.getMouthWidthLevel(faceAttr);
                    int eyeDistLevel = levels.getEyebrowLevel(faceAttr);
                    int eyeMoveLevel = levels.getChinLengthLevel(faceAttr);
                    int eyeBagLevel = levels.getMouthCornerLevel(faceAttr);

                    // Replaces any earlier config; this branch is the only place beautyParams is
                    // written.
                    beautyParams = new SmartBeautyConfig(gender, cutFaceLevel, jawTipLevel, eyeMagLevel, noseWidthLevel, forHeadLevel, smallFaceLevel, cheekBoneLevel, nasolabialLevel, noseLengthLevel, eachEyeAdjustLevel, chinLevel, longNoseLevel, eyeDistLevel, eyeMoveLevel, eyeBagLevel);

                    // Inverse of gender: 0 when gender is true, 1 otherwise.
                    final int female = gender ? 0 : 1;
                    Logger.i("SmartBeautyResultHandler", "get smart beauty param: data from ailab ," +
                                    " female = %d, age = %.2f, .face = %.2f,facelong = %.2f,eye = %.2f,jaw = %.2f," +
                                    "faceWide = %.2f,faceSmooth = %.2f,nose = %.2f,forHead = %.2f," +
                                    "chin = %.2f,lEyeBag = %.2f, rEyeBag=%.2f, lWrinkle=%.2f, rWrinkle=%.2f, faceRatio=%.2f, eyeBrowDist=%.2f, eyeDist=%.2f, eyeShape=%.2f, mouthWidth=%.2f " +
                                    "change to param, cutFaceLevel = %d," +
                                    "smallFaceLevel = %d,bigEyeLevel = %d,thinCheekboneLevel = %d,thinMandible = %d,thinNose = %d,forHeadLevel = %d," +
                                    "wrinkleLevel = %d,eyeDistLevel = %d,eyeMoveLevel = %d ," +
                                    "chinLevel= %d,longNoseLevel= %d,eyeBagLevel= %d,shrunkLevel= %d,mouthLevel= %d"
                            , female, age, faceV, faceLongV, eyeV, jawV, faceWidthV, faceSmooth,
                            noseV, forHeadV, chinV, leftEyeBagValue, rightEyeBagValue, leftWrinkleValue, rightWrinkleValue, faceRatioV, eyeBrowDistV, eyeDistV, eyeShapeV, eyeMouthWidthV
                            , cutFaceLevel, jawTipLevel, eyeMagLevel, smallFaceLevel, cheekBoneLevel, noseWidthLevel,
                            forHeadLevel, nasolabialLevel, noseLengthLevel, eachEyeAdjustLevel, chinLevel, longNoseLevel, eyeDistLevel, eyeMoveLevel, eyeBagLevel);

                    // Attributes are scaled by 100 and truncated to int for the report, e.g. 0.734
                    // becomes 73; age passes through unscaled.
                    SmartBeautyReporter.FaceInfo face = new SmartBeautyReporter.FaceInfo(female, age, (int) (faceLongV * 100), (int) (eyeV * 100), (int) (faceWidthV * 100), (int) (forHeadV * 100), (int) (noseV * 100), (int) (faceRatioV * 100), (int) (eyeBrowDistV * 100), (int) (chinV * 100), (int) (eyeShapeV * 100), (int) (eyeDistV * 100), (int) (eyeMouthWidthV * 100));
                    SmartBeautyReporter.setFaceInfo(face);
                }
            }
        }
        MethodCollector.o(84924);
        return result;
    }

    /**
     * Recomputes every per-frame flag from scratch, then returns true only if valid parameters
     * have been read at some point and this frame's face passes isFaceValid.
     */
    public boolean onFaceInfo(VEFaceAttributeInfo attributeInfo, VEFaceDetectInfo faceDetectInfo) {
        MethodCollector.i(84922);
        faceCount = 0;
        // Cleared first so that a frame with zero or several faces leaves every flag false rather
        // than stale.
        faceInRange = faceCentered = faceTooSmall = faceTooLarge = faceDetected = false;

        Rect faceRect = null;
        VEFaceDetect face = null;
        if (faceDetectInfo != null) {
            VEFaceDetect[] faces = faceDetectInfo.getInfo();
            // Counts all detected faces, though only the first one is examined.
            faceCount = faces.length;
            if (faces.length > 0) {
                face = faces[0];
                faceRect = faces[0].getRect();
            }
        }
        // Placement, pose and size are judged only for exactly one face; faceRect and face are
        // then set, since the count came from a non-empty array.
        if (faceCount == 1) {
            // In range means each face edge lies at least edgeMargin inside the target, not merely
            // that the rectangles overlap.
            if (faceRect.left - targetRect.left >= edgeMargin
                    && targetRect.right - faceRect.right >= edgeMargin
                    && targetRect.bottom - faceRect.bottom >= edgeMargin
                    && faceRect.top - targetRect.top >= edgeMargin) {
                faceInRange = true;
            }
            // Pose is updated only when the face center lies in the target, so the smoothing
            // history skips frames where it does not.
            if (targetRect.contains(faceRect.centerX(), faceRect.centerY())) {
                updatePose(face);
                faceDetected = true;
                // An exact zero test is enough because updatePose resets the rect to zeros and
                // writes offsets only past a tolerance.
                if (poseRect.left == 0 && poseRect.top == 0 && poseRect.right == 0 && poseRect.bottom == 0) {
                    faceCentered = true;
                }
            }
            // Size is judged on the face's longer side against the same side of the target, height
            // on a tie; e.g. with a target 900 wide, a wider face under 450 is too small and one
            // of 600 or more is too large.
            if (faceRect.width() > faceRect.height()) {
                if (faceRect.width() < targetRect.width() / 2) {
                    faceTooSmall = true;
                }
                if (faceRect.width() >= targetRect.width() * 2 / 3) {
                    faceTooLarge = true;
                }
            } else {
                if (faceRect.height() < targetRect.height() / 2) {
                    faceTooSmall = true;
                }
                if (faceRect.height() >= targetRect.height() * 2 / 3) {
                    faceTooLarge = true;
                }
            }
        }
        boolean result = hasValidParams && isFaceValid();
        MethodCollector.o(84922);
        return result;
    }

    /**
     * True for several faces as well, while the other flags require exactly one.
     */
    public boolean hasFace() {
        return faceCount > 0;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public boolean isFaceInRange() {
        return faceInRange;
    }

    public boolean isFaceCentered() {
        return faceCentered;
    }

    public boolean isFaceTooSmall() {
        return faceTooSmall;
    }

    public boolean isFaceTooLarge() {
        return faceTooLarge;
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }

    /**
     * Null until an applyBeautyInfo call with applyBeautyParams true succeeds.
     */
    public SmartBeautyConfig getBeautyParams() {
        return beautyParams;
    }

    /**
     * Returns the live instance, which the next pose update overwrites.
     */
    public RectF getPoseRect() {
        return poseRect;
    }
}
