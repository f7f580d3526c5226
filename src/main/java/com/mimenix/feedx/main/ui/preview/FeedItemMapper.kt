/*
 * Selector that returns the feed item held inside a feed item state.
 */
package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedItemState

internal object FeedItemMapper : (FeedItemState) -> FeedItem {
    override fun invoke(it: FeedItemState): FeedItem {
        return it.item
    }
}
