/*
 * Holds app-wide music switches in one singleton. The volume flag changes only through
 * setVolumeEnabled, which checks the lock first, and it is volatile so every thread sees the
 * latest write.
 */
package com.draletro.beauty.mc.preview.panel.music

import com.lm.components.log.Logger

object MusicFlags {

    fun isSupported(): Boolean {
        return true
    }

    var isVolumeLocked: Boolean = false
        private set
    @Volatile
    var isVolumeEnabled: Boolean = false
        private set

    fun setVolumeEnabled(enabled: Boolean) {
        // While locked, requests to disable are dropped, but enabling still goes through.
        if (isVolumeLocked && !enabled) return
        Logger.d(TAG, "enableVolumeFunction: $enabled")
        isVolumeEnabled = enabled
    }

    fun setVolumeLocked(locked: Boolean) {
        isVolumeLocked = locked
    }

    /**
     * Set when a music import starts from the camera's import panel.
     */
    var isImporting: Boolean = false
        private set

    fun setImportFlag(importing: Boolean) {
        isImporting = importing
    }


    private const val TAG = "MusicManager"
}
