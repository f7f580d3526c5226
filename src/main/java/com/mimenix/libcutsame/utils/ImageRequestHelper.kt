package com.mimenix.libcutsame.utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * What Glide is given to show a slot's picture or clip: the file's uri (Glide takes a video's
 * frame itself).
 */
object ImageRequestHelper {

    @Suppress("UNUSED_PARAMETER")
    fun getLoadModel(file: File, context: Context): Any = Uri.fromFile(file)
}
