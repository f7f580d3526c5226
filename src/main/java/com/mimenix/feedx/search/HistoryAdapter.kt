/*
 * Sets up the search-history list adapter by registering two row factories on the registry, one
 * for footer rows and one for WORD rows, each inflating its own layout.
 */
package com.mimenix.feedx.search

import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.ext.adapter.JediMultiTypeAdapter
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.d
import com.mimenix.feedx.R

class HistoryAdapter(owner: LifecycleOwner) :
    JediMultiTypeAdapter<HistoryItem>(owner) {

    override fun a(registry: d<JediViewHolder<*, HistoryItem>>) {
        // Footer rows (clear / expand) first, then the plain history words
        registry
            .a({ a(it)?.isFooter() ?: false }) {
                // Passing false lets the list attach the row itself, and the parent is used only
                // to resolve layout params.
                HistoryFooterItemHolder(
                    LayoutInflater.from(it.context).inflate(
                        R.layout.holder_search_history_footer_item, it, false
                    )
                )
            }
            .a({ a(it)?.type == HistoryItem.Type.WORD }) {
                HistoryItemHolder(
                    LayoutInflater.from(it.context).inflate(R.layout.holder_search_history_item, it, false)
                )
            }
    }
}
