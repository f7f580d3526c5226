package com.bytedance.effect

import com.bytedance.effect.data.EffectPanel

/**
 * Reports a panel fetch; effectPanel may be null.
 */
interface EffectFetchCallback {

    fun onFetchDataCallback(effectPanel: EffectPanel?, duration: Long, fromCache: Boolean, errorMsg: String?)

}
