package com.draletro.beauty.data

/**
 * Records which beauty detail types the user adjusted with the slider during this run.
 */
object AdjustRecorder {
    private val adjusted = LinkedHashSet<Int>()

    fun recordAdjust(detailType: Int) {
        adjusted.add(detailType)
    }
}
