/*
 * Keeps one global Proxy2; call setProxy before getProxy, as reading the unset lateinit field
 * throws.
 */
package com.lorsavia.lite.creator.publish

object ProxyHolder {

    interface Proxy2 {
        fun onPublishReady()
    }

    private lateinit var mProxy: Proxy2

    fun setProxy (proxy: Proxy2) {
        mProxy = proxy
    }

    fun getProxy() : Proxy2 {
        return mProxy
    }

}
