package com.draletro.beauty.guidance

/**
 * The guide tips over the camera page.
 */
object GuidanceTips {

    /** Takes every tip off the screen and drops the ones still queued. */
    fun hideAll() {
        GuidanceManager.clearAndReset()
    }
}
