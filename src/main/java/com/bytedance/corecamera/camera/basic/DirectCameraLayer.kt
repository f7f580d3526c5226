/*
 * Camera layer with no queuing: each runOn* runnable runs at once on the calling thread,
 * attachView hands the host's container straight to the camera helper, and the camera is opened
 * only in onReady. initWithContext does no work, and bindCameraHelper must come before attachView
 * or onReady.
 */
package com.bytedance.corecamera.camera.basic

import android.content.Context
import android.view.ViewGroup
import com.bytedance.frameworks.apm.trace.MethodCollector

class DirectCameraLayer : AbstractCameraLayer() {

    override fun initWithContext(context: Context) {
        MethodCollector.i(72635)
        MethodCollector.o(72635)
    }

    override fun attachView(viewGroup: ViewGroup) {
        MethodCollector.i(72636)
        bindContainer(viewGroup)
        MethodCollector.o(72636)
    }

    override fun onReady() {
        MethodCollector.i(72637)
        mCameraHelper.openCamera()
        MethodCollector.o(72637)
    }

    override fun runOnInit(runnable: Runnable) {
        MethodCollector.i(72638)
        runnable.run()
        MethodCollector.o(72638)
    }

    override fun runOnReady(runnable: Runnable) {
        MethodCollector.i(72639)
        runnable.run()
        MethodCollector.o(72639)
    }

    override fun runOnStart(runnable: Runnable) {
        MethodCollector.i(72640)
        runnable.run()
        MethodCollector.o(72640)
    }
}
