package com.mimenix.feedx.main.bean

import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.bean.UpdateInfo
import com.mimenix.feedx.base.bean.UpdateItem

/** The update of a feed item or author, handed to the lists that hold it. */
data class FeedItemUpdate(override val updateInfo: UpdateInfo, override val item: BaseBean) : UpdateItem
