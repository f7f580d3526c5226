/*
 * Shows a web landing page in a dialog fragment whose content panel slides up over a fading
 * background and can be closed by the close button, a background tap, back press or a downward
 * swipe. The builder must be set before onViewCreated, which builds the chrome from it, takes a
 * preloaded web view from WebViewPreloader (or creates a PreloadWebView) and puts it in the
 * container. When the dialog appears, onDialogShown sizes the panel, starts loading and runs the
 * entrance. Entrance and exit animators share one update listener and each cancels the other
 * before starting. Frame touches feed a VelocityTracker that decides between snapping back and
 * animating out. Listener callbacks are posted to the main handler, and onDestroy hands the web
 * view back to the preloader.
 */
package com.ss.android.adlpwebview.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.lorsavia.liteinternational.R
import com.ss.android.ad.util.DipUtils
import com.ss.android.adlpwebview.AdLpViewModel
import com.ss.android.adlpwebview.ctx.host.PlaceholderWebHost
import com.ss.android.adlpwebview.preload.PreloadWebView
import com.ss.android.adlpwebview.preload.PreloadedWebView
import com.ss.android.adlpwebview.preload.StateWebViewClient
import com.ss.android.adlpwebview.preload.WebViewPreloader
import com.ss.android.adlpwebview.util.ViewUtils
import com.ss.android.adlpwebview.web.AdLpWebView
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

/**
 * 极速版的落地页
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class AdLiteLandingPage2 : AppCompatDialogFragment(), ValueAnimator.AnimatorUpdateListener,
        StateWebViewClient.StateListener, RoundSlidableFrameLayout.FrameTouchListener, LiteLandingPage {

    /**
     * Listener callbacks are posted here so they run later on the main looper, not inside the
     * lifecycle, animation or page-state callback that triggers them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Fling threshold in pixels per second, set in onViewCreated from 2000 dp/s; at density 3 it
     * is 6000.
     */
    private var minFlingVelocity = 0f

    /**
     * Kept so a new show or hide can cancel whichever animation is still running.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    private lateinit var backgroundView: View
    private lateinit var contentRootView: RoundSlidableFrameLayout
    /**
     * Gesture state recorded on ACTION_DOWN and read again on MOVE and UP.
     */
    private var touchDownY = 0.0f
    private var atTop = false
    private var touchInWebArea = false

    /**
     * Cache for getContentHeight; 0 means not resolved yet, so a computed height of 0 is
     * recomputed on every call.
     */
    private var resolvedHeight: Int = 0

    /**
     * Read at once in onViewCreated, so it must be assigned before the view is created; sizes,
     * colors, animations and listeners all come from it.
     */
    internal lateinit var builder: LandingPageConfig.Builder

    /**
     * Held from onViewCreated until onDestroy recycles it.
     */
    private var preloadableWebView: PreloadedWebView? = null

    private lateinit var webViewContainer: ViewGroup
    private var velocityTracker: VelocityTracker? = null

    /**
     * Throws if called before onViewCreated has set the preloaded web view.
     */
    override fun getPreloadedWebView(): AdLpWebView = preloadableWebView!!.preloadedAdLpWebView

    /**
     * The tracker gets raw screen coordinates because the panel moves with the finger while
     * dragging, so its local y would hardly change; the original location is restored afterwards
     * so other handlers see the event unchanged.
     */
    private fun trackVelocity(event: MotionEvent) {
        val oldX = event.x
        val oldY = event.y
        event.setLocation(event.rawX, event.rawY)
        velocityTracker!!.addMovement(event)
        event.setLocation(oldX, oldY)
    }

    /**
     * The action code picks the uiListener callback fired after the exit starts: 1 close button, 2
     * background, 3 dismiss(), 4 swipe down. Nothing happens when there is no view.
     */
    private fun animateOut(action: Int, startTranslationY: Float, startAlpha: Float) {
        view ?: return
        view?.post {
            showAnimator?.apply {
                if (isRunning) cancel()
            }
            // A second dismissal during the exit only cancels the running hide; cancel still ends
            // the animator, so its end listener dismisses the dialog.
            hideAnimator?.apply {
                if (isRunning) {
                    cancel()
                    return@post
                }
            }
            if ((activity?.isFinishing == true) || (activity?.isDestroyed == true)) return@post

            // Background fades from startAlpha to 0 while content slides from startTranslationY
            // down by one content height, e.g. from 0 to 1200 px for a 1200 px panel.
            val pvhAlpha = PropertyValuesHolder.ofFloat("alpha", startAlpha, 0.0f)
            val pvhTranslateY = PropertyValuesHolder
                    .ofFloat("translationY", startTranslationY, getContentHeight().toFloat())
            ValueAnimator.ofPropertyValuesHolder(pvhAlpha, pvhTranslateY).apply {
                interpolator = builder.hideInterpolator
                duration = builder.hideDuration
                addUpdateListener(this@AdLiteLandingPage2)
                addListener(object : AnimatorListenerAdapter() {
                    // The dialog itself goes away only when the exit finishes; both views are then
                    // left fully transparent.
                    override fun onAnimationEnd(animation: Animator) {
                        dismissSafely()
                        contentRootView.alpha = 0.0f
                        backgroundView.alpha = 0.0f
                    }
                })
                hideAnimator = this
                start()
            }
            builder.uiListener?.run {
                mainHandler.post {
                    when (action) {
                        1 -> this.onCloseClick(this@AdLiteLandingPage2)
                        2 -> this.onBackgroundClick(this@AdLiteLandingPage2)
                        3 -> this.onDismissCalled(this@AdLiteLandingPage2)
                        4 -> this.onSwipeDown(this@AdLiteLandingPage2)
                    }
                }
            }
        }
    }

    /**
     * First entrance after the dialog shows: content starts one content height below its resting
     * place with a clear background and begins after 150 ms.
     */
    private fun snapBack() {
        animateIn(getContentHeight().toFloat(), 0.0f, true)
    }


    /**
     * Shared by the show and hide animators, which both animate properties named alpha and
     * translationY; the alpha value goes only to the background.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        backgroundView.alpha = animator.getAnimatedValue("alpha") as Float
        contentRootView.translationY = animator.getAnimatedValue("translationY") as Float
    }

    /**
     * Creating the view model here means the lookup in onViewCreated gets the same instance from
     * this fragment's store.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProviders
                .of(this, AdLpViewModel.Factory(arguments))
                .get(AdLpViewModel::class.java)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : LandingPageDialog(context, theme) {
            // Back press goes through the animated dismiss, and only when the fragment is
            // cancelable.
            override fun onBackPressed() {
                if (this@AdLiteLandingPage2.isCancelable) {
                    this@AdLiteLandingPage2.dismiss()
                }
            }
        }
        dialog.setOnShowListener {
            // The listener clears itself so onDialogShown runs a single time even if the dialog is
            // shown again.
            dialog.setOnShowListener(null)
            onDialogShown()
        }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.adlp_lite_landingpage, container, false)
    }

    /**
     * Stops listening for page state and detaches the web view from the container before recycling
     * it, then frees the velocity tracker.
     */
    override fun onDestroy() {
        super.onDestroy()
        preloadableWebView?.getWebViewClient()?.removeListener(this)
        ViewUtils.removeFromParent(preloadableWebView?.preloadedAdLpWebView)
        preloadableWebView?.let {
            WebViewPreloader.recycle(it)
        }
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun onPause() {
        super.onPause()
        preloadableWebView?.preloadedAdLpWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        preloadableWebView?.preloadedAdLpWebView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When the activity is finishing, being destroyed or changing configuration, the fragment
        // removes itself with a commit that tolerates state loss and saves no state, so it is not
        // recreated afterwards.
        if (activity?.isFinishing == true
                || activity?.isDestroyed == true
                || activity?.isChangingConfigurations == true) {
            AdWebViewBaseGlobalInfo.getLogger()
                    .w(TAG, "we don't want this dialog to be recreated for some unresolved problem")
            fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
            return
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Converts 2000 dp/s to pixels; at density 2.75 this gives 5500 px/s.
        minFlingVelocity = 2000 * context.resources.displayMetrics.density

        backgroundView = view.findViewById(R.id.view_background)
        contentRootView = view.findViewById(R.id.adlp_lite_page_content_view)
        webViewContainer = view.findViewById(R.id.adlp_lite_page_webview_container)

        backgroundView.setBackgroundColor(builder.backgroundColor)
        // A background tap closes with action 2 only when cancelable.
        backgroundView.setOnClickListener {
            if (isCancelable) {
                dismissWith(2)
            }
        }

        val headerRoot = view.findViewById<RelativeLayout>(R.id.adlp_lite_page_close_layout)
        val closeBtnConfig = builder.closeButtonConfig

        // Defaults when no close button config: top-end gravity, 12 dp end and top padding, and a
        // 20 × 20 dp icon.
        val topGravity = closeBtnConfig?.gravity ?: (GravityCompat.END or Gravity.TOP)
        val paddingStart = closeBtnConfig?.marginStart ?: 0
        val paddingEnd = closeBtnConfig?.marginEnd ?: DipUtils.dip2Px(view.context, 12f).toInt()
        val paddingTop = closeBtnConfig?.paddingTop ?: DipUtils.dip2Px(view.context, 12f).toInt()
        val paddingBottom = closeBtnConfig?.paddingBottom ?: 0
        val imgViewWidth = closeBtnConfig?.iconWidth ?: DipUtils.dip2Px(view.context, 20f).toInt()
        val imgViewHeight = closeBtnConfig?.iconHeight ?: DipUtils.dip2Px(view.context, 20f).toInt()
        val closeButtonDrawable = closeBtnConfig?.icon

        headerRoot.gravity = topGravity
        headerRoot.setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
        )
        val closeBtnImageView = ImageView(view.context)
        if (closeButtonDrawable == null) {
            closeBtnImageView.setImageResource(R.drawable.adlp_lite_landingpage_close)
        } else {
            closeBtnImageView.setImageDrawable(closeButtonDrawable)
        }
        closeBtnImageView.setOnClickListener { dismissWith(1) }
        headerRoot
                .addView(closeBtnImageView, RelativeLayout.LayoutParams(imgViewWidth, imgViewHeight))

        val frameHeaderLayout = view.findViewById<RelativeLayout>(R.id.header)
        if (frameHeaderLayout != null) {
            val headerView = builder.headerView
            // The builder's header and footer views are detached first, since a view with a parent
            // cannot be added elsewhere.
            ViewUtils.removeFromParent(headerView)
            frameHeaderLayout.addView(headerView, builder.headerLayoutParams)
        }

        val frameFooterLayout = view.findViewById<RelativeLayout>(R.id.footer)
        if (frameFooterLayout != null) {
            val footerView = builder.footerView
            ViewUtils.removeFromParent(footerView)
            frameFooterLayout.addView(footerView, builder.footerLayoutParams)
        }

        // Corner radii are read from indices 0 to 3, so the array needs at least four entries.
        builder.radii.run {
            contentRootView.setCornerRadii(this[0], this[1], this[2], this[3])
        }

        // Drag-to-dismiss is wired only when frameTouchEnabled is set.
        if (builder.frameTouchEnabled) {
            contentRootView.setOnFrameTouchEventListener(this@AdLiteLandingPage2)
        }

        //  隐藏显示，等待动画来显示
        contentRootView.alpha = 0.0f
        // Both views start hidden; the show animator's start listener reveals them.
        backgroundView.alpha = 0.0f

        val viewModel = ViewModelProviders
                .of(this, AdLpViewModel.Factory(arguments))
                .get(AdLpViewModel::class.java)
        val adId = viewModel.adId
        // Reuses a web view preloaded for this ad and URL; otherwise a new PreloadWebView is built
        // on the host activity, which must exist.
        val cacheItem = WebViewPreloader.obtain(adId, viewModel.mUrl)
                ?: PreloadWebView(ViewUtils.findActivity(view)!!, viewModel)

        (cacheItem as? PreloadWebView)?.run {
            // A PreloadWebView gets the view model and a PageHost handler on its host context.
            setViewModel(viewModel)
            val hostContext = getHandlerContext()?.initContext(null)
            hostContext?.addHandler(PageHost())
        }

        preloadableWebView = cacheItem.apply {
            // Registers for load-state changes and consumes long presses on the page.
            getWebViewClient()?.addListener(this@AdLiteLandingPage2)
            preloadedAdLpWebView?.setOnLongClickListener(LongClickConsumer)
        }

        // Container is cleared so only this web view sits in it.
        webViewContainer.removeAllViews()
        webViewContainer.addView(preloadableWebView?.preloadedAdLpWebView)
        updateContentHeight()
    }

    /**
     * Panel height is content height plus navigation bar height, with the bar as bottom padding so
     * the page stays above it; 1200 px content with a 126 px bar gives 1326 px.
     */
    private fun updateContentHeight() {
        val navigationBarH = ViewUtils.getNavigationBarHeight(ViewUtils.findActivity(view))
        if (navigationBarH > 0) {
            contentRootView.setPadding(0, 0, 0, navigationBarH)
        }
        val lp = contentRootView.layoutParams
        lp.height = getContentHeight() + navigationBarH
        contentRootView.layoutParams = lp
    }

    /**
     * Slides content from startTranslationY to 0 and fades the background from startAlpha to 1,
     * after 150 ms when withDelay is set; used for the first entrance and for snapping back after
     * an unfinished swipe.
     */
    private fun animateIn(startTranslationY: Float, startAlpha: Float, withDelay: Boolean) {
        val dismissDelay = if (withDelay) 150L else 0L
        view?.postDelayed({
            hideAnimator?.apply {
                if (isRunning) cancel()
            }
            // Cancelling a running show leaves the views where it stopped, and this call starts
            // a new show from the given values.
            showAnimator?.apply {
                if (isRunning) {
                    cancel()
                }
            }
            if (activity?.isFinishing == true || activity?.isDestroyed == true) return@postDelayed
            val pvhAlpha = PropertyValuesHolder
                    .ofFloat("alpha", startAlpha, 1.0f)
            val pvhTranslateY = PropertyValuesHolder
                    .ofFloat("translationY", startTranslationY, 0f)
            ValueAnimator.ofPropertyValuesHolder(pvhAlpha, pvhTranslateY).apply {
                interpolator = builder.showInterpolator
                duration = builder.showDuration
                addUpdateListener(this@AdLiteLandingPage2)
                addListener(object : AnimatorListenerAdapter() {
                    // Reveals both views hidden in onViewCreated at the moment the show begins.
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        contentRootView.alpha = 1.0f
                        backgroundView.alpha = 1.0f
                    }
                })
                showAnimator = this
                start()
            }
        }, dismissDelay)
    }

    /**
     * Returns true only while consuming a downward drag on MOVE; false leaves the event to the web
     * view. A gesture that began in the web area while the page was scrolled down belongs to the
     * web view.
     */
    override fun onFrameTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                touchDownY = event.rawY
                // canScrollVertically(-1) is false when the page is already at its top.
                atTop = !preloadableWebView!!.preloadedAdLpWebView.canScrollVertically(-1)
                // Compared in frame-local coordinates, unlike the raw y used for drag distance.
                touchInWebArea = event.y >= webViewContainer.y &&
                        event.y <= (webViewContainer.y + webViewContainer.height)

                trackVelocity(event)
            }

            // A release acts only after a net downward move; otherwise the panel is left where it
            // is.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (touchInWebArea && !atTop) {
                    return false
                } else if ((event.rawY - touchDownY) > 0) {
                    val currentTranslateY = contentRootView.translationY
                    val currentAlpha = backgroundView.alpha
                    // Units of 1000 give pixels per second, matching minFlingVelocity.
                    velocityTracker?.computeCurrentVelocity(1000)
                    val yVelocity = velocityTracker!!.yVelocity
                    when {
                        // Fast downward fling: exit from the current position.
                        yVelocity >= minFlingVelocity -> {
                            /**
                             *    下滑，需要加速退出 dialog;
                             */
                            animateOut(4,
                                    currentTranslateY, currentAlpha)
                        }

                        // Fast upward fling: return to rest from the current position.
                        yVelocity <= -minFlingVelocity -> {
                            /**
                             *  上滑，弹回去
                             */
                            animateIn(
                                    startTranslationY = currentTranslateY,
                                    startAlpha = currentAlpha,
                                    withDelay = false)
                        }

                        else -> {
                            val distance = (event.rawY - touchDownY)
                            // Slow release: with a 1326 px panel the threshold is 663 px, so a 700
                            // px drag dismisses and a 500 px drag snaps back.
                            if (distance > (contentRootView.height / 2)) {
                                animateOut(4, currentTranslateY, currentAlpha)
                            } else {
                                animateIn(startTranslationY = currentTranslateY,
                                        startAlpha = currentAlpha, withDelay = false)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchInWebArea && !atTop) {
                    return false
                } else if ((event.rawY - touchDownY) > 0) {
                    // Content follows the finger by the drag distance; moves above the touch-down
                    // point are not applied.
                    contentRootView.translationY = event.rawY - touchDownY
                    trackVelocity(event)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs the real DialogFragment dismiss, bypassing the animated override, then posts
     * onDismissed; called when the exit animation ends.
     */
    fun dismissSafely() {
        super.dismiss()
        builder.lifecycleListener?.run {
            mainHandler.post {
                this.onDismissed(this@AdLiteLandingPage2)
            }
        }
    }

    /**
     * dismiss() slides out with action 3 instead of closing at once.
     */
    override fun dismiss() = dismissWith(3)

    /**
     * Exits from the resting state: no translation, full alpha.
     */
    fun dismissWith(action: Int) = animateOut(action, 0f, 1f)

    /**
     * A non-zero fixedHeight wins; otherwise activity height times heightRatio, truncated, e.g.
     * 2000 × 0.6 gives 1200.
     */
    fun getContentHeight(): Int {
        if (resolvedHeight == 0) {
            resolvedHeight = if (builder.fixedHeight == 0) {
                (ViewUtils.getActivityHeight(activity) * builder.heightRatio).toInt()
            } else {
                builder.fixedHeight
            }
        }
        return resolvedHeight
    }

    /**
     * Order matters: size the panel, post onShown, resume and load the page, then start the
     * entrance.
     */
    fun onDialogShown() {
        updateContentHeight()
        builder.lifecycleListener?.run {
            mainHandler.post {
                this.onShown(this@AdLiteLandingPage2)
            }
        }
        preloadableWebView!!.preloadedAdLpWebView.onResume()
        preloadableWebView?.load()
        snapBack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posts onCreated, adds another PageHost and, when the host context is a
        // LifecycleObserver, ties it to this fragment's lifecycle.
        builder.lifecycleListener?.run {
            mainHandler.post {
                this.onCreated(this@AdLiteLandingPage2)
            }
        }
        val preloadWebView = preloadableWebView as? PreloadWebView
        val hostContext = preloadWebView?.getHandlerContext()?.initContext(null)
        if (hostContext != null) {
            hostContext.addHandler(PageHost())
            (hostContext as? LifecycleObserver)?.let { lifecycle.addObserver(it) }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Reports finished or errored pages only when a lifecycle listener is set; other states are
     * just logged, with -1 when there is no client.
     */
    override fun onStateChanged(client: StateWebViewClient) {
        builder.lifecycleListener?.run {
            if (preloadableWebView?.getWebViewClient()?.isFinished() == true) {
                mainHandler.post {
                    this.onPageFinished(this@AdLiteLandingPage2)
                }
            } else if (preloadableWebView?.getWebViewClient()?.isErrored() == true) {
                mainHandler.post {
                    this.onPageError(this@AdLiteLandingPage2)
                }
            } else {
                AdWebViewBaseGlobalInfo.getLogger().d(TAG,
                        "load in progress ${preloadableWebView?.getWebViewClient()?.loadState ?: -1}")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Connects the web host to this fragment: availability follows the view, finishing follows
     * removal, close runs the animated dismiss, and view lookups and view models go through this
     * fragment.
     */
    private inner class PageHost : PlaceholderWebHost() {

        override fun isAvailable() = view != null

        override fun isFinishing() = isRemoving

        override fun close() = dismiss()

        override fun getContext() = this@AdLiteLandingPage2.getContext()

        override fun getWebView() = getPreloadedWebView()

        // noinspection NullableProblems
        override fun <VM : ViewModel?> createViewModel(
                vmClazz: Class<VM>,
                factory: ViewModelProvider.Factory
        ): VM {
            return ViewModelProviders
                    .of(this@AdLiteLandingPage2, factory)
                    .get(vmClazz)
        }

        override fun <T : View?> findViewById(id: Int): T? {
            return this@AdLiteLandingPage2.view?.findViewById(id)
        }
    }

    companion object {
        private const val TAG = "AdLiteLandingPage2"
    }
}
