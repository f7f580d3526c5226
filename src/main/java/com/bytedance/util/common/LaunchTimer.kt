package com.bytedance.util.common

/**
 * Times the app's launch to the camera's first frame: when the launch and the camera open
 * started, and for the launch being timed ([currentSession]) when camera init started and the
 * first frame came.
 */
object LaunchTimer {
    /** When the launch began; 0 until a launch is timed. */
    @Volatile
    var launchStart: Long = 0L

    /** When the camera open began; 0 until marked. */
    @Volatile
    var openStart: Long = 0L

    /** The launch being timed, or null when none is. */
    @Volatile
    var currentSession: Session? = null

    class Session {
        var initStart: Long = 0L
            private set
        var firstFrame: Long = 0L
            private set

        fun markInitStart(time: Long) {
            initStart = time
        }

        fun markOpenStart(time: Long) {
            openStart = time
        }

        fun markFirstFrame(time: Long) {
            firstFrame = time
        }
    }
}
