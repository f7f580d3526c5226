/*
 * Turns a SmartFaceAttr into integer beauty-adjustment levels, one method per facial feature, with
 * no state shared between calls. Only eye size, nose width and forehead are computed from the
 * attributes. Every other level method returns -1 whatever the input. The class is open, so
 * subclasses can replace any single level.
 */
package com.draletro.beauty.smartbeauty.face

import kotlin.math.pow

/**
 * 根据人脸属性计算各项美型等级
 */
open class FaceAttrScorer : FaceFeatureLevels {

    override fun getEyeSizeLevel(faceAttr: SmartFaceAttr): Int {
        val eyeLevel = faceAttr.eye
        // The score is (0.35 / eye)², clamped to [0.3, 1.5] and scaled by 30, so the result lies
        // in 9..45. For example, eye 0.35 gives 1.0, so 30. Eye 0.7 gives 0.25, which is raised to
        // 0.3, so 9. Eye 0 gives the cap, 45.
        var eyeLevelScore = when {
            // eye 为 0 时直接取上限
            eyeLevel == 0f -> 1.5

            else -> (0.35 / eyeLevel).pow(2)
        }

        // 先给个下限
        if (eyeLevelScore < 0.3f) {
            eyeLevelScore = 0.3
        }

        // 上限
        if (eyeLevelScore > 1.5f) {
            eyeLevelScore = 1.5
        }

        return (eyeLevelScore * 30).toInt()
    }

    override fun getFaceWidthLevel(faceAttr: SmartFaceAttr): Int {
        return -1
    }

    override fun getMouthWidthLevel(faceAttr: SmartFaceAttr): Int {
        return -1
    }

    override fun getNoseWidthLevel(faceAttr: SmartFaceAttr): Int {
        // Nose width maps piecewise-linearly with breakpoints at 0.3, 0.53 and 0.76, and the
        // segments join at each breakpoint. Above 0.76 nothing caps the result, so width 1.0 gives
        // 70 for female and 40 otherwise.
        return when {

            // The female curve is flat at 25 up to 0.3, then rises to 35 and then to 60. For
            // example, 0.645 gives 35 + 0.115 × 0.25 / 0.23 × 100 ≈ 47.
            faceAttr.isFemale -> {
                val noseWidth = faceAttr.noseWidth
                when {
                    // 女
                    noseWidth <= 0.3f -> {
                        25
                    }
                    noseWidth <= 0.53f -> {
                        (25 + ((noseWidth - 0.3) * 0.1 /0.23) * 100).toInt()
                    }
                    noseWidth <= 0.76f -> {
                        (35 + ((noseWidth - 0.53) * 0.25 /0.23) * 100).toInt()
                    }
                    else -> {
                        (60 + ((noseWidth - 0.76) * 0.1 /0.24) * 100).toInt()
                    }

                }
            }
            else -> {
                val noseWidth = faceAttr.noseWidth
                when {
                    // The non-female curve starts at 0 and reaches 15 at 0.3, then 25 at 0.53 and
                    // 30 at 0.76. It stays lower than the female curve at every width.
                    noseWidth <= 0.3f -> {
                        (50 * noseWidth).toInt()
                    }


                    noseWidth <= 0.53f -> {
                        (15 + ((noseWidth - 0.3) * 0.1 / 0.23) * 100).toInt()
                    }


                    noseWidth <= 0.76f -> {
                        (25 + ((noseWidth - 0.53) * 0.05 / 0.23) * 100).toInt()
                    }

                    else -> {

                        (30 + ((noseWidth - 0.76) * 0.1 / 0.24) * 100).toInt()
                    }

                }
            }
        }
    }

    override fun getForeheadLevel(faceAttr: SmartFaceAttr): Int {
        val foreHead = faceAttr.foreHead

        // `80 / 2` is integer 40, so the female level is (80·f) + 10. The non-female level uses
        // the gentler (60·f) + 20 up to 0.5. Both give 50 at f = 0.5. At f = 0.25 the female level
        // is 30 and the other is 35. Neither is clamped.
        return when {

            faceAttr.isFemale -> {

                ((80 * foreHead).toInt() - 80 / 2) + 50
            }
            else -> {

                when {

                    foreHead <= 0.5f -> (60 * foreHead).toInt() - 30

                    else -> (80 * foreHead).toInt() - 80 / 2
                } + 50
            }
        }
    }


    override fun getJawSlimLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getChinLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getCheekLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getLipLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getLowerFaceLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getChinLengthLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getNoseLengthLevel(faceAttr: SmartFaceAttr): Int {

        return -1
    }

    override fun getMouthCornerLevel(faceAttr: SmartFaceAttr): Int {


        return -1
    }

    override fun getNasolabialLevel(faceAttr: SmartFaceAttr): Int {


        return -1
    }

    override fun getEyebrowLevel(faceAttr: SmartFaceAttr): Int {


        return -1
    }

}
