/*
 * Shows GIF files in ImageViews and downloads them to a local cache first when they are missing.
 * loadGif and preload each pick a file path, either the one given or one built from the URL. They
 * download into a sibling "_bak" file and rename it onto that path only on success, so the target
 * path only appears after a download succeeds. loadGif then hands the file to showGif, which moves
 * to the main thread, and setGifDrawable decodes the file and plays it once.
 */
package com.draletro.beauty.subscribe.gifloader

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.lemon.faceu.common.download2.DownloadListener2
import com.lemon.faceu.common.download2.DownloadManager2
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.file.IoUtil
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import java.io.File

object GifLoaderManager {
    private val TAG = "GifLoaderManager"

    /**
     * The callback gets the resolved path either at once, when the file exists, or after
     * onDownloadSuccess; only that success branch shows the GIF or calls back.
     */
    fun loadGif(view: ImageView, url: String, path: String?, callback: GifPathCallback?) {
        // A null path falls back to the cache name, so url "u" maps to GIF_DIR + "/" + md5("u").
        val file = path ?: getCachePath(url)
        if (File(file).exists()) {
            showGif(view, file)
            callback?.onPathReady(file)
        } else {
            val downloadFile = File(file)
            val backupFilePath = "${downloadFile.absolutePath}_bak"
            val backupFile = File(backupFilePath)
            // A leftover _bak file from an earlier attempt is removed before downloading into it
            // again.
            if (backupFile.exists()) {
                IoUtil.deleteRecursivelyByPath(backupFilePath)
            }
            DownloadManager2.getInstance().download(url,
                    backupFilePath, object : DownloadListener2 {
                override fun onDownloadSuccess(source: String?, path: String?) {
                    if (source != null && path != null) {
                        val backup = File(path)
                        // Renaming puts the finished download at the path tested by exists()
                        // above, so later calls for this URL take the cached branch.
                        backup.renameTo(downloadFile)
                        // showGif posts to the main thread when this listener is not called on it.
                        showGif(view, file)
                        callback?.onPathReady(file)
                    }
                }

                override fun onProgress(progress: Float) {}

                override fun onDownloadStart(source: String?) {}

            })
        }
    }

    /**
     * Runs the same download-and-rename steps as loadGif without showing or notifying anything,
     * and returns at once when the file is already cached.
     */
    fun preload(url: String, path: String? = null) {
        val file = path ?: getCachePath(url)
        if (File(file).exists()) {
            return
        } else {
            val downloadFile = File(file)
            val backupFilePath = "${downloadFile.absolutePath}_bak"
            val backupFile = File(backupFilePath)
            if (backupFile.exists()) {
                IoUtil.deleteRecursivelyByPath(backupFilePath)
            }
            DownloadManager2.getInstance().download(url,
                    backupFilePath, object : DownloadListener2 {
                override fun onDownloadSuccess(source: String?, path: String?) {
                    if (source != null && path != null) {
                        val backup = File(path)
                        backup.renameTo(downloadFile)
                    }
                }

                override fun onProgress(progress: Float) {}

                override fun onDownloadStart(source: String?) {}

            })
        }
    }

    /**
     * Bound to the main looper so drawable updates from other threads can be posted to it.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    fun showGif(view: ImageView, url: String) {
        // Views may only be changed on the main thread, so calls from any other thread are posted
        // through mainHandler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setGifDrawable(view, url)
        } else {
            mainHandler.post(object : Runnable {
                override fun run() {
                    setGifDrawable(view, url)
                }
            })
        }
    }

    private fun getCachePath(url: String): String {
        // The md5 of the URL gives one fixed file name per URL, so repeated loads of the same URL
        // share one cache file.
        return Constants.GIF_DIR + "/" + DebugSwitch.md5(url)
    }

    /**
     * The url argument is a local file path, as passed in by showGif.
     */
    fun setGifDrawable(view: ImageView, url: String) {
        try {
            val drawable = GifDrawable(url)
            // Playback is limited to one loop, and the listener calls reset() on the drawable when
            // that loop completes.
            drawable.setLoopCount(1)
            drawable.addAnimationListener(object : AnimationListener {
                override fun onAnimationCompleted(loopNumber: Int) {
                    drawable.reset()
                }

            })
            view.setImageDrawable(drawable)
        } catch (e: Exception) {
            SubLog.error(TAG, "set gif to image has exception", e)
            // 帧动画异常，删除下路径重新下载
            IoUtil.deleteRecursivelyByPath(url)
        }
    }
}
