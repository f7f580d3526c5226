/*
 * Holds four global camera switches whose defaults come from the constructor, and refreshes three
 * of them from a remote JSON object. equals, hashCode and toString all cover the same four fields,
 * so two instances with matching switches compare and hash alike.
 */
package com.bytedance.corecamera.config.data

import com.lemon.faceu.common.utils.ErrorLogger
import org.json.JSONObject

class GlobalSwitchSettings(
        var effect_rt_open: Boolean = true,
        var use_face_detect: Boolean = false,
        var hq_capture_default_open: Boolean = false,
        var open_sync_capture: Boolean = true
) {

    /**
     * optBoolean gives false for a missing or non-boolean key, so a key absent from the remote
     * object turns its switch off instead of keeping the current value. effect_rt_open is never
     * changed here.
     */
    fun updateFromRemote(remoteSettings: JSONObject) {
        try {
            use_face_detect = remoteSettings.optBoolean("use_face_detect")
            open_sync_capture = remoteSettings.optBoolean("open_sync_capture")
            hq_capture_default_open = remoteSettings.optBoolean("hq_capture_default_open")
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }

    fun isHqCaptureDefaultOpen(): Boolean = hq_capture_default_open

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalSwitchSettings) return false

        return effect_rt_open == other.effect_rt_open
                && use_face_detect == other.use_face_detect
                && hq_capture_default_open == other.hq_capture_default_open
                && open_sync_capture == other.open_sync_capture
    }

    override fun hashCode(): Int {
        // Each switch is folded in as 1 or 0 with a multiplier of 31; for the defaults true,
        // false, false, true the running result is 1, 31, 961 and then 29792.
        var result = if (effect_rt_open) 1 else 0
        result = 31 * result + (if (use_face_detect) 1 else 0)
        result = 31 * result + (if (hq_capture_default_open) 1 else 0)
        result = 31 * result + (if (open_sync_capture) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GlobalSwitchSettings(effect_rt_open=$effect_rt_open, use_face_detect=$use_face_detect" +
                ", hq_capture_default_open=$hq_capture_default_open, open_sync_capture=$open_sync_capture)"
    }
}
