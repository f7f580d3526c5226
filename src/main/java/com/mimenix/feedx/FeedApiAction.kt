package com.mimenix.feedx

/**
 * What a feed request or update is about: the kind of list a page came from, or the change an
 * item went through.
 */
enum class FeedApiAction {
    NONE,
    INFO,
    FOLLOW,
    FOLLOW_DOUYIN,
    REPORT,
    DELETE,
    COMMENT
}
