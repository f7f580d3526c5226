/*
 * Reports the external storage directory path, read afresh on every access; it yields the
 * directory's string form only when storage state is MEDIA_MOUNTED, and an empty string otherwise
 * or when the directory is null.
 */
package com.lemon.faceu.common.utils.util

import android.os.Environment
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.io.File

object ExternalStorage {

    private const val TAG = "IOUtils"
    private const val pathSeparator = '/'

    val externalStoragePath: String
        get() {
            MethodCollector.i(78187)
            var realPath = ""
            var sdDir: File? = null
            val sdCardExist: Boolean =
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory()
            }
            if (sdDir != null)
                realPath = sdDir.toString()

            MethodCollector.o(78187)
            return realPath
        }
}
