/*
 * Adds a footer and search reporting on top of a paged list fragment. Once the view exists, the
 * adapter gets its banner and a loading footer. A page list callback then moves the footer between
 * LOADING, ERROR and NO_MORE as loads start, fail or change hasMore. For search list kinds, each
 * finished load also reports its outcome and keyword, and an empty result is reported as well.
 */
package com.mimenix.feedx.main.ui

import android.os.Bundle
import android.view.View
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.adapter.BaseItemListAdapter
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.model.PageListState
import com.mimenix.feedx.base.ui.BasePageListFragment
import com.mimenix.feedx.main.adapter.SimpleItemListAdapter
import com.mimenix.feedx.main.bean.BannerListData
import com.mimenix.feedx.main.bean.FooterState
import com.mimenix.feedx.main.bean.FooterState.FooterStatus
import com.mimenix.feedx.main.widget.callback.FeedPageListCallback
import com.lm.components.utils.ToastUtils as ToastUtil

abstract class BaseFooterPageListFragment<T : BaseBean, STATE : PageListState<T>> : BasePageListFragment<T, STATE>() {

    override fun getItemListAdapter(): BaseItemListAdapter<BaseBean> = listAdapter

    // The list type arrives as its sign in the fragment arguments.
    override val listType: ListType
        get() = ListType.FeedListTypeMapper.fromSign(arguments?.getInt("ARG_KEY_FEED_TYPE_SIGN") ?: -1)

    /**
     * The adapter is created on first access, so listType and viewModel must already be readable
     * by then, which means the arguments are set and the subclass view model exists.
     */
    private val listAdapterLazy = lazy {
        SimpleItemListAdapter(this, listType, viewModel)
    }

    protected open val listAdapter by listAdapterLazy

    /**
     * Subclasses can override this to change what onViewCreated passes to setBanner.
     */
    protected open val footerConfig = BannerListData.createDefault()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter.apply {
            setBanner(footerConfig)
            setFooter(FooterState(FooterStatus.LOADING, listType.footerConfig))
        }

        setPageListCallback(object : FeedPageListCallback {
            override fun onLoadStart() {
                listAdapter.setFooter(FooterState(FooterStatus.LOADING, listType.footerConfig))
            }

            // Only acts when success is false, showing a retry toast and switching the footer to
            // ERROR.
            override fun onLoadFailed(success: Boolean) {
                if (!success) {
                    ToastUtil.show(R.string.connect_to_internet_retry)
                    listAdapter.setFooter(FooterState(FooterStatus.ERROR, listType.footerConfig))
                }
            }

            // A change of hasMore to true shows LOADING, and false shows NO_MORE.
            override fun onHasMoreChanged(hasMore: Boolean) {
                listAdapter.setFooter(
                    FooterState(
                        if (hasMore) FooterStatus.LOADING else FooterStatus.NO_MORE,
                        listType.footerConfig
                    )
                )
            }

            override fun onLoadFinished(success: Boolean) {
                // The retry toast is shown for any list type, not only search lists.
                if (!success) {
                    ToastUtil.show(R.string.connect_to_internet_retry)
                }

                // Search result lists report the load outcome and empty results.
                if (listType is ListType.FeedListKind) {
                    // TEMPLATE, TUTORIAL and AUTHOR map to report labels, and any other kind is
                    // sent as "unknow".
                    val type = when (listType) {
                        ListType.FeedListKind.TEMPLATE -> "template"
                        ListType.FeedListKind.TUTORIAL -> "tutorial"
                        ListType.FeedListKind.AUTHOR -> "user"
                        else -> "unknow"
                    }
                    // The keyword is read from the view model state's params, and a missing
                    // keyword is sent as an empty string.
                    EventReporter.report("search_status", mapOf(
                        "type" to type,
                        "status" to if(success) "success" else "fail",
                        "search_keyword" to (withState(viewModel) { it.params["PARAMS_KEY_SEARCH_KEYWORD"] ?: "" })
                    ))

                    // The empty check reads the list from the current state, so the result event
                    // goes out right after the status event for the same load.
                    withState(viewModel) {
                        if (it.list.isEmpty()) {
                            EventReporter.report("search_result_empty", mapOf("type" to type,
                                "search_keyword" to (it.params["PARAMS_KEY_SEARCH_KEYWORD"] ?: "")))
                        }
                    }
                }
            }
        })
    }
}
