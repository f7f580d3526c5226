package com.draletro.beauty.gallery

/**
 * What the caller of the gallery asked for: the business the gallery was opened for and the
 * video length range (ms) that may be picked.
 */
class GallerySettings {
    private var queryBizType: Int = 0
    private var videoMinDuration: Long = 1000L
    private var videoMaxDuration: Long = 1800000L

    fun getQueryBizType(): Int = queryBizType

    fun setQueryBizType(type: Int) {
        queryBizType = type
    }

    fun setVideoMinDuration(duration: Long) {
        videoMinDuration = duration
    }

    fun setVideoMaxDuration(duration: Long) {
        videoMaxDuration = duration
    }

    /**
     * True when a video of this length (ms) is shorter than the minimum or longer than the maximum.
     */
    fun isDurationOverLimit(duration: Long): Boolean {
        return duration < videoMinDuration || duration > videoMaxDuration
    }
}
