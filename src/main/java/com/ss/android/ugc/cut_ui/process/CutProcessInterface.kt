/*
 * Holds the implicit actions for the clip, compress, record and picker screens, along with their
 * extra keys and result codes. createIntent writes a ProcessMediaData into an intent limited to
 * the caller's own package. getDataFromIntent reads that data back on the receiving side.
 */
package com.ss.android.ugc.cut_ui.process

import android.content.Context
import android.content.Intent

object CutProcessInterface {

    /**
     * 编辑页
     */
    const val INTERFACE_CLIP = "com.ss.android.ugc.cut_ui.CLIP"

    /**
     * 压缩页
     */
    const val INTERFACE_COMPRESS = "com.ss.android.ugc.cut_ui.COMPRESS"

    /**
     * 编辑器内拍摄
     */
    const val INTERFACE_RECORD = "com.ss.android.ugc.cut_ui_recorder.RECORD"

    /**
     * 选图页面
     */
    const val INTERFACE_PICKER = "com.ss.android.ugc.cut_ui.process.PICKER"

    // Editor拍摄
    // 进入拍摄的来源：编辑页
    const val RECORD_FROM_EDIT = 0
    // 进入拍摄的来源：相册
    const val RECORD_FROM_ALBUM = 1

    const val KEY_ENTER_RECORD_FROM = "key_enter_record_from"

    const val KEY_PROJECT_JSON = "project_json"
    const val KEY_COMPILE_CONFIG_BPS = "key_compile_config_bps"
    const val KEY_COMPILE_CONFIG_FPS = "key_compile_config_fps"
    const val KEY_COMPILE_CONFIG_IS_HW = "key_compile_config_is_hw"
    const val KEY_TEMPLATE_VIDEO_URL = "key_template_video_url"
    const val KEY_TEMPLATE_VIDEO_COVER_URL = "key_template_video_cover_url"

    // 压缩页
    const val ARG_CUT_COMPRESS_SOURCE = "cut_compress_source"
    const val ARG_CUT_COMPRESS_ERROR_CODE = "cut_compress_code"
    const val ARG_CUT_COMPRESS_TIME = "cut_compress_time"
    const val ARG_CUT_COMPRESS_ERROR_MSG = "cut_compress_error"

    /**
     * The failure and cancel codes are distinct negative values.
     */
    const val COMPRESS_FAILED_CODE = -10001
    const val COMPRESS_CANCEL_CODE = -10002

    // 选图页
    const val ARG_PICKER_MODE = "picker_mode"
    enum class PickerMode {
        SINGLE, MULTI
    }

    fun createIntent(context: Context, data: ProcessMediaData, interfaze: String): Intent? {
        val intent = Intent(interfaze).apply {
            // Limiting the intent to this package means only activities declared in the same app
            // can match, so an action handled elsewhere yields null.
            setPackage(context.packageName)
            // Writes processItems always and allItems only when it is non-null.
            data.writeToIntent(this)
        }
        return if (checkIntent(context, intent)) intent else null
    }

    fun getDataFromIntent(intent: Intent): ProcessMediaData? {
        // Returns null when the intent has no process items or an empty list of them.
        return ProcessMediaData.Creator().readFromIntent(intent)
    }

    /**
     * Uses the same resolve check as the player interface, but here it only sees this package
     * because of setPackage.
     */
    private fun checkIntent(context: Context, intent: Intent) =
        context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}
