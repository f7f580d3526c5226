/*
 * Holds a track volume and a curve string; a keyframe supplies the volume and an empty curve.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe

/**
 * 视频音频轨道音量属性
 */
data class VideoVolumeProperty(val volume: Double = 1.0, val curve: String = "") : Property() {
	constructor(frame: VideoKeyframe) : this(frame.volume, "")
}
