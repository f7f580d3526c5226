package com.mimenix.feedx.base.bean

import com.mimenix.feedx.FeedApiAction
import java.io.Serializable

/**
 * An item of the feed with its server id. An item without an id is illegal: it came from a default
 * or a broken answer and is not shown.
 */
abstract class BaseBean : Serializable {

    abstract val id: Long

    open fun isIllegal(): Boolean = id == 0L

    /** The update that tells the lists holding this item what happened to it. */
    open fun asUpdateItem(updateType: FeedApiAction): UpdateItem = UpdateItem.Simple(UpdateInfo(updateType), this)
}
