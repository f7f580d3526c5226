/*
 * Shows feed categories as ViewPager tabs, with a search box above them and a loading or error
 * state view over the pager. onViewCreated sets up the state view and search box and registers
 * list callbacks on FeedCategoryListViewModel. It then attaches a block that reacts to the state's
 * category list and starts a refresh. When a non-empty list arrives, the block picks the starting
 * tab from the default category id in the arguments and submits the list to the base pager. Page
 * changes are reported through EventReporter as a click or a slide. Views are looked up through a
 * per-id cache that is cleared in onDestroyView.
 */
package com.mimenix.feedx.main.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.jedi.arch.x
import com.bytedance.router.h
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedConfig
import com.mimenix.feedx.FeedDataType
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.DebounceTimer
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.base.ui.BaseTabViewPagerFragment
import com.mimenix.feedx.main.bean.FeedCategoryItem
import com.mimenix.feedx.main.model.FeedCategoryListViewModel
import com.mimenix.feedx.main.model.FeedCategoryState
import com.mimenix.feedx.util.onClickDebounced
import com.mimenix.feedx.util.showToast
import com.mimenix.infrastructure.thread.postOnMainThread
import com.mimenix.infrastructure.util.StatusBarUtil

class MainTabViewPagerFragment : BaseTabViewPagerFragment<FeedCategoryItem>(), FmProvider {

    companion object {

        /**
         * The default category id travels in the arguments and is matched against item ids only
         * when the category list arrives.
         */
        fun newInstance(provider: FmProvider, defaultCategoryId: Long = 10040L) = MainTabViewPagerFragment().apply {
            arguments = Bundle().apply { putLong("ARG_KEY_DEFAULT_CATEGORY_ID", defaultCategoryId) }
            setFmProvider(provider)
        }
    }


    /**
     * Wraps three lambdas so they can be passed where the list callback interface is expected;
     * each override returns its lambda unchanged.
     */
    private class ListCallbacks(private val onSuccess: (IdentitySubscriber) -> Unit,
                                private val onError: (IdentitySubscriber, Throwable) -> Unit,
                                private val onListChanged: (IdentitySubscriber, List<FeedCategoryItem>) -> Unit) :
        com.bytedance.jedi.arch.ext.list.e<FeedCategoryItem, IdentitySubscriber> {

        override fun DQ(): (IdentitySubscriber) -> Unit {
            return onSuccess
        }

        override fun DR(): (IdentitySubscriber, Throwable) -> Unit {
            return onError
        }

        override fun DS(): (IdentitySubscriber, List<FeedCategoryItem>) -> Unit {
            return onListChanged
        }
    }

    // The view model is keyed by its class name and seeded from the fragment arguments.
    private val feedCategoryListViewModel: FeedCategoryListViewModel by lifecycleAwareLazy(this, { FeedCategoryListViewModel::class.java.name }) {
        // This block runs on first access, after construction, so initialStateProvider, declared
        // below, is already initialized when it is used here.
        val model = ViewModelProviders.of(this, (this as x).DJ())
            .get(FeedCategoryListViewModel::class.java.name, FeedCategoryListViewModel::class.java)
        model.Dp().x(FeedCategoryListViewModel::class.java)?.b(model)
        model.a { initialStateProvider(this, arguments) }
        model
    }
    /**
     * Ignores the bundle and only sets the data type to FEED_CATEGORY on a copy of the state.
     */
    private val initialStateProvider = { state: FeedCategoryState, _: Bundle? ->
        state.copy(FeedDataType.FEED_CATEGORY)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_tab_view_pager
    }

    /**
     * Null until the first lookup; it maps a resource id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var currentPosition = 0
    override fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    private var deeplink = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.adaptStatusBar(findCachedView(R.id.mainPageRoot) as RelativeLayout)

        val stateView = findCachedView(R.id.stateView) as StateViewGroupLayout
        stateView.addLoadingState("loading")
        // Tapping the error state reruns the same refresh that onViewCreated starts.
        stateView.addErrorState("error", R.string.connect_to_internet_retry, View.OnClickListener { _ -> refreshCategories() })
        stateView.showState("loading")

        (findCachedView(R.id.searchTv) as AppCompatTextView).text = FeedConfig.searchText()

        (findCachedView(R.id.searchTv) as AppCompatTextView).onClickDebounced {
            h.p(it.context, "//template/search").open()
            EventReporter.onEvent("click_template_search")
        }

        // An empty list from the list callbacks shows the error state rather than an empty pager,
        // and a non-empty one shows the content.
        feedCategoryListViewModel.a(this, null,
                                    ListCallbacks(onSuccess = { _ -> showLoadingIfEmpty() },
                                                  onError = { _, it -> onError(it) },
                                                  onListChanged = { _, it ->
                                                      if (it.isEmpty()) {
                                                          ((findCachedView(R.id.stateView) as StateViewGroupLayout)).showState("error")
                                                      }
                                                      else {
                                                          (findCachedView(R.id.stateView) as StateViewGroupLayout).showContent()
                                                      }
                                                  }))

        a(feedCategoryListViewModel, FeedCategoryState::list) {
            if (it.isNotEmpty()) {
                // For example, with item ids 10010, 10040 and 10055 and the default 10040, the
                // position is 1; if no id matches or arguments is null, indexOfFirst gives -1 and
                // the position falls back to 0.
                currentPosition = it.indexOfFirst { item -> if (arguments != null) (item.id == (arguments as Bundle).getLong("ARG_KEY_DEFAULT_CATEGORY_ID")) else false }
                    .takeIf { index -> index >= 0 }
                    ?: 0

                // currentPosition is set before submitList so that getCurrentPosition already
                // returns the chosen tab.
                submitList(it)

                (findCachedView(R.id.stateView) as StateViewGroupLayout).showContent()
                postOnMainThread(500L) {
                    showRecommendFragment()
                }


                // The field is not reset in onDestroyView, so one timer is created and registered
                // per fragment instance, even across repeated list updates.
                if (debounceTimer == null) {
                    val timer = DebounceTimer(500, true) {
                        showRecommendFragment()
                    }

                    registerDebounceTimer(timer)
                    debounceTimer = timer

                }

                // The deeplink extra is read once a non-empty list arrives, so the initial tab
                // report knows whether the launch came from a deeplink.
                deeplink = activity?.intent?.getStringExtra("deeplink") ?: ""

                // With a deeplink launch the starting tab is reported as a click;
                // reportCategorySelected then clears deeplink, so later selections go back to
                // click or slide.
                if (deeplink.isNotEmpty()) {
                    reportCategorySelected(getCurrentPosition(), true)
                }
            }
        }


        feedCategoryListViewModel.refresh()
    }

    private fun showLoadingIfEmpty() {
        // Shows loading only while nothing has been loaded yet, so a refresh never hides
        // categories that are already showing.
        if (isEmpty()) {
            ((findCachedView(R.id.stateView) as StateViewGroupLayout)).showState("loading")
        }
    }

    private fun isEmpty(): Boolean {
        return a(feedCategoryListViewModel) { state ->
            state.Dy().getList().isEmpty()
        }
    }

    private fun onError(e: Throwable) {
        FeedLogger.i("MainTabViewPagerFragment", "${e.message}")
        // Content that is already loaded stays visible on failure; the toast is shown in both
        // cases.
        if (isEmpty()) {
            (findCachedView(R.id.stateView) as StateViewGroupLayout).showState("error")
        }
        else {
            (findCachedView(R.id.stateView) as StateViewGroupLayout).showContent()
        }
        showToast(R.string.network_error)
    }


    private fun refreshCategories() {
        feedCategoryListViewModel.refresh()
    }

    private fun reportCategorySelected(position: Int, isClick: Boolean) {
        // Reads the current list from the view model state, so an out-of-range position reports
        // nothing but still clears deeplink.
        a(feedCategoryListViewModel) { state ->
            state.Dy().getList().getOrNull(position)?.let {
                // A non-empty deeplink forces the click event name even when the change came from
                // a swipe.
                EventReporter.onEvent(
                    if (isClick || deeplink.isNotEmpty()) "click_template_category" else "slide_template_category", hashMapOf("category" to it.name,
                                                                                                                              "category_id" to "${it.id}")
                )
            }
            deeplink = ""
        }

    }

    private var debounceTimer: DebounceTimer? = null


    override fun createFragment(tab: FeedCategoryItem): Fragment {
        // isFromDeepLink is read from the activity intent, not from the deeplink field, so it
        // stays true after the field has been cleared.
        return FeedPageListFragment.newInstance(tab.id,
                                                ListType.Feed,
                                                this,
                                                tab.name,
                                                tab.id, isFromDeepLink = !activity?.intent?.getStringExtra("deeplink").isNullOrEmpty())

    }


    private fun showRecommendFragment() {
    }


    override fun updateSearchText() {
        super.updateSearchText()
        (findCachedView(R.id.searchTv) as AppCompatTextView?)?.text = FeedConfig.searchText()
    }


    override fun hide() {
        super.hide()
    }

    private var pageChangeByClick = true

    /**
     * pageChangeByClick is false only when a drag started this page change, so taps report a click and
     * swipes report a slide; it is reset to true for the next change.
     */
    override fun onPageSelected(position: Int) {
        // The report must come before the reset, because a swipe sets pageChangeByClick to false
        // in onPageScrollStateChanged before the selection arrives.
        super.onPageSelected(position)
        reportCategorySelected(position, pageChangeByClick)
        pageChangeByClick = true
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Only a drag marks the change as a slide; programmatic or tab-driven changes keep the
        // default of true.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageChangeByClick = false
        }
    }


    override fun clearViewCache() {
        viewCache?.clear()
    }


    override fun findCachedView(resId: Int): View? {
        // A missing view is stored as null, so later calls search for it again; when the fragment
        // has no view, null is returned and nothing is cached.
        viewCache = viewCache ?: hashMapOf()
        var targetView = viewCache!![resId]
        if (targetView == null) {
            val view = view ?: return null
            targetView = view.findViewById(resId)
            viewCache!![resId] = targetView
        }
        return targetView
    }

    override fun isHeaderEnabled(): Boolean {
        return false
    }

    override fun isTabEnabled(): Boolean {
        return true
    }

    override fun isRefreshable(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from a destroyed hierarchy from being returned after the
        // view is recreated.
        clearViewCache()
    }
}
