/*
 * Callback passed through CommonParams.netWorkCallback into InitManager on the first init.
 */
package com.lm.components.network

interface NetworkOptions {
    fun onUrlsUpdated(domains: List<String>?)
}
