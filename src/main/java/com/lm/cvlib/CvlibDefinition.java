/*
 * Holds only integer constants for a vision library: a result code, pixel formats, screen
 * orientations, detection-type bit flags, model parameter ids, tuning parameter ids, tracking
 * switches, tracking indices and action codes. There are no methods and no state, so nothing needs
 * to be set up or called in any order. Numbers repeat across groups; for example, 26 is both
 * LM_TT_ATMOSPHERE_MODEL and LM_TRACKING_ENABLE_VIDEO. A value therefore has meaning only within
 * its own group. Some groups are single-bit flags meant to be combined with bitwise OR, while
 * others are plain serial ids that must never be ORed together.
 */
package com.lm.cvlib;

public class CvlibDefinition {
    /**
     * Only the success value is named here. Any non-zero result has no name in this class.
     */
    public static class ResultCode {
        public static final int OK = 0;
    }

    /**
     * Consecutive values 0 to 4, one per layout, so a single int selects the layout. They are not
     * bit flags and cannot be combined.
     */
    public static class LMPixelFormatType {
        public static final int ePixelFormat_RGBA8888 = 0;
        public static final int ePixelFormat_BGRA8888 = 1;
        public static final int ePixelFormat_BGR888 = 2;
        public static final int ePixelFormat_RGB888 = 3;
        public static final int ePixelFormat_GRAY = 4;
    }

    /**
     * Values 0 to 3 count clockwise quarter turns, so value times 90 gives the angle: 2 gives 180
     * degrees. Unknown is 99, outside 0 to 3, so code that multiplies by 90 or indexes by this
     * value must treat it separately.
     */
    public static class LMScreenOrient {
        public static final int eClockwiseRotate_0 = 0; ///< 手机自然方向
        public static final int eClockwiseRotate_90 = 1; ///< 手机顺时针旋转90度持握
        public static final int eClockwiseRotate_180 = 2; ///< 手机上下翻转180度持握
        public static final int eClockwiseRotate_270 = 3; ///< 手机上下翻转180度且顺时针旋转90度持握
        public static final int eClockwiseRotate_Unknown = 99; ///< 手机方向unknown
    }

    /**
     * Every LM_TT_ type constant with a hex or power-of-two value is a single bit, so several can
     * be ORed into one mask. For example, LM_TT_HUMAN_FACE | LM_TT_HUMAN_HAND = 8 | 32 = 40, and
     * (mask & 32) != 0 checks for hand. The declarations are not in numeric order, so check for
     * clashes by value, not by position, before adding a new one.
     */
    public static final int LM_TT_ATMOSPHERE = 0x20000000;

    public static final int LM_TT_DUMPLINGS = 0x1000000;

    public static final int LM_TT_FACE_FITTING = 0x40000;

    public static final int LM_TT_GRAIN_NOISE = 0x10000000;

    public static final int LM_TT_HUMAN_FACE_VERIFY = 0x20000;

    /**
     * Written in decimal while its neighbours use hex: 128 is 0x80 and 256 is 0x100, so these
     * still fit the single-bit pattern.
     */
    public static final int LM_TT_MUG = 128;

    public static final int LM_TT_PORTRAIT = 256;

    public static final int LM_TT_LIPSEG = 0x10000;

    public static final int LM_TT_FEAST = 0x800000;

    public static final int LM_TT_RED_ENVELOPE = 0x400000;

    public static final int LM_TT_HAIR = 512;

    public static final int LM_TT_HEAD_SEG = 0x40000000;

    public static final int LM_TT_SKY = 1024;

    public static final int LM_TT_FACE_BEAUTY = 0x8000;

    public static final int LM_TT_SLAM = 4096;

    public static final int LM_TT_SKELETON = 0x2000;

    public static final int LM_TT_BLING = 0x4000;

    public static final int LM_TT_CAT_FACE = 64;

    public static final int LM_TT_HUMAN_HAND = 32;

    public static final int LM_TT_HUMAN_FACEATTRIBUTE = 16;

    public static final int LM_TT_HUMAN_FACE = 8;

    /**
     * The LM_ST_ flags use the three lowest bits, 1, 2 and 4, below LM_TT_HUMAN_FACE at 8, so they
     * do not overlap the LM_TT_ bits.
     */
    public static final int LM_ST_HUMAN_HAND = 4;

    public static final int LM_ST_HUMAN_FACEATTRIBUTE = 2;

    public static final int LM_ST_HUMAN_FACE = 1;

    /**
     * These two model ids are plain numbers, not flags. A value of 0 can never be found with a
     * mask test, so they must be compared with ==.
     */
    public static final int LM_ST_FACE_MODEL = 0;

    public static final int LM_ST_FACEATTRI_MODEL = 1;

    public static final int LM_HAND_KEYPOINT = 1;

    public static final int LM_FACE_VERIFY_FEATURE_DIM = 512;

    /*----------------------------- 以下为第二套算法模型参数配置支持-----------------*/
    public static final int LM_TT_HAIR_PARAM = 2;

    /**
     * Ids for the second set of model parameters. They are plain numbers from 2 to 20, then 24 to
     * 27, and they are declared out of order: face attributes at 10 come before face at 9.
     */
    public static final int LM_TT_MUG_PARAM = 8;

    public static final int LM_TT_PORTRAIT_PARAM = 3;

    public static final int LM_TT_PORTRAIT_METAL_PARAM = 4;

    public static final int LM_TT_PORTRAIT_METAL_SHADER = 5;

    public static final int LM_TT_SKY_PARAM = 6;

    public static final int LM_TT_SLAM_PARAM = 7;

    public static final int LM_TT_FACEATTRI_PARAM = 10;

    public static final int LM_TT_FACE_PARAM = 9;

    public static final int LM_TT_FACE_EXTRA_PARAM = 11;

    public static final int LM_TT_HAND_REG_PARAM = 12;

    public static final int LM_TT_HAND_DETETION_PARAM = 13;

    public static final int LM_TT_HAND_GESTURE_PARAM = 14;

    public static final int LM_TT_HAND_KEYPOINT_PARAM = 15;

    public static final int LM_TT_CATFACE_PARAM = 16;

    public static final int LM_TT_SKELETON_PARAM = 17;

    public static final int LM_TT_FACE_BEAUTY_MODEL = 18;

    public static final int LM_TT_FACE_FITTING_MODEL = 19;

    public static final int LM_TT_OBJECT_DETECTION_MODEL = 20;

    /**
     * 26 and 27 here equal LM_TRACKING_ENABLE_VIDEO and LM_TRACKING_ENABLE_IMAGE, so the group
     * must be known from context before a value is read.
     */
    public static final int LM_TT_ATMOSPHERE_MODEL = 26;

    public static final int LM_TT_FACE_VERIFY_MODEL = 24;

    public static final int LM_TT_FACE_BEAUTY_V3_MODEL = 25;

    public static final int LM_TT_HEAD_SEG_MODEL = 27;

    /** 人脸检测间隔
 */
    public static final int LM_TT_FACE_DETECT_INTERVAL = 1000;

    /**
     * 额外磨皮程度调节。
     */
    public static final int LM_TT_FACE_EXTRA_SMOOTH_LEVEL = 1001;

    /** 手检测数量上限
 */
    public static final int LM_TT_HAND_DETECT_LIMIT = 1002;

    /** 雄性置信度阈值区间配置
 */
    public static final int LM_TT_ARTTR_MALE_SCORE_RANGE = 1003;

    public static final int LM_TT_ARTTR_GENDER_ATTRATIVE_THRESHOLD = 1004;

    /** 属性检测间隔
     */
    public static final int LM_TT_ARTTR_DETECT_STEP = 1005;

    /** 雌性置信度阈值区间配置
 */
    public static final int LM_TT_ARTTR_FEMALE_SCORE_RANGE = 1006;

    /** 是否启用多手势模式
     */
    public static final int LM_TT_HAND_IS_USE_DOUBLE_GESTURE = 1007;

    /** 低功耗检测模式
 */
    public static final int LM_TT_HAND_ALGO_LOW_POWER_MODE = 1008;

    /** 打开该选项,检测模型从自动模式,否则从手动模式
*/
    public static final int LM_TT_HAND_ALGO_AUTO_MODE = 1009;

    /**  自动模式超过该时间,检测模型从自动模式切换到手动模式
 */
    public static final int LM_TT_HAND_ALGO_TIME_ELAPSED_THRESHOLD = 1010;

    /** 最大支持的检测帧数
 */
    public static final int LM_TT_HAND_ALGO_MAX_TEST_FRAME = 1011;

    /** 当前CPU磨皮等级
     */
    public static final int LM_TT_FACE_BASE_SMOOTH_LEVEL = 1012;

    /** 面部属性强制检测
 */
    public static final int LM_TT_FACE_ATTRIBUTE_FORCE_DETECT = 1013;

    /**
    骨骼强制检测 类似FACE_ATTRIBUTE_FORCE_DETECT
 */
    public static final int LM_TT_SKELETON_FORCE_DETECT = 1014;


    /**
     开启连续NARUTO手势检测
     */
    public static final int LM_TT_HAND_NARUTO_GESTURE = 0x3f7;

    /**
     人像模式是否开启跟踪效果
     */
    public static final int LM_TT_HEAD_SEG_ENABLE_TRACKING = 0x3f8;

    /**
     人像模式最大能检测的人脸数目
     */
    public static final int LM_TT_HEAD_SEG_MAX_FACE_PARAM = 0x3f9;

    /**
     * Tracking switches run from 26 to 38 without a gap, then jump to 40, because 39 is taken by
     * LM_TRACKING_FACEATTRIBUTE_GENDER in the index list below.
     */
    public static final int LM_TRACKING_ENABLE_VIDEO = 26;

    public static final int LM_TRACKING_ENABLE_IMAGE = 27;

    public static final int LM_TRACKING_ENABLE_FACE = 28;

    public static final int LM_TRACKING_ENABLE_FACE_EXTRA = 29;

    public static final int LM_TRACKING_ENABLE_HAND = 30;

    public static final int LM_TRACKING_ENABLE_EYEBALL = 31;

    public static final int LM_TRACKING_ENABLE_IRISH = 32;

    public static final int LM_TRACKING_ENABLE_EYE = 33;

    public static final int LM_TRACKING_ENABLE_BROW = 34;

    public static final int LM_TRACKING_ENABLE_MOUTH = 35;

    public static final int LM_TRACKING_ENABLE_FACE_240_EXTRA = 36;

    public static final int LM_TRACKING_ENABLE_HAND_KEYPOIN = 37;

    public static final int LM_TRACKING_ENABLE_IMAGE_SLOW = 38;

    public static final int LM_TRACKING_ENABLE_240_FAST_MODEL = 40;

    /**
     * Tracking indices 0 to 5 line up with the LM_ACTION_HUMAN_ bits further down: each action bit
     * equals 1 shifted left by its index. For example, HEAD_PITCH has index 3 and action bit 1 <<
     * 3 = 8.
     */
    public static final int LM_TRACKING_HUMAN_EYE_BLINK = 0;
    public static final int LM_TRACKING_HUMAN_MOUTH_AH = 1;
    public static final int LM_TRACKING_HUMAN_HEAD_YAW = 2;
    public static final int LM_TRACKING_HUMAN_HEAD_PITCH = 3;
    public static final int LM_TRACKING_HUMAN_BROW_JUMP = 4;
    public static final int LM_TRACKING_HUMAN_MOUTH_POUT = 5;
    /**
     * Hand tracking indices run from 6 to 25, then 66 to 76, and differ from the
     * LM_ACTION_HUMAN_HAND_ codes. The first run sits 5 higher (HEART_A is 6 here and 1 there),
     * and the second sits 45 higher (CABBAGE is 66 against 21, PRAY is 75 against 30).
     */
    public static final int LM_TRACKING_HUMAN_HAND_HEART_A = 6;
    public static final int LM_TRACKING_HUMAN_HAND_HEART_B = 7;
    public static final int LM_TRACKING_HUMAN_HAND_HEART_C = 8;
    public static final int LM_TRACKING_HUMAN_HAND_HEART_D = 9;
    public static final int LM_TRACKING_HUMAN_HAND_OK = 10;
    public static final int LM_TRACKING_HUMAN_HAND_PALM = 11;
    public static final int LM_TRACKING_HUMAN_HAND_GOOD = 12;
    public static final int LM_TRACKING_HUMAN_HAND_BAD = 13;
    public static final int LM_TRACKING_HUMAN_HAND_ROCK = 14;
    public static final int LM_TRACKING_HUMAN_HAND_NAMASTE = 15;
    public static final int LM_TRACKING_HUMAN_HAND_PALM_UP = 16;
    public static final int LM_TRACKING_HUMAN_HAND_FIST = 17;
    public static final int LM_TRACKING_HUMAN_HAND_SINGLE_FINGER_UP = 18;
    public static final int LM_TRACKING_HUMAN_HAND_DOUBLE_FINGER_UP = 19;
    public static final int LM_TRACKING_HUMAN_HAND_VICTORY = 20;
    public static final int LM_TRACKING_HUMAN_HAND_BIG_V = 21;
    public static final int LM_TRACKING_HUMAN_HAND_PHONE_CALL = 22;
    public static final int LM_TRACKING_HUMAN_HAND_BEG = 23;
    public static final int LM_TRACKING_HUMAN_HAND_THANK = 24;
    public static final int LM_TRACKING_HUMAN_HAND_TWO_INDEX_FINGER = 25;
    /**
     * Declaration order differs from value order: THREE (67) comes before CABBAGE (66), and ROCK2
     * (70) comes after 0x4c. Only the values matter.
     */
    public static final int LM_TRACKING_HUMAN_HAND_THREE = 67;
    public static final int LM_TRACKING_HUMAN_HAND_CABBAGE = 66;
    public static final int LM_TRACKING_HUMAN_HAND_FOUR = 68;
    public static final int LM_TRACKING_HUMAN_HAND_PISTOL = 69;
    public static final int LM_TRACKING_HUMAN_HAND_SWEAR = 71;
    public static final int LM_TRACKING_HUMAN_HAND_HOLDFACE = 72;
    public static final int LM_TRACKING_HUMAN_HAND_SALUTE = 73;
    public static final int LM_TRACKING_HUMAN_HAND_SPREAD = 74;
    public static final int LM_TRACKING_HUMAN_HAND_PRAY = 75;
    /**
     * 0x4c is 76, one past PRAY at 75. Its action counterpart is the separate sequence code
     * LM_ACTION_HUMAN_HAND_SEQ_PUNCHING, which is 1.
     */
    public static final int LM_TRACKING_HUMAN_HAND_SEQ_PUNCHING = 0x4c;
    public static final int LM_TRACKING_HUMAN_HAND_ROCK2 = 70;
    public static final int LM_TRACKING_FACEFITTING_USE_NORMAL = 100;
    /**
     * 0x65 is 101, directly after LM_TRACKING_FACEFITTING_USE_NORMAL at 100.
     */
    public static final int LM_TRACKING_HUMAN_MOUTH_MASK = 0x65;
    /**
     * Face attribute indices take 60 to 64, with gender at 39. Hair reflector at 65 then sits just
     * below the hand run that starts at 66.
     */
    public static final int LM_TRACKING_FACEATTRIBUTE_AGE = 60;
    public static final int LM_TRACKING_FACEATTRIBUTE_GENDER = 39;
    public static final int LM_TRACKING_FACEATTRIBUTE_HAPPY_SCORE = 61;
    public static final int LM_TRACKING_FACEATTRIBUTE_ATTRATIVE = 62;
    public static final int LM_TRACKING_FACEATTRIBUTE_EXPRESSION = 63;
    public static final int LM_TRACKING_FACEATTRIBUTE_RACIAL = 64;
    /**
     头发染色
     */
    public static final int LM_TRACKING_ENABLE_HAIR_REFLECTOR = 65;
    /**
     * 0x800 is 2048, the bit between LM_TT_SKY (1024) and LM_TT_SLAM (4096), so no new LM_TT_ flag
     * may reuse it.
     */
    public static final int LM_APPLE_ARKIT = 0x800;

    /**
     * Cat action codes are single bits, so a mask can hold several at once: open left eye plus
     * open mouth is 1 | 4 = 5. The same bits mean different human actions below, so a mask is read
     * only against the group it came from.
     */
    public static final int LM_ACTION_CAT_OPEN_LEFT_EYE = 1;
    public static final int LM_ACTION_CAT_OPEN_RIGHT_EYE = 2;
    public static final int LM_ACTION_CAT_OPEN_MOUTH = 4;

    public static final int LM_ACTION_HUMAN_EYE_BLINK = 1;
    public static final int LM_ACTION_HUMAN_MOUTH_AH = 2;
    public static final int LM_ACTION_HUMAN_HEAD_YAW = 4;
    public static final int LM_ACTION_HUMAN_HEAD_PITCH = 8;
    public static final int LM_ACTION_HUMAN_BROW_JUMP = 16;
    public static final int LM_ACTION_HUMAN_MOUTH_POUT = 32;

    /**
     * Hand action codes are serial numbers from 1 to 45, not bits. The value 3 means HEART_C, not
     * HEART_A combined with HEART_B, so compare them with == rather than with a mask.
     */
    public static final int LM_ACTION_HUMAN_HAND_HEART_A = 1;
    public static final int LM_ACTION_HUMAN_HAND_HEART_B = 2;
    public static final int LM_ACTION_HUMAN_HAND_HEART_C = 3;
    public static final int LM_ACTION_HUMAN_HAND_HEART_D = 4;
    public static final int LM_ACTION_HUMAN_HAND_OK = 5;
    public static final int LM_ACTION_HUMAN_HAND_PALM = 6;
    public static final int LM_ACTION_HUMAN_HAND_GOOD = 7;
    public static final int LM_ACTION_HUMAN_HAND_BAD = 8;
    public static final int LM_ACTION_HUMAN_HAND_ROCK = 9;
    public static final int LM_ACTION_HUMAN_HAND_NAMASTE = 10;
    public static final int LM_ACTION_HUMAN_HAND_PALM_UP = 11;
    public static final int LM_ACTION_HUMAN_HAND_FIST = 12;
    public static final int LM_ACTION_HUMAN_HAND_SINGLE_FINGER_UP = 13;
    public static final int LM_ACTION_HUMAN_HAND_DOUBLE_FINGER_UP = 14;
    public static final int LM_ACTION_HUMAN_HAND_VICTORY = 15;
    public static final int LM_ACTION_HUMAN_HAND_BIG_V = 16;
    public static final int LM_ACTION_HUMAN_HAND_PHONE_CALL = 17;
    public static final int LM_ACTION_HUMAN_HAND_BEG = 18;
    public static final int LM_ACTION_HUMAN_HAND_THANK = 19;
    public static final int LM_ACTION_HUMAN_HAND_TWO_INDEX_FINGER = 20;
    public static final int LM_ACTION_HUMAN_HAND_CABBAGE = 21;
    public static final int LM_ACTION_HUMAN_HAND_THREE = 22;
    public static final int LM_ACTION_HUMAN_HAND_FOUR = 23;
    public static final int LM_ACTION_HUMAN_HAND_PISTOL = 24;
    public static final int LM_ACTION_HUMAN_HAND_ROCK2 = 25;
    public static final int LM_ACTION_HUMAN_HAND_SWEAR = 26;
    public static final int LM_ACTION_HUMAN_HAND_HOLDFACE = 27;
    public static final int LM_ACTION_HUMAN_HAND_SALUTE = 28;
    public static final int LM_ACTION_HUMAN_HAND_SPREAD = 29;
    public static final int LM_ACTION_HUMAN_HAND_PRAY = 30;
    public static final int LM_ACTION_HUMAN_HAND_QIGONG = 31;
    public static final int LM_ACTION_HUMAN_HAND_SLIDE = 32;
    public static final int LM_ACTION_HUMAN_HAND_PALM_DOWN = 33;
    public static final int LM_ACTION_HUMAN_HAND_PISTOL2 = 34;
    /**
     * The name suffix does not give the value: NARUTO5 is 39 and the next code, NARUTO7, is 40, so
     * look up each constant by name.
     */
    public static final int LM_ACTION_HUMAN_HAND_NARUTO1 = 35;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO2 = 36;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO3 = 37;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO4 = 38;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO5 = 39;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO7 = 40;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO8 = 41;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO9 = 42;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO10 = 43;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO11 = 44;
    public static final int LM_ACTION_HUMAN_HAND_NARUTO12 = 45;

    /**
     * Sequence actions reuse 1 and 2, the same numbers as HEART_A and HEART_B, so they are only
     * told apart by the group they are reported in.
     */
    public static final int LM_ACTION_HUMAN_HAND_SEQ_PUNCHING = 1;
    public static final int LM_ACTION_HUMAN_HAND_SEQ_CLAPPING = 2;
}
