/*
 * Collects first frame and compile timing in global mutable fields; init clears them all and toMap
 * reports each duration as end minus start.
 */
package com.bytedance.camera.stats

object FirstFrameStats {

    var compiled = false
    var compileSuccess = false
    var startTime = 0L
    var firstFrameTime = 0L
    var compileStartTime = 0L
    var compileEndTime = 0L
    var fps = 0F
    var type = ""

    /**
     * Durations are raw differences, so an end time left at 0 gives a negative number.
     */
    fun toMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["type"] = type
        map["is_compile"] = compiled
        map["is_compile_success"] = compileSuccess
        map["first_frame_time"] = firstFrameTime - startTime
        map["compile_time"] = compileEndTime - compileStartTime
        map["fps"] = fps
        return map
    }

    fun init() {
        type = ""
        compiled = false
        compileSuccess = false
        startTime = 0L
        firstFrameTime = 0L
        compileStartTime = 0L
        compileEndTime = 0L
        fps = 0F
    }
}
