package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedItemHolder

/**
 * Takes the item out of its holder.
 */
internal object FeedItemMapper : (FeedItemHolder) -> FeedItem {
    override fun invoke(it: FeedItemHolder): FeedItem {
        return it.item
    }
}
