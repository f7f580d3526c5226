/*
 * Receives a touch state together with an event code and an event id.
 */
package com.mimenix.multitrack

interface TrackEventHandler {
    fun handleEvent(touchState: TouchState, event: Int, eventId: Int)
}
