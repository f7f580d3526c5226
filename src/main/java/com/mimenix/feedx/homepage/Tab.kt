package com.mimenix.feedx.homepage

import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.bean.FeedTabItem

/** A tab of a creator's profile page: its templates, tutorials or likes. */
data class Tab(override val name: String, val listType: ListType) : FeedTabItem {
    override val id: Long get() = listType.sign.toLong()
}
