/*
 * Shows one paged list of FeedItem rows, building its list view model from the fragment arguments
 * and sharing an event view model with the parent fragment. newInstance packs the id, list type
 * sign, report fields, keyword and deep-link flag into arguments, and the list view model copies
 * them into its state as listType, id and a string params map. After the view is created, events
 * on the shared model trigger a refresh, or a delayed scroll to one item, when their list type and
 * id match this list. Exposure is reported once when the list first has items and again each time
 * scrolling stops, carrying the ids gathered by the like listener.
 */
package com.mimenix.feedx.main.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.b_2
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.main.adapter.SimpleItemListAdapter
import com.mimenix.feedx.main.bean.BannerListData
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedEventState
import com.mimenix.feedx.main.model.FeedEventViewModel
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedPageState
import com.mimenix.feedx.main.widget.listener.LikeChangeListener
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.ListType
import com.mimenix.infrastructure.thread.postDelayed

class FeedPageListFragment : BaseFooterPageListFragment<FeedItem, FeedPageState>() {

    /**
     * Keyed by class name on the parent fragment's provider, so list fragments under the same
     * parent get the same event model; parentFragment!! throws if this fragment is not nested.
     */
    private val feedEventViewModel by lazy {
        ViewModelProviders.of(parentFragment!!, b_2.Dc())
            .get(FeedEventViewModel::class.java.name, FeedEventViewModel::class.java)
    }

    override val listViewModel: FeedPageListViewModel by
        lifecycleAwareLazy(this, { FeedPageListViewModel::class.java.name }) {
            ViewModelProviders.of(this, DJ())
                .get(FeedPageListViewModel::class.java.name, FeedPageListViewModel::class.java).also { viewModel ->
                viewModel.Dp().x(FeedPageListViewModel::class.java)?.b(viewModel)

                // Seeds the state from arguments: a missing report id becomes "0" because
                // Bundle.getLong defaults to 0, missing strings become "", and the deep-link flag
                // is "true" or "false".
                viewModel.a {
                    copy(
                        listType = this@FeedPageListFragment.listType,
                        id = getListId(),
                        params = mapOf(
                            "PARAMS_KEY_REPORT_NAME" to arguments?.getString("ARG_KEY_REPORT_NAME").orEmpty(),
                            "PARAMS_KEY_REPORT_ID" to arguments?.getLong("ARG_KEY_REPORT_ID")?.toString().orEmpty(),
                            "PARAMS_KEY_SEARCH_KEYWORD" to arguments?.getString("ARG_KEY_SEARCH_KEYWORD").orEmpty(),
                            "PARAMS_KEY_IS_FROM_DEEPLINK" to (arguments?.getBoolean("ARG_KEY_IS_FROM_DEEPLINK") == true).toString()
                        )
                    )
                }
            }
        }

    /**
     * Lazy, so it is built on first use, when likeListener and listViewModel are reachable.
     */
    override val listAdapter: SimpleItemListAdapter by lazy {
        SimpleItemListAdapter(
            this,
            listType,
            listViewModel,
            likeListener
        )
    }

    /**
     * Holds item ids toggled by likeListener; because it is a set, selecting the same id twice
     * stores it once and removing an absent id does nothing.
     */
    private val selectedIds = mutableSetOf<Long>()
    private val likeListener = object : LikeChangeListener<FeedItem> {
        override fun onSelectChanged(select: Boolean, item: FeedItem) {
            if (select) {
                selectedIds.add(item.id)
            } else {
                selectedIds.remove(item.id)
            }
        }
    }

    companion object {
        /**
         * keyword and isFromDeepLink default to "" and false; listType is stored by its sign int.
         */
        fun newInstance(
            id: Long, listType: ListType, fmProvider: FmProvider,
            reportName: String, reportId: Long,
            keyword: String = "", isFromDeepLink: Boolean = false
        ): FeedPageListFragment {
            return FeedPageListFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARG_KEY_ID", id)
                    putInt("ARG_KEY_FEED_TYPE_SIGN", listType.sign)
                    putString("ARG_KEY_REPORT_NAME", reportName)
                    putLong("ARG_KEY_REPORT_ID", reportId)
                    putString("ARG_KEY_SEARCH_KEYWORD", keyword)
                    putBoolean("ARG_KEY_IS_FROM_DEEPLINK", isFromDeepLink)
                }

                setFmProvider(fmProvider)
            }
        }
    }

    /**
     * Recomputed on every read; when no banner is configured, or none is cached for this list id,
     * it falls back to BannerListData.empty().
     */
    override val footerConfig: BannerListData
        get() = if (listType.listConfig.hasBanner()) {
            FeedxStore.getFeedService().getBannerCache()
                .getBannerData(getListId()) ?: BannerListData.empty()
        } else {
            BannerListData.empty()
        }

    /**
     * Gives 0 when arguments are absent or the key is missing.
     */
    private fun getListId() = arguments?.getLong("ARG_KEY_ID") ?: 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private var scrollDone = false
    private fun observeViewModels() {
        // Refreshes when the first flag of needRefresh is set, or when its list type and id match
        // this list's state; e.g. (false, Feed, 7) refreshes only the Feed list with id 7.
        a(feedEventViewModel, FeedEventState::needRefresh) { needRefresh ->
            a(listViewModel) { state ->
                if (needRefresh.first || (state.listType == needRefresh.second && state.id == needRefresh.third)) {
                    triggerRefresh()
                }
            }
        }

        // needScroll carries a list type, a list id and a target item id; the work is posted 200
        // ms later, and only then is the list state read.
        a(feedEventViewModel, FeedEventState::needScroll) { needScroll ->
            postDelayed(200) {
                try {
                    a(listViewModel) { state ->

                        if (state.listType == needScroll.first && state.id == needScroll.second) {
                            val itemList = state.Dy().list
                            if (itemList.isEmpty()) {
                                handleEmptyList()
                            } else {
                                val index = itemList.indexOfFirst { it.id == needScroll.third }
                                if (index >= 0) {
                                    // Adds one row when footerConfig is not illegal, e.g. item
                                    // index 3 scrolls to position 4; an id that is not found gives
                                    // -1 and no scroll.
                                    scrollToPosition((if (!footerConfig.isIllegal()) 1 else 0) + index)
                                    FeedLogger.i("FEED-TAG", "${this@FeedPageListFragment}  scroll -> $index")
                                }

                                // For the user like list, filterItems is called with a predicate
                                // on like after the scroll attempt.
                                if (state.listType == ListType.User.LIKE) {
                                    listViewModel
                                        .filterItems { it.like }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    com.bytedance.article.common.a.a.b_2.ensureNotReachHere(e)
                }
            }
        }
    }

    override fun subscribeListState() {
        super.subscribeListState()
        subscribeWhileAlive(listViewModel.stateObservable) {
            // scrollDone latches on the first non-empty state, so the delayed first report runs
            // once per fragment instance.
            if (scrollDone.not()) {
                if (it.Dy().list.isEmpty().not()) {
                    // 列表首次有数据时延迟 200ms 上报曝光
                    postDelayed(200) {
                        reportShowingTemplate()
                    }
                    scrollDone = true
                }
            }
        }
    }

    // 静止状态上报曝光
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state reports, so drags and flings that are still moving send nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportShowingTemplate()
        }
    }

    private fun reportShowingTemplate() {
        // Only lists of type Main.Feed report; template_id joins selectedIds with ", ", e.g. ids 5
        // and 9 give "5, 9", and an empty set gives "".
        a(listViewModel) { state ->
            if (listType == ListType.Main.Feed) {
                EventReporter.onEvent(
                    "show_template",
                    mapOf(
                        "category" to (state.params["PARAMS_KEY_REPORT_NAME"] ?: ""),
                        "category_id" to (state.params["PARAMS_KEY_REPORT_ID"] ?: ""),
                        "template_id" to selectedIds.joinToString()
                    )
                )
            }
        }
    }
}
