/*
 * Stores camera switch timestamps globally; toMap reports only their difference and leaves out
 * cameraSwitched.
 */
package com.bytedance.camera.stats

object SwitchCameraStats {

    var startTime = 0L
    var endTime = 0L
    var cameraSwitched = false

    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["switch_camera_time"] = endTime - startTime
        return map
    }
}
