/*
 * Shows the feed list's full-width footer row in a loading, error or no-more state and asks for
 * the next page of data. onCreate sets the height, registers the three states and shows the one
 * that matches the current FooterStatus. Tapping the error state, or resuming while LOADING, calls
 * loadNextPage, which passes the position after this row to the prefetcher.
 */
package com.mimenix.feedx.main.holder

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.jedi.arch.ext.list.differ.e.b_2
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.mimenix.feedx.FeedDimens
import com.mimenix.feedx.ListType
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.main.bean.FooterState
import com.mimenix.feedx.util.ViewUtils
import com.mimenix.infrastructure.base.ResourceUtil

class FooterItemHolder(itemView: View,
                       private val listType: ListType,
                       private val prefetcher: b_2) : JediViewHolder<FooterItemHolder, FooterState>(itemView) {

    private val stateView: StateViewGroupLayout = itemView.findViewById(Res.id.stateView)

    override fun onCreate() {
        super.onCreate()

        // -1 is MATCH_PARENT for the width.
        ViewUtils.setLayoutSize(itemView, -1, FeedDimens.footerHeight())
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        stateView.addLoadingState("loading")
        // Tapping the error state retries the page load.
        stateView.setStateClickListener("error") {
            loadNextPage()
        }
        stateView.addState("noMore", ResourceUtil.getString(Res.StringIds.list_no_more_data))
        // The state is chosen only here, so a later status change does not update this view.
        when (FT().status) {
            FooterState.FooterStatus.LOADING -> stateView.showState("loading")
            FooterState.FooterStatus.NO_MORE -> stateView.showState("noMore")
            FooterState.FooterStatus.ERROR -> stateView.showState("error")
            FooterState.FooterStatus.INVALID -> stateView.hideState()
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (FT().status == FooterState.FooterStatus.LOADING) {
            // 如果当前状态为LOADING，则重新load一页数据
            loadNextPage()
        }
    }

    private fun loadNextPage() {
        // A footer at position 20 passes 21.
        prefetcher.bF(adapterPosition + 1)
    }

}
