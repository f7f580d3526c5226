package com.bytedance.corecamera.util

import java.util.concurrent.ConcurrentHashMap

/**
 * 相机运行信息的共享存放处：初始化开始时间、前后摄、预览尺寸、绘制帧率等，键值可从任意线程写入
 */
class ValueHolder private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        values[key] = value
    }

    fun setInitStartTime(time: Long) = put("init_start_time", time)

    fun setFrontCamera(front: Boolean) = put("front_camera", front)

    fun setPreviewSizeText(text: String) = put("preview_size", text)

    companion object {
        private val instance = ValueHolder()

        @JvmStatic
        fun shared(): ValueHolder = instance
    }
}
