package com.draletro.beauty.data

/**
 * The capture mode of the assist camera: the original one, which keeps no drafts.
 */
object CaptureDataStore {

    enum class Mode { ORIGINAL }

    fun getCurrentMode(): Mode {
        return Mode.ORIGINAL
    }

    /**
     * Fixed at false.
     */
    fun isDraftAllowed(): Boolean {
        return false
    }
}
