/*
 * Entry activity for the TikTok open SDK. On creation it configures the SDK with the platform app
 * key from the passport config and hands the incoming intent to the SDK, with itself as the event
 * handler. Its onStop runs the normal Activity stop, then, under a condition, forces a pre-draw
 * pass on the window.
 */
package com.lm.components.passport

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

abstract class AbsTikTokEntryActivity : Activity(), IApiEventHandler {
    /**
     * Exists because the static onStopInsert in the companion cannot call super.onStop on the
     * instance.
     */
    open fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Configuration goes through TikTokOpenApiFactory.a before create(this) is called. If either
     * the passport config or its douYinConfig is null, the key passed is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = PassportManager.instance.config
        val douYinConfig = config?.douYinConfig
        TikTokOpenApiFactory.a(
            TikTokOpenConfig(
                if (config != null && douYinConfig != null) douYinConfig.platformAppKey else null
            )
        )
        TikTokOpenApiFactory.create(this).handleIntent(intent, this)
    }

    /**
     * Does not call super.onStop directly; onStopInsert calls it through callSuperOnStop.
     */
    override fun onStop() {
        onStopInsert(this)
    }

    companion object {
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
        @JvmStatic
        fun onStopInsert(context: AbsTikTokEntryActivity) {
            context.callSuperOnStop()
            // Runs only when EnterTransitionCrashOptimizer returns a non-null context and the
            // device is on API 21 or newer. Any Throwable from the dispatch is swallowed, so
            // stopping cannot fail from this step.
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    context.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (unused: Throwable) {
                }
            }
        }
    }
}
