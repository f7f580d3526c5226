/*
 * Registers one effect resource finder with VESDK and keeps it registered for the process. A
 * synchronized flag makes every call after the first return at once. The registered finder creates
 * and releases per-handle asset finders over the context's assets.
 */
package com.bytedance.corecamera.camera.basic.sub

import android.content.Context
import com.bef.effectsdk.AssetResourceFinder
import com.bef.effectsdk.ResourceFinder
import com.ss.android.vesdk.VESDK
import common.sdk.camera.engine.core.CameraCore

object VEResourceFinderInit {
    private var initialized = false
    @Synchronized fun init(context: Context) {
        if (initialized) {
            return
        }

        VESDK.setEffectResourceFinder(object: ResourceFinder {
            private val assetFinder = AssetResourceFinder(context.assets, "")

            override fun createNativeResourceFinder(effectHandle: Long): Long {
                // the asset finder is still set up, but the engine's native finder is handed out
                assetFinder.createNativeResourceFinder(effectHandle)
                return CameraCore.getInstance().getResourceProvider().nativeResourceFinder
            }

            override fun release(effectHandle: Long) {
                assetFinder.release(effectHandle)
            }

        })
        // The flag is set only after registration returns, so if registration throws, a later call
        // tries again.
        initialized = true
    }
}
