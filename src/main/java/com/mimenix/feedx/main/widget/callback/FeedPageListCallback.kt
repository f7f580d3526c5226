package com.mimenix.feedx.main.widget.callback

/**
 * What a page list tells its screen about its loads: one started, one failed, whether the server
 * has more, and that a load finished (with or without success).
 */
interface FeedPageListCallback {
    fun onLoadStart()

    fun onLoadFailed(success: Boolean)

    fun onHasMoreChanged(hasMore: Boolean)

    fun onLoadFinished(success: Boolean)
}
