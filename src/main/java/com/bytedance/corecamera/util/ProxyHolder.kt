/*
 * Holds a single EffectProxy for effect names and validity; setProxy must run first, or getProxy
 * throws UninitializedPropertyAccessException.
 */
package com.bytedance.corecamera.util

import com.bytedance.effect.data.EffectInfo2

object ProxyHolder {

    interface EffectProxy {
        fun getEffectName(effect: EffectInfo2):String
        fun isEffectValid(effect: EffectInfo2):Boolean
    }

    private lateinit var mProxy: EffectProxy

    fun setProxy(proxy: EffectProxy) {
        mProxy = proxy
    }

    public fun getProxy(): EffectProxy {
        return mProxy
    }

}
