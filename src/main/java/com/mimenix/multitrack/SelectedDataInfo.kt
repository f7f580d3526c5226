/*
 * Pairs a clip with its track parameters and a new-item flag that defaults to false.
 */
package com.mimenix.multitrack

import com.mimenix.multitrack.model.TimelineClip

data class SelectedDataInfo constructor(
    val segmentInfo: TimelineClip,
    val trackParams: TrackParams,
    val newAdd: Boolean = false
)
