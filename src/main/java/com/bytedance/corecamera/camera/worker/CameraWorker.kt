package com.bytedance.corecamera.camera.worker

import android.content.Context
import android.os.HandlerThread

/**
 * 相机的后台工作线程，进程内一个，start 可重复调用
 */
class CameraWorker private constructor() {
    private var thread: HandlerThread? = null

    @Synchronized
    fun start() {
        if (thread?.isAlive == true) {
            return
        }
        thread = HandlerThread("camera_worker").apply { start() }
    }

    companion object {
        private val instance = CameraWorker()

        /**
         * context 只用来对齐调用方式，工作线程与界面无关
         */
        @JvmStatic
        fun getInstance(context: Context?): CameraWorker = instance
    }
}
