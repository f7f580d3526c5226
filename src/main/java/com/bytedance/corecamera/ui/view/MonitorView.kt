/*
 * Ties camera-state scenes to this view's lifetime. addScene keeps each name once, in insertion
 * order. On detach, or on a direct onDestroy call, each name is removed from CameraStateManager
 * and the set is emptied, so a later onDestroy removes nothing.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.util.Logger

class MonitorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val mScenes = LinkedHashSet<String>()

    fun addScene(scene: String) {
        mScenes.add(scene)
    }

    fun onDestroy() {
        Logger.i("MonitorView", "MonitorView onDestroy")
        mScenes.forEach {
            CameraStateManager.removeCameraState(it)
        }
        mScenes.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    companion object {

    }
}
