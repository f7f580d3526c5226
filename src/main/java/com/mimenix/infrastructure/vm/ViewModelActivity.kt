/*
 * Activity base whose stop goes through a static companion hook. onStop calls
 * stopAndDispatchPreDraw, which first runs the framework stop through callSuperOnStop. When a
 * context is present on Lollipop or later, it then forces a pre-draw pass on the decor view.
 */
package com.mimenix.infrastructure.vm

import android.os.Build
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.mimenix.infrastructure.base.BaseActivity
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

abstract class ViewModelActivity: BaseActivity() {
    /**
     * Gives the static hook a way to reach the superclass onStop. An override that skips super
     * here would skip the framework stop.
     */
    open fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Super is not called here, so the hook must call callSuperOnStop. Otherwise the framework
     * stop never happens.
     */
    override fun onStop() {
        stopAndDispatchPreDraw(this)
    }

    companion object {
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "com.mimenix.infrastructure.vm.ViewModelActivity", scope = Scope.SELF)
        fun stopAndDispatchPreDraw(activity: ViewModelActivity) {
            activity.callSuperOnStop()

            // After stopping, dispatch a pre-draw pass on the decor view; any failure is ignored.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // Older platforms skip the pre-draw dispatch entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (throwable: Throwable) {
                    }
                }
            }

        }
    }
}
