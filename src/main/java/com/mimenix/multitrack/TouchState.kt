package com.mimenix.multitrack

/** Where a touch on the track group stands: nothing going on, or the tracks being dragged. */
enum class TouchState {
    IDLE,
    DRAGGING
}
