/*
 * Holds a host-supplied PathProvider that callers fetch to look up directory paths.
 */
package com.bytedance.util

object ResourceManager {
    interface PathProvider {
        fun getAdjustmentPath(): String
        fun getBackgroundBlurPath(): String
        fun getExternalDir(): String
        fun getTempDir(): String
    }

    private lateinit var pathCallback: PathProvider

    fun setPathCallback(callback: PathProvider) {
        this.pathCallback = callback
    }

    /**
     * Throws UninitializedPropertyAccessException if setPathCallback has not run yet.
     */
    fun getPathCallback(): PathProvider {
        return pathCallback
    }
}
