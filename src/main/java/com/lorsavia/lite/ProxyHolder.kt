/*
 * Keeps one process-wide Proxy2 reference, replaced on every setProxy call.
 */
package com.lorsavia.lite

object ProxyHolder {

    interface Proxy2

    private var proxy: Proxy2? = null

    fun setProxy(proxy: Proxy2) {
        this.proxy = proxy
    }

}
