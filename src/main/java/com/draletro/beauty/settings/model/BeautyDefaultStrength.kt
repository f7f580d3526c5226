package com.draletro.beauty.settings.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * GSON支持类
 */
@Keep
data class BeautyDefaultStrength(
        val smooth: SceneDefaultStrength? = null,
        @SerializedName("color_correction")
        val colorCorrection: SceneDefaultStrength? = null,
        val clear: SceneDefaultStrength? = null,
        @SerializedName("thin_face")
        val thinFace: SceneDefaultStrength? = null,
        @SerializedName("small_head")
        val smallHead: SceneDefaultStrength? = null,
        @SerializedName("big_eye")
        val bigEye: SceneDefaultStrength? = null,
        @SerializedName("thin_nose")
        val thinNose: SceneDefaultStrength? = null,
        @SerializedName("small_face")
        val smallFace: SceneDefaultStrength? = null,
        @SerializedName("cut_face")
        val cutFace: SceneDefaultStrength? = null,
        @SerializedName("thin_cheekbone")
        val thinCheekbone: SceneDefaultStrength? = null,
        @SerializedName("thin_mandible")
        val thinMandible: SceneDefaultStrength? = null,
        @SerializedName("v_face")
        val vFace: SceneDefaultStrength? = null,
        val jaw: SceneDefaultStrength? = null,
        @SerializedName("sharp_chin")
        val sharpChin: SceneDefaultStrength? = null,
        @SerializedName("nasolabial_folds")
        val nasolabialFolds: SceneDefaultStrength? = null,
        @SerializedName("head_top")
        val headTop: SceneDefaultStrength? = null,
        val forehead: SceneDefaultStrength? = null,
        @SerializedName("eye_corners")
        val eyeCorners: SceneDefaultStrength? = null,
        @SerializedName("eye_spacing")
        val eyeSpacing: SceneDefaultStrength? = null,
        @SerializedName("eye_move")
        val eyeMove: SceneDefaultStrength? = null,
        @SerializedName("brighten_eye")
        val brightenEye: SceneDefaultStrength? = null,
        @SerializedName("eye_puffiness")
        val eyePuffiness: SceneDefaultStrength? = null,
        @SerializedName("long_nose")
        val longNose: SceneDefaultStrength? = null,
        val shrunk: SceneDefaultStrength? = null,
        val mouth: SceneDefaultStrength? = null,
        @SerializedName("brighten_teeth")
        val brightenTeeth: SceneDefaultStrength? = null,
        @SerializedName("mouth_corners")
        val mouthCorners: SceneDefaultStrength? = null,
        @SerializedName("body_slim_all")
        val bodySlimAll: SceneDefaultStrength? = null,
        @SerializedName("body_long_leg")
        val bodyLongLeg: SceneDefaultStrength? = null,
        @SerializedName("body_slim_leg")
        val bodySlimLeg: SceneDefaultStrength? = null,
        @SerializedName("body_slim_waist")
        val bodySlimWaist: SceneDefaultStrength? = null,
        @SerializedName("body_enlarge_breast")
        val bodyEnlargeBreast: SceneDefaultStrength? = null,
        @SerializedName("body_beauty_hip")
        val bodyBeautyHip: SceneDefaultStrength? = null,
        @SerializedName("body_slim_arm")
        val bodySlimArm: SceneDefaultStrength? = null,
        @SerializedName("body_slim_neck")
        val bodySlimNeck: SceneDefaultStrength? = null,
        val extra: BeautyExtra? = null
)
