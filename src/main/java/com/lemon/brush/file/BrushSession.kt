package com.lemon.brush.file

import com.lemon.brush.ClearTempTask
import com.lm.components.threads.ThreadPool

/**
 * One graffiti editing session, opened by BrushActivity.onCreate and closed by onDestroy. Closing
 * a session drops the undo history the engine kept in the brush temp folder.
 */
class BrushSession private constructor() {

    private var active = false

    fun init() {
        active = true
    }

    /**
     * Only an open session clears the temp folder; the delete runs off the main thread.
     */
    fun release() {
        if (!active) {
            return
        }
        active = false
        ThreadPool.execute(ClearTempTask, "BrushSession")
    }

    companion object factory {
        private val session by lazy { BrushSession() }

        fun getInstance(): BrushSession = session
    }
}
