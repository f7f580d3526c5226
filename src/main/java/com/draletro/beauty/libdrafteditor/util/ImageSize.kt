package com.draletro.beauty.libdrafteditor.util

/**
 * A material's pixel size (as shown, after its rotation) and whether it carries sound (a clip with
 * an audio track; never a picture).
 */
data class ImageSize(val width: Int, val height: Int, private val audio: Boolean = false) {
    fun hasAudio() = audio
}
