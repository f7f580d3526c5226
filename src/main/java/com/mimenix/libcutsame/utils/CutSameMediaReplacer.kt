package com.mimenix.libcutsame.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alvalix.ve.data.MediaReplaceInfo
import com.alvalix.ve.utils.ImageUtil
import java.io.File

/**
 * Prepares the media picked for template slots off the main thread: a picture is written upright
 * and at most [IMAGE_LIMIT] pixels on its longer side into the app's cut-same folder (that copy is
 * what the slot uses), a clip is used where it is. A picked file that is gone or can't be read
 * fails the whole replacement. Progress comes from the worker, the end (succeed or failed) on the
 * main thread. One replacement runs at a time; [cancel] drops the running one.
 */
object CutSameMediaReplacer {

    private const val IMAGE_LIMIT = 1920

    interface MediaReplaceCallback {
        fun onProgress(progress: Int)
        fun onSucceed(mediaList: List<MediaReplaceInfo>)
        fun onFailed()
    }

    @Volatile
    private var running: Thread? = null

    /**
     * [reversed] says per item whether its slot plays the clip backwards; reversing a clip is the
     * video engine's work, which takes the clip as it is.
     */
    fun replace(context: Context, reversed: List<Boolean>, mediaList: List<MediaReplaceInfo>, callback: MediaReplaceCallback) {
        val dir = File(context.filesDir, "cutsame/replace")
        TemplateInfoStore.setLoadStartTime(SystemClock.uptimeMillis())
        val worker = Thread {
            val me = Thread.currentThread()
            val done = mutableListOf<MediaReplaceInfo>()
            for ((i, media) in mediaList.withIndex()) {
                if (running !== me) return@Thread
                val source = File(media.sourcePath)
                val ok = source.isFile && (media.type != 0 || File(dir, "${media.id}_${source.nameWithoutExtension}.jpg").let { out ->
                    ImageUtil.fixImageRotationAndLimit(source.path, out.path, IMAGE_LIMIT).also { if (it) media.path = out.path }
                })
                if (!ok) {
                    finish(me, "fail") { callback.onFailed() }
                    return@Thread
                }
                done.add(media)
                callback.onProgress((i + 1) * 100 / mediaList.size)
            }
            finish(me, "success") { callback.onSucceed(done) }
        }
        running = worker
        worker.start()
    }

    private fun finish(worker: Thread, result: String, report: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            synchronized(this) {
                if (running !== worker) return@post
                running = null
            }
            TemplateInfoStore.reportLoadResult(result, (SystemClock.uptimeMillis() - TemplateInfoStore.getLoadStartTime()).toString())
            report()
        }
    }

    /** The running replacement hands nothing back any more. */
    fun cancel() {
        synchronized(this) { running = null }
    }
}
