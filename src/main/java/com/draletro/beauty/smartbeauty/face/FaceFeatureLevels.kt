/*
 * Declares fifteen per-feature level queries, each taking one SmartFaceAttr and returning an Int
 * level. The interface holds no state, so callers may ask for any level in any order and repeat a
 * call.
 */
package com.draletro.beauty.smartbeauty.face

interface FaceFeatureLevels {
    fun getJawSlimLevel(faceAttr: SmartFaceAttr): Int
    fun getChinLevel(faceAttr: SmartFaceAttr): Int
    fun getCheekLevel(faceAttr: SmartFaceAttr): Int
    fun getFaceWidthLevel(faceAttr: SmartFaceAttr): Int

    fun getEyeSizeLevel(faceAttr: SmartFaceAttr): Int
    fun getNoseWidthLevel(faceAttr: SmartFaceAttr):Int
    fun getForeheadLevel(faceAttr: SmartFaceAttr): Int
    fun getMouthWidthLevel(faceAttr: SmartFaceAttr): Int
    fun getLipLevel(faceAttr: SmartFaceAttr): Int
    fun getLowerFaceLevel(faceAttr: SmartFaceAttr):Int

    fun getChinLengthLevel(faceAttr: SmartFaceAttr):Int
    fun getNoseLengthLevel(faceAttr: SmartFaceAttr):Int
    fun getMouthCornerLevel(faceAttr: SmartFaceAttr): Int
    fun getNasolabialLevel(faceAttr: SmartFaceAttr): Int
    fun getEyebrowLevel(faceAttr: SmartFaceAttr): Int
}
