/*
 * Scores face levels from a SmartFaceAttr with no gender split. Each method picks a base value
 * from the bands of one attribute, then runs further independent band checks on other attributes,
 * each adding or subtracting a fixed or width-scaled amount; some methods clamp the total at a
 * floor. Most bands are half-open ranges that also require a non-negative value, so a negative
 * attribute usually lands in an else case. Float totals are truncated by toInt. No state is
 * shared, and each method pairs MethodCollector.i and MethodCollector.o with one number.
 */
package com.draletro.beauty.smartbeauty.face

import com.bytedance.frameworks.apm.trace.MethodCollector

class FaceTypeTwoLevels : FaceAttrScorer() {

    override fun getJawSlimLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89942)
        var result = 0
        result = when {
            // Base by faceLong: 22, 17 or 8 for short faces, and 0 for long or negative values.
            faceAttr.faceLong >= 0 && faceAttr.faceLong < 0.005f -> {
                22
            }
            faceAttr.faceLong >= 0.005f && faceAttr.faceLong < 0.215f  -> {
                17
            }
            faceAttr.faceLong >= 0.215f && faceAttr.faceLong < 0.355f -> {
                8
            }
            else -> {
                0
            }
        }
        if (faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.2f && faceAttr.eyeDist >= 0 && faceAttr.eyeDist < 0.155f) {
            result -= 5
        }

        // The clamp matters only for a base of 0, because the smallest non-zero base, 8, minus 5
        // stays positive. Trace: faceLong 0.1 gives 17, a narrow face with close eyes takes 5 off
        // for 12, and a short chin adds 8 for 20.
        if (result < 0) {
            result = 0
        }

        if (faceAttr.faceLong >= 0.005f && faceAttr.faceLong < 0.355f && faceAttr.chin >= 0 && faceAttr.chin < 0.105f) {
            result += 8
        }

        MethodCollector.o(89942)
        return result
    }

    override fun getCheekLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89944)
        var result = 0f
        // Widths below 0.5 add nothing; wider faces add 20*(2*width - 1), so 0.75 adds 10. Short
        // faces then add 6 or 4 times the same factor, so faceLong 0 with width 0.75 gives 13.
        result += if ((faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5)) {
            0f
        } else {
            20f * (faceAttr.faceWidth * 2 - 1)
        }

        when {
            faceAttr.faceLong >= 0 && faceAttr.faceLong < 0.005f -> {
                if (!(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5)) {
                    result += 6f * (faceAttr.faceWidth * 2 - 1)
                }
            }
            faceAttr.faceLong >= 0.005f && faceAttr.faceLong < 0.215f -> {
                if (!(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5)) {
                    result += 4f * (faceAttr.faceWidth * 2 - 1)
                }
            }
            // Long faces add 8*width at any width, so this branch can raise narrow faces too.
            faceAttr.faceLong >= 0.645f  -> {
                result += 8f * (faceAttr.faceWidth)
            }
        }

        MethodCollector.o(89944)
        return result.toInt()
    }


    override fun getFaceWidthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89943)
        var result = 0f
        // The base falls from 30 at width 0 to 0 at width 0.5; width 0.25 gives 15.
        result = if (faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
            30f - 60f * faceAttr.faceWidth
        } else {
            0f
        }

        when {
            // Short faces add, long faces subtract, and the 0.355 to 0.805 band leaves the base
            // unchanged. Narrow faces get fixed amounts; wide faces get amounts scaled by (1 -
            // width).
            faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.005f -> {
                result += if(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
                    7f
                } else {
                    14f * (1 - faceAttr.faceWidth)
                }
            }
            faceAttr.faceLong >= 0.005f && faceAttr.faceLong < 0.215f -> {
                result += if(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
                    5f
                } else {
                    10f * (1 - faceAttr.faceWidth)
                }
            }
            faceAttr.faceLong >= 0.215f && faceAttr.faceLong < 0.355f -> {
                result += if(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
                    3f
                } else {
                    6f * (1 - faceAttr.faceWidth)
                }
            }
            faceAttr.faceLong >= 0.355f && faceAttr.faceLong < 0.805f -> {

            }
            faceAttr.faceLong >= 0.805f && faceAttr.faceLong < 0.995f -> {
                result -= if(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
                    10f
                } else {
                    20f * (1 - faceAttr.faceWidth)
                }
            }

            faceAttr.faceLong >= 0.995f -> {
                result -= if(faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
                    15f
                } else {

                    30f * (1 - faceAttr.faceWidth)
                }
            }
        }

        if (faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.2f) {
            if (faceAttr.eyeDist >= 0 && faceAttr.eyeDist < 0.155f) {
                result -= 5f
            }
        }
        // The floor comes after every adjustment: faceLong 0.9 with width 0.75 gives 0 - 20*0.25 =
        // -5, which is returned as 0.
        result = if (result < 0) 0f else result


        MethodCollector.o(89943)
        return  result.toInt()
    }

    override fun getEyeSizeLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89950)
        // Trace: eye 0.2 gives 54; eyeShape 0.9 takes 18 off for 36; width 0.25 applies -10 + 5
        // for 31; faceLong 0.9 takes 7 off for 24; eyeDist 0.1 takes 5 off for 19, and the floor
        // lifts that to 20.
        var result =  when (faceAttr.eye >= 0f && faceAttr.eye < 0.5f) {
            true -> {
                60f - 30f * faceAttr.eye
            }

            else -> {
                45f - 20f * (faceAttr.eye * 2 - 1)
            }
        }
        when {
            faceAttr.eyeShape >= 0.505f && faceAttr.eyeShape < 0.805f -> {
                result -= 10f
            }
            faceAttr.eyeShape >= 0.805f -> {
                result -= 18f
            }
        }

        // For widths from 0 to 1 this term only lowers the level: -10 at width 0 rising to 0 at
        // 0.5, then down to -8 at width 1.
        result = when (faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5) {
            true ->{
                result - 10 + 20f * faceAttr.faceWidth
            }
            else -> {
                result - 8f*(2*faceAttr.faceWidth - 1)
            }
        }

        when {
            faceAttr.faceLong >= 0.645 && faceAttr.faceLong < 0.805f -> {
                result -= 4f
            }
            faceAttr.faceLong >= 0.805f && faceAttr.faceLong < 0.995f -> {
                result -= 7f
            }
            faceAttr.faceLong>= 0.995f  -> {
                result -= 10f
            }
        }
        when {
            faceAttr.eyeDist >= 0f && faceAttr.eyeDist < 0.155f -> {
                result -= 5f
            }
            faceAttr.eyeDist >= 0.665f  -> {
                result += 5f
            }
        }

        result = if (result < 20f) 20f else result

        MethodCollector.o(89950)
        return result.toInt()
    }

    override fun getNoseWidthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89952)
        // The base rises 10 per unit below 0.5 and 50 per unit above it, reaching 55 at 1.0. With
        // the 25 floor, width 0.2 and faceRatio 0.9 give 27 - 5 = 22, returned as 25.
        var result  = when (faceAttr.noseWidth >= 0f && faceAttr.noseWidth < 0.5f) {
            true -> {
                25f + 10f * (faceAttr.noseWidth)
            }

            else -> {
                30f + 25f * (2 * faceAttr.noseWidth - 1)
            }
        }

        when {

            faceAttr.faceRatio >= 0.805f -> {
                result -= 5f
            }
        }
        result = if (result< 25f) 25f else result
        MethodCollector.o(89952)
        return result.toInt()
    }

    override fun getForeheadLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89946)
        var result = 40f

       // There is no clamp, so any foreHead value maps linearly; foreHead 0.4 gives 50.
       result += faceAttr.foreHead * 25f
        MethodCollector.o(89946)
        return result.toInt()
    }

    override fun getMouthWidthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89945)
        // The base drops in steps as faceRatio grows; the else case covers both faceRatio >= 0.825
        // and negative values.
        var result  = when {
            faceAttr.faceRatio >= 0f && faceAttr.faceRatio < 0.055f -> {
                70f
            }
            faceAttr.faceRatio >= 0.055f && faceAttr.faceRatio < 0.255f -> {
                57f
            }
            faceAttr.faceRatio >= 0.255f && faceAttr.faceRatio < 0.505f -> {
                50f
            }
            faceAttr.faceRatio >= 0.505f && faceAttr.faceRatio < 0.825f -> {
                38f
            }
            else -> {
                20f
            }
        }

        when {
            faceAttr.faceRatio >=  0.455f && faceAttr.faceRatio <= 1f
                    && faceAttr.eyeBrowDist >= 0.915 -> {
                result -= 7f
            }

        }
        when {
            // This check includes 0.055, unlike the base band, so a faceRatio of exactly 0.055
            // starts at 57 and can still lose 8 or 5 here.
            faceAttr.faceRatio >= 0f && faceAttr.faceRatio <= 0.055f -> {
                when {
                    faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.005f -> {
                        result -= 8f
                    }

                    faceAttr.faceLong >= 0.005f && faceAttr.faceLong < 0.355f -> {
                        result -= 5f
                    }
                }
            }
        }
        when {
                faceAttr.faceRatio >= 0f && faceAttr.faceRatio <= 0.505f
                        && faceAttr.faceLong >= 0.805f -> {
                        result += 3f
                }

        }
        when {
            // A faceRatio of exactly 0.505 takes the first branch. The inner faceLong < 0.355 test
            // also catches negative faceLong.
            faceAttr.faceRatio >= 0.055f && faceAttr.faceRatio <= 0.505f -> {
                when {
                    faceAttr.faceLong >= 0f && faceAttr.faceLong <= 0.005f -> {
                        result -= 5f
                    }

                    faceAttr.faceLong < 0.355f -> {
                        result -= 3f
                    }
                }
            }

            faceAttr.faceRatio >= 0.505f -> {

                when {
                    faceAttr.faceLong >= 0.645f && faceAttr.faceLong <= 0.805f  -> {
                        result += 3f
                    }

                    faceAttr.faceLong >= 0.805f -> {
                        result += 5f
                    }
                }
            }
        }

        // Trace: faceRatio 0.3 gives 50, faceLong 0.1 takes 3 off for 47, and chin 0.05 takes 5
        // off for 42; the floor below keeps results at 0 or above.
        if (faceAttr.faceRatio >= 0.265f && faceAttr.faceRatio < 0.505f) {
            when {
                faceAttr.chin >= 0.0 && faceAttr.chin < 0.105f -> {
                    result -= 5f
                }

                faceAttr.chin >= 0.105f  && faceAttr.chin <= 0.665f-> {
                    result -= 3f
                }
            }
        }
        result = if (result < 0f) 0f else result
        MethodCollector.o(89945)
        return  result.toInt()
    }

    override fun getLipLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89947)
        // 0.925 falls inside the 54 band, so eyeBrowDist 0.93 with faceRatio 0.9 reaches 79, and
        // faceLong 0.5 then takes 10 off for 69.
        var result = when {
            faceAttr.eyeBrowDist >= 0f && faceAttr.eyeBrowDist < 0.605f -> {
                50
            }

            faceAttr.eyeBrowDist >= 0.605f && faceAttr.eyeBrowDist < 0.955f -> {
                54
            }
            else -> {
                60
            }
        }

        when {
            faceAttr.eyeBrowDist >= 0.925f -> {
                when {
                    faceAttr.faceRatio >= 0.805f -> {
                        result += 25
                    }
                }
            }
        }

        when {
            faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.355f -> {
                result += 5
            }

            else -> {
                result -= 10
            }
        }
        MethodCollector.o(89947)
        return result
    }

    override fun getLowerFaceLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89948)
        // Every later step here adds, so the level never drops below the base of 66 or 50. Trace:
        // chin 0.3 gives 50, faceRatio 0.9 with faceLong 0.7 adds 9, and faceLong >= 0.645 adds 5,
        // for 64.
        var result = when {
            faceAttr.chin >= 0f && faceAttr.chin < 0.105f  -> {
                66
        }

            else -> {
                50
            }
        }


        when {

            faceAttr.faceRatio >= 0.495f && faceAttr.faceRatio < 0.825f  -> {
                val offset = when {
                    faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.215f -> {
                        4
                    }

                    else -> {
                        8
                    }
                }
                result += offset
            }

            faceAttr.faceRatio >= 0.825f -> {
                val offset = when {
                    faceAttr.faceLong>= 0f && faceAttr.faceLong < 0.215f -> {
                        6
                    }

                    else -> {
                        9
                    }
                }
                result += offset
            }
        }


        when {
            faceAttr.faceLong >= 0.645f -> {
                result += 5
            }
        }
        MethodCollector.o(89948)
        return result
    }

    override fun getChinLengthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89949)
        // Trace: chin 0.7 starts at 68, faceRatio 0.9 with faceLong 0.7 adds 13 for 81, mouthWidth
        // 0.95 adds 6 for 87, and the last block takes 5 off for 82.
        var result = when {
            faceAttr.chin >= 0f && faceAttr.chin < 0.505f -> {
                50f
            }
            faceAttr.chin >= 0.505f && faceAttr.chin < 0.665f -> {
                62f
            }
            else -> {
                68f
            }
        }

        when {
            faceAttr.faceRatio >= 0f && faceAttr.faceRatio < 0.055f  -> {
                result -= 5f
            }

            faceAttr.faceRatio >= 0.055 && faceAttr.faceRatio < 0.495f  -> {
            }

            // Inside each ratio band, a negative faceLong matches no branch and adds nothing.
            faceAttr.faceRatio >= 0.495 && faceAttr.faceRatio < 0.825f  -> {
                when {
                    faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.215f -> {
                        result += 5f
                    }

                    faceAttr.faceLong >= 0.215f && faceAttr.faceLong < 0.645f -> {
                        result += 9f
                    }

                    faceAttr.faceLong>= 0.645f -> {
                        result += 11f
                    }
                }
            }
            faceAttr.faceRatio >= 0.825f -> {
                when {
                    faceAttr.faceLong>= 0f && faceAttr.faceLong <0.215f -> {
                        result += 7f
                    }

                    faceAttr.faceLong>= 0.215f && faceAttr.faceLong < 0.645f -> {
                        result += 12f
                    }

                    faceAttr.faceLong >= 0.645f -> {
                        result += 13f
                    }
                }
            }
        }

        when {
            faceAttr.chin >= 0.665f -> {
                when {
                    faceAttr.mouthWidth>= 0.935f -> {
                        result += 6f
                    }
                }
            }
        }

        when {
            // faceLong from 0.215 to below 0.355, and any negative value, matches no branch here
            // and leaves the level unchanged.
            faceAttr.faceLong >= 0f && faceAttr.faceLong < 0.215f -> {
                result += 5f
            }

            faceAttr.faceLong >= 0.355f && faceAttr.faceLong < 0.645f-> {
                result -= 2f
            }

            faceAttr.faceLong >= 0.645 -> {
                result -= 5f
            }
        }


        MethodCollector.o(89949)
        return result.toInt()
    }

    override fun getNoseLengthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89951)
        // Adds two when expressions: an eyeDist base of 70, 65, 50 or 30, plus 5 - 10*width for
        // widths below 0.5. eyeDist 0.3 with width 0.2 gives 65 + 3 = 68.
        val result = when {
            faceAttr.eyeDist >= 0f && faceAttr.eyeDist < 0.135f -> {
                70f
            }

            faceAttr.eyeDist >= 0.135f && faceAttr.eyeDist < 0.475f -> {
                65f
            }


            faceAttr.eyeDist >= 0.475 && faceAttr.eyeDist < 0.685 -> {
                50f
            }
            else -> {
                30f
            }
        } + when {
            faceAttr.faceWidth >= 0 && faceAttr.faceWidth < 0.5 -> {
                5 - 10 * faceAttr.faceWidth
            }

            else ->{
                0f
            }
        }
        MethodCollector.o(89951)
        return result.toInt()
    }

    override fun getMouthCornerLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89953)
        // Steps only by mouthWidth; negative values and values of 0.935 or more both give 73.
        val result = when {
            faceAttr.mouthWidth >= 0f && faceAttr.mouthWidth < 0.515f -> {
                50
            }
            faceAttr.mouthWidth >= 0.515f && faceAttr.mouthWidth < 0.935f ->{
                68
            }
            else -> {
                73
            }
        }
        MethodCollector.o(89953)
        return result
    }

    override fun getNasolabialLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89954)
        // This level is fixed and does not read faceAttr.
        val result = 40
        MethodCollector.o(89954)
        return result
    }

    override fun getEyebrowLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89955)
        // This level is 50 for every input.
        val result = 50
        MethodCollector.o(89955)
        return result
    }
}
