package com.draletro.beauty.media

import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.MediaStorageUtil
import java.io.File

/**
 * The folders the app saves pictures and videos into, and their entry into the system gallery.
 */
object MediaStoreHelper {

    /** The folder saved pictures go to (made when missing). */
    fun getPictureDir(): String = ensure(Constants.cameraDir)

    /** The folder saved videos go to (made when missing). */
    fun getVideoDir(): String = ensure(Constants.cameraDir)

    /** Enters the picture at path, of the given size, into the gallery. */
    fun addImageToGallery(path: String, height: Int, width: Int, title: String, notify: Boolean, source: String) {
        MediaStorageUtil.insertImage(FuCore.getCore().context.contentResolver, path, 0)
    }

    /** Enters the video at path into the gallery. */
    fun addVideoToGallery(path: String, title: String, notify: Boolean, source: String) {
        MediaStorageUtil.insertVideo(FuCore.getCore().context.contentResolver, path)
    }

    private fun ensure(dir: String): String {
        File(dir).mkdirs()
        return dir
    }
}
