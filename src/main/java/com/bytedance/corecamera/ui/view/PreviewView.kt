/*
 * A SurfaceView that registers its own holder callback at construction. The callback records the
 * surface size, starts and stops FpsMonitor with the surface's life and forwards each event to the
 * optional surfaceHolderCallback. That callback can be replaced at any time, and events that
 * arrive while it is null are neither forwarded nor replayed.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.bytedance.corecamera.util.FpsMonitor
import com.bytedance.util.Logger

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    var surfaceHolderCallback: SurfaceHolder.Callback? = null
    var surfaceWidth = 0
    var surfaceHeight = 0

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // The screen position is fetched only for the log line.
                val location = IntArray(2)
                this@PreviewView.getLocationOnScreen(location)
                surfaceWidth = width
                surfaceHeight = height
                surfaceHolderCallback?.surfaceChanged(holder, format, width, height)
                Logger.i(TAG,"$this surfaceChanged width: $width   height: $height left: ${location[0]}  top: ${location[1]}")
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                Logger.i(TAG,"$this surfaceCreated")
                // The monitor starts before the outer callback sees creation, and it stops before
                // the outer callback sees destruction.
                FpsMonitor.start()
                surfaceHolderCallback?.surfaceCreated(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                FpsMonitor.stop()
                Logger.i(TAG,"$this surfaceDestroyed")
                surfaceHolderCallback?.surfaceDestroyed(holder)
            }

        })
    }

    companion object {
        const val TAG = "PreviewView"
    }

}
