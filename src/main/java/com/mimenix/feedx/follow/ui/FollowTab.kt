package com.mimenix.feedx.follow.ui

import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.bean.FeedTabItem

/** A tab of a creator's relations: followings or followers. */
data class FollowTab(override val name: String, val listType: ListType) : FeedTabItem {
    override val id: Long get() = listType.sign.toLong()
}
