/*
 * Data class of music volume and fade values; volume defaults to 400, fades to 0.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

data class MusicExtraInfo(
    var volume: Int = 400,
    var fadeInMs: Int = 0,
    var fadeOutMs: Int = 0
)
