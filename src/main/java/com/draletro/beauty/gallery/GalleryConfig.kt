/*
 * Holds a start and end bound plus a position; all three start at 0, so before the setters run
 * only 0 counts as in range.
 */
package com.draletro.beauty.gallery

class GalleryConfig {
    private var start: Long = 0
    private var end: Long = 0
    private var position: Int = 0

    fun getPosition(): Int = position

    /**
     * Both bounds are inclusive: with start 0 and end 10, 10 is in range and 11 is out.
     */
    fun isOutOfRange(pos: Long): Boolean {
        return pos < start || pos > end
    }

    fun setStart(start: Long) {
        this.start = start
    }

    fun setEnd(end: Long) {
        this.end = end
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
