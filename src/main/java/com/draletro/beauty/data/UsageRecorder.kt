package com.draletro.beauty.data

/**
 * Records which beauty detail types the user picked in the beauty panel during this run.
 */
object UsageRecorder {

    class DetailTracker {
        private val used = LinkedHashSet<Int>()

        fun record(detailType: Int) {
            used.add(detailType)
        }
    }

    @JvmField
    val detailTracker = DetailTracker()
}
