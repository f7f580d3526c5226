/*
 * A base fragment for the effect panels. onCreateView builds the subclass's view model, registers
 * it by panel type and returns a bare FrameLayout at once, and the panel's layout is then inflated
 * into that frame off the main thread. When inflation finishes, a fixed sequence runs: find the
 * container and the strength bar, let the subclass find and bind its views, play the start-up
 * animation, apply the background and height, subscribe to account changes, observe data and
 * finally load the list. Many hooks only forward to a second name, so a subclass may override
 * either one. The scene string is kept here and written into the view model's sceneName when it is
 * set, when the panel is shown and when it resumes. Guide tips are anchored to guideLayout through
 * the shared guide queue, and a label row and a list can be tied so that each follows the other.
 */
package com.draletro.beauty.mc.preview.panel.module.base

import com.lorsavia.lite.creator.bean.PanelType
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectCategory
import com.bytedance.util.PrefManager
import com.bytedance.util.view.EffectsButton
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.config3.ProcessorRegistrar
import com.draletro.beauty.config.template.DraftFlags
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.guidance.GuideTaskQueue
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BasePanelAdapter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.LimitedTimeFreeActivityConfigEntity
import com.draletro.beauty.subscribe.ui.widget.FreeTrialBanner
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.lm.components.log.Logger
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lm.components.utils.ClickThrottle
import com.lm.components.utils.DensityUtils

abstract class BasePanelFragment<T : BasePanelViewModel<*>> : Fragment() {

    /**
     * Exposed to Java as getPanelViewModel so it does not clash with the explicit getViewModel
     * below; it is assigned first thing in onCreateView, before any view exists.
     */
    @get:JvmName("getPanelViewModel")
    lateinit var viewModel: T

    /**
     * The panel's view model, made in onCreateView; reading it earlier throws.
     */
    fun getViewModel(): T = viewModel

    /**
     * Set only by applyTheme. Theme values 0 and 3 give the translucent background and white retry
     * text; any other value gives the white background and black text.
     */
    protected var theme: Int = 0
        private set
    /**
     * Stored by applyTheme for subclasses to read.
     */
    protected var isCircle: Boolean = false
        private set
    /**
     * Written by PanelScrollLsn: true only while the list is settling (state 2), false while it is
     * dragged or at rest.
     */
    protected var isScrolling: Boolean = false
    /**
     * Left to subclasses to assign; applyTheme and setRetryVisibility restyle it whenever it is
     * visible.
     */
    protected var retryView: TextView? = null
    var trialBanner: FreeTrialBanner? = null
    /**
     * Starts as the main scene; setScene replaces it, and isAssistScene and sceneSource are
     * derived from it.
     */
    private var currentScene: String = "main_module_scene"
    /**
     * Anchor for every guide tip; a guide is queued only while this layout exists and is visible.
     */
    protected val guideLayout: RelativeLayout? = null
    /**
     * Set once the limited-free tip's five-second auto-dismiss has been scheduled, so later calls
     * on this fragment do not schedule it again.
     */
    var guideShown: Boolean = false
    /**
     * Found by adjustBarId in the inflated layout; applyPanelHeight expects its layout params to
     * be RelativeLayout params.
     */
    var adjustBar: View? = null
    /**
     * Last height passed to applyPanelHeight, kept so it can be applied again once the bar exists
     * after inflation.
     */
    var panelHeight: Int = 0
    var adapter: BasePanelAdapter<*, *>? = null
    /**
     * Set in onCreateView right after viewModel, so a non-null container also means viewModel is
     * initialized; showPanel and hidePanel rely on this.
     */
    var container: FrameLayout? = null
        private set
    val extraLayout: RelativeLayout? = null
    /**
     * Found by filterContainerId after inflation; until then updateBackground does nothing.
     */
    var filterContainer: View? = null

    /**
     * The inflated layout; it stays null while inflation is pending and for panels with no layout,
     * and the start-up and hide animations need it.
     */
    protected var contentView: View? = null
    val uiHandler = Handler(Looper.getMainLooper())
    private val animHelper = StartUpAnimator()
    /**
     * Per-item spacing that calculateCenterOffset takes off for each item between the first
     * visible one and the target.
     */
    private val itemSpacingPx = DebugSwitch.dipToPx(5f)
    /**
     * Added after inflation and removed in onDestroy; a login or logout redraws every adapter row,
     * and the other account events are ignored.
     */
    val accountListener = object : PassportListener {
        override fun onAccountRefresh() {}

        override fun onAccountSessionExpired() {}

        override fun onLoginFailure() {}

        override fun onLoginSuccess() {
            val adapterStrong = adapter
            adapterStrong?.notifyDataSetChanged()
        }

        override fun onLogout() {
            val adapterStrong = adapter
            adapterStrong?.notifyDataSetChanged()
        }
    }

    /**
     * Fixed expanded height for subclasses, in pixels.
     */
    protected val expandedHeightPx: Int = DebugSwitch.dipToPx(205f)

    /**
     * Runs the subclass's onRetry, hides the tapped view, then asks a real view model to request
     * again; an EmptyViewModel is left alone.
     */
    protected val retryListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            onRetry()
            view?.visibility = View.GONE
            if (!(viewModel is EmptyViewModel)) {
                viewModel.request()
            }
        }
    }

    /**
     * Writes the shared companion value each time any panel is constructed, so a value changed by
     * one panel is reset to 5 when the next panel is built.
     */
    init {
        bottomMarginDp = 5
    }

    // Opens the draft box page unless the panel is shown in the assist scene
    private val draftEntryListener = View.OnClickListener {
        // Taps inside the throttle window are dropped before any other check.
        if (!ClickThrottle.isFastDoubleClick()) {
            if (isAssistScene()) {
                Logger.d("BasePanelFragment", "OnClickListener isInAssistScene")
                return@OnClickListener
            }
            val hostActivity: FragmentActivity? = activity
            // Opening the draft page while a guide tip is showing marks that tip as cleared.
            if (CreatorUserGuideView.showingTips) {
                CreatorUserGuideView.cleared = true
            }
            // The activity class is looked up by name at run time, so a name that does not resolve
            // throws ClassNotFoundException on tap rather than failing the build.
            val intent = Intent(hostActivity, Class.forName("com.draletro.beauty.draftbox.ui.activity.MainPageActivity"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("enter_from_page", "main")
            // Filter panels report filter_panel; every other panel type reports looks_panel.
            intent.putExtra("from_page_type", if (getPanelType() == PanelType.PANEL_TYPE_FILTER) "filter_panel" else "looks_panel")
            ProcessorRegistrar.register()
            hostActivity?.startActivity(intent)
        }
    }

    /**
     * Two names for one id: the property defaults to getLevelBarId, so overriding either one
     * changes which view becomes adjustBar.
     */
    open val adjustBarId: Int
        get() = getLevelBarId()

    /** The strength bar's id as the adjust panel names it. */
    open fun getLevelBarId(): Int = R.id.lv_face_model_adjustor_bar

    fun getLevelBarView(): View? = adjustBar

    /**
     * Defaults to getPanelId; whichever one is overridden decides which view becomes
     * filterContainer.
     */
    open val filterContainerId: Int
        get() = getPanelId()

    /** The panel container's id as the adjust panel names it. */
    open fun getPanelId(): Int = R.id.filter_container

    /**
     * 0 or less leaves the panel a bare container.
     */
    open val layoutResId: Int
        get() = getLayoutId()

    /** The layout as the adjust panel names it. */
    open fun getLayoutId(): Int = 0

    /**
     * Runs once the layout is inflated and bound; each panel observes its view model here, under
     * the name it uses.
     */
    open fun onLayoutReady() {
        // First link of the chain onLayoutReady, observeData, observeViewModel; overriding a
        // middle link without calling super cuts off the links after it.
        observeData()
    }

    open fun observeData() {
        observeViewModel()
    }

    open fun observeViewModel() {}

    /**
     * Sets the listeners of the inflated views, under the name each panel uses.
     */
    open fun onBindViews() {
        initListeners()
    }

    /**
     * Second link of the chain onBindViews, initListeners, setupListeners; the same rule about
     * calling super holds.
     */
    open fun initListeners() {
        setupListeners()
    }

    open fun setupListeners() {}

    /**
     * Looks up the inflated views, under the name each panel uses.
     */
    protected open fun onContentViewCreated(rootView: View) {
        load(rootView)
    }

    /**
     * Chain onContentViewCreated, load, initViews, onInitViews; the view passed along is always
     * the inflated layout, never the bare container.
     */
    open fun load(contentView: View) {
        initViews(contentView)
    }

    open fun initViews(contentView: View) {
        onInitViews(contentView)
    }

    protected open fun onInitViews(view: View) {}

    /**
     * Called once per onCreateView, before anything reads viewModel; returning EmptyViewModel
     * skips init, loading, requests and face-bar calls.
     */
    abstract fun createViewModel(): T

    /**
     * Panels with a view model of their own register it, so events for their type reach it.
     */
    open val isSceneEnabled: Boolean
        get() = true

    /**
     * Key under which the view model is registered and unregistered, and it also picks the
     * from_page_type extra of the draft page.
     */
    abstract fun getPanelType(): PanelType

    /**
     * The panel height up to which the strength bar keeps only its base bottom margin; any height
     * above it raises the bar by the difference.
     */
    open val baseMarginPx: Int
        get() = DebugSwitch.dipToPx(167f)

    protected val sceneName: String
        get() = currentScene

    /**
     * Reported as inviter in the assist scene and as none in every other scene.
     */
    val sceneSource: String
        get() = if (isAssistScene()) "inviter" else "none"

    /**
     * Estimates how far the list has already scrolled: firstVisible times width minus left gives
     * the pixels scrolled past, taking every item to be as wide as the first visible one, and then
     * the spacing of the items up to the target is taken off. Example: first visible 3, width 100,
     * left -40, target 5, spacing 10 gives 340 - 20 = 320. The result is 0 if the first visible
     * view is not laid out.
     */
    private fun calculateCenterOffset(manager: LinearLayoutManager, centerPosition: Int): Int {
        val firstVisible = manager.findFirstVisibleItemPosition()
        val firstView = manager.findViewByPosition(firstVisible)
        return if (firstView != null) (firstVisible * firstView.width - firstView.left) - (centerPosition - firstVisible) * itemSpacingPx else 0
    }

    /**
     * The layout manager must be a LinearLayoutManager or the cast throws; an empty list returns
     * -1 for both ends and reports nothing.
     */
    protected fun dispatchVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first != -1 && last != -1 && first <= last) {
            onVisibleItemsChanged(first, last)
        }
    }

    /**
     * Scrolls horizontally so the item at position sits under the list's centre: targetOffset is
     * that item's centre minus what is already scrolled. Example: item width 100, position 5,
     * scrolled 320 gives 50 + 500 - 320 = 230; with a view width of 400 the centre is 200, so the
     * list moves 30. A positive offset is subtracted only on forward moves, so 30 with an offset
     * of 10 moves 20. With no children nothing happens.
     */
    protected fun scrollToCenter(view: RecyclerView?, position: Int, offset: Int = 0) {
        if (view == null) return
        val child = view.getChildAt(0)
        if (child != null) {
            val itemWidth = child.width
            val targetOffset = itemWidth / 2 + position * itemWidth - calculateCenterOffset(view.layoutManager as LinearLayoutManager, position)
            val viewCenter = view.width / 2
            if (targetOffset != viewCenter) {
                var moveValue = targetOffset - viewCenter
                moveValue -= when {
                    moveValue < 0 || offset <= 0 -> 0
                    else -> offset
                }
                view.smoothScrollBy(moveValue, 0)
            }
        }
    }

    /**
     * Does nothing until contentView exists; the helper's callback ignores its four arguments,
     * logs the cost and then calls onStartUpFinished.
     */
    private fun startUpAnimation() {
        val view = contentView
        if (view != null) {
            PanelTimeLogger.logMethodBegin("startUpAnimation")
            animHelper.startUp(view) { _, _, _, _ ->
                PanelTimeLogger.logMethodEnd("startUpAnim cost")
                onStartUpFinished()
            }
            PanelTimeLogger.logMethodEnd("startUpAnimation")
        }
    }

    open fun setClickCallback(clickLsn: EffectsButton.ClickEffectListener) {}

    /**
     * After the delay, a line guide is queued only if the layout is still visible, no share source
     * is set and guideKey is not yet true. The key is written only in onNext, so until the user
     * steps past the tip a later call can show it again. Without guideLayout nothing is posted.
     */
    fun showDelayedGuide(guideKey: String, animRight: Boolean, hintText: String, delay: Long) {
        guideLayout?.let { layout ->
            layout.postDelayed(Runnable {
                if (layout.visibility == View.VISIBLE && !ShareIdManager.hasShareSource("") && !PrefManager.getInstance().getBoolean(guideKey, false)) {
                    GuideTaskQueue.enqueue {
                        val rect = Rect()
                        // The rect is read when the queued task runs, not when it is queued, so it
                        // gives the layout's position at that moment.
                        guideLayout?.getGlobalVisibleRect(rect)
                        GuidanceManager.showLineGuide(true, rect, DensityUtils.dpToPx(42.5f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(105f), true, hintText)
                    }
                    CreatorUserGuideView.markGuidePending()
                    CreatorUserGuideView.nextListener = object : CreatorUserGuideView.GuideCallback {
                        override fun onNext() {
                            CreatorUserGuideView.nextListener = null
                            UserGuideManager.setFinishListener(null)
                            PrefManager.getInstance().putBoolean(guideKey, true)
                        }
                    }
                    GuideTaskQueue.run()
                }
            }, delay)
        }
    }

    protected open fun onVisibleItemsChanged(first: Int, last: Int) {}

    open fun onItemSelected(type: String, item: Int, state: Int) {}

    open fun onItemEvent(type: String, item: Int, state: Int) {}

    open fun <E> bindData(dataList: SparseArray<List<E>>, selectedItems: LongSparseArray<Int>, stateItems: LongSparseArray<Int>) {}

    /**
     * Only data is used: the adapter refreshes that item's state with false, and itemType plays no
     * part here.
     */
    open fun onItemChanged(itemType: Int, data: Long) {
        adapter?.updateItemState(data, false)
    }

    /**
     * Plays the start-up animation and then, if onCreateView has run and the view model is real,
     * syncs the scene and calls onFirstShow, which is called on every such call to showPanel.
     */
    open fun showPanel() {
        startUpAnimation()
        if (container != null && !(viewModel is EmptyViewModel)) {
            val sceneValue = viewModel.sceneName.value as String?
            Logger.d("BasePanelFragment", "showPanel value:" + sceneValue + ",currentScene:" + currentScene)
            // The scene is written only when it is unset or different, so observers are not woken
            // with the same value.
            if (sceneValue == null || !currentScene.contentEquals(sceneValue)) {
                viewModel.sceneName.setValue(currentScene)
            }
            viewModel.onFirstShow()
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append(">>>>>>>>>>>>")
        stringBuilder.append(javaClass.simpleName)
        stringBuilder.append(">>>>>>>>showPanel")
        Logger.d("BasePanelFragment", stringBuilder.toString())
    }

    /**
     * Hides the content through the helper only if it is visible, and removes the strength bar at
     * once, cancelling any fade that is running.
     */
    private fun stopAnimation() {
        val view = contentView
        if (view != null && view.visibility == View.VISIBLE) {
            animHelper.hideView(view)
        }
        val bar = adjustBar
        if (bar != null) {
            bar.clearAnimation()
            bar.visibility = View.GONE
        }
    }

    /**
     * Exact string match; any other scene, including the default main scene, counts as not assist.
     */
    fun isAssistScene(): Boolean = "assist_module_scene_main".contentEquals(currentScene)

    /**
     * Returns true once the tip is queued, and false if the anchor is missing or hidden or a share
     * source is set. No preference is checked, so each call can show the tip again.
     */
    fun showLowSpaceGuide(): Boolean {
        val layout = guideLayout
        if (layout != null && layout.visibility == View.VISIBLE && !ShareIdManager.hasShareSource("")) {
            GuideTaskQueue.enqueue {
                val rect = Rect()
                guideLayout?.getGlobalVisibleRect(rect)
                GuidanceManager.showTriangleGuide(true, rect, DensityUtils.dpToPx(-10f), DensityUtils.dpToPx(105f), true, FuCore.getCore().context.getString(R.string.draft_space_low_tips))
            }
            CreatorUserGuideView.markGuidePending()
            CreatorUserGuideView.nextListener = object : CreatorUserGuideView.GuideCallback {
                override fun onNext() {
                    CreatorUserGuideView.nextListener = null
                }
            }
            GuideTaskQueue.run()
            return true
        }
        return false
    }

    open fun hideBanner() {
        trialBanner?.hide()
    }

    /**
     * The queued task first schedules a five-second clean-up and then shows the tip. Only the
     * first time ever, as guarded by has_show_first_launch_draft_guide, the clean-up clears all
     * guides, the extra flag and the next listener, then runs any tasks left in the queue.
     */
    fun showCutSameGuide(): Boolean {
        val layout = guideLayout
        if (layout != null && layout.visibility == View.VISIBLE && !ShareIdManager.hasShareSource("")) {
            GuideTaskQueue.enqueue {
                UiThreadUtils.postDelayed(5000L) {
                    if (PrefManager.getInstance().getBoolean("has_show_first_launch_draft_guide", false)) return@postDelayed
                    PrefManager.getInstance().putBoolean("has_show_first_launch_draft_guide", true)
                    CreatorUserGuideView.extraGuideFlag = false
                    GuidanceManager.clearAllGuides()
                    CreatorUserGuideView.nextListener = null
                    if (GuideTaskQueue.hasTasks()) {
                        GuideTaskQueue.run()
                    }
                }
                // Set when the tip is actually shown, inside the queued task, not when this method
                // returns.
                DraftFlags.pending = true
                val rect = Rect()
                guideLayout?.getGlobalVisibleRect(rect)
                GuidanceManager.showTriangleGuide(true, rect, DensityUtils.dpToPx(-10f), DensityUtils.dpToPx(105f), true, FuCore.getCore().context.getString(R.string.str_cut_same_title))
            }
            // Raised now, before the queue runs, while the clean-up task lowers it again.
            CreatorUserGuideView.extraGuideFlag = true
            CreatorUserGuideView.nextListener = object : CreatorUserGuideView.GuideCallback {
                override fun onNext() {
                    CreatorUserGuideView.nextListener = null
                }
            }
            GuideTaskQueue.run()
            return true
        }
        return false
    }

    /**
     * Gates in order: the config must be present and on; a new campaign start resets the shown
     * flag; the method returns if the tip was already shown or another tip is showing; the anchor
     * must be visible; the tip text must not be empty. Each failed gate returns false before
     * anything is queued.
     */
    fun showLimitedFreeGuide(): Boolean {
        val activityConfig = SettingsFacade.getInstance().getEntity(LimitedTimeFreeActivityConfigEntity::class.java)
        if (activityConfig == null || !activityConfig.isOn) {
            return false
        }
        val lastBeginTime = PrefManager.getInstance().getLongOrDefault("last_limited_time_free_begin_time", 0L)
        // A beginTime of -1 leaves the stored value and flag as they are. Example: stored 100 and
        // config 200 store 200 and clear the flag, so the tip shows once more for the new
        // campaign.
        if (activityConfig.beginTime != -1L && lastBeginTime != activityConfig.beginTime) {
            PrefManager.getInstance().putLong("last_limited_time_free_begin_time", activityConfig.beginTime)
            PrefManager.getInstance().putBoolean("has_show_limited_time_free_tips", false)
        }
        if (PrefManager.getInstance().getBoolean("has_show_limited_time_free_tips", false)) {
            return false
        }
        if (CreatorUserGuideView.showingTips) {
            return false
        }
        val layout = guideLayout
        if (layout != null && layout.visibility == View.VISIBLE && !ShareIdManager.hasShareSource("")) {
            if (activityConfig.draftEnterTip.length == 0) {
                return false
            }
            GuideTaskQueue.enqueue {
                val rect = Rect()
                guideLayout?.getGlobalVisibleRect(rect)
                GuidanceManager.showTriangleGuide(true, rect, DensityUtils.dpToPx(-10f), DensityUtils.dpToPx(105f), true, activityConfig.draftEnterTip)
                CreatorUserGuideView.extraGuideFlag = true
            }
            CreatorUserGuideView.extraGuideFlag = true
            CreatorUserGuideView.nextListener = object : CreatorUserGuideView.GuideCallback {
                override fun onNext() {
                    CreatorUserGuideView.nextListener = null
                }
            }
            // The queue runs 200 ms later; only on the first run for this fragment is a
            // five-second auto-dismiss scheduled, which clears the guides, marks the tip shown and
            // runs any tasks left.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                GuideTaskQueue.run()
                if (!guideShown) {
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        CreatorUserGuideView.extraGuideFlag = false
                        GuidanceManager.clearAllGuides()
                        CreatorUserGuideView.nextListener = null
                        CreatorUserGuideView.extraGuideFlag = false
                        PrefManager.getInstance().putBoolean("has_show_limited_time_free_tips", true)
                        if (GuideTaskQueue.hasTasks()) {
                            GuideTaskQueue.run()
                        }
                    }, 5000L)
                    guideShown = true
                }
            }, 200L)
            return true
        }
        return false
    }

    /**
     * The container check stands in for an initialized view model; a real view model also hides
     * its face bar.
     */
    open fun hidePanel() {
        stopAnimation()
        if (container != null && !(viewModel is EmptyViewModel)) {
            viewModel.hideFaceBar()
        }
    }

    /**
     * Safe to call before onCreateView: the scene is stored, and it is pushed now if the view
     * model exists, otherwise later by showPanel.
     */
    open fun setScene(scene: String) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("onSceneChange scene:")
        stringBuilder.append(scene)
        Logger.d("BasePanelFragment", stringBuilder.toString())
        currentScene = scene
        if (::viewModel.isInitialized) {
            viewModel.sceneName.setValue(currentScene)
        }
    }

    /**
     * When shouldDeferShow returns true nothing runs here, and calling onShowDeferred is left to
     * the subclass; onHide works the same way.
     */
    open fun onShow() {
        if (!shouldDeferShow()) {
            onShowDeferred()
        }
    }

    open fun onHide() {
        if (!shouldDeferShow()) {
            onHideDeferred()
        }
    }

    open fun onTipText(tipText: String) {

    }

    open fun onSlideOffset(offset: Int) {

    }

    open fun onSlideEnd(position: Int) {

    }

    open fun onRetry() {}

    open fun onStartUpFinished() {}

    /**
     * Themes 0 and 3 get a translucent black background and any other theme opaque white;
     * onInflateFinished calls this again because filterContainer does not exist before then.
     */
    fun updateBackground() {
        val container = this.filterContainer ?: return
        if (theme != 0 && theme != 3) {
            container.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            container.setBackgroundColor(Color.parseColor("#66000000"))
        }
    }

    /**
     * True only once the inflated layout has been added to a parent; for panels with no layout,
     * where contentView is null, it is false.
     */
    open fun hasContentAttached(): Boolean = contentView?.parent != null

    protected open fun shouldDeferShow(): Boolean = false

    protected open fun onShowDeferred() {}

    protected open fun onHideDeferred() {}

    protected fun clearPending() {

    }

    /**
     * May run before inflation: the background and bar margin are then skipped, but theme and
     * height are stored and applied after inflation. The retry view is restyled only while it is
     * visible.
     */
    open fun applyTheme(theme: Int, panelHeight: Int, isCircle: Boolean) {
        this.theme = theme
        this.isCircle = isCircle
        updateBackground()
        applyPanelHeight(panelHeight)
        adapter?.setState(this.theme)
        retryView?.let { 
            if (it.visibility == View.VISIBLE) {
                val isDark = theme == 0 || theme == 3
                it.setTextColor(if (isDark) Color.WHITE else Color.BLACK)
                val drawable = ContextCompat.getDrawable(FuCore.getCore().context, if (isDark) R.drawable.ic_retry_n_w else R.drawable.ic_retry_n)
                drawable?.let { 
                    val width = it.minimumWidth
                    val height = it.minimumHeight
                    it.setBounds(0, 0, width, height)
                    retryView?.setCompoundDrawables(it, null, null, null)
                }
            }
        }
    }

    /**
     * A child event (a deep link routed to this panel) goes on to the view model's onPanelData.
     */
    open fun onChildData(keyTipsText: String, data: Bundle) {
        viewModel.onPanelData(keyTipsText, data)
    }

    /**
     * Acts only on a change: showing a bar that is already visible, or hiding one that is already
     * gone, does nothing. A FaceModeLevelAdjustBar fades, and any other view switches at once.
     */
    open fun setAdjustBarVisible(visible: Boolean) {
        val barInstance = adjustBar
        if (visible && barInstance != null && barInstance.visibility != View.VISIBLE) {
            if (barInstance is FaceModeLevelAdjustBar) {
                barInstance.fadeIn()
            } else {
                barInstance.visibility = View.VISIBLE
            }
        }
        if (!visible && barInstance != null && barInstance.visibility != View.GONE) {
            if (barInstance is FaceModeLevelAdjustBar) {
                barInstance.fadeOut()
            } else {
                barInstance.visibility = View.GONE
            }
        }
    }

    /**
     * Returns silently when the fragment has no context; the animation is loaded on the calling
     * thread and started through UiThreadUtils.
     */
    fun playEntryAnimation(isSelected: Boolean) {
        if (isSelected) {
            clearPending()
        }
        val animContext = context ?: return
        val entryAnim = AnimationUtils.loadAnimation(animContext, R.anim.anim_drafte_center_zoom)
        UiThreadUtils.runOnUiThread {
            guideLayout?.startAnimation(entryAnim)
        }
    }

    open fun setOnLevelChangeListener(lsn: FaceModeLevelAdjustBar.OnLevelChangeListener) {
        setLevelChangeListener(lsn)
    }

    open fun onIndexChanged(index: Int) {}

    open fun setLevelChangeListener(lsn: FaceModeLevelAdjustBar.OnLevelChangeListener) {}

    open fun isFaceBarEnabled(): Boolean = true

    /**
     * Only the new ratio is passed on; oldRatio and animate are dropped.
     */
    open fun onCameraRatioChanged(ratio: Int, oldRatio: Int, animate: Boolean) {
        onRatioChanged(ratio)
    }

    open fun onRatioChanged(ratio: Int) {}

    open fun showAdjustBar(show: Boolean) {
        setAdjustBarVisible(show)
    }

    /**
     * Only visibility is applied here; level is not used.
     */
    open fun updateBarState(visible: Boolean, level: Int) {
        setAdjustBarVisible(visible)
    }

    /**
     * Chain applyFaceModelLevel, setFaceModelLevel, setFaceLevel, with color arriving as
     * setFaceLevel's layer argument.
     */
    open fun applyFaceModelLevel(id: String, level: Int, color: Int) {
        setFaceModelLevel(id, level, color)
    }

    open fun setFaceModelLevel(id: String, level: Int, color: Int) {
        setFaceLevel(id, level, color)
    }

    open fun setFaceLevel(id: String, level: Int, layer: Int) {}

    open fun levelTextView(level: Int) {}

    open fun setAdjustTextVisible(visibility: Int) {}

    open fun setDefaultValue(resetButtonVisible: Boolean, effectId: Int) {}

    open fun setDefaultText(defaultText: String) {}

    open fun <T> onDataListUpdated(dataList: SparseArray<List<T>>, newMsgInfo: LongSparseArray<Int>?, newMsgInfoUnread: LongSparseArray<Int>?) {}

    open fun updateDataList(map: SparseArray<*>, listMap: LongSparseArray<*>?, listMap2: LongSparseArray<*>?) {}

    /**
     * Ends in viewModel.onPanelData, so a call before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    open fun dispatchChildEvent(child: String, bundle: Bundle) {
        onChildData(child, bundle)
    }

    open fun getPanelMinHeight(): Int = 0

    open fun isShowBrandEntrance(): Boolean = false

    open fun onPanelShown() {}

    /**
     * Whether the panel is in an edit the switcher must not interrupt (a text or level being
     * entered); the base panel has none.
     */
    open fun isEditing(): Boolean = false

    open fun adjustLayout(bottom: Int) {}

    open fun showRetryState() {
        setRetryVisibility(View.VISIBLE)
    }

    open fun moveToCenter(id: Int) {}

    open fun chooseItem(typeId: Int, effectId: Long) {}

    open fun selectTab(index: Int) {}

    open fun onStateChanged(categoryId: Boolean, itemState: Int) {}

    override fun onCreate(bundle: Bundle?) {
         super.onCreate(bundle)
         Logger.d("BasePanelFragment", "onCreate >>>>> : hashCode:" + this.hashCode())
    }

    /**
     * Creates, initializes and registers the view model before any view exists, then returns the
     * container at once while the layout inflates in the background; AsyncLayoutInflater delivers
     * the result on the main thread.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, extras: Bundle?): View? {
        this.viewModel = createViewModel()
        if (viewModel !is EmptyViewModel) {
            viewModel.init()
        }
        if (isSceneEnabled) {
            PanelRegistry.register(getPanelType(), viewModel)
        }
        this.container = FrameLayout(requireContext())
        // A layout id of 0 or less returns the empty container and skips every step below, so
        // contentView, adjustBar and the account listener stay unset and loadFilterList is not
        // called here.
        return if (layoutResId <= 0) {
            this.container
        } else {
            AsyncLayoutInflater(requireContext()).inflate(layoutResId, this.container, object : AsyncLayoutInflater.OnInflateFinishedListener {
                override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                    // The container was set just above, so it is non-null when the callback runs.
                    container!!.addView(view)
                    contentView = view
                    filterContainer = contentView?.findViewById(filterContainerId)
                    adjustBar = contentView?.findViewById(adjustBarId)
                    onContentViewCreated(contentView!!)
                    adapter?.onAttach()
                    onBindViews()
                    showPanel()
                    updateBackground()
                    // Applies the height again because an applyTheme that ran before inflation had
                    // no bar to move.
                    applyPanelHeight(panelHeight)
                    // The callback can arrive after the fragment is destroyed, and onDestroy has
                    // already removed the listener by then, so it is added only while the fragment
                    // is not destroyed.
                    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        PassportManager.addAccountListener(accountListener)
                    }
                    onLayoutReady()
                    if (viewModel !is EmptyViewModel) {
                        // Loading runs last, after onLayoutReady has set up the observers.
                        viewModel.loadFilterList()
                    }
                }
            })
            this.container
        }
    }

    /**
     * Mirrors onCreateView: the adapter is detached, the account listener removed, and the
     * registry entry dropped by panel type only when isSceneEnabled, matching the register call.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.onDetach()
        PassportManager.removeAccountListener(accountListener)
        if (isSceneEnabled) {
            PanelRegistry.unregister(getPanelType())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val stringBuilder = StringBuilder()
        stringBuilder.append(">>>>>>>>>>>>")
        stringBuilder.append(javaClass.simpleName)
        stringBuilder.append(">>>>>>>>onPause")
        Logger.d("BasePanelFragment", stringBuilder.toString())
    }

    /**
     * Unlike showPanel, the scene is pushed only when the view model already holds a different
     * non-null value; an unset value is left alone.
     */
    override fun onResume() {
        super.onResume()
        adapter?.onResume()
        clearPending()
        val sceneValue = viewModel.sceneName.value as String?
        if (sceneValue != null && !currentScene.contentEquals(sceneValue)) {
            viewModel.sceneName.setValue(currentScene)
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append(">>>>>>>>>>>>")
        stringBuilder.append(javaClass.simpleName)
        stringBuilder.append(">>>>>>>>onResume")
        Logger.d("BasePanelFragment", stringBuilder.toString())
    }

    override fun onStart() {
        super.onStart()
        val stringBuilder = StringBuilder()
        stringBuilder.append(">>>>>>>>>>>>")
        stringBuilder.append(javaClass.simpleName)
        stringBuilder.append(">>>>>>>>onStart")
        Logger.d("BasePanelFragment", stringBuilder.toString())
    }

    override fun onStop() {
        super.onStop()
        val stringBuilder = StringBuilder()
        stringBuilder.append(">>>>>>>>>>>>")
        stringBuilder.append(javaClass.simpleName)
        stringBuilder.append(">>>>>>>>onStop")
        Logger.d("BasePanelFragment", stringBuilder.toString())
    }

    /**
     * The bottom margin is the base margin plus the part of height above baseMarginPx. Example:
     * with baseMarginPx 334 and a base of 10 px, a height of 500 gives 166 + 10 = 176 and a height
     * of 300 gives 10. The height is stored even when there is no bar.
     */
    protected open fun applyPanelHeight(height: Int) {
        val barInstance = adjustBar
        if (barInstance != null) {
            val params = barInstance.layoutParams as RelativeLayout.LayoutParams
            if (height <= baseMarginPx) {
                params.bottomMargin = DebugSwitch.dipToPx(bottomMarginDp.toFloat())
            } else {
                params.bottomMargin = height - baseMarginPx + DebugSwitch.dipToPx(bottomMarginDp.toFloat())
            }
            adjustBar?.layoutParams = params
        }
        this.panelHeight = height
    }

    /**
     * Visibility is set only when it changes. Whenever the result is visible, the colour and icon
     * are reapplied from theme: white for 0 and 3, black otherwise.
     */
    open fun setRetryVisibility(visibility: Int) {
        retryView?.let {
            if (it.visibility != visibility) {
                it.visibility = visibility
            }
        }
        // The icon's bounds are set to its minimum size because setCompoundDrawables draws nothing
        // for a drawable without bounds.
        retryView?.let {
            if (it.visibility == View.VISIBLE) {
                val isDark = theme == 0 || theme == 3
                it.setTextColor(if (isDark) Color.WHITE else Color.BLACK)
                val drawable = ContextCompat.getDrawable(FuCore.getCore().context, if (isDark) R.drawable.ic_retry_n_w else R.drawable.ic_retry_n)
                drawable?.let { 
                    val width = it.minimumWidth
                    val height = it.minimumHeight
                    it.setBounds(0, 0, width, height)
                    retryView?.setCompoundDrawables(it, null, null, null)
                }
            }
        }
    }

    /**
     * Reports the visible range in three cases: on each scroll step while the face bar is visible
     * and the list is not settling, and once more when a fling comes to rest. While dragging with
     * the face bar visible, each step reports; during the settle nothing is reported until idle.
     */
    open inner class PanelScrollLsn : RecyclerView.OnScrollListener() {
        private var pendingScroll = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != 0) {
                // Dragging (1) clears isScrolling and settling (2) sets it; only idle (0) goes on
                // past this return.
                isScrolling = newState == 2
                return
            }
            // Reads viewModel.faceBarVisible, so the listener must be attached only after
            // onCreateView.
            if (pendingScroll && viewModel.faceBarVisible) {
                dispatchVisibleItems(recyclerView)
            }
            pendingScroll = false
            if (isScrolling) {
                dispatchVisibleItems(recyclerView)
            }
            isScrolling = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!pendingScroll && viewModel.faceBarVisible && !isScrolling) {
                dispatchVisibleItems(recyclerView)
            }
        }
    }

    /**
     * The label row over the list of a labelled panel (filters, looks); null for the others.
     */
    protected var labelTabs: TabLayout? = null

    /**
     * True while the list is scrolled by code, so the label row does not follow it back.
     */
    protected var scrollingByCode = false

    /**
     * Nothing happens if there is no label row or the index is out of range, as with -1 from
     * labelIndexAt; a tab that is already selected is not selected again, so the listener does not
     * fire.
     */
    protected fun selectLabel(index: Int) {
        val tab = labelTabs?.getTabAt(index) ?: return
        if (!tab.isSelected) {
            tab.select()
        }
    }

    /**
     * The label row and the list follow each other from now on.
     */
    protected fun syncLabelsWith(list: RecyclerView?) {
        // labelScrollListener is also a PanelScrollLsn, so the list also reports its visible
        // range.
        labelTabs?.addOnTabSelectedListener(labelListener)
        list?.addOnScrollListener(labelScrollListener)
    }

    /**
     * The label row shows one label a category and selects the one at this index.
     */
    protected fun showLabels(labels: List<EffectCategory>, selected: Int) {
        val tabs = labelTabs ?: return
        // Tabs are added unselected so that none fires the listener during the rebuild;
        // selectLabel then selects only the wanted one.
        tabs.removeAllTabs()
        labels.forEach { tabs.addTab(tabs.newTab().setText(it.displayName), false) }
        selectLabel(selected)
    }

    /**
     * A label was selected, by the user or by code.
     */
    protected open fun onLabelSelected(index: Int) {}

    /**
     * The user picked the label at this index: the list goes to its first item.
     */
    protected open fun scrollToLabelItems(index: Int) {}

    /**
     * The index of the label that the list item at this position belongs to.
     */
    protected open fun labelIndexAt(position: Int): Int = -1

    /**
     * A label pick always reaches onLabelSelected, but it scrolls the list only when the user made
     * it; a pick made while scrollingByCode is true does not scroll back, which breaks the loop
     * between the two.
     */
    protected val labelListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onLabelSelected(tab.position)
            if (!scrollingByCode) {
                scrollToLabelItems(tab.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * When the user scrolls the list, the label row follows the first visible item.
     */
    protected val labelScrollListener = object : PanelScrollLsn() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // At rest the flag is cleared, which also clears a flag left set by a scroll that
            // subclass code started.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollingByCode = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // While the list moves under code control, the label row is not updated from it.
            if (scrollingByCode) {
                return
            }
            val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (first >= 0) {
                // The flag wraps selectLabel because the tab listener fires inside select on the
                // same call, and with the flag set that listener does not scroll the list back.
                scrollingByCode = true
                selectLabel(labelIndexAt(first))
                scrollingByCode = false
            }
        }
    }

    companion object {
        /**
         * A single value shared by every panel, in dp, read by applyPanelHeight and reset to 5 by
         * each panel's init.
         */
        var bottomMarginDp = 5
    }
}
