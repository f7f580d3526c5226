/*
 * Maps a SmartFaceAttr to integer levels for jaw, chin, cheek, face width and eye size, with a
 * female rule table and a male rule table chosen by isFemale. Most methods cut faceLong into bands
 * whose upper bounds are tested top-down. Inside a band, faceWidth gives either a constant or a
 * linear value that toInt truncates. No state is shared between calls, and each method pairs
 * MethodCollector.i and MethodCollector.o with one number before it returns.
 */
package com.draletro.beauty.smartbeauty.face

import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.math.abs

class FaceTypeOneLevels : FaceAttrScorer() {
    /**
     * Female bands: faceLong <= 0 gives 25 + 10*width (width 0.4 gives 29); below 0.22, narrow
     * faces get 5 and others 5 + 30*(width - 0.5) (0.8 gives 14); below 0.35, only widths >= 0.5
     * score, at 40*(width - 0.5); longer faces get 0.
     */
    override fun getJawSlimLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89940)
        val isFemale = faceAttr.isFemale
        var result = 0
        val faceLong = faceAttr.faceLong
        val faceWidth = faceAttr.faceWidth
        if (isFemale) {
            when {
                faceLong <= 0f -> {
                    result = (25 + 10 * faceWidth).toInt()
                }
                faceLong < 0.22f -> {
                    if (faceWidth < 0.5f) {
                        result = 5
                    } else {
                        result =(5 + 30*(faceWidth - 0.5f)).toInt()
                    }
                }
                faceLong< 0.35f -> {
                    if (faceWidth >= 0.5f) {
                        result = (40*(faceWidth - 0.5f)).toInt()
                    }
                }
                else -> {
                    result = 0
                }
            }

        } else {
            // The male table scores lower: at faceLong <= 0 only wide faces score (width 1.0 gives
            // 30), and narrow faces in the 0.22 band get 20*width, so 0.4 gives 8.
            when {
                faceLong <= 0f -> {
                    if (faceWidth >= 0.5f) {
                        result = (60 * (faceWidth - 0.5f)).toInt()
                    }
                }
                faceLong < 0.22f-> {
                    if (faceWidth < 0.5f) {
                        result = (20 * faceWidth).toInt()
                    } else {
                        result = (10 + 10*(faceWidth - 0.5f)).toInt()
                    }
                }
                faceLong< 0.35f -> {
                    if (faceWidth >= 0.5f) {
                        result = (30*(faceWidth - 0.5f)).toInt()
                    }
                }
                else -> {
                    result = 0
                }
            }
        }
        MethodCollector.o(89940)
        return result
    }


    override fun getChinLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89937)
        val isFemale = faceAttr.isFemale
        val faceLong = faceAttr.faceLong
        val faceWidth = faceAttr.faceWidth
        var result = 0
        if (isFemale) {
            // Steps 0, 18 and 20 as faceLong grows; from 0.8 to below 0.99, narrow faces get 30 +
            // 40*width (0.25 gives 40), and every other case, wide faces included, gets 50.
            result= when {

                faceLong < 0.35f-> {
                    0
                }
                faceLong< 0.65f -> {
                    18
                }
                faceLong< 0.8f -> {
                    20
                }
                faceLong< 0.99f && faceWidth < 0.5f -> {
                    (30 + 40*faceWidth).toInt()

                }
                else -> {
                    50
                }
            }
        } else {
            result  = when {
                // Male chin scores only when faceLong is exactly 1 and width is at least 0.5;
                // width 1.0 gives 30*0.5 = 15.
                faceLong != 1f || faceWidth < 0.5f -> {
                    0
                }
                else -> {
                    (30*(faceWidth - 0.5)).toInt()
                }
            }
        }
        MethodCollector.o(89937)
        return result
    }




    override fun getCheekLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89938)
        val isFemale = faceAttr.isFemale
        val faceLong = faceAttr.faceLong
        val faceWidth = faceAttr.faceWidth
        var result = 0
        if (isFemale) {
            // Narrow female faces get 0; wider ones use slope 60 below faceLong 0.65 and 80 above,
            // so width 0.75 gives 15 or 20.
            result = when{
                faceWidth < 0.5f   -> {
                    0
                }
                faceLong < 0.65f -> {
                      (2*30*(faceWidth - 0.5)).toInt()
                }
                else -> {
                    (2*40*(faceWidth - 0.5)).toInt()
                }
            }
        } else {
            result = when {
                faceLong < 0.35f -> {
                    0
                }
                faceLong < 0.65f -> {
                    if (faceWidth < 0.5f) {
                        0
                    } else {
                        (30*(faceWidth - 0.5)).toInt()
                    }
                }
                // Male faceLong from 0.65 to below 1 gives 0, so the final formula runs only for
                // faceLong >= 1 with width >= 0.5; width 1.0 gives 10.
                faceLong < 1 -> {
                    0
                }
                faceWidth < 0.5f -> {
                    0
                }
                else -> {
                    (20*(faceWidth - 0.5)).toInt()
                }
            }
        }
        MethodCollector.o(89938)
        return result
    }

    override fun getFaceWidthLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89939)
        val isFemale = faceAttr.isFemale
        val faceLong = faceAttr.faceLong
        val faceWidth = faceAttr.faceWidth
        var result = 0
        if (isFemale) {
            // top is the level at width 0 and bottom the level at width 0.5; the formula after the
            // when interpolates between them.
            val top: Int
            var bottom: Int
             when {
                faceLong <= 0f  -> {
                     bottom = 20
                     top = 50
                }
                faceLong < 0.22f  -> {
                     bottom = 20
                     top = 30
                }
                faceLong < 0.35f -> {
                     bottom = 15
                     top = 25
                }
                faceLong < 0.65f-> {

                    // This band scores distance from 0.5 on both sides (width 0.2 gives 21). It
                    // returns early, so MethodCollector.o has to be called here.
                    result =(70*(abs(faceWidth - 0.5f))).toInt()
                    MethodCollector.o(89939)
                    return result
                }
                faceLong < 0.8f -> {
                     bottom = 10
                     top = 25
                }
                faceLong< 0.99f -> {
                    bottom = 15
                    top = 45
                }
                else -> {
                    bottom= 20
                    top= 40
                }
            }
            // Below width 0.5 the level moves linearly from top to bottom: faceLong 0.1 (top 30,
            // bottom 20) with width 0.25 gives 25. From 0.5 it falls from bottom to 0 at width 1.
            result = if (faceWidth < 0.5f) {
            (top - (top - bottom) * 2.0 * faceWidth).toInt()
           } else {
        (bottom - bottom * 2 * (faceWidth - 0.5)).toInt()
            }
        } else {
            val top: Int
            var bottom: Int
            when {
                faceLong <= 0f  -> {
                     top = 50
                     bottom= 50
                }
                // In this band top is below bottom, so the level rises as width nears 0.5 and then
                // drops.
                faceLong < 0.22f  -> {
                     top = 45
                     bottom= 50
                }
                faceLong< 0.35f  -> {
                    top = 45
                    bottom= 45
                }
                faceLong< 0.65f  -> {
                  top = 45
                    bottom= 20
                }
                faceLong < 0.8f  -> {
                     top = 40
                     bottom= 30
                }
                faceLong< 0.99f  -> {
                     top = 40
                     bottom= 30
                }
                else -> {
                    top = 40
                    bottom= 35
                }
            }
            result = if (faceWidth < 0.5f) {
                (top - (top - bottom) * 2.0 * faceWidth).toInt()
            } else {
                (bottom - bottom * 2 * (faceWidth - 0.5)).toInt()
            }
        }
        MethodCollector.o(89939)
        return result
    }

    override fun getEyeSizeLevel(faceAttr: SmartFaceAttr): Int {
        MethodCollector.i(89941)
        val isFemale = faceAttr.isFemale
        val eye = faceAttr.eye
        var result = 0
        if (isFemale) {
            // Female eye <= 0 gives 50. The level then falls 40 per unit to 30 at eye 0.5 (0.25
            // gives 40). Past 0.5 it falls 10 per unit of distance, so eye 1.0 gives 25.
            when {
                eye <= 0 -> {
                    result = 50
                }
                eye< 0.5 -> {
                    result = (50 - 40 * eye).toInt()
                }
                else -> {
                    result = (30 - 10 * abs(eye - 0.5)).toInt()
                }
            }
        } else {
            result = when {
                // The male level falls 50 per unit below 0.5 (eye 0.2 gives 30) and stays at 25
                // from 0.5 up.
                eye< 0.5 -> {
                    (40 - 50 * eye).toInt()
                }
                else -> {
                    25
                }
            }

        }
        MethodCollector.o(89941)
        return result
    }
}
