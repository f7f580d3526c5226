/*
 * Parses a template extra JSON string into placeholder video segments, one per fragment. Each
 * takes the fragment's material id, duration and size, and neutral defaults for everything else.
 */
package com.ss.android.ugc.cut_android

import com.google.gson.Gson
import com.ss.android.ugc.cutsame.model.autogen.VideoSegment

object OptExtra {
    /**
     * Runs once, when the object is first accessed, so the SDK is initialised before any parse.
     */
    init {
        TemplateSDK.init()
    }

    fun getFromOptExtra(extra: String): List<VideoSegment> {
        val templateExtra = Gson().fromJson(extra, TemplateExtra::class.java)
        val segs = mutableListOf<VideoSegment>()
        // A null parse result, which Gson returns for empty input, yields an empty list.
        templateExtra ?: return segs
        templateExtra.fragments?.forEach {
            segs.add(VideoSegment().apply {
                materialId = it.materialId
                path = ""
                sourceStartTime = 0
                duration = it.duration
                isMutable = true
                // Gson can leave alignMode null when the key is absent because it skips the Kotlin
                // default, so the canvas mode is applied again here.
                alignMode = templateExtra.alignMode ?: TemplateExtra.ALIGN_CANVAS
                width = it.videoWidth
                height = it.videoHeight
                isReverse = false
                isSubVideo = false
                targetStartTime = 0
                cropScale = 1.0
                type = ""
                // The crop spans the whole frame as the unit square.
                crop.apply {
                    upperLeftX = 0.0
                    upperLeftY = 0.0
                    upperRightX = 1.0
                    upperRightY = 0.0
                    lowerLeftX = 0.0
                    lowerLeftY = 1.0
                    lowerRightX = 1.0
                    lowerRightY = 1.0
                }
            })
        }
        return segs
    }
}
