package com.mimenix.feedx

/** What a feed list state holds. */
enum class FeedDataType {
    NONE,
    FEED_CATEGORY,
    FEED_ITEM
}
