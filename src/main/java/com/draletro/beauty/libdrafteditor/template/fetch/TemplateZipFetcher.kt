/*
 * Downloads a template zip for the ITemplateZipFetcher interface and blocks the calling thread
 * until the download finishes. fetch marks a run as started, picks a fresh file under the cache
 * directory, and runs the download inside coroutineContext. cancel can be called from another
 * thread; it cancels the children of that context, so the blocked fetch returns a failure. The
 * started and cancelled flags are written under the instance lock.
 */
package com.draletro.beauty.libdrafteditor.template.fetch

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libdrafteditor.util.ResourceDownloader
import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.ITemplateZipFetcher
import com.mimenix.middlebridge.swig.TemplateResultState
import com.mimenix.middlebridge.swig.TemplateResultString
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking

class TemplateZipFetcher(
    private val contextRef: WeakReference<Context>
) : ITemplateZipFetcher() {

    init {
        MethodCollector.i(72189)
    }

    private var cancelled = false
    private var started = false
    /**
     * SupervisorJob lets cancelChildren stop a running download while the job itself stays active,
     * so later fetch calls can still run in this context.
     */
    private val coroutineContext = Dispatchers.IO + SupervisorJob()

    init {
        MethodCollector.o(72189)
    }

    companion object {
        private const val TAG = "TemplateZipFetcher2"
    }

    override fun fetch(url: String?): TemplateResultString {
        MethodCollector.i(72186)
        Logger.i(TAG, "start fetch $url")
        synchronized(this) {
            cancelled = false
            started = true
        }
        if (url.isNullOrBlank()) {
            MethodCollector.o(72186)
            return TemplateResultString(TemplateResultState.FAILED, -10007, "empty url", "")
        }
        val context = contextRef.get() ?: run {
            MethodCollector.o(72186)
            return TemplateResultString(TemplateResultState.FAILED, -10007, "context died", "")
        }

        val zipFile = createZipFile(context)
        // Any exception, including the cancellation raised after cancel, becomes false, and every
        // failure result carries code -10007.
        val success = runCatching {
            // 在调用 fetch 的线程上阻塞等待下载结果
            runBlocking(coroutineContext) {
                MethodCollector.i(72182)
                val downloaded = downloadZip(url, zipFile)
                MethodCollector.o(72182)
                downloaded
            }
        }.getOrDefault(false)

        synchronized(this@TemplateZipFetcher) {
            started = false
        }
        Logger.i(TAG, "fetch $url result = $success")
        MethodCollector.o(72186)
        return if (success) {
            TemplateResultString(TemplateResultState.SUCCEED, 0, "", zipFile.absolutePath)
        } else {
            TemplateResultString(TemplateResultState.FAILED, -10007, "download failed", "")
        }
    }

    private suspend fun downloadZip(url: String, zipFile: File): Boolean {
        MethodCollector.i(72187)
        val success = runCatching {
            ResourceDownloader.downloadResource(url, zipFile.parentFile?.absolutePath ?: "", zipFile.name)
        }.getOrDefault(false)

        MethodCollector.o(72187)
        return success
    }

    /**
     * Does nothing unless a fetch is currently marked as started.
     */
    override fun cancel() = synchronized(this) {
        MethodCollector.i(72185)
        if (started) {
            Logger.i(TAG, "cancel")
            cancelled = true
            coroutineContext.cancelChildren()
        }
        MethodCollector.o(72185)
    }

    private fun createZipFile(context: Context): File {
        MethodCollector.i(72188)
        val zipDir = "${context.cacheDir.absolutePath}/lv_video_template"
        // Deleting the whole directory removes zips left by earlier fetches before a new name is
        // chosen, and a failed delete is ignored.
        runCatching {
            File(zipDir).deleteRecursively()
        }
        // The UUID with its dashes removed gives a 32-character hex file name.
        val path = "$zipDir/${UUID.randomUUID().toString().replace("-", "")}.zip"
        Logger.d(TAG, "getZipFile path=$path")
        MethodCollector.o(72188)
        return File(path)
    }
}
