package com.lemon.dataprovider.creator.callback

/**
 * Where a loaded effect list came from: the local cache or the network.
 */
enum class LoadSource {
    CACHE,
    NETWORK
}
