/*
 * Contract for turning a camera picture result into a saved photo, with listeners told when
 * capture finishes and how the save ended.
 */
package com.draletro.beauty.mc.preview.autosave

import com.bytedance.corecamera.result.PictureResult
import org.json.JSONObject

interface AutoSavePhotoController {
    fun init()

    /**
     * 回调接口
     */
    interface AutoSavePhotoListener {
        /**
         * 拍照完成的回调
         */
        fun onCaptureFinish()

        fun onSaveResult(success: Boolean, duration: Int, savePath: String?, errorMsg: String?, jsonObject: JSONObject?)
    }

    /**
     * 拍照结果回调
     */
    fun onResult(result: PictureResult)

    /**
     * In the implementation shown, a listener already registered is ignored rather than added
     * twice.
     */
    fun addListener(listener: AutoSavePhotoListener)

    fun removeListener(listener: AutoSavePhotoListener)
}
