/*
 * Holds one binding's state: the style scene, its optional creator view, and the recording and
 * take-video flags the manager sets.
 */
package com.draletro.beauty

import com.draletro.beauty.shootsamecamera.style.data.StyleScene
import com.draletro.beauty.view.CreatorInfoView

internal data class CreatorData(
    var scene: StyleScene,
    var creatorInfoView: CreatorInfoView? = null,
    var isRecording: Boolean = false,
    var isFromTakeLongVideo: Boolean = false,
    var isFromTakeShortVideo: Boolean = false
)
