/*
 * Keeps one optional string-supplying function in a shared object for callers to read.
 */
package com.draletro.beauty.libdrafteditor

object ProviderHolder {
    private var provider: (() -> String)? = null

    fun getProvider() = provider

}
