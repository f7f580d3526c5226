/*
 * Shows a popup card for one recommended template and lets the user either start the cut-same flow
 * from it or close it. After the view is created, the player and buttons are set up first, and
 * then the view model is subscribed, so the player already exists when the feed arrives. A valid
 * feed is stored in feedItem, which drives the card size, cover, title and video. Any load or
 * validation failure reports an error code and finishes the activity. Lifecycle callbacks start,
 * pause, stop and release the shared player.
 */
package com.mimenix.feedx.recommend

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.Error
import com.mimenix.draft.template.bean.TemplateIntent
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedItemState
import com.mimenix.feedx.main.model.FeedItemViewModel
import com.mimenix.feedx.main.widget.player.VideoEngineListenerAdapter
import com.draletro.beauty.audio.utils.PreferenceUtils
import com.mimenix.feedx.util.FeedActionHelper
import com.mimenix.feedx.util.VideoPlayer
import com.mimenix.feedx.util.updateLayoutParams
import com.mimenix.infrastructure.base.ApplicationHolder
import com.lemon.faceu.common.units.gone
import com.mimenix.infrastructure.thread.postOnMainThread as postOnUiThread
import com.lemon.faceu.common.units.visible
import com.mimenix.infrastructure.util.DimensionUtils as SizeUtil
import javax.inject.Inject

/**
 * 新手引导弹窗：展示推荐模板（标题、视频、封面），可一键剪同款或关闭
 *
 * 模板卡片的相关尺寸写死，按照封面的宽高比例布局
 */

class FeedRecommendFragment : BaseContentFragment(), JediView, FeedInjectable {

    companion object {
        /**
         * The flag is persisted and defaults to true; it is cleared only after a valid feed has
         * been bound, so a failed load leaves it set.
         */
        private val recommendPref = PreferenceUtils.preference<Any?, Boolean>(ApplicationHolder.application,
                "recommend.config", "recommend.show", true)
        internal var shouldShowRecommend by recommendPref

        /**
         * The feed id and title go into the arguments bundle, which the framework restores; the
         * provider is assigned directly on the instance.
         */
        fun newInstance(fmProvider: FmProvider, feedId: Long, title: String) = FeedRecommendFragment().apply {
            val bundle = Bundle()
            bundle.putLong("ARG_KEY_FEED_ID", feedId)
            bundle.putString("ARG_KEY_TITLE", title)
            arguments = bundle
            mFmProvider = fmProvider
        }
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.transparent_50p)

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory
    private var videoPlayer: VideoPlayer? = null

    /**
     * The instance is keyed by the class name; initialize copies this fragment's feedId into the
     * state, so arguments must already be set before first access.
     */
    private val feedItemViewModel: FeedItemViewModel by lifecycleAwareLazy(this, {
        FeedItemViewModel::class.java.name
    }, {
        ViewModelProviders.of(this, viewModelFactory)[FeedItemViewModel::class.java.name, FeedItemViewModel::class.java]
                .apply {
                    Dp().x(FeedItemViewModel::class.java)?.b(this)
                    initialize {
                        copy(feedId = this@FeedRecommendFragment.feedId)
                    }
                }
    })

    private var feedItem: FeedItem = FeedItem.getEmptyFeedItem()

    private val titleArg: String
        get() = arguments?.getString("ARG_KEY_TITLE") ?: ""
    /**
     * Reads 0 when there are no arguments.
     */
    private val feedId: Long
        get() = arguments?.getLong("ARG_KEY_FEED_ID") ?: 0L

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view.context)
        bindViewModel()
    }

    override fun onVisible() {
        super.onVisible()
        startPlay()
    }

    override fun onInvisible() {
        super.onInvisible()
        pausePlay()
    }

    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    override fun onDestroy() {
        // The close action is reported on every destroy, including after the cut-same button
        // finished the activity; the player is released before super.
        reportAction("close")
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun DJ(): ViewModelProvider.Factory = viewModelFactory

    private fun bindViewModel() {
        // The Gson exception branch must come before the generic Exception branch, because it is
        // itself an Exception; any other Throwable gets code 5. Every error path finishes the
        // activity.
        feedItemViewModel.asyncSubscribe(FeedItemState::feed, onError = {
            when (it) {
                is com.google.gson.JsonParseException -> {
                    reportError(2, "解析feed数据错误")
                }
                is Exception -> {
                    reportError(1, "网络错误")
                }
                else -> {
                    reportError(5, "服务器返回值错误")
                }
            }

            activity?.finish()
        }, onSuccess = { feed ->
            if (feed.isIllegal() || feed.inBadStatus()) {
                // An illegal or bad-status feed is reported as code 3 and closes the popup without
                // binding anything.
                reportError(3, "模板信息错误,feed.state" + feed.status)
                activity?.finish()
                return@asyncSubscribe
            }

            shouldShowRecommend = false
            reportAction("show")
            feedItem = feed
            bindFeedView()
        })
    }

    private fun initView(
        context: Context
    ) {
        videoPlayer = VideoPlayer(context, requireView().findViewById<SurfaceView>(R.id.templateVideo))
        videoPlayer?.listener = object : VideoEngineListenerAdapter() {
            override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
                super.onPlaybackStateChanged(engine, playbackState)

                // The cover image stays visible over the video area until playback actually
                // reaches the playing state. The view may already be gone, hence the nullable
                // lookup.
                if (playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                    this@FeedRecommendFragment.view?.findViewById<ImageView>(R.id.templateCover)?.gone()
                }
            }

            override fun onError(error: Error?) {
                super.onError(error)
                // A playback error is only reported as code 4; the popup stays open with the cover
                // still shown.
                reportError(4, "播放错误")
            }
        }

        requireView().findViewById<ImageView>(R.id.templateClose).setOnClickListener {
            activity?.finish()
        }

        requireView().findViewById<Button>(R.id.cutSameNow).setOnClickListener {
            // The button action is reported before FeedActionHelper runs, so it is recorded even
            // when openCutSameSelect is never reached.
            reportAction("button")
            activity?.let { activity ->
                FeedActionHelper.perform(activity, "cut same") {
                    openCutSameSelect()
                }
            }
        }
    }

    private fun bindFeedView() {
        // Playback is scheduled only when prepare reports success; the delayed startPlay still
        // rechecks the resumed state itself.
        if (videoPlayer?.prepare(feedItem.videoUrl) == true) {
            postOnUiThread(100L) {
                startPlay()
            }
        }

        val padding = SizeUtil.dp2px(12F)

        // A square cover (height equal to width) takes the portrait layout. In both layouts the
        // video surface and the cover get the same size and 15dp top margin, so the cover covers
        // the video area until playback starts.
        if (feedItem.coverHeight >= feedItem.coverWidth) {
            // 竖版封面
            requireView().findViewById<ConstraintLayout>(R.id.recommend_root).updateLayoutParams(
                    SizeUtil.dp2px(280F),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding,
                    padding,
                    padding,
                    padding
            )

            requireView().findViewById<SurfaceView>(R.id.templateVideo).updateLayoutParams(
                    SizeUtil.dp2px(170F),
                    SizeUtil.dp2px(300.3F),
                    topMargin = SizeUtil.dp2px(15F))

            requireView().findViewById<ImageView>(R.id.templateCover).updateLayoutParams(
                    SizeUtil.dp2px(170F),
                    SizeUtil.dp2px(300.3F),
                    topMargin = SizeUtil.dp2px(15F))

        } else {
            // 横版封面

            requireView().findViewById<ConstraintLayout>(R.id.recommend_root).updateLayoutParams(
                    SizeUtil.dp2px(308F),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    padding,
                    padding,
                    padding,
                    padding
            )

            requireView().findViewById<SurfaceView>(R.id.templateVideo).updateLayoutParams(
                    SizeUtil.dp2px(240F),
                    SizeUtil.dp2px(134.5F),
                    topMargin = SizeUtil.dp2px(15F))
            requireView().findViewById<ImageView>(R.id.templateCover).updateLayoutParams(
                    SizeUtil.dp2px(240F),
                    SizeUtil.dp2px(134.5F),
                    topMargin = SizeUtil.dp2px(15F))

        }

        context?.run {
            // The placeholder shows until the cover URL loads; this runs only while the fragment
            // has a context.
            FeedxStore.dependencies().imageLoader().load(this@run, feedItem.coverUrl, R.drawable.placeholder,
                    requireView().findViewById(R.id.templateCover)
            )
        }

        // A non-empty title argument wins; for example, an empty argument falls back to
        // feedItem.title.
        requireView().findViewById<TextView>(R.id.templateTitle).text = titleArg.ifEmpty {
            feedItem.title
        }

        // The card container becomes visible only here, after a valid feed has been laid out.
        requireView().findViewById<FrameLayout>(R.id.recommendTemplateRoot).visible()
    }

    private fun openCutSameSelect() {
        if (feedItem.isIllegal()) return

        // The view model is released before navigating, since the activity is finished right
        // after.
        feedItemViewModel.release()
        val templateIntent = TemplateIntent(
                feedItem.templateUrl, feedItem.extra, feedItem.id.toString(), "", "", "new_guide", "user",
                if (feedItem.author.isMe) "1" else "0",
                feedItem.title, feedItem.logId
        )
        // The template id key appends elapsedRealtimeNanos to the id, so repeated opens get
        // distinct values, e.g. id 42 at 123456 ns gives "42123456".
        com.bytedance.router.h.p(context, "//cut_same_select")
                .aj("template_id_symbol", feedItem.id.toString() + SystemClock.elapsedRealtimeNanos())
                .a("template_intent", templateIntent)
                .open()
        activity?.finish()
    }

    private fun startPlay() {
        // This guard makes both onVisible and the delayed post in bindFeedView skip playback
        // unless the fragment is resumed and has a legal feed with a non-empty video URL.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !feedItem.isIllegal() && feedItem.videoUrl.isNotEmpty()) {
            videoPlayer?.start()
        }
    }

    private fun pausePlay() {
        videoPlayer?.pause()
    }

    private fun stopPlay() {
        videoPlayer?.stop()
    }

    private fun reportAction(action: String) {
        EventReporter.onEvent("new_guide_popup", mutableMapOf<String, String>().apply {
            put("action", action)
        })
    }

    /**
     * Codes in use: 1 network, 2 parse, 3 bad template, 4 playback, 5 other; both fields are sent
     * as strings.
     */
    fun reportError(code: Int, errorDes: String) {
        EventReporter.onEvent("new_guide_popup_error", mutableMapOf<String, String>().apply {
            put("error_code", code.toString())
            put("error_des", errorDes)
        })
    }
}
