/*
 * Holds a single Proxy2 that answers questions about an effect's validity, online state, free
 * status and expiry, and about whether the user is logged in. setProxy must run before getProxy,
 * because reading the lateinit field before it is set throws UninitializedPropertyAccessException.
 */
package com.draletro.beauty.monitor3

import com.bytedance.effect.data.EffectInfo2

object EffectVipManager {

    private lateinit var mProxy: Proxy2

    fun setProxy(proxy: Proxy2) {
        this.mProxy = proxy
    }

    fun getProxy() : Proxy2 {
        return mProxy
    }


    interface Proxy2 {
        fun isEffectValid(effectInfo: EffectInfo2): Boolean

        fun isEffectOnline(effectInfo: EffectInfo2): Boolean

        fun isEffectFree(effectInfo: EffectInfo2): Boolean

        fun isExpired(day: Long): Boolean

        fun isLogin(): Boolean
    }
}
