/*
 * Holds one camera ratio change as global mutable state: callers set the origin, target and
 * timestamps, isRatioChangeNeeded decides whether the change counts, and toMap turns the fields
 * into report entries.
 */
package com.bytedance.camera.stats

object CameraRatioStats {

    var ratioChanged = false
    var startTime = 0L
    var endTime = 0L
    var originCameraRatio = 0
    var originFront = false
    var targetCameraRatio = 0
    var targetFront = false
    private val fullScreenRatios = listOf(0, 3)
    private val squareRatios = listOf(2, 1, 4)

    /**
     * Ratio codes 0 to 4 become labels and any other code is reported as its number; both time
     * entries carry the same duration.
     */
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["origin_camera_ratio"] = when (originCameraRatio) {
            0 -> "full"
            1 -> "3:4"
            2 -> "1:1"
            3 -> "9:16"
            4 -> "circle"
            else -> originCameraRatio.toString()
        }
        map["target_camera_ratio"] = when (targetCameraRatio) {
            0 -> "full"
            1 -> "3:4"
            2 -> "1:1"
            3 -> "9:16"
            4 -> "circle"
            else -> targetCameraRatio.toString()
        }
        map["change_camera_ratio_time"] = endTime - startTime
        map["time_cost"] = endTime - startTime
        return map
    }

    fun isRatioChangeNeeded(): Boolean {
        if (originCameraRatio == targetCameraRatio && originFront == targetFront) return false
        // This rewrites the stored ratios, so a later toMap reports circle for a front camera.
        // Example: origin 0 and target 3, both rear, are in one group and give false, while origin
        // 0 to target 1 gives true.
        if (originFront) originCameraRatio = 4
        if (targetFront) targetCameraRatio = 4
        // A change between ratios of the same group is not counted
        if (originCameraRatio in fullScreenRatios && targetCameraRatio in fullScreenRatios) return false
        if (originCameraRatio in squareRatios && targetCameraRatio in squareRatios) return false
        return true
    }
}
