/*
 * Shows the feed list's header banner carousel as a full-width staggered-grid row and reports a
 * "show" event for banner pages. onCreate binds the data from FT() once: it sizes the view, sets
 * looping and the page duration, installs a page factory and a page-change listener, and registers
 * a lifecycle observer on ET(). The page listener and that observer share currentPosition, so a
 * resume re-reports the last selected banner. The view model is resolved lazily on first use and
 * supplies the report category for pages and events.
 */
package com.mimenix.feedx.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bytedance.jedi.arch.y
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.ListType
import com.mimenix.feedx.Res
import com.mimenix.feedx.main.banner.BannerView
import com.mimenix.feedx.main.banner.page.BannerPage
import com.mimenix.feedx.main.banner.page.BannerPageFactory
import com.mimenix.feedx.main.banner.page.BannerPageItem
import com.mimenix.feedx.main.bean.BannerItem
import com.mimenix.feedx.main.bean.BannerListData
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.util.ViewUtils

class BannerItemHolder(itemView: View, private val listType: ListType) :
        JediViewHolder<BannerItemHolder, BannerListData>(itemView) {

    private var bannerView: BannerView<BannerItem> = itemView.findViewById(Res.id.item_header)
    /**
     * Index into banners of the last selected page; it is written by onPageSelected and read by
     * the observer, and starts at 0 so the first banner is reported before any swipe.
     */
    private var currentPosition = 0

    // Looks the view model up in the nearest hosting fragment chain, falling back to the activity
    private val listViewModelLazy: Lazy<FeedPageListViewModel> = lazy {
        val host = com.bytedance.jedi.ext.adapter.a_2.N(ET())
        val key = FeedPageListViewModel::class.java.name
        when (host) {
            is Fragment -> {
                var model: FeedPageListViewModel? = null
                var fragment: Fragment? = host
                // Each y thrown moves the lookup to the parent fragment; the loop stops at the
                // first model found or when no parent is left.
                while (fragment != null) {
                    try {
                        model = ViewModelProviders.of(fragment, com.bytedance.jedi.arch.b_2.Dc())
                                .get(key, FeedPageListViewModel::class.java)
                        break
                    } catch (e: y) {
                        fragment = fragment.parentFragment
                    }
                }
                // Reached with a null model only when no fragment in the chain produced one.
                model ?: ViewModelProviders.of(host.requireActivity(), com.bytedance.jedi.arch.b_2.Dc())
                        .get(key, FeedPageListViewModel::class.java)
            }
            is FragmentActivity -> ViewModelProviders.of(host, com.bytedance.jedi.arch.b_2.Dc())
                    .get(key, FeedPageListViewModel::class.java)
            else -> throw IllegalStateException()
        }
    }

    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Events are reported only while that lifecycle is at least STARTED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                reportBannerShow(FT().banners[currentPosition])
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        bindData(FT())
        // Paired with the removal in onDestroy so the observer does not outlive the holder.
        ET().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
        // The carousel runs only between the holder's resume and pause.
        bannerView.start()
    }

    override fun onPause() {
        super.onPause()
        bannerView.pause()
    }

    override fun onDestroy() {
        ET().lifecycle.removeObserver(lifecycleObserver)
        super.onDestroy()
    }

    private fun bindData(listData: BannerListData) {
        // Horizontal padding plus margins, e.g. 12+12 and 4+4 give 32; on a 1080 px screen the
        // height is (1048 × 0.23188406) + vertical margins 8 ≈ 251.01, truncated to 251.
        val margin = listType.listConfig.contentPadding.let { it.left + it.right } +
                listType.listConfig.itemMargin.let { it.left + it.right }
        ViewUtils.setLayoutSize(
                bannerView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ((ViewUtils.screenWidth() - margin) * 0.23188406f + listType.listConfig.itemMargin.let { it.top + it.bottom }).toInt()
        )

        val stagLayoutParams = itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Skipped when the item is not in a staggered grid.
        stagLayoutParams?.isFullSpan = true
        // banner数量为1时，关闭指示器及自动轮播
        if (listData.banners.size == 1) {
            bannerView.setIndicatorVisible(false)
            bannerView.setAutoLoop(false)
        }
        // Fractional values are truncated after scaling, e.g. 3.5 becomes 3500.
        bannerView.setDuration((listData.duration * 1000).toInt())
        // The last argument is false only for exactly one banner, matching the disabled loop
        // above.
        bannerView.setPages(listData.banners, object : BannerPageFactory {
            override fun createPage(): BannerPage {
                return createPageItem()
            }

            fun createPageItem(): BannerPageItem {
                // Each page gets the view model's PARAMS_KEY_REPORT_NAME param, or an empty string
                // when it is absent.
                return BannerPageItem(this@BannerItemHolder.a(resolveListViewModel()) {
                    it.params["PARAMS_KEY_REPORT_NAME"] ?: ""
                })
            }
        }, listData.banners.size != 1)

        bannerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Reported before currentPosition is updated.
                reportBannerShow(listData.banners[position])
                currentPosition = position
            }
        })
    }

    fun reportBannerShow(banner: BannerItem) {
        EventReporter.reporter.report(
                "operation_banner",
                hashMapOf(
                        "project" to banner.reportName,
                        "url" to (banner.openUrl.takeIf { it.isNotEmpty() } ?: banner.webUrl),
                        "action" to "show",
                        "category" to a(resolveListViewModel()) {
                            it.params["PARAMS_KEY_REPORT_NAME"] ?: ""
                        }
                )
        )
    }

    private fun resolveListViewModel(): FeedPageListViewModel {
        return listViewModelLazy.value
    }
}
