/*
 * Maps numeric effect types and ids to the string tags the effect layer uses. It also supplies
 * default slider values, value scaling and adjustment resource paths. Each lookup is a fixed
 * when/if table, apart from the adjustment path, which reads its root directory from
 * ResourceManager on every call. The sets filled in the init block back filterTags and
 * getDefaultValue, so a new tag may need adding there as well as to a mapping.
 */
package com.bytedance.effect2

import com.bytedance.util.Logger
import com.bytedance.util.ResourceManager

object CommonEffectConfig : EffectInfo {
    /** Kotlin callers reach the object through this name. */
    val instance: CommonEffectConfig
        get() = this

    /**
     * These constants are separate copies of literals used elsewhere in the object, so they must
     * change together. maleMakeupType 2000 must match isMaleMakeupType, looksType 15 must match
     * isLooksType, and bodyType 21 is the type getTypeTag maps to All_SLIM_BODY_.
     */
    override val noseType: Int
        get() = 60
    override val faceDetailType: Int
        get() = 65

    override val beautyType: Int
        get() = 4

    override val beautyTailType: Int
        get() = 20
    override val bodyType: Int
        get() = 21

    override val makeupTag = "Internal_Makeup"
    override val maleMakeupType: Int
        get() = 2000

    override val filterTags: Set<String>
        get() = filterTagSet

    override val looksType = 15

    /**
     * An unknown type returns an empty tag rather than throwing. Every call, hit or miss, is
     * logged at debug level with the type and the result. Type 21 gives the same tag as beauty id
     * 90034.
     */
    override fun getTypeTag(type: Int): String =
        when (type) {
            1 -> "Beauty_Analyze_State"
            3 -> "smooth"
            23 -> "yaguang"
            61 -> "Internal_Crania"
            62 -> "Internal_LyingSilkworm"
            21 -> "All_SLIM_BODY_"
            18 ->"whitenIntensity"
            19 ->"Internal_Makeup_Pupil"
            64 ->"Internal_SkinColor"
            5 -> "Internal_Filter"
            6 -> "Internal_Makeup_Lips"
            7 -> "Internal_Makeup_Blusher"
            8 -> "Internal_Makeup_Brow"
            9 -> "Internal_Makeup_Facial"
            10 -> "Internal_Makeup_Eye"
            else -> ""
        }.also { Logger.d("CommonEffectUtil", "type:$type, tag:$it") }

    /**
     * Ids 90026 to 90035 are the body-shaping ids that isSilentAt accepts. Cases are matched by
     * value, so their order in the when does not matter, and a miss gives an empty tag.
     */
    override fun getBeautyTag(id: Long): String =
        when (id) {
            90001L -> "Internal_Deform_Face"
            90002L -> "Internal_Deform_CutFace"
            90003L -> "Internal_Deform_SmallFace"
            90004L -> "Internal_Deform_Eye"
            90005L -> "Internal_Deform_Nose"
            90006L -> "Internal_Deform_Chin"
            90007L -> "Internal_Deform_Forehead"
            90008L -> "Internal_Deform_MovNose"
            90009L -> "Internal_Deform_ZoomMouth"
            90010L -> "Internal_Deform_MouthCorner"
            90011L -> "Internal_Deform_CornerEye"
            90012L -> "Internal_Deform_Zoom_Cheekbone"
            90013L -> "Internal_Deform_Zoom_Jawbone"
            90022L -> "Internal_Eye_Spacing"
            90023L -> "Internal_Deform_MoveEye"
            90024L -> "Internal_Deform_VFace"
            90025L -> "Internal_Deform_ChinSharp"
            90014L -> "Internal_Deform_MovMouth"
            90026L -> "SMALL_HEAD_"
            90027L -> "STRETCH_LEG_"
            90028L -> "SLIM_LEG_"
            90029L -> "SLIM_WAIST_"
            90030L -> "SLIM_BREAST_"
            90031L -> "SLIM_HIP_"
            90032L -> "SLIM_ARM_"
            90033L -> "SLIM_SHO_"
            90034L -> "All_SLIM_BODY_"
            90035L -> "DERIVE_"
            90015L -> "eye_detail_faceu+eyeDetailIntensity+50001"//眼精华
            90016L -> "teeth+TeethIntensity+3"//洁牙美牙
            90017L -> "eye_detail_faceu+removePouchIntensity+50001"//去眼袋
            900018L -> "eye_detail_faceu+removeNasolabialFoldsIntensity+50001"//去皱
            else -> ""
        }.also { Logger.d("CommonEffectUtil", "type:$id, tag:$it") }

    /**
     * Of these face-detail tags, only fd_pupil and fd_lower_eyelid are in deformTags, so only they
     * default to 0.5 in getDefaultValue.
     */
    override fun getFaceDetailTag(id: Long): String =
        when (id) {
            //下眼睑
            900092L -> "fd_lower_eyelid"
            //颞部
            900089L -> "fd_temple"
            //上嘴唇
            900090L -> "fd_upper_lip"
            //下嘴唇
            900091L -> "fd_under_lip"
            //眼宽
            900093L -> "fd_eye_width"
            //嘴部宽度
            900094L -> "fd_mouse_width"
            //嘴角
            900096L -> "fd_mouse_corner"
            //眼高
            900095L -> "fd_eye_height"
            //双眼瞳距
            900097L -> "fd_pupil"
            else -> ""
        }.also { Logger.d("CommonEffectUtil", "type:$id, tag:$it") }

    /**
     * All nose tags except Internal_3DNose_Bridge are in deformTags, so the bridge defaults to 0
     * while the other four default to 0.5.
     */
    override fun getNoseTag(id: Long): String =
        when (id) {
            // 鼻子缩放 大小
            900066L -> "Internal_3DNose_Big"
            // 鼻头
            900068L -> "Internal_3DNose_Tip"
            // 鼻梁
            900067L -> "Internal_3DNose_Bridge"
            // 鼻根
            900069L -> "Internal_3DNose_Nasion"
            // 鼻翼
            900070L -> "Internal_3DNose_Guard"

            else -> ""
        }.also { Logger.d("CommonEffectUtil", "type:$id, tag:$it") }

    /**
     * Unlike the other lookups, this one does not log. Any id other than 90036, including an
     * unknown one, falls back to smooth, which is one of the filterTags.
     */
    override fun getSmoothTag(id: Long): String =
        if (id == 90036L) {
            "clarify"
        } else {
            "smooth"
        }

    override fun isSlimHipTag(tag: String): Boolean =
        tag == "SLIM_HIP_"
    override fun isMaleMakeupType(type: Int): Boolean = type == 2000
    override fun isLooksType(type: Int): Boolean = type == 15
    /**
     * Only these four ids map to the compound "name+key+value" tags in getBeautyTag; a new compound
     * tag needs its id added here as well.
     */
    override fun isBeautyTailEffect(id: Long): Boolean =
        (id == 90015L || id == 90016L || id == 90017L||id==900018L)
    /**
     * Exactly the body-shaping ids 90026..90035 from getBeautyTag, including All_SLIM_BODY_ and
     * DERIVE_.
     */
    override fun isSilentAt(type: Long): Boolean =
        (type == 90026L || type == 90027L || type == 90028L || type == 90029L || type == 90030L || type == 90031L|| type == 90032L|| type == 90033L|| type == 90034L|| type == 90035L)

    /**
     * Two-way types map 0..100 onto -1..1 with 50 as neutral: value 75 gives (75-50)*2 = 50, then
     * 50/100f = 0.5, and value 0 gives -1.0. Other types map 0..100 onto 0..1, so 75 gives 0.75.
     * The subtraction and doubling are done in integer math before the float division.
     */
    override fun getScaleRatio(type: Int, value: Int): Float = if (isTwoWayType(type)) (value - 50) * 2 / 100f else value / 100f

    /**
     * This is a membership test against the deformTags set built in init: listed tags start at 0.5
     * and every other tag starts at 0.
     */
    override fun getDefaultValue(tag: String): Float =
        if (tag in deformTags) {
            0.5f
        } else {
            0f
        }

    fun isAnalyzeType(type: Int): Boolean =
        type == 1

    /**
     * The root directory is fetched on every call and joined with a slash. Types 1 to 9 each pick
     * a subfolder and a key, and the keys do not follow type order: for example, type 4 gives
     * root/tone with key 1008. Any other type leaves the path unset and the key at 0.
     */
    override fun getAdjustmentNameAndType(type: Int): Pair<String, Int> {
        val root = "${ResourceManager.getPathCallback().getAdjustmentPath()}/"
        var path = ""
        var key = 0
        when (type) {
            1 -> {
                path = "${root}brightness"
                key = 1001
            }
            2 -> {
                path = "${root}contrast"
                key = 1002
            }
            3 -> {
                path = "${root}saturation"
                key = 1003
            }
            4 -> {
                path = "${root}tone"
                key = 1008
            }
            5 -> {
                path = "${root}temperature"
                key = 1007
            }
            6 -> {
                path = "${root}highlight"
                key = 1005
            }
            7 -> {
                path = "${root}fade"
                key = 1009
            }
            8 -> {
                path = "${root}shadow"
                key = 1006
            }
            9 -> {
                path = "${root}sharp"
                key = 1004
            }
        }
        return Pair(path, key)
    }

    fun isTwoWayType(type: Int): Boolean =
        type == 1 ||
            type == 2 ||
            type == 3 ||
            type == 5 ||
            type == 4
    /**
     * These sets are declared after the members that read them. The object's initializers run in
     * textual order before any caller can use it, so the getters always see them filled.
     */
    private val filterTagSet = HashSet<String>()
    private val deformTags = HashSet<String>()
    private val intTypes = HashSet<Int>()

    /**
     * The sets are filled only here, once, when the object is initialized, so a new filter or
     * deform tag must be added in this block.
     */
    init {
        filterTagSet.add("Internal_Filter")
        filterTagSet.add("smooth")
        filterTagSet.add("Internal_Makeup")
        intTypes.add(5)
        deformTags.add("Internal_Deform_Chin")
        deformTags.add("Internal_Deform_Forehead")
        deformTags.add("Internal_Deform_MovNose")
        deformTags.add("Internal_Deform_ZoomMouth")
        deformTags.add("Internal_Eye_Spacing")
        deformTags.add("Internal_Deform_MovMouth")
        deformTags.add("Internal_Deform_MoveEye")
        deformTags.add("Internal_Deform_ChinSharp")
        deformTags.add("SLIM_HIP_")
        deformTags.add("Internal_Crania")
        deformTags.add("Internal_3DNose_Big")
        deformTags.add("Internal_3DNose_Tip")
        deformTags.add("Internal_3DNose_Nasion")
        deformTags.add("Internal_3DNose_Guard")
        deformTags.add("fd_pupil")
        deformTags.add("fd_lower_eyelid")
    }
}
