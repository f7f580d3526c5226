/*
 * Shows a paged feed of templates for one category, plays the selected one, and hands the chosen
 * template plus the user's photo to a compose pipeline. initContainer reads the intent extras,
 * then initViewModels wires the observers, setupViewPager builds the pager with three placeholder
 * items, and loadFeedTemplates requests the real list. Results from TemplateViewModel either
 * replace the whole list or refresh video URLs. State from CutSameComposeViewModel drives
 * TemplateExporter through loading, progress, error, cancel and success. The page-change listener
 * tracks the selected page and the position counter, and the lifecycle callbacks pause, resume and
 * release TemplatePlayManager.
 */
package com.mimenix.feedx.main.ui

import android.os.SystemClock
import android.support.v4.app.fix
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.DimenUtils
import com.lm.components.utils.NetworkUtils
import com.lm.components.utils.NotchUtils
import com.mimenix.feedx.R
import com.draletro.beauty.uiwidget.view.loading.LoadingDialog
import com.mimenix.feedx.base.bean.TemplateBean
import com.mimenix.feedx.base.bean.TemplateExtra
import com.mimenix.feedx.base.model.TemplateViewModel
import com.mimenix.feedx.template.TemplatePlayManager
import com.mimenix.feedx.template.view.DepthPageTransformer
import com.mimenix.feedx.template.view.FeedPositionImageView
import com.mimenix.feedx.template.view.TemplatePagerAdapter
import com.mimenix.feedx.util.JsonUtil
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.infrastructure.base.BaseActivity
import com.mimenix.libcutsame.compose.TemplateExporter
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libcutsame.viewmodel.CutSameComposeViewModel
import com.mimenix.libvideoedit.data.CutSameData
import java.util.ArrayList

class FeedTemplateActivity : BaseActivity() {

    private lateinit var templateViewModel: TemplateViewModel

    /**
     * Set on each compose to the template id followed by elapsedRealtimeNanos, then passed to
     * onPrepared when composing succeeds.
     */
    private var composeId: String? = null
    private lateinit var templateExporter: TemplateExporter
    private lateinit var cutSameViewModel: CutSameComposeViewModel

    /**
     * Size of the last full list; stays 0 while only the placeholders are shown, so the counter
     * then reads "00" as the total.
     */
    private var itemCount = 0

    private lateinit var applyBtn: Button
    private lateinit var goBackBtn: ImageView
    private lateinit var feedPosIv: FeedPositionImageView
    private lateinit var feedPosTv: TextView
    private lateinit var bottomView: View

    private lateinit var feedLayoutView: View
    private lateinit var netWorkFailView: View

    private lateinit var reloadBtn: Button

    private lateinit var positionView: LinearLayout
    private lateinit var mResPager: ViewPager
    lateinit var mPagerAdapter: TemplatePagerAdapter
    lateinit var mTemplatePlayManager: TemplatePlayManager

    private val layoutResId = R.layout.layout_feed_template

    override val statusBarColor: Int = 0

    private lateinit var photoPath: String
    private lateinit var photoRatio: String
    /**
     * Stays -1 when the intent carries no category; loadFeedTemplates then returns at once and the
     * pager keeps its placeholders.
     */
    private var templateCategory: Long = -1
    private var looksName: String? = null
    private var looksId: Long = -1
    /**
     * URL last passed to startCutSame; composeTemplate compares against it to decide whether to
     * release, and onPrepared receives it.
     */
    private var currentTemplateUrl: String = ""
    private var firstTemplate: TemplateBean? = null
    /**
     * Filled in setupViewPager, which runs before loadFeedTemplates, so updatePositionLayout sees
     * the computed width.
     */
    private var pagerWidth: Int = 0
    private var needWatermark = true
    /**
     * Passed to notifyPageSelected and then cleared, so only the first selection after a new full
     * list arrives gets true.
     */
    private var isPageReady = true
    private var loadingDialog: LoadingDialog? = null

    override val layoutId: Int
        get() = layoutResId

    override fun initContainer(contentView: ViewGroup) {
        feedLayoutView = findViewById(R.id.cut_same_feed_layout)
        netWorkFailView = findViewById(R.id.cut_same_net_work_fail_view)

        bottomView = findViewById(R.id.cut_same_bottom_area)
        positionView = findViewById(R.id.cut_same_position_view)
        feedPosIv = findViewById(R.id.cut_same_feed_pos_iv)
        feedPosTv = findViewById(R.id.cut_same_feed_cur_pos_tv)

        reloadBtn = findViewById(R.id.cut_same_feed_reload_btn)

        // Reload passes true so a toast appears if the network is still unavailable; the first
        // load from initContainer passes false and stays silent.
        reloadBtn.setOnClickListener {
            loadFeedTemplates(templateCategory, true)
        }

        goBackBtn = findViewById(R.id.go_back_iv)
        goBackBtn.setOnClickListener {
            finish()
        }

        applyBtn = findViewById(R.id.cut_same_template_apply_btn)
        applyBtn.setOnClickListener {
            (mPagerAdapter.currentItem)?.reportClick("use")
            composeTemplate()
        }


        // Extras are read before setupViewPager because the adapter is built from photoRatio,
        // looksId and looksName.
        templateCategory = intent.getLongExtra("template_category", -1)
        firstTemplate = intent.getSerializableExtra("key_first_template") as TemplateBean?

        photoPath = intent.getStringExtra("key_template_photo_path")
        photoRatio = intent.getStringExtra("key_photo_ratio")

        looksId = intent.getLongExtra("key_looks_id", -1)
        looksName = intent.getStringExtra("key_looks_name")

        needWatermark = intent.getBooleanExtra("is_need_watermark", true)

        initViewModels()
        setupViewPager()
        loadFeedTemplates(templateCategory, false)

        DimenUtils.setupForActivity(this)
        supportActionBar?.hide()
    }

    /**
     * With no network it swaps the feed for the failure view and stops; otherwise it shows the
     * loading dialog, sizes the bottom controls and starts the fetch, whose result arrives through
     * the observer set in initViewModels.
     */
    private fun loadFeedTemplates(category: Long, showError: Boolean) {
        if (category == -1L) {
            return
        }

        // -1 and 0 both mean there is no usable network
        val networkType = NetworkUtils.getNetworkType(FuCore.getCore().context)
        if (networkType == -1 || networkType == 0){
            feedLayoutView.visibility = View.GONE
            netWorkFailView.visibility = View.VISIBLE
            if (showError) {
                ToastUtil.show(R.string.str_network_error_tips)
            }
            return
        }

        feedLayoutView.visibility = View.VISIBLE
        netWorkFailView.visibility = View.GONE

        showLoadingDialog()

        updatePositionLayout()

        templateViewModel.fetchTemplates(category)
    }

    private fun composeTemplate() {
        // Without a photo path nothing is composed.
        if (photoPath.isNullOrEmpty()) {
            return
        }
        // Only acts when a template is current; playback is paused here and resumed again by the
        // showCancel branch in initViewModels.
        mTemplatePlayManager.currentTemplate?.let {
            mTemplatePlayManager.onPause()
            // For example, id 42 with nanos 123456789 gives "42123456789".
            composeId = it.id.toString() + SystemClock.elapsedRealtimeNanos()
            TemplateInfoStore.setTemplateId(it.id.toString())
            val dataList: MutableList<CutSameData> = mutableListOf()
            // A null or empty extra leaves dataList empty. Otherwise each fragment becomes one
            // CutSameData built on the same photo; "align_canvas" maps to mode 0, and any other
            // value, including null, maps to 1.
            if ((it.extra?:"").isNotEmpty()) {
                val extra = JsonUtil.getJsonParser().fromJson(it.extra, TemplateExtra::class.java)
                val mode = when (extra.alignMode) {
                    "align_canvas" -> 0
                    else -> 1
                }
                extra.fragments?.forEach { fragment ->
                    dataList.add(CutSameData(fragment.materialId, fragment.duration, photoPath, videoWidth = fragment.videoWidth, videoHeight = fragment.videoHeight, alignMode = mode))
                }
            }

            // Earlier compose state is released only when switching to another template URL, so
            // reapplying the same template reuses it.
            if (currentTemplateUrl != it.templateUrl) {
                cutSameViewModel.release()
            }

            currentTemplateUrl = it.templateUrl
            cutSameViewModel.startCutSame(this,currentTemplateUrl, dataList)
        }
    }

    private fun initViewModels() {
        templateViewModel = ViewModelProviders.of(this).get(TemplateViewModel::class.java)
        templateViewModel.getStateLiveData().observe(this, Observer { state ->
             when {
                 // showError is checked before showSuccess, so a state carrying both flags is
                 // shown as an error.
                 state.showError -> {
                     loadingDialog?.cancel()

                     feedLayoutView.visibility = View.GONE
                     netWorkFailView.visibility = View.VISIBLE
                 }
                 state.showSuccess -> {
                     // For type 0, the full list replaces the adapter's items and firstTemplate is
                     // moved to the front. With [A, B, C] and firstTemplate B, this gives [A, C]
                     // and then [B, A, C]. If B is absent it is still inserted, adding one item.
                     // The break ends the loop right after the removal, so the list is not
                     // iterated after being modified.
                     if (state.type == 0) {
                         if (firstTemplate != null) {
                             for (data in state.dataList!!) {
                                 if (data.id == firstTemplate!!.id) {
                                     state.dataList!!.remove(data)
                                     break
                                 }
                             }
                             state.dataList?.add(0,firstTemplate!!)
                         }
                         itemCount = state.dataList?.size ?: 0
                         mPagerAdapter.setTemplates(state.dataList)
                         isPageReady = true
                         mResPager.setCurrentItem(0, true)
                         loadingDialog?.cancel()
                     } else if (state.type == 1) {
                         state.dataList?.let {
                             mPagerAdapter.updateVideoUrls(it)
                             mPagerAdapter.refreshCurrentPage(mTemplatePlayManager)
                         }
                     }
                 }
             }

        })

        templateExporter = TemplateExporter()
        cutSameViewModel = ViewModelProviders.of(this).get(CutSameComposeViewModel::class.java)
        cutSameViewModel.uiModelLiveData.observe(this, Observer {
            when {
                it.showLoading -> templateExporter.showLoading(this, cutSameViewModel)
                it.showError -> templateExporter.showError(this, it.errorCode)
                it.showSuccess -> templateExporter.onPrepared(this, it.preparedMediaList!!, currentTemplateUrl, composeId, 0, photoRatio, looksId, looksName, needWatermark)
                it.showProcess -> templateExporter.updateProgress(it.process)
                // Resumes playback paused by composeTemplate when the user cancels.
                it.showCancel -> mTemplatePlayManager.onResume()
            }
        })
    }

    private fun setupViewPager() {
        mResPager = findViewById(R.id.cut_same_template_feed_vg)
        // TemplatePlayManager takes templateViewModel, so this must run after initViewModels.
        mTemplatePlayManager = TemplatePlayManager(0, templateViewModel)


        val screenWidth = DimenUtils.getScreenWidth()

        // For example, screen 1080x1920: height 1920/1.55 truncates to 1238, width 1238*0.56
        // truncates to 693, and each margin is (1080-693)/2 = 193 by integer division.
        val viewPagerHeight = (DimenUtils.getScreenHeight() / 1.55f).toInt()
        val viewPagerWidth = (viewPagerHeight * 0.56f).toInt()

        val pagerMargin = (screenWidth - viewPagerWidth) / 2

        mResPager.apply {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            pagerWidth = viewPagerWidth
            layoutParams.apply {

                leftMargin = pagerMargin
                rightMargin = pagerMargin
                width = viewPagerWidth
                height = viewPagerHeight
            }
            setLayoutParams(layoutParams)
        }

        //顶部安全区适配
        if (NotchUtils.hasNotch(this)) {
            val backLayoutParams = goBackBtn.layoutParams as LinearLayout.LayoutParams
            backLayoutParams.topMargin =
                    NotchUtils.getNotchHeight(this)
            goBackBtn.layoutParams = backLayoutParams
        }

        mPagerAdapter = TemplatePagerAdapter(this, photoRatio, looksId, looksName)
        //预添加
        val tempList = ArrayList<TemplateBean>()
        // Three empty placeholders, with item 1 selected, so the middle page has neighbours on
        // both sides before real data arrives.
        for (i in 0..2) {
            tempList.add(TemplateBean())
        }
        mPagerAdapter.setTemplates(tempList)
        mResPager.adapter = mPagerAdapter
        // Keeps up to two pages on each side of the current one attached.
        mResPager.offscreenPageLimit = 2
        mResPager.setPageTransformer(true, DepthPageTransformer())
        mResPager.addOnPageChangeListener(
                pageChangeListener
        )
        mResPager.setCurrentItem(1, true)
    }

    private fun updatePositionLayout() {
        val viewPagerWidth = pagerWidth
        // 让点击区域的宽度跟视频画中内容的宽度一致
        bottomView.post {
            val layoutParams = applyBtn.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = viewPagerWidth
            layoutParams.topMargin = (bottomView.height - bottomView.height * 0.42f - resources.getDimension(
                    R.dimen.feed_apply_btn_height
            )).toInt()
            applyBtn.layoutParams = layoutParams
        }

        val layoutParams = positionView.layoutParams
        layoutParams.width = viewPagerWidth
        positionView.layoutParams = layoutParams
    }

    private fun showLoadingDialog() {
        // One dialog instance is reused; if it is already visible it is cancelled first and then
        // shown again.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.cancel()
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.show()
    }

    override fun onResume() {
        fix.a(this)
        mTemplatePlayManager.onResume()
        super.onResume()
    }

    override fun onPause() {
        mTemplatePlayManager.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mTemplatePlayManager.release()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The adapter receives the readiness flag before it is cleared, then the progress
            // image is updated with the same position and count.
            mPagerAdapter.notifyPageSelected(mTemplatePlayManager, position, isPageReady)
            isPageReady = false
            feedPosIv.setProgress(position, itemCount)

            // Both numbers are zero-padded below 10, and the position is shown one-based:
            // itemCount 7 at position 2 shows "03 | 07", while itemCount 12 at position 9 shows
            // "10 | 12".
            val total = if (itemCount < 10) {
                "0$itemCount"
            } else {
                itemCount.toString()
            }
            val currentPos = if (position + 1 < 10) {
                "0" + (position + 1) + " | " + total
            } else {
                (position + 1).toString() + " | " + total
            }
            feedPosTv.text = currentPos
        }
    }

    companion object {
    }
}
