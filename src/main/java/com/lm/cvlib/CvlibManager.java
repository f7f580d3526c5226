/*
 * Wraps a native detector behind a Java facade. The private constructor is reached through
 * Builder.create(). It creates the native instance, enables face detection if the value 8 was
 * requested, then pushes the initial ability mask and tracking id set. Ability and Track are
 * editors bound to one manager: their setters either add or remove native detections or edit a
 * local track set, and each commit() pushes the accumulated mask or id list to native code. Frames
 * go through the doDetect overloads, which hand out results from a small reusable ring; tuning
 * setters forward fixed keys to setParamDynamic, and destroy() frees the native instance and the
 * result handles held in the ring.
 */
package com.lm.cvlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.lm.cvlib.common.TTDetectResult;
import com.lm.cvlib.jni.LMDetector;
import com.lm.cvlib.jni.LMSetupParam;
import com.lm.cvlib.utils.CvlibLog;
import com.lm.cvlib.utils.ImuManager;
import com.lm.cvlib.utils.TTResHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CvlibManager extends CvlibDefinition {
    /**
     * Ratio ids exposed as plain ints; nothing in this class reads them.
     */
    public static final int RATIO_1_1 = 2;
    public static final int RATIO_3_4 = 1;
    public static final int RATIO_9_16 = 0;
    private static final String TAG = "CvlibManager";
    /**
     * Device model string, sent as diviceName in LMSetupParam when the SLAM ability is set up.
     */
    private static final String DEVICE = android.os.Build.MODEL;

    /**
     * Track ids added when face actions are requested; they are the same ids 0 to 5 that
     * Track.setEnableEyeBlink through Track.setEnableMouthPout toggle.
     */
    private static final Integer[] FACEACTION_CONFIG = new Integer[]{0, 1, 2, 3, 4, 5};

    /**
     * These three flags are copied into LMSetupParam only at the moment the portrait, face beauty
     * and face abilities are added, so changing one later has no effect until that ability is
     * removed and added again.
     */
    private boolean useSmallMatting = true;
    private boolean useFaceBeautyV3 = false;
    private boolean useFastFace;

    /**
     * Size of the result ring. getDetectResult cycles through this many slots, so a TTDetectResult
     * returned by doDetect is reused by the fourth later call. Example: calls 1 to 5 use slots 0,
     * 1, 2, 3, 0, so call 5 overwrites the object call 1 returned.
     */
    private int RST_BUFFER_LEN = 4;
    private int mRstBufferIndex = 0;
    private TTDetectResult[] mRstBufferArray = new TTDetectResult[RST_BUFFER_LEN];
    /**
     * Counts logged doDetect(byte[]) errors and is never reset, so only the first 10 failures over
     * the manager's life reach the log.
     */
    private int mDoDetectErrorLogCount = 0;

    /**
     * Bit mask of abilities the native detector accepted. It starts at 0 and only addAbility and
     * removeAbility change it; the constructor's abilityConfig argument is not copied here.
     */
    private int mAbilityConfig;
    private LMDetector mJniDetector;
    /**
     * Native instance handle; 0 means creation failed or destroy() ran. addAbility and
     * removeAbility return false on 0, while the other native calls still receive it.
     */
    private long mLMDetectorHandle;
    private Context mContext;
    /**
     * Created by startImu(true) and cleared by startImu(false); destroy() stops it but leaves the
     * reference set.
     */
    private ImuManager mImuManager;

    /**
     * Enabled tracking ids, stored with key equal to value so a repeated id collapses to one
     * entry; setTrackingConfig sends the values to native code.
     */
    private SparseIntArray mTrackConfigArray;

    private Ability mAbility;
    private Track mTrack;

    private CvlibManager(final Context context, int abilityConfig, List<Integer> trackingConfig,
                         boolean isVideo, boolean useFastFace,
                         boolean useSmallMatting, boolean useFaceBeautyV3) {
        mTrackConfigArray = new SparseIntArray();
        mAbility = new Ability(this);
        mJniDetector = new LMDetector();
        mTrack = new Track(this);

        // Assigned before the face ability is enabled below, because setEnableTtFace copies it
        // into LMSetupParam.
        this.useFastFace = useFastFace;
        // Stored before the face ability is enabled, because setEnableTtFace passes
        // manager.mContext to TTResHelper.
        mContext = context.getApplicationContext();
        // createInstance returns the handle through a one-element array. A nonzero code or a zero
        // handle both count as failure and leave mLMDetectorHandle at 0, so every ability add
        // below returns false.
        long[] out = new long[1];
        int code = mJniDetector.createInstance(out, isVideo);
        if (code != 0 || out[0] == 0) {
            CvlibLog.i(TAG, "create LMDetector fail , code = " + code);
        } else {
            mLMDetectorHandle = out[0];
            CvlibLog.i(TAG, "create LMDetector success，and use useFastFace:"
                    + useFastFace + ", useSmallMatting:" + useSmallMatting);
        }
        // Only the value 8 in abilityConfig is read. It enables face detection through the normal
        // resource-then-add path, which sets the bit in mAbilityConfig only if the native add
        // succeeds.
        if ((abilityConfig & 8) > 0) {
            mAbility.setEnableTtFace(true);
        }
        for (int trackId : trackingConfig) {
            mTrackConfigArray.put(trackId, trackId);
        }
        // Fast-face mode also turns on track 40, the same id setUseFastFace toggles later.
        if (useFastFace) {
            mTrackConfigArray.put(40, 40);
        }
        // These two flags are assigned after the face ability was added; they are read only when
        // portrait or face beauty are added later.
        this.useSmallMatting = useSmallMatting;
        this.useFaceBeautyV3 = useFaceBeautyV3;
        // Push the ability mask, then the tracking ids. Enabling face above already called
        // addDetection, but the mask itself is only sent here.
        setAbilityConfig();
        setTrackingConfig();
    }

    /**
     * Stops the IMU, destroys the native instance and zeroes the handle, then releases native
     * handles still held by ring slots. Zeroing each handle after release makes a repeated
     * destroy() skip it.
     */
    public void destroy() {
        if (mImuManager != null) {
            mImuManager.stop();
        }
        mJniDetector.destroyInstance(mLMDetectorHandle);
        mLMDetectorHandle = 0;
        for (TTDetectResult rst : mRstBufferArray) {
            if (rst != null && rst.cvResultHandle != 0) {
                mJniDetector.destroyLMResult(rst.cvResultHandle);
                rst.cvResultHandle = 0;
            }
            if (rst != null && rst.cvFaceFittingResultHandle != 0) {
                mJniDetector.destroyFaceFittingResult(rst.cvFaceFittingResultHandle);
                rst.cvFaceFittingResultHandle = 0;
            }
        }
    }

    public Ability editAbility() {
        return mAbility;
    }

    /**
     * Logs the type in hex and passes it straight to the native call. mAbilityConfig is not
     * changed, so the ability still counts as added for addAbility and removeAbility.
     */
    public void suspendAbility(int type) {
        CvlibLog.d(TAG, "suspendAbility: " + Integer.toHexString(type));
        mJniDetector.suspendAbility(mLMDetectorHandle, type);
    }

    public void resumeAbility(int type) {
        CvlibLog.d(TAG, "resumeAbility: " + Integer.toHexString(type));
        mJniDetector.resumeAbility(mLMDetectorHandle, type);
    }

    /**
     * Returns true without a native call when any bit of type is already in the mask, so enabling
     * twice is harmless; with no native handle it returns false. A zero code ORs the bits into the
     * mask, which reaches native setAbility only when setAbilityConfig runs.
     */
    private boolean addAbility(int type, LMSetupParam param) {
        if ((mAbilityConfig & type) > 0) {
            return true;
        }
        if (mLMDetectorHandle == 0) {
            return false;
        }
        int code = mJniDetector.addDetection(mLMDetectorHandle, type, param);
        if (code == 0) {
            mAbilityConfig = mAbilityConfig | type;
            CvlibLog.i(TAG, "addAbility success, type = " + type);
            return true;
        } else {
            CvlibLog.e(TAG, "addAbility fail, type = " + type + ", code = " + code);
            return false;
        }
    }

    /**
     * Returns true when none of type's bits are set and false with no handle. The bits are cleared
     * before the code is checked, so even a failed native removal leaves the ability marked
     * removed, and a later enable calls addDetection again.
     */
    private boolean removeAbility(int type) {
        if ((mAbilityConfig & type) == 0) {
            return true;
        }
        if (mLMDetectorHandle == 0) {
            return false;
        }
        int code = mJniDetector.removeDetection(mLMDetectorHandle, type);
        mAbilityConfig = mAbilityConfig & ~type;
        if (code == 0) {
            CvlibLog.e(TAG, "removeAbility success , config = " + type);
            return true;
        } else {
            CvlibLog.e(TAG, "removeAbility fail, config = " + type + ", code = " + code);
            return false;
        }
    }

    /**
     * Sends the whole current mask; called from the constructor and from Ability.commit().
     */
    private void setAbilityConfig() {
        CvlibLog.d(TAG, "setAbilityConfig: " + Integer.toHexString(mAbilityConfig));
        mJniDetector.setAbility(mLMDetectorHandle, mAbilityConfig);
    }


    /**
     * Edits only the local set; nothing reaches native code until setTrackingConfig runs.
     * Disabling an id that is not present changes nothing.
     */
    private void setEnableTrack(int track, boolean enable) {
        if (enable) {
            mTrackConfigArray.put(track, track);
        } else {
            mTrackConfigArray.delete(track);
        }
    }

    /**
     * Copies values in SparseIntArray index order, which is ascending key order. Example: ids
     * added as 28, 0, 40 are sent as [0, 28, 40]. An empty set sends an empty array.
     */
    private void setTrackingConfig() {
        int[] config = new int[mTrackConfigArray.size()];
        for (int i = 0; i < mTrackConfigArray.size(); i++) {
            config[i] = mTrackConfigArray.valueAt(i);
        }
        CvlibLog.d(TAG, "setTrackingConfig: " + Arrays.toString(config));
        mJniDetector.setTrackingConfig(mLMDetectorHandle, config);
    }

    public Track editTrack() {
        return mTrack;
    }

    /**
     * Wraps the index to 0 once it reaches RST_BUFFER_LEN, creates slots lazily, and resets
     * counts, mask and resultCode before reuse. Native result handles stay in the slot across
     * reuse and are freed only in destroy().
     */
    private TTDetectResult getDetectResult() {
        if (mRstBufferIndex == RST_BUFFER_LEN) {
            mRstBufferIndex = 0;
        }
        int index = (mRstBufferIndex++) % RST_BUFFER_LEN;
        if (mRstBufferArray[index] == null) {
            mRstBufferArray[index] = new TTDetectResult();
        }
        TTDetectResult rst = mRstBufferArray[index];
        rst.faceCount = 0;
        rst.cvBagMask = null;
        rst.hasCvBgMask = false;
        // resultCode stays -1 until the caller stores the native return code.
        rst.resultCode = -1;

        rst.faceAttributeCount = 0;
        rst.handCount = 0;
        rst.faceExtraCount = 0;
        return rst;
    }

    /**
     * Takes the next ring slot, lets native code fill it, and stores the native return code; 0 is
     * success, and any other code is logged only for the first 10 failures. Wall-clock
     * milliseconds are passed as the frame timestamp.
     */
    public TTDetectResult doDetect(byte[] img, int imageMode, int rotate, int width, int height) {
        TTDetectResult rst = getDetectResult();
        rst.resultCode = mJniDetector.doDetectWithByte(rst, mLMDetectorHandle, img, imageMode,
                width, height, rotate, System.currentTimeMillis());
        if (rst.resultCode != 0 && mDoDetectErrorLogCount < 10) {
            mDoDetectErrorLogCount++;
            CvlibLog.e(TAG, "doDetect err = " + rst.resultCode);
        }
        return rst;
    }

    /**
     * Heap buffers are routed to the byte[] overload through their backing array; only direct
     * buffers go to native code as a buffer. This path does not log error codes.
     */
    public TTDetectResult doDetect(ByteBuffer img, int imageMode, int rotate, int width,
                                   int height) {
        if (!img.isDirect()) {
            return doDetect(img.array(), imageMode, rotate, width, height);
        }
        TTDetectResult rst = getDetectResult();
        rst.resultCode = mJniDetector.doDetectWithBuffer(rst, mLMDetectorHandle, img, imageMode,
                width, height, rotate, System.currentTimeMillis());
        return rst;
    }

    /**
     * Fills the next ring slot from a Bitmap. No width, height or image mode is passed, and error
     * codes are not logged.
     */
    public TTDetectResult doDetect(Bitmap bmp) {
        TTDetectResult rst = getDetectResult();
        rst.resultCode = mJniDetector.doDetectWithBitmap(rst, mLMDetectorHandle, bmp, 0,
                System.currentTimeMillis());
        return rst;
    }

    /**
     * Static: the logger is installed on CvlibLog, not on one manager instance.
     */
    public static void setLogger(ICvlibLog logger) {
        CvlibLog.setLog(logger);
    }

    /**
     * Location updates are forwarded only while an ImuManager exists; the native call carries no
     * detector handle.
     */
    public void updateSlamLocation(float x, float y) {
        if (mImuManager != null) {
            mJniDetector.updateSlamLocation(x, y);
        }
    }

    /**
     * Safe to repeat either way. Enabling creates and starts one ImuManager bound to the current
     * handle, and a second enable does nothing. Disabling stops it and drops the reference, so a
     * later enable builds a new one.
     */
    public void startImu(boolean enable) {
        if (enable) {
            if (mImuManager == null) {
                mImuManager = new ImuManager(mContext, mLMDetectorHandle);
                mImuManager.start();
            }
        }
        if (!enable) {
            if (mImuManager != null) {
                mImuManager.stop();
                mImuManager = null;
            }
        }
    }

    /**
     * Each tuning setter from here on forwards one value to setParamDynamic under its own fixed
     * key and logs it. None checks the handle, changes mAbilityConfig or edits the tracking set.
     */
    public void setTtFaceDetectInterval(int detectInterval) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1000, detectInterval);
        CvlibLog.i(TAG, "setTtFaceDetectInterval " + detectInterval);
    }

    public void setTtFaceSmoothLevel(float level) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1001, level);
        CvlibLog.i(TAG, "setTtFaceSmoothLevel " + level);
    }

    public void setTtHandDetectLimit(float level) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1002, level);
        CvlibLog.i(TAG, "setTtHandDetectLimit " + level);
    }

    public void setTtFaceMaleScoreRange(float range){
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1003, range);
        CvlibLog.i(TAG, "setTtFaceMaleScoreRange=" + range);
    }

    public void setTtFaceFemaleScoreRange(float range) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1006, range);
        CvlibLog.i(TAG, "setTtFaceFemaleScoreRange=" + range);
    }

    public void setFaceAttrativeThreshold(float level) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1004, level);
        CvlibLog.i(TAG, "setFaceAttrativeThreshold=" + level);
    }

    public void setFaceAttributeDetectStep(int step) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1005, step);
        CvlibLog.i(TAG, "setFaceAttributeDetectStep: " + step);
    }

    public void setFaceAttributeForceDetect(int value) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1013, value);
        CvlibLog.i(TAG, "setFaceAttributeForceDetect: " + value);
    }

    /**
     * The boolean is sent as 1.0 or 0.0.
     */
    public void setSkeletonForceDetect(boolean enable) {
        float value = enable ? 1.0f : 0.0f;
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1014, value);
        CvlibLog.i(TAG, "setSkeletonForceDetect: " + enable);
    }

    public void setTtHandUseDoubleGesture(int supper) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1007, supper);
        CvlibLog.i(TAG, "setTtHandUseDoubleGesture: " + supper);
    }

    public void setTtHandAlgoAutoMode(int autoMode) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1009, autoMode);
        CvlibLog.i(TAG, "setTtHandAutoMode: " + autoMode);
    }

    public void setTtHandAlgoLowPowerMode(int lowPowerMode) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1008, lowPowerMode);
        CvlibLog.i(TAG, "setTtHandAlgoLowPowerMode: " + lowPowerMode);
    }

    public void setTtHandAlgoTimeElapsedThreshold(float threshold) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1010, threshold);
        CvlibLog.i(TAG, "setTtHandAlgoTimeElapsedThreshold: " + threshold);
    }

    public void setTtHandAlgoMaxTestFrame(float maxFrame) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1011, maxFrame);
        CvlibLog.i(TAG, "setTtHandAlgoMaxTestFrame: " + maxFrame);
    }

    public void setTtHandNarutoGesture(int naurtoGesture) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1015, naurtoGesture);
        CvlibLog.i(TAG, "setTtHandNarutoGesture: " + naurtoGesture);
    }

    public void setTtTwoHeadSeg(int headSegCount) {
        mJniDetector.setParamDynamic(mLMDetectorHandle, 1017, headSegCount);
        CvlibLog.i(TAG, "setTtHeadSegCount: " + headSegCount);
    }

    /**
     * Forwards type and size to the native resize; resizeSkeleton is the only caller shown here.
     */
    public void resize(int type, int w, int h) {
        mJniDetector.resize(mLMDetectorHandle, type, w, h);
    }

    /**
     * Does nothing when the flag is unchanged. Otherwise the face ability is cycled and committed,
     * and track 40 is toggled and sent. If the re-add fails, through missing resources or a zero
     * handle, face detection stays removed. This log goes to android.util.Log, not CvlibLog.
     */
    public void setUseFastFace(boolean useFastFace) {
        if (this.useFastFace != useFastFace) {
            this.useFastFace = useFastFace;
            // re-add the face ability so it is set up again with the new fast-face flag
            mAbility.setEnableFace(false);
            mAbility.setEnableFace(true);
            mAbility.commit();
            // track 40 follows the fast-face mode
            setEnableTrack(40, this.useFastFace);
            setTrackingConfig();
            android.util.Log.i(TAG, "change useFastFace:" + useFastFace);
        }
    }

    /**
     * Resolution 0 or 1 selects 98 by 168, and every other value keeps 128 by 128. Example:
     * resizeSkeleton(2) calls resize(8192, 128, 128).
     */
    public void resizeSkeleton(int resolution) {
        int newWidth = 128, newHeight = 128;
        switch (resolution) {
            case 0:
            case 1:
                newWidth = 98;
                newHeight = 168;
                break;
            default:
                break;
        }
        resize(8192, newWidth, newHeight);
    }

    /**
     * Source-retention annotation with no members; it is dropped at compile time and checks
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Ratio {

    }

    /**
     * Logger contract installed through setLogger; this class logs through CvlibLog with d, i and
     * e(tag, msg).
     */
    public interface ICvlibLog {
        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);

        void e(String tag, String msg);
    }

    /**
     * Most enable methods share one shape: prepare resources with TTResHelper and return false if
     * that fails, then call addAbility. Disabling calls removeAbility. Native detections change at
     * once, but the mask is sent only by commit(). The constructor calls the private
     * setEnableTtFace directly.
     */
    public static class Ability {
        private CvlibManager manager;

        public Ability(CvlibManager manager) {
            this.manager = manager;
        }

        /**
         * Ability manager (face, face attribute, hand)
         */
        public boolean setEnableFace(boolean enable) {
            return setEnableTtFace(enable);
        }

        public boolean setEnableFaceAttribute(boolean enable) {
            return setEnableTtFaceAttribute(enable);
        }

        public boolean setEnableHand(boolean enable) {
            return setEnableTtHand(enable);
        }

        /**
         * The smoothing level is set to 1.6 after every add attempt that got past resources,
         * whether or not the add succeeded. If the face bit was already set, the add returns true
         * at once and the earlier LMSetupParam stays in effect; this is why setUseFastFace removes
         * the ability first.
         */
        private boolean setEnableTtFace(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtFaceRes(manager.mContext);
                if (!res) {
                    return false;
                }
                LMSetupParam param = new LMSetupParam();
                param.useFastFace = manager.useFastFace;
                boolean isAdd = manager.addAbility(CvlibDefinition.LM_TT_HUMAN_FACE, param);
                manager.setTtFaceSmoothLevel(1.6f);
                return isAdd;
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HUMAN_FACE);
        }

        private boolean setEnableTtFaceAttribute(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtFaceAttriRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_HUMAN_FACEATTRIBUTE, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HUMAN_FACEATTRIBUTE);
        }

        private boolean setEnableTtHand(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtHandRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_HUMAN_HAND, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HUMAN_HAND);
        }

        /**
         * Ability manager(others)
         */
        public boolean setEnableTtPortrait(boolean enable) {
            // The small-matting flag is read here, at add time only.
            if (enable) {
                boolean res = TTResHelper.handleTtPmRes(manager.mContext);
                if (!res) {
                    return false;
                }
                LMSetupParam param = new LMSetupParam();
                param.useSmallMatting = manager.useSmallMatting;
                return manager.addAbility(CvlibDefinition.LM_TT_PORTRAIT, param);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_PORTRAIT);
        }

        public boolean setEnableTtHair(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtHairRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_HAIR, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HAIR);
        }

        public boolean setEnableCatFace(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtCatFaceRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_CAT_FACE, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_CAT_FACE);
        }

        public boolean setEnableSky(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtSkyRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_SKY, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_SKY);
        }

        /**
         * The IMU is started before the parameter is built, because the sensor flags are read from
         * mImuManager. wasStarted records whether it already ran, so a failed add stops only an
         * IMU this call started. Disabling stops the IMU before removal, even if removal then
         * fails.
         */
        public boolean setEnableSlam(boolean enable) {

            if (enable) {
                boolean res = TTResHelper.handleTtSlamRes(manager.mContext);
                if (!res) {
                    return false;
                }
                boolean wasStarted = manager.mImuManager != null;
                manager.startImu(true);
                LMSetupParam param = new LMSetupParam();
                param.diviceName = DEVICE;
                param.hasAcceleratorSeneor = manager.mImuManager.hasAcceleratorSeneor();
                param.hasGravitySensor = manager.mImuManager.hasGravitySensor();
                param.hasGyroscopeSensor = manager.mImuManager.hasGyroscopeSensor();
                param.hasRotationVectorSensor =
                        manager.mImuManager.hasRotationVectorSensor();
                boolean isAdd = manager.addAbility(CvlibDefinition.LM_TT_SLAM, param);
                if (!isAdd && !wasStarted) {
                    manager.startImu(false);
                }
                return isAdd;
            } else {
                manager.startImu(false);
                return manager.removeAbility(CvlibDefinition.LM_TT_SLAM);
            }
        }

        public boolean setEnableMug(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtMugRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_MUG, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_MUG);
        }

        public boolean setEnableSkeleton(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtSkeletonRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_SKELETON, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_SKELETON);
        }

        /**
         * Bling needs no resource preparation before the add.
         */
        public boolean setEnableBling(boolean enable) {
            if (enable) {
                return manager.addAbility(CvlibDefinition.LM_TT_BLING, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_BLING);
        }

        /**
         * Both the face beauty and V3 resource sets are prepared regardless of useFaceBeautyV3;
         * failure of either returns false before any native call.
         */
        public boolean setEnableFaceBeauty(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtFaceBeautyRes(manager.mContext);
                if (!res) {
                    return false;
                }
                res = TTResHelper.handleTtFaceBeautyV3Res(manager.mContext);
                if (!res) {
                    return false;
                }
                LMSetupParam param = new LMSetupParam();
                param.useBeautyModelV3 = manager.useFaceBeautyV3;
                return manager.addAbility(CvlibDefinition.LM_TT_FACE_BEAUTY, param);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_FACE_BEAUTY);
        }

        /**
         * Not a native ability: it only sets the hand detect limit to 2 or 1. It always returns
         * true and leaves the mask unchanged.
         */
        public boolean setEnableHandPair(boolean enable) {
            manager.setTtHandDetectLimit(enable ? 2 : 1);
            return true;
        }

        public boolean setEnableFaceFitting(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleFaceFittingRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_FACE_FITTING, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_FACE_FITTING);
        }

        public boolean setEnableFeast(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtFeastRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_FEAST, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_FEAST);
        }

        public boolean setEnableRedEnvelope(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtRedEnvelopeRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_RED_ENVELOPE, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_RED_ENVELOPE);
        }

        public boolean setEnableDumpling(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtDumplingRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_DUMPLINGS, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_DUMPLINGS);
        }

        public boolean setEnableFaceVerify(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtFaceVerifyRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_HUMAN_FACE_VERIFY, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HUMAN_FACE_VERIFY);
        }

        /**
         * Like setEnableHandPair, it only sends a dynamic parameter of 1 or 0 and always returns
         * true.
         */
        public boolean setEnableNarutoGesture(boolean enable) {
            manager.setTtHandNarutoGesture(enable ? 1 : 0);
            return true;
        }

        public boolean setEnableHeadSeg(boolean enable) {
            if (enable) {
                boolean res = TTResHelper.handleTtHeadSegRes(manager.mContext);
                if (!res) {
                    return false;
                }
                return manager.addAbility(CvlibDefinition.LM_TT_HEAD_SEG, null);
            }
            return manager.removeAbility(CvlibDefinition.LM_TT_HEAD_SEG);
        }

        /**
         * Sends 2 or 1 as the head segmentation count and always returns true; the head
         * segmentation ability itself is added by setEnableHeadSeg.
         */
        public boolean setEnableTwoHeadSeg(boolean enable) {
            manager.setTtTwoHeadSeg(enable ? 2 : 1);
            return true;
        }

        /**
         * Sends the whole mask. Add and remove calls have already run natively, so this only
         * brings the native mask in line with mAbilityConfig.
         */
        public void commit() {
            manager.setAbilityConfig();
        }
    }

    /**
     * Chainable editor over the manager's tracking id set. Each setter adds or removes one fixed
     * id locally, and nothing is sent until commit().
     */
    public static class Track {
        private CvlibManager manager;

        public Track(CvlibManager manager) {
            this.manager = manager;
        }

        /* Blink */
        public Track setEnableEyeBlink(boolean enable) {
            manager.setEnableTrack(0, enable);
            return this;
        }

        /* Open mouth */
        public Track setEnableMouthOpen(boolean enable) {
            manager.setEnableTrack(1, enable);
            return this;
        }

        /* Head turning */
        public Track setEnableHeadYaw(boolean enable) {
            manager.setEnableTrack(2, enable);
            return this;
        }

        /* Lower the head */
        public Track setEnableHeadPitch(boolean enable) {
            manager.setEnableTrack(3, enable);
            return this;
        }

        /* Jump brow */
        public Track setEnableBrowJump(boolean enable) {
            manager.setEnableTrack(4, enable);
            return this;
        }

        /* Pout and kiss */
        public Track setEnableMouthPout(boolean enable) {
            manager.setEnableTrack(5, enable);
            return this;

        }

        /**
         * Id 26 is the same id Builder.detectVideo adds.
         */
        public Track setEnableVideo(boolean enable) {
            manager.setEnableTrack(26, enable);
            return this;

        }

        public Track setEnableImage(boolean enable) {
            manager.setEnableTrack(27, enable);
            return this;
        }

        public Track setEnableFaceExtra(boolean enable) {
            manager.setEnableTrack(36, enable);
            return this;
        }

        public Track setEnableFace(boolean enable) {
            manager.setEnableTrack(28, enable);
            return this;
        }

        public Track setEnableHand(boolean enable) {
            manager.setEnableTrack(30, enable);
            return this;
        }

        public Track setEnableIris(boolean enable) {
            manager.setEnableTrack(32, enable);
            return this;
        }

        public Track setEnableHandGood(boolean enable) {
            manager.setEnableTrack(12, enable);
            return this;
        }

        public Track setEnableHandPalm(boolean enable) {
            manager.setEnableTrack(11, enable);
            return this;
        }

        public Track setEnableHandLove(boolean enable) {
            manager.setEnableTrack(6, enable);
            return this;
        }

        public Track setEnableHandHoldUp(boolean enable) {
            manager.setEnableTrack(16, enable);
            return this;
        }

        public Track setEnableHandCongretulate(boolean enable) {
            manager.setEnableTrack(24, enable);
            return this;
        }

        public Track setEnableHandFingerheart(boolean enable) {
            manager.setEnableTrack(9, enable);
            return this;
        }

        public Track setEnableHandKeyPoint(boolean enable) {
            manager.setEnableTrack(37, enable);
            return this;
        }

        public Track setEnableGender(boolean enable) {
            manager.setEnableTrack(39, enable);
            return this;
        }

        public Track setEnableAge(boolean enable) {
            manager.setEnableTrack(60, enable);
            return this;
        }

        public Track setEnableHappyScore(boolean enable) {
            manager.setEnableTrack(61, enable);
            return this;
        }

        public Track setEnableAttrative(boolean enable) {
            manager.setEnableTrack(62, enable);
            return this;
        }

        public Track setEnableExpression(boolean enable) {
            manager.setEnableTrack(63, enable);
            return this;
        }

        public Track setEnableRacial(boolean enable) {
            manager.setEnableTrack(64, enable);
            return this;
        }
        public Track setEnableHairReflector(boolean enable) {
            manager.setEnableTrack(65, enable);
            return this;
        }

        public Track setEnableFaceFittingLight(boolean flag){
            manager.setEnableTrack(100, flag);
            return this;
        }

        public Track setEnableMouthMask(boolean enable){
            manager.setEnableTrack(101, enable);
            return this;
        }

        /**
         * Sends the full current id set, including ids from the Builder and from fast-face mode.
         */
        public void commit() {
            manager.setTrackingConfig();
        }
    }

    /**
     * Collects the face ability value, tracking ids and mode flags; the three mode flag defaults
     * come from CvlibConfig. context() must be called before create(), since the constructor calls
     * getApplicationContext on the context it receives.
     */
    public static class Builder {
        private int mAbilityConfig;
        private List<Integer> mTrackingConfig = new ArrayList<>();
        private Context mContext;
        /**
         * Video mode is the default, even when neither detectVideo nor detectImage is called.
         */
        private boolean detectVideo = true;
        private boolean useFastFace = CvlibConfig.useFastFaceMode;
        private boolean useSmallMatting = CvlibConfig.useSmallMatting;
        private boolean useFaceBeautyV3 = CvlibConfig.useFaceBeautyV3;

        /**
         * 设置上下文
         *
         * @param context 更具自身情况可以设定Activity的上下文，也可以是ApplicationContext
         */
        public Builder context(Context context) {
            mContext = context.getApplicationContext();
            return this;
        }

        /**
         * Same as detectFace(boolean), with the face-action choice taken from
         * CvlibConfig.detectFaceAction. Calling it twice adds duplicate ids, which the manager's
         * SparseIntArray collapses.
         */
        public Builder detectFace() {
            mAbilityConfig |= 8;
            mTrackingConfig.add(28);
            if (CvlibConfig.detectFaceAction) {
                mTrackingConfig.addAll(Arrays.asList(FACEACTION_CONFIG));
            }
            return this;
        }

        /**
         * Sets the value 8 and adds track 28; with face actions, ids 0 to 5 are added as well.
         */
        public Builder detectFace(boolean supportFaceAction) {
            mAbilityConfig |= 8;
            mTrackingConfig.add(28);
            if (supportFaceAction) {
                mTrackingConfig.addAll(Arrays.asList(FACEACTION_CONFIG));
            }
            return this;
        }

        /**
         * detectVideo and detectImage each add their own track id, and the last one called decides
         * isVideo for createInstance. An id from an earlier call stays in the list:
         * detectVideo().detectImage() sends ids 26 and 38 with isVideo false.
         */
        public Builder detectVideo() {
            mTrackingConfig.add(26);
            detectVideo = true;
            return this;
        }

        public Builder detectImage() {
            mTrackingConfig.add(38);
            detectVideo = false;
            return this;
        }

        public Builder useFastFaceMode(boolean useFastFace) {
            this.useFastFace = useFastFace;
            return this;
        }

        public Builder useSmallMatting(boolean useSmallMatting) {
            this.useSmallMatting = useSmallMatting;
            return this;
        }

        public Builder useFaceBeautyV3(boolean useFaceBeautyV3) {
            this.useFaceBeautyV3 = useFaceBeautyV3;
            return this;
        }

        /**
         * Each call builds a new manager with its own native instance. The constructor reads the
         * tracking list only while it runs.
         */
        public CvlibManager create() {
            return new CvlibManager(mContext, mAbilityConfig, mTrackingConfig, detectVideo,
                    useFastFace, useSmallMatting, useFaceBeautyV3);
        }
    }
}
