/*
 * Builds the home entry view: it inflates a layout with a looping banner pager and its circle
 * indicator, a shutter button and four middle operation buttons, and passes their clicks to the
 * MainPageCallback and MainPageController the host sets. Pager pages come from MainPageManager
 * data through MPPagerAdapter. When scrolling stops, the pager jumps from edge page 0 to count-2
 * and from count-1 to 1, so it wraps around. Auto-play is a single Handler message that advances
 * one page and is re-armed after each settle. The host drives show and hide, which switch touch
 * blocking, fade animations, exposure reports and auto-play.
 */
package com.lemon.faceu.mainpage.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.lemon.faceu.mainpage.MainPageController
import com.lemon.faceu.mainpage.R
import com.lemon.faceu.mainpage.util.DpUtils
import com.lemon.faceu.mainpage.manager.MainPageManager
import com.lemon.faceu.mainpage.manager.MainPageReporter
import com.lemon.faceu.mainpage.model.PageBtnInfo
import com.lemon.faceu.common.utils.ExceptionLogger
import com.lm.components.imageload.ImageLoadCallback
import com.lm.components.imageload.ImageLoaderHolder
import com.lm.components.utils.ClickThrottle as ClickUtils

/**
 * 首页入口
 */
class MainPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Created once in setupPager; it is also the source of page count and project names for every
     * position report.
     */
    private var pagerAdapter: MPPagerAdapter? = null
    /**
     * Set only at the end of setupPager, so scroll-state events that fire while the adapter and
     * listeners are being attached are ignored.
     */
    private var pageReady = false
    /**
     * Receives deeplink and app-link clicks from both the pager and the middle buttons; while it
     * is null those clicks do nothing.
     */
    var mainPageAction: MainPageController.MainPageCallback? = null
    var mainPageController: MainPageController? = null
    /**
     * Starts true, so every touch is intercepted until show() clears it or the fade-in animation
     * ends.
     */
    private var touchBlocked = true

    private val fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mainpagefadein)
    private val fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.mainpagefadeout)

    private val middleOpItems = mutableListOf<MPPagerItem>()

    /**
     * Handles message 1 by moving one page forward with a smooth scroll. It does not post the next
     * message itself: the settle reaches SCROLL_STATE_IDLE, which calls restartAutoPlay. The
     * handler is built without an explicit looper, so it runs on the thread that constructs the
     * view.
     */
    private val autoPlayHandler = Handler(Handler.Callback {
        val itemCount = pagerAdapter?.count
        if (itemCount != null && itemCount > 0) {
            val pager = findViewById<ViewPager>(R.id.view_pager_main_page)
            // Example with count 4: current 2 becomes 3, and the IDLE branch then jumps from 3
            // (count-1) back to 1. The modulo only matters if the pager is already on the last
            // index.
            pager.currentItem = (pager.currentItem + 1) % itemCount
        }
        return@Callback false
    })

    /**
     * True until the first show(). bindMiddleItem also reads it to decide whether an item with no
     * image should skip setting a default image.
     */
    private var firstShow = true

    init {
        // The order matters: initListener attaches click listeners to the items that
        // setupMiddleOps collects, so setupMiddleOps must run first.
        LayoutInflater.from(context).inflate(R.layout.layout_main_page, this)

        setupPager()
        setupMiddleOps()
        initListener()
    }

    private fun setupPager() {
        // With no main page data the adapter starts with an empty list; later content arrives
        // through refreshPager.
        val data = MainPageManager.getMainPageData()?.bg ?: mutableListOf()
        pagerAdapter = MPPagerAdapter(data, context, autoPlayHandler)

        findViewById<ViewPager>(R.id.view_pager_main_page).adapter = pagerAdapter
        pagerAdapter?.setListener(object : MPPagerAdapter.PageActionListener {
            override fun onDeeplinkClick(deeplink: String, projectName: String) {
                mainPageAction?.onDeeplinkClick(deeplink, projectName)
            }

            override fun onAppLinkClick(url: String, deeplink: String, projectName: String) {
                mainPageAction?.onAppLinkClick(url, deeplink, projectName)
            }

            override fun onPageCountChanged(pageCount: Int, initial: Boolean) {
                // The indicator receives the raw pager position, edge pages included.
                findViewById<CircleIndicator>(R.id.page_indicator_circle).setCircleCount(pageCount)
                findViewById<CircleIndicator>(R.id.page_indicator_circle).setSelectPosition(
                    findViewById<ViewPager>(
                        R.id.view_pager_main_page
                    ).currentItem
                )

                // With two or more pages, position 1 is the first page shown, which keeps page 0
                // free as the wrap target to the left.
                if (pageCount >= 2) {
                    if (findViewById<ViewPager>(R.id.view_pager_main_page).currentItem != 1) {
                        findViewById<ViewPager>(R.id.view_pager_main_page).setCurrentItem(1, false)
                    }
                }
                //切换广告，以初始化位置上报
                postDelayed({
                    // The delay lets the jump to position 1 settle before the current page is
                    // read. Initial loads are skipped, and so is the placeholder name.
                    if (!initial) {
                        if (visibility == View.VISIBLE) {
                            var name = MainPageReporter.getDefaultName()
                            pagerAdapter?.getProjectName(findViewById<ViewPager>(R.id.view_pager_main_page).currentItem)
                                ?.apply {
                                    name = this
                                }
                            if (name != MainPageReporter.getPlaceholderName()) {
                                MainPageReporter.reportPosition("position0", name)
                            }
                        }
                    }
                }, 500)

                restartAutoPlay()
            }
        })

        findViewById<ViewPager>(R.id.view_pager_main_page).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (!pageReady) {
                    return
                }

                when (state) {
                    // Any manual drag cancels the pending auto-advance; it is re-armed on IDLE.
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        stopAutoPlay()
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        pagerAdapter?.also { adapter ->
                            if (adapter.count >= 2) {
                                // Landing on edge 0 jumps without animation to count-2, and
                                // landing on count-1 jumps to 1. Example with count 5: 0 goes to 3
                                // and 4 goes to 1.
                                if (findViewById<ViewPager>(R.id.view_pager_main_page).currentItem == 0) {
                                    findViewById<ViewPager>(R.id.view_pager_main_page).setCurrentItem(
                                        adapter.count - 2,
                                        false
                                    )
                                }

                                if (findViewById<ViewPager>(R.id.view_pager_main_page).currentItem == adapter.count - 1) {
                                    findViewById<ViewPager>(R.id.view_pager_main_page).setCurrentItem(
                                        1,
                                        false
                                    )
                                }
                            }

                            // Runs on every settle, including the settle caused by the auto-play
                            // message, which keeps the carousel cycling every 5 seconds.
                            restartAutoPlay()
                        } ?: return
                    }
                    else -> {
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int

            ) {

            }

            // The edge positions 0 and count-1 are jumped away from as soon as scrolling stops, so
            // they update neither the indicator nor the report. When the adapter is null, the
            // count comparison is against null and never matches.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    return
                }

                if (position == pagerAdapter?.count?.minus(1)) {
                    return
                }

                findViewById<CircleIndicator>(R.id.page_indicator_circle).setSelectPosition(position)

                if (visibility == View.VISIBLE) {
                    val projectName =
                        pagerAdapter?.getProjectName(position)
                            ?: MainPageReporter.getDefaultName()
                    MainPageReporter.reportPosition("position0", projectName)
                }
            }
        })

        pageReady = true
    }

    private fun setupMiddleOps() {
        // Exactly four items. Click handling and binding index MainPageManager.getPageConfigs() by
        // these positions, so the configs must hold at least four entries.
        middleOpItems.add(findViewById(R.id.middle_op_item1))
        middleOpItems.add(findViewById(R.id.middle_op_item2))
        middleOpItems.add(findViewById(R.id.middle_op_item3))
        middleOpItems.add(findViewById(R.id.middle_op_item4))

        refreshMiddleItems()

        // When the layout is not fixed, the margins below are shifted instead. The pager moves up
        // 40dp through a negative top margin and also gets 40dp at the bottom. Its params are cast
        // to RelativeLayout.LayoutParams, so the inflated layout must place the pager inside a
        // RelativeLayout.
        val isLayoutFixed = MainPageController.isLayoutFixed()
        if (isLayoutFixed) {
            return
        }

        (findViewById<ViewPager>(R.id.view_pager_main_page).layoutParams as RelativeLayout.LayoutParams).also {
            it.topMargin = -DpUtils.dp2px(40f)
            it.bottomMargin = DpUtils.dp2px(40f)
            findViewById<ViewPager>(R.id.view_pager_main_page).layoutParams = it
        }

        (findViewById<ImageView>(R.id.logo).layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = DpUtils.dp2px(25f)
            findViewById<ImageView>(R.id.logo).layoutParams = it
        }

        (findViewById<ImageView>(R.id.im_shutter_btn_home).layoutParams as ConstraintLayout.LayoutParams).also {
            it.bottomMargin = DpUtils.dp2px(6f)
            findViewById<ImageView>(R.id.im_shutter_btn_home).layoutParams = it
        }

        (findViewById<ConstraintLayout>(R.id.middle_op_bar).layoutParams as ConstraintLayout.LayoutParams).also {
            it.bottomMargin = DpUtils.dp2px(139f)
            findViewById<ConstraintLayout>(R.id.middle_op_bar).layoutParams = it
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.im_shutter_btn_home).setOnClickListener {
            // The shared click throttle drops rapid repeat taps before anything is reported or
            // opened.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            MainPageReporter.reportClick("publisher", "首页拍摄按钮")
            MainPageReporter.reportShutter()
            mainPageController?.openCamera(false)
        }

        middleOpItems.forEachIndexed { index, item ->
            item.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }

                val manager = MainPageReporter
                val projectName: String
                // A null btnInfo means the item shows its config default (or no server image has
                // loaded yet), so the config deeplink is opened. A bound btnInfo opens only a
                // non-empty deeplink, but the click is reported either way.
                if (item.btnInfo == null) {
                    openItemDeeplink(index)
                    projectName = MainPageManager.getPageConfigs()[index].project_name
                } else {
                    if (item.btnInfo!!.deeplink.isNotEmpty()) {
                        mainPageAction?.onDeeplinkClick(
                            item.btnInfo!!.deeplink,
                            item.btnInfo!!.project_name
                        )
                    }
                    projectName = item.btnInfo!!.project_name
                }

                manager.reportClick(manager.getPositionKey(index), projectName)
            }
        }

        fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
            // During the fade-in, touches stay blocked and are released only when the animation
            // ends.
            override fun onAnimationEnd(animation: Animation?) {
                touchBlocked = false
            }

            override fun onAnimationStart(animation: Animation?) {
                touchBlocked = true
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        fadeOutAnim.setAnimationListener(object : Animation.AnimationListener {
            // The fade-out has no end handler, so touches stay blocked after hiding until show()
            // is called.
            override fun onAnimationStart(animation: Animation?) {
                touchBlocked = true
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

        })
    }

    private fun openItemDeeplink(index: Int) {
        mainPageAction?.onDeeplinkClick(
            MainPageManager.getPageConfigs()[index].deeplink,
            MainPageManager.getPageConfigs()[index].project_name
        )
    }

    fun show(withAnim: Boolean) {
        // Cleared before startAnimation because the fade-in listener sets the flag back to true
        // when the animation actually starts.
        touchBlocked = false
        if (withAnim) {
            startAnimation(fadeInAnim)
        }

        MainPageReporter.reportShow()

        // Exposure for the pager and the middle buttons is re-reported only on later shows. On the
        // first pass the items report themselves as bindMiddleItem binds them.
        if (!firstShow) {
            if (findViewById<ViewPager>(R.id.view_pager_main_page).adapter?.count ?: 0 > 0) {
                MainPageReporter.reportPosition(
                    "position0",
                    pagerAdapter?.getProjectName(findViewById<ViewPager>(R.id.view_pager_main_page).currentItem)
                        ?: MainPageReporter.getDefaultName()
                )
            }
            middleOpItems.forEachIndexed { index, item ->
                MainPageReporter.reportPosition(
                    MainPageReporter.getPositionKey(index),
                    item.btnInfo?.project_name
                        ?: MainPageManager.getPageConfigs()[index].project_name
                )
            }
        }
        firstShow = false

        // Because this needs visibility to be VISIBLE, the host should make the view visible
        // before calling show().
        restartAutoPlay()
    }

    fun hide(withAnim: Boolean) {
        touchBlocked = true
        if (withAnim) {
            startAnimation(fadeOutAnim)
        }

        stopAutoPlay()
    }

    // 自动轮播：消息 1，每 5 秒切换一页
    fun restartAutoPlay() {
        // Removing first means repeated calls never stack messages: at most one advance is
        // pending.
        autoPlayHandler.removeMessages(1)
        // A null adapter counts as 1, so auto-play is not started.
        val itemCount = pagerAdapter?.count ?: 1
        if (itemCount > 1 && this.visibility == View.VISIBLE) {
            autoPlayHandler.sendEmptyMessageDelayed(
                1,
                5000L
            )
        }
    }

    fun stopAutoPlay() {
        autoPlayHandler.removeMessages(1)
    }

    fun refreshPager() {
        // The update is posted, so it runs later on the view's message queue rather than inside
        // the caller's frame.
        post {
            pagerAdapter?.updatePages()
            refreshMiddleItems()
        }
    }

    private fun refreshMiddleItems() {
        middleOpItems.forEachIndexed { index, item ->
            try {
                val btnInfo = MainPageManager.getMainPageData()?.items?.getOrNull(index)
                bindMiddleItem(index, btnInfo, item)
            } catch (throwable: Throwable) {
                ExceptionLogger.log(throwable)
            }
        }
    }

    private fun bindMiddleItem(index: Int, btnInfo: PageBtnInfo?, item: MPPagerItem) {
        // During the first binding, an item with no server image reports its config name but keeps
        // the image set by the layout.
        if (firstShow && btnInfo?.image.isNullOrEmpty()) {
            MainPageReporter.reportPosition(
                MainPageReporter.getPositionKey(index),
                MainPageManager.getPageConfigs()[index].project_name
            )
            return
        }

        // Equal info means the item is already showing it. This avoids reloading the image and
        // sending a duplicate report.
        if (btnInfo == item.btnInfo) {
            return
        }
        if (btnInfo == null || btnInfo.image.isNullOrEmpty()) {
            item.setImageResource(MainPageManager.getPageConfigs()[index].getDefaultImageRes())
            MainPageReporter.reportPosition(
                MainPageReporter.getPositionKey(index),
                MainPageManager.getPageConfigs()[index].project_name
            )
            // Clearing btnInfo sends later clicks on this item to the config deeplink.
            item.btnInfo = null
            return
        }

        val mainPageLoader = ImageLoaderHolder.getImageLoader()
        mainPageLoader.load(context, btnInfo.image, object : ImageLoadCallback {
            override fun onLoaded(url: String, result: Bitmap) {
                // A recycled bitmap cannot be copied or drawn, so the item keeps its previous
                // image and info.
                if (result.isRecycled) {
                    return
                }
                // The view gets its own copy instead of the loader's instance. btnInfo is set only
                // after a successful load, so a failed load leaves both the image and the click
                // target unchanged.
                val copy = result.copy(result.config, result.isMutable)
                item.setImageBitmap(copy)
                item.btnInfo = btnInfo

                MainPageReporter.reportPosition(
                    MainPageReporter.getPositionKey(index),
                    btnInfo.project_name
                )
            }

            override fun onFailed() {
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting while blocked keeps children from seeing the gesture. The event then
        // reaches onTouchEvent, which consumes it.
        return if (touchBlocked) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hides the view directly without calling hide(), so touchBlocked and any pending
            // auto-play message stay as they are. restartAutoPlay will not re-arm while the view
            // is GONE.
            visibility = View.GONE
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch that reaches this view so it cannot fall through to views below.
        return true
    }
}
