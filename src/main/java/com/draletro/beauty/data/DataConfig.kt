package com.draletro.beauty.data

/**
 * The camera and edit pages' capture set-up. Long video, a cropped ratio and the return to the main
 * camera after an edit are off until a page sets them; the data type stays the original one.
 */
class DataConfig {

    enum class RatioType { ORIGINAL }

    enum class DataType { ORIGINAL }

    var isLongVideo = false

    var ratioType = RatioType.ORIGINAL

    var isReturnToMain = false

    var dataType = DataType.ORIGINAL

    /**
     * Fixed at false: saves that finish while sharing are not reported.
     */
    fun isSaveEnabled(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val instance = DataConfig()
    }
}
