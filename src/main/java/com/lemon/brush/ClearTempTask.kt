/*
 * Recursively deletes the brush temp folder, the one the canvas uses for undo.
 */
package com.lemon.brush

import com.lemon.brush.file.FileUtils
import com.lemon.faceu.common.constants.Constants

import java.io.File

internal object ClearTempTask : Runnable {
    override fun run() {
        FileUtils.deleteRecursively(File(Constants.brushTmpDir))
    }
}
