/*
 * Forwards show-all and hide-all events to an optional Callback and resets the volume-key press
 * flag on key up; until setCallback runs, only the base panel behaviour happens.
 */
package com.draletro.beauty.mc.preview.base

import android.view.KeyEvent
import com.bytedance.frameworks.apm.trace.MethodCollector
import javax.inject.Inject

class PreviewCallbackController @Inject
constructor() : BasePreviewPanel() {
    private var callback: Callback? = null

    interface Callback {
        fun onAllViewsToggled(fromFragment: Boolean)

        fun onAllViewsShown()
    }

    fun setCallback(callback: Callback) {
        MethodCollector.i(87689)
        this.callback = callback
        MethodCollector.o(87689)
    }

    // The callback hears about the show before the base views are shown.
    override fun showAllViews() {
        MethodCollector.i(87687)
        if (this.callback != null) {
            this.callback!!.onAllViewsShown()
        }
        super.showAllViews()
        MethodCollector.o(87687)
    }

    // Unlike showAllViews, the callback fires after the base hide and gets the same fromFragment
    // flag.
    override fun hideAllView(fromFragment: Boolean) {
        MethodCollector.i(87686)
        super.hideAllView(fromFragment)
        if (this.callback != null) {
            this.callback!!.onAllViewsToggled(fromFragment)
        }
        MethodCollector.o(87686)
    }

    // Suspends the shutter only if a press was recorded, then clears the flag so the next key down
    // starts fresh.
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        MethodCollector.i(87688)
        if (this.mKeyPressed) {
            this.shutterController.suspend()
        }
        this.mKeyPressed = false
        val handled = super.onKeyUp(keyCode, event)
        MethodCollector.o(87688)
        return handled
    }
}
