package com.lorsavia.lite.creator.publish.videocut

/**
 * Where a publish video is cut, with the longest clip that place keeps (ms).
 */
enum class PublishVideoType(val maxDuration: Int) {
    /** A video taken with the publish camera, trimmed on its decorate page. */
    PUBLISH_CAMERA_DECORATE(15_000)
}
