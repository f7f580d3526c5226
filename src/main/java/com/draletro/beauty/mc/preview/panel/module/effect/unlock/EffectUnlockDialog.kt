/*
 * Shows a full-screen unlock prompt for an effect, with an icon, a text and a button, all filled
 * from fragment arguments read once in onCreate. Pressing the button inflates a share panel from a
 * ViewStub and gives it four share targets. The dialog finishes its work when a share is started.
 * It then dismisses itself, selects the effect by id and clears UnlockEffectStore and
 * UnlockEffectManager. Taps outside the content card dismiss the dialog, and each click reports
 * its event with the id and type.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.DataProvider
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.report.reportClickUnlockShare
import com.draletro.beauty.report.reportUnlockShareAttention
import com.draletro.beauty.share.ShareItem
import com.draletro.beauty.share.ShareListView
import com.draletro.beauty.share.ShareType
import com.draletro.beauty.share.ShareView
import com.lm.components.share.base.ShareHandler
import com.lm.components.share.model.ShareParams
import com.lm.components.share.qq.QQShareRouter
import com.lm.components.share.weibo.WeiboShare
import com.lm.components.share.wechat.WeChatSdkShareRouter
import com.lm.components.share.wechat.WeChatShareRouter

class EffectUnlockDialog: DialogFragment() {

    private lateinit var icon: String
    private lateinit var content: String
    private lateinit var buttonWording: String
    /**
     * The four share fields are set in onCreate and are read when a share target is clicked, so
     * reading them before onCreate throws.
     */
    lateinit var shareTitle: String
    lateinit var shareSubTitle: String
    lateinit var shareIcon: String
    lateinit var shareLink: String
    /**
     * Built on first use by getShareItemList and then reused, so every later call returns the same
     * list.
     */
    private var shareItemList: ArrayList<ShareItem>? = null
    /**
     * Assigned only inside showShareView; other code checks isInitialized before touching it.
     */
    lateinit var shareView: ShareView
    private var outsideTouchCallback: ((Boolean) -> Unit)? = null
    var type: Int = 0
    /**
     * Used both as the report id and, as a string, as the effect id that gets selected after a
     * share.
     */
    var id: Long = 0

    /**
     * Lazily builds the share targets in display order: WeChat, WeChat moments, QQ, Weibo.
     */
    private fun getShareItemList(): List<ShareItem> {
        MethodCollector.i(86806)
        if (null == shareItemList) {
            shareItemList = ArrayList()
            // With no activity the cached list stays empty but non-null, so later calls return it
            // as is and do not rebuild it.
            if (activity == null) {
                // Every return path calls o with the same number that i used on entry.
                MethodCollector.o(86806)
                return shareItemList as List<ShareItem>
            }

            val wechatFriend = WeChatSdkShareRouter()

            shareItemList!!.add(
                ShareItem(
                    R.drawable.bg_share_wechat, R.string.share_to_wechat,
                    wechatFriend, ShareType.SHARE_TYPE_WECHAT
                )
            )

            var circleType: ShareType = ShareType.SHARE_TYPE_WECHATTIMELINE
            var circleFile: Int = R.string.share_to_moment

            shareItemList!!.add(
                ShareItem(
                    R.drawable.bg_share_circle,
                    circleFile,
                    WeChatShareRouter(),
                    circleType
                )
            )

            shareItemList!!.add(
                ShareItem(
                    R.drawable.bg_share_qq,
                    R.string.share_to_qq,
                    QQShareRouter(),
                    ShareType.SHARE_TYPE_TECENTQQ
                )
            )
            shareItemList!!.add(
                ShareItem(
                    R.drawable.bg_share_sina,
                    R.string.share_to_sina,
                    WeiboShare(),
                    ShareType.SHARE_TYPE_MICROBLOG
                )
            )
        }
        MethodCollector.o(86806)
        return shareItemList as List<ShareItem>
    }

    private fun showToast(textId: Int) {
        MethodCollector.i(86803)
        if (activity != null) {
            val toastUtils = Toast(activity)
            val toast = View.inflate(activity, R.layout.toast_share, null)
            val tvToast = toast.findViewById<TextView>(R.id.tv_toast)
            tvToast.setText(textId)
            toastUtils.setView(toast)
            toastUtils.setDuration(Toast.LENGTH_LONG)
            toastUtils.setGravity(
                Gravity.CENTER,
                0, 0
            )
            toastUtils.show()
        }
        MethodCollector.o(86803)
    }

    /**
     * Maps a share type to the tip shown when that share is unavailable. For example,
     * SHARE_TYPE_QZONE gives the QQ tip, and any type not listed gives the generic not-supported
     * tip.
     */
    protected fun getNotFoundTipResId(shareType: ShareType): Int {
        MethodCollector.i(86804)
        val tipResId: Int = when (shareType) {
            ShareType.SHARE_TYPE_WECHATTIMELINE, ShareType.SHARE_TYPE_WECHAT -> {
                R.string.str_wx_not_found_tips
            }
            ShareType.SHARE_TYPE_AWEME -> {
                R.string.str_aweme_not_found_tips
            }
            ShareType.SHARE_TYPE_QZONE, ShareType.SHARE_TYPE_TECENTQQ -> {
                R.string.str_qq_not_found_tips
            }
            ShareType.SHARE_TYPE_MICROBLOG -> {
                R.string.str_wb_not_found_tips
            }
            else -> {
                R.string.str_share_not_support_tips
            }
        }
        MethodCollector.o(86804)
        return tipResId
    }

    fun showShareView() {
        MethodCollector.i(86801)
        if (!this::shareView.isInitialized) {
            // A ViewStub can be inflated only once, and after that it is gone from the hierarchy.
            // The isInitialized guard therefore keeps later calls on the inflated view and only
            // shows it again.
            shareView = requireView().findViewById<ViewStub>(R.id.rl_choose_share).inflate() as ShareView
            shareView.setShareItemList(getShareItemList())
            shareView.setInterceptTouchEvent(true)
            shareView.setShareClickListener(object : ShareListView.ShareClickListener {
                override fun onClick(type: ShareType, shareHandler: ShareHandler) {
                    MethodCollector.i(86818)
                    reportUnlockShareAttention(id, this@EffectUnlockDialog.type, getShareEventName(type))
                    val param: ShareParams? = ShareParams.createTextWithCover(
                        activity,
                        shareTitle,
                        shareSubTitle,
                        shareLink,
                        shareIcon)
                    // If the handler reports it cannot share here, only a toast is shown and the
                    // dialog stays open.
                    if (shareHandler.isSupported(activity)) {
                        shareHandler.shareText(param)
                        shareView.hide()
                        // The state-loss variant lets dismissal go through even if the activity
                        // state is already saved while the share is starting.
                        dismissAllowingStateLoss()
                        // These three calls run once shareText returns, whatever the share's
                        // outcome.
                        DataProvider.getInstance().selectEffect(id.toString())
                        UnlockEffectStore.clear()
                        UnlockEffectManager.clear()
                    } else {
                        showNotFoundTip(type)
                    }
                    MethodCollector.o(86818)
                }
            })
            shareView.setOutSideTouchCallback {
                MethodCollector.i(86820)
                // A false value dismisses the dialog, and a true value leaves it open.
                if (!it)
                    dismiss()
                MethodCollector.o(86820)
            }
        }
        shareView.show()
        MethodCollector.o(86801)
    }

    fun showNotFoundTip(shareType: ShareType) {
        MethodCollector.i(86802)
        showToast(getNotFoundTipResId(shareType))
        MethodCollector.o(86802)
    }

    /**
     * Turns a share type into the event name passed to the report. Null and any type not listed
     * map to "system", so SHARE_TYPE_AWEME reports as "system".
     */
    fun getShareEventName(name: ShareType?): String {
        MethodCollector.i(86805)
        val eventName: String = when (name) {
            ShareType.SHARE_TYPE_WECHAT -> "share_weixin"
            ShareType.SHARE_TYPE_WECHATTIMELINE -> "share_wx_moments"
            ShareType.SHARE_TYPE_TECENTQQ -> "share_qq"
            ShareType.SHARE_TYPE_QZONE -> "share_qzone"
            ShareType.SHARE_TYPE_MICROBLOG -> "share_weibo"
            else -> "system"
        }
        MethodCollector.o(86805)
        return eventName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        MethodCollector.i(86799)
        super.onActivityCreated(savedInstanceState)
        // The transparent background and full-screen size make the inflated layout cover the whole
        // window. Taps outside the content card therefore land on the root view and dismiss the
        // dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        MethodCollector.o(86799)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(86796)
        super.onCreate(savedInstanceState)
        // getString with a default returns "" when a key is missing or holds null, so each
        // lateinit string is initialized after this block. These keys must match the ones the
        // factory writes, including the camelCase "shareIcon" and "shareLink".
        icon = requireArguments().getString("icon", "")
        content = requireArguments().getString("content", "")
        buttonWording = requireArguments().getString("button_word", "")
        shareTitle = requireArguments().getString("share_title", "")
        shareSubTitle = requireArguments().getString("share_sub_title", "")
        shareIcon = requireArguments().getString("shareIcon", "")
        shareLink = requireArguments().getString("shareLink", "")
        // Missing keys give 0 for both type and id.
        type = requireArguments().getInt("type")
        id = requireArguments().getLong("id")
        MethodCollector.o(86796)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MethodCollector.i(86797)
        // Window features must be requested before the dialog's content is set, which happens
        // once this view is created; by onActivityCreated it is too late and the request throws.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        val view: View = inflater.inflate(
            R.layout.dialog_effect_unlock, null)
        // The card swallows all touches, so taps inside it never reach the root's dismissing click
        // listener.
        view.findViewById<LinearLayout>(R.id.ll_content).setOnTouchListener(TouchConsumer.consumeTouchListener)
        view.setOnClickListener {
            MethodCollector.i(86816)
            dismiss()
            // Hiding the share panel is guarded because shareView exists only after the share
            // button was pressed.
            if (this::shareView.isInitialized) shareView.hide()
            MethodCollector.o(86816)
        }
        MethodCollector.o(86797)
        return view
    }

    /**
     * A touch listener that consumes every event; one shared instance serves all dialogs.
     */
    private class TouchConsumer : View.OnTouchListener {
        companion object {
            val consumeTouchListener: TouchConsumer

            init {
                MethodCollector.i(86815)
                consumeTouchListener = TouchConsumer()
                MethodCollector.o(86815)
            }
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }

    }

    override fun onDestroyView() {
        MethodCollector.i(86814)
        super.onDestroyView()
        MethodCollector.o(86814)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodCollector.i(86798)
        super.onViewCreated(view, savedInstanceState)
        val ivIcon = requireView().findViewById<ImageView>(R.id.iv_icon)
        // The icon, content and button text come from the fields read in onCreate, so onCreate
        // must run before this.
        ImageLoader.loadUri(ivIcon, icon)
        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        tvContent.setText(content)
        val tvShare = requireView().findViewById<TextView>(R.id.tv_share)
        tvShare.setText(buttonWording)
        tvShare.isClickable = true
        // The share panel is shown before the click is reported.
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener {
            MethodCollector.i(86817)
            showShareView()
            reportClickUnlockShare(id, type)
            MethodCollector.o(86817)
        }

        MethodCollector.o(86798)
    }

    fun setOutsideTouchCallback(callback: (Boolean) -> Unit) {
        MethodCollector.i(86800)
        outsideTouchCallback = callback
        MethodCollector.o(86800)
    }
}
