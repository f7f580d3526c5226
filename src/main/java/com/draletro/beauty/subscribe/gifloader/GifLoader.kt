package com.draletro.beauty.subscribe.gifloader

import com.lemon.faceu.common.constants.Constants
import java.io.File

/**
 * The GIF cache of the subscribe pages: GifLoaderManager keeps downloaded GIFs under
 * Constants.GIF_DIR, which is made here at start.
 */
object GifLoader {

    /**
     * Makes the cache directory (and its parents) when it is missing; true when it exists after.
     */
    fun createCacheDir(): Boolean {
        val dir = File(Constants.GIF_DIR)
        return dir.isDirectory || dir.mkdirs()
    }
}
