package com.mimenix.feedx.base.bean

import com.mimenix.feedx.FeedApiAction
import java.io.Serializable

/** What an update did to its item. */
data class UpdateInfo(val updateType: FeedApiAction) : Serializable
