package com.mimenix.libvideoedit.data

import java.io.Serializable

/**
 * One slot of a template being filled: the template's material id, how long the slot lasts, the
 * user's picture or clip put into it (path, its media type 0 picture / 1 video, where the clip
 * starts and how long it is), and its crop (the ve translate corners, 0..1 of the frame); where
 * the slot starts in the template's play (videoStartFrame) and whether it lies on a track over the
 * main one (isSubVideo).
 */
data class CutSameData(
    var id: String = "",
    var duration: Long = 0,
    var path: String = "",
    var text: String = "",
    var mediaType: Int = 0,
    var lock: Boolean = false,
    var seted: Boolean = false,
    var start: Long = 0,
    var totalDuration: Long = 0,
    var sourcePath: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var alignMode: Int = 0,
    var editType: Int = 0,
    var scaleFactor: Float = 1f,
    var translateX: Float = 0f,
    var translateY: Float = 0f,
    var veTranslateLUX: Float = 0f,
    var veTranslateLUY: Float = 0f,
    var veTranslateRDX: Float = 1f,
    var veTranslateRDY: Float = 1f,
    var videoStartFrame: Long = 0,
    var isSubVideo: Boolean = false
) : Serializable
