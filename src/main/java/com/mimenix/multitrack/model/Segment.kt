/*
 * Abstract timeline piece; subclasses supply its id, duration and ordering.
 */
package com.mimenix.multitrack.model

abstract class Segment : ExtraHolder(), Comparable<Segment> {
    abstract fun getId(): String
    abstract fun getDuration(): Long

    private var alpha = 255

    companion object
}
