/*
 * Gallery activity whose onStop first runs the normal superclass stop and then, when
 * EnterTransitionCrashOptimizer has a context and the API level is at least Lollipop, forces one
 * pre-draw pass on the window's decor view. onStop reaches the superclass only through the static
 * preDrawOnStop, which calls back into callSuperOnStop.
 */
package com.draletro.beauty.gallery.ui

import android.os.Build
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class CreatorGalleryActivity : GalleryEntryUI() {
    override fun onStop() {
        MethodCollector.i(70277)
        preDrawOnStop(this)
        MethodCollector.o(70277)
    }

    fun callSuperOnStop() {
        MethodCollector.i(70278)
        super.onStop()
        MethodCollector.o(70278)
    }

    companion object {
        @Insert
        @TargetClass(scope = Scope.SELF, value = "com.draletro.beauty.gallery.ui.CreatorGalleryActivity")
        @JvmStatic
        fun preDrawOnStop(activity: CreatorGalleryActivity) {
            MethodCollector.i(70276)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any exception from the forced pre-draw is caught and ignored, so onStop
                    // still completes.
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (throwable: Throwable) {
                }
            }
            MethodCollector.o(70276)
        }
    }
}
