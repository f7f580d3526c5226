/*
 * Maps a video keyframe onto the track's animated position, scale, rotation and alpha values.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe

/**
 * 视频轨道动效属性
 */
class VideoProperty(
	val position: FloatArrayValue = FloatArrayValue(listOf(0.0f, 0.0f)),
	val scale: DoubleValue = DoubleValue(1.0),
	val rotation: DoubleValue = DEFAULT_DOUBLE,
	val alpha: DoubleValue = DoubleValue(1.0)
) : Property() {
	/**
	 * Both position coordinates are doubled, so x 0.25 becomes 0.5f. Only scale.x is read, so
	 * scale.y is not carried over.
	 */
	constructor(frame: VideoKeyframe) : this(
		FloatArrayValue(listOf((frame.position.x * 2).toFloat(), (frame.position.y * 2).toFloat())),
		DoubleValue(frame.scale.x),
		DoubleValue(frame.rotation),
		DoubleValue(frame.alpha)
	)
}
