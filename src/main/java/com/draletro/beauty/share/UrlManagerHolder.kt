/*
 * Holds one process-wide UrlManagerProxy and forwards getUrl to it. Until setUrlManagerProxy is
 * called, getUrl returns an empty string; a later call to setUrlManagerProxy replaces the earlier
 * proxy.
 */
package com.draletro.beauty.share

import com.bytedance.frameworks.apm.trace.MethodCollector

object UrlManagerHolder {

    interface UrlManagerProxy {
        fun getUrl(): String
    }

    fun setUrlManagerProxy(getUrlManagerProxy: UrlManagerProxy) {
        MethodCollector.i(75244)
        UrlManagerHolder.urlManagerProxy = getUrlManagerProxy
        MethodCollector.o(75244)
    }

    private var urlManagerProxy: UrlManagerProxy? = null

    fun getUrl(): String {
        MethodCollector.i(75243)
        val url = urlManagerProxy?.getUrl() ?: ""
        MethodCollector.o(75243)
        return url
    }

    init {
        MethodCollector.i(75245)
        MethodCollector.o(75245)
    }
}
