/*
 * TrackGroup variant that supplies its own parts. Item drags go to a callback that ignores them,
 * clip trimming goes to TtvTrackClipHelper, and vertical scrolling goes to TtvScrollHelper.
 */
package com.mimenix.multitrack.texttovideo

import com.mimenix.multitrack.ClipTrimController
import com.mimenix.multitrack.DragCallback
import com.mimenix.multitrack.TrackGroup
import com.mimenix.multitrack.TrackItemView
import com.mimenix.multitrack.TrackTouchHandler

class TtvTrackGroup : TrackGroup() {
    private class NoOpTrackCallback : DragCallback {
        override fun onDrag(x: Float, y: Float, dx: Float, dy: Float) {}
        override fun onDragStart() {}
        override fun endDrag() {}
    }

    override fun createTouchHandler(holder: TrackItemView): DragCallback {
        return NoOpTrackCallback()
    }

    override fun getTrackClipHelper(): ClipTrimController {
        // Each call builds a new helper. The lambda reads the group's callback each time it runs,
        // not once when the helper is created.
        return TtvTrackClipHelper(context, this) { callback }
    }

    override fun getTrackVerticallyScrollHelper(): TrackTouchHandler {
        return TtvScrollHelper(this)
    }
}
