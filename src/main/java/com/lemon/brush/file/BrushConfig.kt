package com.lemon.brush.file

import com.lemon.brush.UrlSetManager
import com.lemon.faceu.common.constants.Constants
import java.io.File

/**
 * Brush page constants: pen download states, pen detail types, GlobalStorage keys of the pen
 * config, its folders and the result codes of the share page.
 */
object BrushConfig {

    const val STATUS_UNDOWNLOAD = 0
    const val STATUS_DOWNLOADING = 1
    const val STATUS_DOWNLOAD_OK = 2
    const val STATUS_DOWNLOAD_FAILED = 3

    /** detail_type of a pen with size and opacity sliders. */
    const val PEN_TYPE_SIZE_ALPHA = "size_alpha"
    /** detail_type of a pen with only a size slider. */
    const val PEN_TYPE_SINGLE_SIZE = "single_size"

    /** When the pen config was last checked; 0 makes the next check fetch it again. */
    const val PEN_INFO_CACHE_TIME = "sys.brush.pen_info_cache_time"

    const val SHARE_REQUEST_CODE = 100
    const val SHARE_RESULT_CODE_OK = 101
    const val SHARE_RESULT_CODE_ERROR = 102

    /** The share page reads its result codes through here. */
    val accessor = this

    /** Leaving the share page for the camera closes the brush page too. */
    fun getTakePhotoResultCode() = SHARE_RESULT_CODE_OK

    /** Leaving the share page for another brush closes the brush page with RESULT_OK. */
    fun getBrushMoreResultCode() = SHARE_RESULT_CODE_ERROR

    fun notDownloadedStatus() = STATUS_UNDOWNLOAD

    fun statusNotDownloaded() = STATUS_UNDOWNLOAD

    fun statusDownloaded() = STATUS_DOWNLOAD_OK

    fun configUrl(): String = UrlSetManager.getUrl()

    fun configVersionKey() = "sys.brush.config_version"

    fun lastUpdateTimeKey() = PEN_INFO_CACHE_TIME

    fun paletteKey() = "sys.brush.palette.string"

    fun paletteSeparator() = ","

    /** How long a fetched pen config counts as fresh: a day. */
    fun updateInterval() = 24 * 60 * 60 * 1000L

    fun brushDir() = Constants.beautyDir + File.separator + "brush"

    fun eraserDir() = brushDir() + File.separator + "eraser"
}
