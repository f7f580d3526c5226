/*
 * A surface view that lifts its surface above the window's other views while attached and turns
 * both z-order flags off again before it detaches.
 */
package com.draletro.beauty.libdrafteditor.view

import android.view.SurfaceView

import com.bytedance.frameworks.apm.trace.MethodCollector

class VideoSurfaceView protected constructor() : SurfaceView(null) {

    override fun onAttachedToWindow() {
        MethodCollector.i(72341)
        super.onAttachedToWindow()
        //将视频层置于UI控件层之上
        setZOrderOnTop(true)
        setZOrderMediaOverlay(true)
        MethodCollector.o(72341)
    }

    override fun onDetachedFromWindow() {
        MethodCollector.i(72342)
        // The flags are cleared before super.onDetachedFromWindow, in the reverse order of attach,
        // which sets them after super.
        setZOrderOnTop(false)
        setZOrderMediaOverlay(false)
        super.onDetachedFromWindow()
        MethodCollector.o(72342)
    }
}
