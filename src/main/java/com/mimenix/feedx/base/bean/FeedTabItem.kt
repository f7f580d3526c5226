package com.mimenix.feedx.base.bean

/** An item that a tab of the feed is made from: its id and its title. */
interface FeedTabItem {
    val id: Long
    val name: String
}
