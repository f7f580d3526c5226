package com.bytedance.upc.common.network

/**
 * Told by [UpcNetChangeManager] when the connectivity changes.
 */
interface NetworkChangeListener {
    fun onNetworkChanged()
}
