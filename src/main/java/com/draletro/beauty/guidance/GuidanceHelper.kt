package com.draletro.beauty.guidance

/**
 * The camera page's switches for the creator guide: a key press hides it, queued guides wait while
 * the publish page shows, and a "looks" deep link turns the guide state on until its looks are
 * applied.
 */
object GuidanceHelper {

    val instance: GuidanceHelper
        get() = this

    /** A "looks" deep link is being handled. */
    var enabled = false

    /** Clears the drawn guide and its click listener; queued guides stay. */
    fun hide() {
        GuidanceManager.clearAllGuides()
    }

    /** While the publish page shows, GuideTaskQueue.run starts no guide. */
    fun setGuideShowing(showing: Boolean) {
        GuideTaskQueue.enterPublish = showing
    }

    fun updateGuideState(enabled: Boolean) {
        this.enabled = enabled
    }
}
