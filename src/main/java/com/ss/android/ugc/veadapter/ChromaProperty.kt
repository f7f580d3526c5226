/*
 * Holds a chroma intensity and shadow pair; the keyframe constructor wraps the frame's
 * chromaIntensity and chromaShadow, in that order, as DoubleValues.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe

/**
 * 色度特技属性
 */
data class ChromaProperty(
    /**
     * 对应色度特技值
     */
    val intensity: DoubleValue = DEFAULT_DOUBLE,
    /**
     * 对应色度阴影值
     */
    val shadow: DoubleValue = DEFAULT_DOUBLE
) : Property() {

    constructor(
        frame: VideoKeyframe
    ) : this(
        DoubleValue(frame.chromaIntensity),
        DoubleValue(frame.chromaShadow)
    )
}
