package platform.core.config.settings

import java.io.File

/**
 * The file checks an effect context's tasks make.
 */
class Settings {

    /** Whether a file is at the path. */
    fun exists(path: String?): Boolean = path != null && File(path).exists()

    companion object {
        /** The settings every effect context starts with. */
        @JvmField
        val DEFAULT = Settings()
    }
}
