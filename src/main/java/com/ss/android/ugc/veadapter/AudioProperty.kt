/*
 * Holds audio keyframe values; building one from an AudioKeyframe copies only its volume, leaving
 * curve at its default.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.AudioKeyframe

/**
 * 音频代理属性
 */
class AudioProperty(
    /**
     * 音量调整
     */
    val volume: Double = 1.0,
    /**
     * 存放曲线使用的id
     */
    val curve: String = ""
) : Property() {
    constructor(frame: AudioKeyframe) : this(frame.volume)
}
