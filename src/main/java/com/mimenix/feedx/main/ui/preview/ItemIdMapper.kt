/*
 * Selector that returns the id of a feed page state.
 */
package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.model.FeedPageState

internal object ItemIdMapper : (FeedPageState) -> Long {
    override fun invoke(it: FeedPageState): Long {
        return it.id
    }
}
