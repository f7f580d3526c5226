/*
 * Shows a login prompt that offers account login or visitor use, and both choices require the
 * agreement checkbox to be ticked first. onCreate inflates the layout, and initViews binds the
 * views and click listeners and turns the links in the agreement text into in-app web page spans.
 * fillVisitorSubscribe then overrides the image, button text and title from remote settings.
 * onClick routes the close, login and visitor taps. Login registers loginListener with
 * PassportManager and starts the passport flow, while visitor unregisters it and calls
 * onVisitorLogin. When the activity is a LifecycleOwner, ON_DESTROY drops the listener and removes
 * the observer.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.units.DimensionUtil
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.BeautymeDouyinLoginDialog
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.mimenix.image.GlideImageLoader

class VipLoginDialog(activity: Activity, loginListener: LoginListener?) : Dialog(activity), View.OnClickListener, LifecycleObserver {
    /**
     * The field is nullable with a private setter, so only onCreate in this class can fill it,
     * falling back to ownerActivity.
     */
    var activity: Activity? = activity
        private set
    /**
     * The popup is created lazily on the first failed agreement check and then reused. dismiss()
     * closes it together with the dialog.
     */
    private var checkTipsPopup: PopupWindow? = null
    var loginListener: LoginListener? = loginListener
        private set

    /**
     * The interface extends PassportListener, so one object can be registered with PassportManager
     * for account login and also receive the visitor choice.
     */
    interface LoginListener : PassportListener {
        fun onVisitorLogin()
    }

    /**
     * All the lateinit views are assigned in initViews during onCreate. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginBgIv: ImageView

    lateinit var closeIv: ImageView

    lateinit var loginTv: ViewGroup

    lateinit var visitorTv: TextView

    lateinit var loginState: TextView

    lateinit var titleTv: TextView

    lateinit var loginBtnTv: TextView

    lateinit var llRead: LinearLayout

    lateinit var ivCheck: ImageView

    /**
     * Only an activity that is a LifecycleOwner gets observed, so no other activity ever triggers
     * the onDestroy cleanup.
     */
    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    private fun fillVisitorSubscribe() {
        MethodCollector.i(71124)
        // Each remote field is applied only when it is non-empty, otherwise the layout default
        // stays. The whole block is skipped when the settings entity or visitor_subscribe is null.
        // The views must already be bound, which is why onCreate calls this after initViews.
        SettingsFacade.getInstance().getEntity(BeautymeDouyinLoginDialog::class.java)?.visitor_subscribe?.let { itemData ->
            if (!TextUtils.isEmpty(itemData.top_image_url)) {
                GlideImageLoader.loadImageWithUri(loginBgIv, itemData.top_image_url)
            }
            if (!TextUtils.isEmpty(itemData.button_wording)) {
                loginBtnTv.text = itemData.button_wording
            }
            if (!TextUtils.isEmpty(itemData.title)) {
                titleTv.text = itemData.title
            }
        }
        MethodCollector.o(71124)
    }

    private fun initViews(view: View) {
        MethodCollector.i(71125)
        loginBgIv = view.findViewById(R.id.iv_login_bg)
        closeIv = view.findViewById(R.id.iv_login_dialog_close)
        loginTv = view.findViewById(R.id.btn_douyin_login)
        visitorTv = view.findViewById(R.id.visitor_tv)
        loginState = view.findViewById(R.id.tv_login_private_protocol)
        titleTv = view.findViewById(R.id.tv_title)
        loginBtnTv = view.findViewById(R.id.tv_btn_start_login)
        llRead = view.findViewById(R.id.ll_read_private_protocol)
        ivCheck = view.findViewById(R.id.iv_login_check)

        closeIv.setOnClickListener(this)
        loginTv.setOnClickListener(this)
        visitorTv.setOnClickListener(this)

        val protocol = FuCore.getCore().context.getString(R.string.str_login_and_agree)
        loginState.text = createClickableText(protocol)
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press color.
        loginState.movementMethod = LinkMovementMethod.getInstance()
        loginState.highlightColor = Color.TRANSPARENT

        // Tapping the whole row toggles the selected state of ivCheck. That state is the only
        // input that checkAgreement reads.
        llRead.setOnClickListener {
            MethodCollector.i(71120)
            ivCheck.isSelected = !ivCheck.isSelected
            MethodCollector.o(71120)
        }
        MethodCollector.o(71125)
    }

    /**
     * Returns true when the box is ticked. Otherwise it shows a tip popup above the checkbox and
     * returns false, and the caller then stops.
     */
    private fun checkAgreement(): Boolean {
        MethodCollector.i(71128)
        if (!ivCheck.isSelected) {
            //点击同意协议才可以进行登录操作
            val popWidth = DimensionUtil.dpToPx(127).toInt()
            val popHeight = DimensionUtil.dpToPx(42).toInt()
            val popTrg = DimensionUtil.dpToPx(18).toInt()
            val popTrgMargin = DimensionUtil.dpToPx(2.5f).toFloat()
            // The popup is not focusable, so the dialog keeps focus. Outside touches close it, and
            // with clipping disabled it may extend past the window edges.
            if (checkTipsPopup == null) {
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(context).inflate(R.layout.layout_check_tips, null, false)
                checkTipsPopup = PopupWindow(view, popWidth, popHeight)
                checkTipsPopup?.isOutsideTouchable = true
                checkTipsPopup?.isFocusable = false
                checkTipsPopup?.setClippingEnabled(false)
            }
            // At density 1 the offsets work out to 127/2 - 18/2 = 63 - 9 = 54 px left and 42 + 18
            // + 2.5 = 62.5 px, truncated to 62, up. This moves the popup from below ivCheck's
            // bottom-left corner to above the checkbox.
            val offsetX = popWidth / 2 - popTrg / 2
            val offsetY = popHeight + popTrg + popTrgMargin
            checkTipsPopup?.showAsDropDown(ivCheck, -offsetX, -offsetY.toInt())
            MethodCollector.o(71128)
            return false
        }
        MethodCollector.o(71128)
        return true
    }

    /**
     * The login and visitor branches return early when the agreement is unticked, and each calls
     * MethodCollector.o first so the i and o calls stay paired.
     */
    override fun onClick(v: View?) {
        MethodCollector.i(71127)
        v?.let {
            when (it.id) {
                R.id.iv_login_dialog_close -> {
                    dismiss()
                    reportLoginAction(false)
                }
                R.id.btn_douyin_login -> {
                    if (!checkAgreement()) {
                        MethodCollector.o(71127)
                        return
                    }
                    loginListener?.let { PassportManager.instance.removeAccountListener(it) }
                    loginListener?.let { PassportManager.instance.addAccountListener(it) }
                    // With a null activity the passport flow is skipped, but the dialog is still
                    // dismissed and reported as a login.
                    activity?.let { PassportManager.instance.onActivityEvent(it, "user_info", null, "music.collection.list") }
                    dismiss()
                    reportLoginAction(true)
                }
                R.id.visitor_tv -> {
                    if (!checkAgreement()) {
                        MethodCollector.o(71127)
                        return
                    }
                    // The listener removal is posted through UiThreadUtils, while onVisitorLogin
                    // is called directly on the current thread. This path reports through
                    // SubscribeStateManager rather than reportLoginAction.
                    UiThreadUtils.runOnUiThread {
                        MethodCollector.i(71121)
                        loginListener?.let { PassportManager.instance.removeAccountListener(it) }
                        MethodCollector.o(71121)
                    }
                    loginListener?.onVisitorLogin()
                    SubscribeStateManager.clickLoginVisitorIcon()
                    dismiss()
                }
            }
        }
        MethodCollector.o(71127)
    }

    /**
     * The tip popup is closed first, so it does not stay on screen after the dialog goes.
     */
    override fun dismiss() {
        MethodCollector.i(71129)
        checkTipsPopup?.dismiss()
        super.dismiss()
        MethodCollector.o(71129)
    }

    /**
     * The content view is inflated and set before initViews looks up its children.
     * fillVisitorSubscribe runs last because it writes to those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(71123)
        super.onCreate(savedInstanceState)
        if (activity == null) activity = ownerActivity
        val contentView = View.inflate(context, R.layout.layout_vip_login_dialog, null)
        setContentView(contentView)
        initViews(contentView)
        fillVisitorSubscribe()
        setCancelable(false)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        MethodCollector.o(71123)
    }

    /**
     * Sends "login_guide" with enter_from=pay, and action is login for the login button or cancel
     * for the close button. The visitor path sends nothing here.
     */
    private fun reportLoginAction(login: Boolean) {
        MethodCollector.i(71130)
        val params = HashMap<String, String>()
        params["enter_from"] = "pay"
        if (login) {
            params["action"] = "login"
        } else {
            params["action"] = "cancel"
        }
        EventReporter.reportMapEvent("login_guide", params)
        MethodCollector.o(71130)
    }

    /**
     * The HTML is parsed, and the URLSpans are collected from one copy before every span on that
     * copy is cleared, which also drops any other formatting. Start, end and flags are read from a
     * second, untouched copy, because cleared spans no longer have positions. For example, "Agree
     * <a href=X>Terms</a>" becomes "Agree Terms" with a clickable range from 6 to 11.
     */
    private fun createClickableText(text: String): CharSequence {
        MethodCollector.i(71126)
        val sequence = Html.fromHtml(text)
        val spannableTextAddLinker = SpannableStringBuilder(sequence)
        val backSpannableTextAddLinker = SpannableStringBuilder(sequence)
        val urls = spannableTextAddLinker.getSpans(0, sequence.length, URLSpan::class.java)
        spannableTextAddLinker.clearSpans()
        for (urlSpan in urls) {
            val start = backSpannableTextAddLinker.getSpanStart(urlSpan)
            val end = backSpannableTextAddLinker.getSpanEnd(urlSpan)
            val flag = backSpannableTextAddLinker.getSpanFlags(urlSpan)
            // A tap builds an intent with the web activity action and the link URL as its page
            // argument. setPackage limits that intent to this app's own package.
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MethodCollector.i(71118)
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("web_js_activity_arg_page_url", urlSpan.url)
                    intent.putExtras(bundle)
                    intent.action = "com.draletro.beauty.open.web.webjs.WebJSActivity"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.setPackage(activity!!.packageName)
                    context.startActivity(intent)
                    MethodCollector.o(71118)
                }

                // Links are drawn in #4A4A4A with no underline instead of the default link style.
                override fun updateDrawState(ds: TextPaint) {
                    MethodCollector.i(71119)
                    ds.color = Color.parseColor("#4A4A4A")
                    ds.isUnderlineText = false
                    MethodCollector.o(71119)
                }
            }
            if (start > 0 && end > 0) {
                spannableTextAddLinker.setSpan(clickSpan, start, end, flag)
            }
        }
        MethodCollector.o(71126)
        return spannableTextAddLinker
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        MethodCollector.i(71131)
        loginListener?.let { PassportManager.instance.removeAccountListener(it) }
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        MethodCollector.o(71131)
    }

    companion object {
    }
}
