package com.lemon.brush.file

import com.lemon.brush.data.BrushRespData
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.download2.DownloadListener2
import com.lemon.faceu.common.download2.DownloadManager2
import java.io.File

/**
 * Downloads a pen package (prefix_url + effect) into the brush temp folder as <resource_id>.zip.
 */
object BrushDownloader {

    interface DownloadListener {
        fun onSuccess(url: String?, path: String?)
        fun onFailed(url: String?)
    }

    fun download(brush: BrushRespData.BrushResource, listener: DownloadListener) {
        val path = Constants.brushTmpDir + File.separator + brush.resource_id + ".zip"
        DownloadManager2.getInstance().download(brush.prefix_url + brush.effect, path, object : DownloadListener2 {
            override fun onProgress(progress: Float) {
            }

            override fun onDownloadSuccess(url: String?, path: String?) = listener.onSuccess(url, path)

            override fun onDownloadFailed(url: String?) = listener.onFailed(url)
        })
    }
}
