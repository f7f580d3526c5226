/*
 * Selector that returns the list type held in a feed page state.
 */
package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.ListType
import com.mimenix.feedx.main.model.FeedPageState

internal object ItemPayloadMapper : (FeedPageState) -> ListType {
    override fun invoke(it: FeedPageState): ListType {
        return it.listType
    }
}
