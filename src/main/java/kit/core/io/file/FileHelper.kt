package kit.core.io.file

import java.io.File

/**
 * File checks the effect platform makes on its cache folders.
 */
object FileHelper {

    fun exists(path: String?): Boolean {
        return path != null && File(path).exists()
    }

    /**
     * Creates the folder, with its missing parents when [recursive] is set.
     */
    fun mkdirs(path: String?, recursive: Boolean): Boolean {
        if (path == null) {
            return false
        }
        val file = File(path)
        return if (recursive) file.mkdirs() else file.mkdir()
    }
}
