package com.draletro.beauty.album

import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.report2.EventReporter
import org.json.JSONObject
import java.io.File

/**
 * The draft box's side of a picture the camera keeps there instead of the album: the folder it
 * is saved to and the report that a shot joined the box.
 */
class PhotoReporter private constructor() {

    /**
     * Draft pictures stay in the app's own files, out of the album, in the "draft_box" folder.
     */
    fun getSavePath(): String = File(FuCore.getCore().context.filesDir, "draft_box").absolutePath

    /**
     * A picture joined the draft box.
     *
     * @param source where it came from ("shot": taken on the camera page)
     * @param manual taken by hand rather than saved automatically
     */
    fun reportShot(path: String, height: Int, width: Int, source: String, manual: Boolean, extra: String) {
        val params = JSONObject()
        params.put("path", path)
        params.put("resolution", "${width}x$height")
        params.put("source", source)
        params.put("is_manual", if (manual) 1 else 0)
        params.put("extra", extra)
        EventReporter.report("draft_box_add_picture", params)
    }

    companion object {
        @JvmField
        val instance = PhotoReporter()
    }
}
