package com.lemon.faceu.common.utils.state

/**
 * What happened to the splash ad in this process.
 */
object AppStateFlags {
    @JvmField
    var hasShownAd = false

    @JvmField
    var hasClicked = false
}
