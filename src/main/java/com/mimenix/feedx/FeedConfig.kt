package com.mimenix.feedx

import com.mimenix.infrastructure.base.ResourceUtil

/** The feed's settings that its screens read. */
object FeedConfig {

    /** The hint of the feed's search box. */
    fun searchText(): String = ResourceUtil.getString(R.string.feed_search_hint)

    /** The word searched when the search box is left empty. */
    fun hotSearchWord(): String = ResourceUtil.getString(R.string.feed_hot_search_word)
}
