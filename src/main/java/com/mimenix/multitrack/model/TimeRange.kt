/*
 * A start and duration pair with value equality, readable only through getters; the end is derived
 * from the two.
 */
package com.mimenix.multitrack.model

class TimeRange(private var start: Long = 0, private var duration: Long = 0) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            other is TimeRange && start == other.start && duration == other.duration
        }
    }

    fun getDuration(): Long = duration

    /**
     * Example: a start of 1000 and a duration of 500 give an end of 1500.
     */
    fun getEnd(): Long = start + duration

    fun getStart(): Long = start

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeRange(start=$start, duration=$duration)"
    }

}
