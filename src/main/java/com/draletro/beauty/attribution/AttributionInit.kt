package com.draletro.beauty.attribution

import android.content.Context
import com.draletro.beauty.appsflyer.AfPolicyStore
import com.lm.components.log.Logger

/**
 * Starts install attribution at app start when the stored AppsFlyer switch (enable_af_ot) allows
 * it. No attribution SDK is in this build, so an allowed start is only logged.
 */
object AttributionInit {
    private const val TAG = "AttributionInit"

    fun init(context: Context, afOtEnabled: Boolean) {
        AfPolicyStore.instance.setAfOtEnabled(afOtEnabled)
        if (!afOtEnabled) {
            Logger.i(TAG, "attribution off by settings")
            return
        }
        Logger.i(TAG, "attribution on for ${context.packageName}")
    }
}
