/*
 * Camera layer that opens the camera in initWithContext inside its own FrameLayout placeholder,
 * which attachView later adds to the host view at full size. Runnables passed to any runOn* method
 * are held in a list until the first onReady call, which runs them in order and clears the list;
 * after that they run at once on the calling thread, and each later onReady opens the camera
 * again. Every method locks on the instance, and mCameraHelper must be bound before
 * initWithContext.
 */
package com.bytedance.corecamera.camera.basic

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector

class QueuedCameraLayer : AbstractCameraLayer() {

    private val pendingTasks = arrayListOf<Runnable>()
    /**
     * While true, runOn* queues tasks; the first onReady sets it to false for good.
     */
    private var ready = true

    override fun initWithContext(context: Context) {
        synchronized(this) {
            MethodCollector.i(72641)
            // attachView adds this placeholder, so initWithContext must run before attachView.
            cameraPlaceHolder = FrameLayout(context)
            bindContainer(cameraPlaceHolder)
            mCameraHelper.openCamera()
            MethodCollector.o(72641)
        }
    }

    override fun attachView(viewGroup: ViewGroup) {
        synchronized(this) {
            MethodCollector.i(72642)
            viewGroup.addView(cameraPlaceHolder, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            MethodCollector.o(72642)
        }
    }

    override fun onReady() {
        synchronized(this) {
            MethodCollector.i(72643)
            if (!ready) {
                mCameraHelper.openCamera()
            } else {
                // Cleared before the tasks run, so a task that calls runOn* runs its runnable at
                // once (the lock is reentrant) instead of adding it to the list being iterated.
                ready = false
                pendingTasks.forEach {
                    it.run()
                }
                pendingTasks.clear()
            }
            ready = false
            MethodCollector.o(72643)
        }
    }

    override fun runOnInit(runnable: Runnable) {
        synchronized(this) {
            MethodCollector.i(72644)
            if (ready) {
                pendingTasks.add(runnable)
            } else {
                runnable.run()
            }
            MethodCollector.o(72644)
        }
    }

    override fun runOnReady(runnable: Runnable) {
        synchronized(this) {
            MethodCollector.i(72645)
            if (ready) {
                pendingTasks.add(runnable)
            } else {
                runnable.run()
            }
            MethodCollector.o(72645)
        }
    }

    override fun runOnStart(runnable: Runnable) {
        synchronized(this) {
            MethodCollector.i(72646)
            if (ready) {
                pendingTasks.add(runnable)
            } else {
                runnable.run()
            }
            MethodCollector.o(72646)
        }
    }

    init {
        MethodCollector.i(72647)
        MethodCollector.o(72647)
    }
}
