/*
 * Holds a clip's start and end times, segments, source and target ranges, optional speed and id,
 * exposed only through getters.
 */
package com.mimenix.multitrack.model

class TimelineClip {
    private var startTime: Long = 0
    private var endTime: Long = 0
    private val segments: List<Segment> = emptyList()
    private val sourceRange = TimeRange()
    private val targetRange = TimeRange()
    /**
     * Null when the clip has no speed information, and getSpeedInfo returns it as is.
     */
    private var speedInfo: SpeedInfo? = null
    private val id: String = ""

    fun getSegments(): List<Segment> = segments

    fun getStartTime(): Long = startTime

    fun getEndTime(): Long = endTime

    fun getSpeedInfo(): SpeedInfo? = speedInfo

    fun getSourceRange(): TimeRange = sourceRange

    fun getTargetRange(): TimeRange = targetRange

    fun getId(): String = id
}
