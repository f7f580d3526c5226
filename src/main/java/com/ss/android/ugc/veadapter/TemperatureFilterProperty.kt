/*
 * Holds one temperature intensity, either DEFAULT_DOUBLE or taken from a video keyframe's
 * temperature value.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe

data class TemperatureFilterProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) : Property() {

    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.temperatureValue))
}
