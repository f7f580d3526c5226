/*
 * Applies keyframe parameters, given as JSON strings keyed by name, to cutsame segments. Canvas
 * parameters set a video clip's transform, scale, rotation and alpha, and text sticker parameters
 * set a text rotation and a normalized rectangle. Entries with an empty key or value are skipped,
 * and when several entries match, the last one wins.
 */
package com.ss.android.ugc.cut_android

import android.graphics.RectF
import android.text.TextUtils
import com.google.gson.Gson
import com.ss.android.ugc.cutsame.model.autogen.TextSegment
import com.ss.android.ugc.cutsame.model.autogen.VideoSegment
import com.ss.android.ugc.veadapter.KeyframeProperties
import com.ss.android.ugc.veadapter.TextProperty
import com.ss.android.ugc.veadapter.VideoProperty

object TemplatePlayerHelper {
    fun tryUpdateKeyframeState(segment: VideoSegment, properties: KeyframeProperties) {
        for (property in properties.params) {
            if (!TextUtils.isEmpty(property.value) && !TextUtils.isEmpty(property.key)) {
                if (TextUtils.equals(
                        property.key,
                        "canvas blend"
                    ) || TextUtils.equals(property.key, "color_canvas")
                ) {
                    val videoProperty = Gson().fromJson<VideoProperty>(property.value, VideoProperty::class.java)
                    segment.clip.apply {
                        transform.x = videoProperty.position.value[0] / 2
                        transform.y = videoProperty.position.value[1] / 2
                        scale.x = videoProperty.scale.value
                        scale.y = videoProperty.scale.value
                        rotation = videoProperty.rotation.value
                        alpha = videoProperty.alpha.value
                    }
                }
            }
        }
    }

    fun tryUpdateKeyTextSegment(segment: TextSegment, rect: RectF, properties: KeyframeProperties) {
        for (property in properties.params) {
            if (!TextUtils.isEmpty(property.value) && !TextUtils.isEmpty(property.key)) {
                if (TextUtils.equals(property.key, "text_sticker")) {
                    val textProperty = Gson().fromJson(property.value, TextProperty::class.java)
                    segment.rotation = -textProperty.rotation.value
                    rect.apply {
                        // Maps the sticker centre from a -1..1 space with y up to a 0..1 space
                        // with y down: position (0, 0.6) gives left 0.5 and top 0.2.
                        left = (textProperty.position.value[0] + 1.0f) / 2
                        top = -(textProperty.position.value[1] - 1.0f) / 2
                    }

                    val boundingBox = textProperty.boundingBoxWithoutRotate.value
                    // Without exactly four box values the rect holds only the centre in left and
                    // top, and right and bottom are left untouched.
                    if (boundingBox.size == 4) {
                        // Box indices 0 and 2 are the x extents and 1 and 3 the y extents, flipped
                        // into the same 0..1 y-down space.
                        val box = RectF(
                            (0.5f + boundingBox[0] / 2),
                            (0.5f - boundingBox[3] / 2),
                            (0.5f + boundingBox[2] / 2),
                            (0.5f - boundingBox[1] / 2)
                        )

                        // Turns the stored centre into the top-left corner: box [-0.2, -0.1, 0.2,
                        // 0.1] at centre (0.5, 0.5) yields left 0.4, top 0.45, right 0.6 and
                        // bottom 0.55.
                        rect.left = rect.left - box.width() / 2
                        rect.top = rect.top - box.height() / 2

                        rect.right = rect.left + box.width()
                        rect.bottom = rect.top + box.height()
                    }
                }
            }
        }
    }
}
