/*
 * Acts as a trampoline screen. When it is the root of its task, it starts the main screen through
 * the implicit action "com.draletro.beauty.MainActivity"; in every case it finishes at once. Its
 * onStop goes through the same companion hook as the other activities: the framework stop runs
 * first, and then a guarded pre-draw pass runs on the decor view.
 */
package com.draletro.beauty.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * 空页面：作为任务根时拉起主页面，随后立即关闭
 */
class EmptyActivity : Activity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(88447)
        super.onCreate(savedInstanceState)

        // When other activities are below this one in the task, nothing is launched, and finishing
        // simply uncovers the screen underneath.
        if (isTaskRoot) {
            val intent = Intent("com.draletro.beauty.MainActivity")
            startActivity(intent)
        }

        // Finishing is unconditional, so this screen never stays visible.
        finish()
        MethodCollector.o(88447)
    }

    companion object {
        /**
         * Calls super.onStop through callSuperOnStop, then runs a pre-draw dispatch on the decor
         * view only if EnterTransitionCrashOptimizer has a context, ignoring any Throwable it
         * throws.
         */
        @TargetClass("android.app.Activity")
        @Insert("onStop")
        @JvmStatic
        fun dispatchPreDrawOnStop(activity: EmptyActivity) {
            MethodCollector.i(88448)
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                val window = activity.window
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignore: Throwable) {
                    }

                }
            }
            MethodCollector.o(88448)
        }
    }

    fun callSuperOnStop() {
        MethodCollector.i(88450)
        super.onStop()
        MethodCollector.o(88450)
    }

    protected override fun onStop() {
        MethodCollector.i(88449)
        dispatchPreDrawOnStop(this)
        MethodCollector.o(88449)
    }
}
