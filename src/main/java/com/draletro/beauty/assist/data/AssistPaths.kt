/*
 * Holds the assist storage paths; assistFilePath comes from the app cache directory on first use
 * of the object, so the app context must exist by then.
 */
package com.draletro.beauty.assist.data

import android.annotation.SuppressLint
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore

object AssistPaths {
    private val assistDir = "${Constants.appDataDir}/assist"

    /**
     * 协助存在本地临时的文件夹，图片和视频都存在这里
     */
    @SuppressLint("SdCardPath")
    val assistFilePath =
        FuCore.getAppContext().cacheDir.path + "/assist_file"
}
