/*
 * Mutable, Serializable music entry that downloaded and local tracks extend; it gives wave
 * previews a file path, a duration and a trim range.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.draletro.beauty.audio.importmuisc.preview.MusicWavePreviewContent
import com.draletro.beauty.audio.importmuisc.preview.TrimInfoResolver
import java.io.Serializable

open class ExtractMusic(
    filePath: String = "",
    name: String = "",
    duration: Long = 0L,
    timestamp: Long = System.currentTimeMillis(),
    coverPath : String = "",
    author: String = "",
    order: Int = 0,
    id : Long = 0
): MusicWavePreviewContent.PreviewContent, Serializable {

    override var filePath: String = filePath

    var name : String = name

    override var duration: Long = duration

    var timestamp: Long = timestamp

    var coverPath : String = coverPath

    var author : String = author

    var order = order

    var id : Long = id

    override val trimInfo: Pair<Float, Float>
        get() {
        val info = TrimInfoResolver.getTrim(this)
        // Trim points become fractions of duration: trimIn 2000 and trimOut 8000 on a duration of
        // 10000 give (0.2, 0.8); a zero duration gives NaN or Infinity.
        return Pair(
            (info.trimIn.toFloat() / duration),
            (info.trimOut.toFloat() / duration)
        )
    }
}
