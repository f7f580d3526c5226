/*
 * Stores one UrlSetManagerProxy through setProxy and forwards getUrl to it; setProxy must be
 * called before getUrl.
 */
package com.lemon.brush

object UrlSetManager {

    private lateinit var mUrlSetManagerProxy: UrlSetManagerProxy

    fun setProxy(mProxy: UrlSetManagerProxy) {
        mUrlSetManagerProxy = mProxy
    }


    fun getUrl(): String {
        return mUrlSetManagerProxy.getUrl()
    }


    interface UrlSetManagerProxy {
        fun getUrl(): String
    }
}
