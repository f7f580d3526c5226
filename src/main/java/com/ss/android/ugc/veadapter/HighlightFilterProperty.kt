/*
 * Holds a highlight filter intensity, built from a video keyframe's highlightValue wrapped in a
 * DoubleValue.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe

data class HighlightFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {

    /**
     * 存放对应的滤镜值
     */
    constructor(
        frame: VideoKeyframe
    ) : this(
        DoubleValue(frame.highlightValue)
    )
}
