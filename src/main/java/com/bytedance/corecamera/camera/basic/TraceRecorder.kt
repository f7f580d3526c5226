/*
 * Logs three camera milestones twice each: once right away on whichever thread calls the trace
 * method, and once more when a matching task posted to the main-thread Handler runs. Each trace
 * method logs its first line and then posts one of three singleton Runnable objects, so no
 * Runnable is allocated per call. The gap between the two lines of a pair shows how long the main
 * looper took to reach the task. The record methods are public and can also be called alone to log
 * a single line.
 */
package com.bytedance.corecamera.camera.basic

import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger

object TraceRecorder {
    private const val TAG = "TraceUtils"

    private object OpenCameraSuccessTask : Runnable {
        override fun run() {
            MethodCollector.i(72771)
            recordOpenCameraSuccessOnUiThread()
            MethodCollector.o(72771)
        }
    }

    private object LaunchEndTask : Runnable {
        override fun run() {
            MethodCollector.i(72773)
            recordLaunchEndOnUiThread()
            MethodCollector.o(72773)
        }
    }

    private object PreviewCallbackTask : Runnable {
        override fun run() {
            MethodCollector.i(72775)
            recordPreviewCallbackOnUiThread()
            MethodCollector.o(72775)
        }
    }

    fun traceOpenCameraSuccess() {
        MethodCollector.i(72777)
        recordOpenCameraSuccess()
        mainHandler.post(OpenCameraSuccessTask)
        MethodCollector.o(72777)
    }

    fun tracePreviewCallback() {
        MethodCollector.i(72778)
        recordPreviewCallback()
        mainHandler.post(PreviewCallbackTask)
        MethodCollector.o(72778)
    }

    fun traceLaunchEnd() {
        MethodCollector.i(72779)
        recordLaunchEnd()
        mainHandler.post(LaunchEndTask)
        MethodCollector.o(72779)
    }

    /**
     * Created when the object is initialized, before any trace call can post to it, and bound to
     * the main looper so the posted tasks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun recordLaunchEndOnUiThread() {
        MethodCollector.i(72780)
        Logger.i(TAG, "onRecordTraceEndForLaunchOnUiThread")
        MethodCollector.o(72780)
    }

    fun recordLaunchEnd() {
        MethodCollector.i(72781)
        Logger.i(TAG, "onRecordTraceEndForLaunch")
        MethodCollector.o(72781)
    }

    fun recordOpenCameraSuccess() {
        MethodCollector.i(72782)
        Logger.i(TAG, "recordOpenCameraSuccess")
        MethodCollector.o(72782)
    }

    fun recordOpenCameraSuccessOnUiThread() {
        MethodCollector.i(72783)
        Logger.i(TAG, "recordOpenCameraSuccessOnUiThread")
        MethodCollector.o(72783)
    }

    fun recordPreviewCallback() {
        MethodCollector.i(72784)
        Logger.i(TAG, "recordPreviewCallback")
        MethodCollector.o(72784)
    }

    fun recordPreviewCallbackOnUiThread() {
        MethodCollector.i(72785)
        Logger.i(TAG, "recordPreviewCallbackOnUiThread")
        MethodCollector.o(72785)
    }

    init {
        MethodCollector.i(72786)
        MethodCollector.o(72786)
    }
}
