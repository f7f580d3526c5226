package com.bytedance.effect

import com.bytedance.effect.data.EffectPanel

/**
 * Reports a panel fetch; effectPanel may be null, and errorMsg goes with isSuccess.
 */
interface EffectFetchCallback {

    fun onFetchDataCallback(effectPanel: EffectPanel?, sdkType: Long, isSuccess: Boolean, errorMsg: String?)

}
