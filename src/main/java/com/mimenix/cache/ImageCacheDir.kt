/*
 * Resolves the image_cache folder under the app's cache directory for the cleaner; nothing is
 * created here.
 */
package com.mimenix.cache

import com.lemon.faceu.common.core.FuCore
import com.lm.components.cleaner.FileHandle as CacheDirProvider
import java.io.File

/**
 * fresco cache dir finder
 */
class ImageCacheDir: CacheDirProvider() {

    override fun get(): File {
        return File(FuCore.getAppContext().cacheDir, "image_cache")
    }
}
