/*
 * Shows a 270x334 dp dialog after a publish, with the cover image and four actions: close,
 * continue capturing, open a user profile in another app, or look. Each action reports
 * click_pub_success_window with its click_type before dismissing, and showing the dialog reports
 * show_pub_success_window. The profile action launches a deep link built from uid from the top
 * activity on ActivityStack, and falls back to a market page when that launch throws. The look
 * action posts a PublishSuccessEvent built from `from`.
 */
package com.draletro.beauty.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus as EventCenter
import lib.app.main.report.tracker.ReportHelper
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import lib.core.common.utils.image.loadImage
import com.lm.components.utils.ScreenUtils

class PublishSuccessDialog(context: Context, private val coverPath: String, private val uid: String, private val from: String) : BaseDialog(context, R.style.publish_dialog) {

    private var coverView: ImageView? = null
    private var closeView: View? = null
    private var gotoView: View? = null

    private var seeView: View? = null

    private var captureView: View? = null

    /**
     * These pixel sizes are computed once per dialog from dp and size the content view in
     * onCreate.
     */
    private val height = ScreenUtils.dpToPx(334.0f)
    private val width = ScreenUtils.dpToPx(270.0f)

    private fun onCloseClick(view: View) {
        trackClick("close")
        dismiss()
    }

    private fun onContinueClick(view: View) {
        trackClick("continue_take")
        dismiss()
    }

    private fun onAwemeLookClick(view: View) {
        trackClick("aweme_look")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://user/profile/$uid?sec_uid=$uid&utm_campaign=client_share&app=aweme&utm_medium=ios&tt_from=copy&utm_source=copy"))
        // Launches from the top activity, not from the dialog's context. If no activity is on the
        // stack, nothing is launched, but the dialog still dismisses.
        ActivityStack.getInstance().getTopActivity()?.apply {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                gotoAwemeMarket(this)
            }
        }
        dismiss()
    }

    private fun onLookClick(view: View) {
        trackClick("look")
        EventCenter.getInstance().post(PublishSuccessEvent(from))
        dismiss()
    }

    private fun initViews() {
        coverView = findViewById(R.id.iv_cover)
        closeView = findViewById(R.id.iv_close)
        gotoView = findViewById(R.id.tv_publish_goto)
        seeView = findViewById(R.id.tv_see)
        captureView = findViewById(R.id.tv_capture)
        coverView?.apply {
            loadImage(coverPath, 5.0f)
        }
        closeView?.setOnClickListener {
            onCloseClick(it)
        }
        captureView?.setOnClickListener {
            onContinueClick(it)
        }
        gotoView?.setOnClickListener {
            onAwemeLookClick(it)
        }
        seeView?.setOnClickListener {
            onLookClick(it)
        }
    }

    /**
     * Failures of the market launch are swallowed, so the click ends silently when no store can
     * handle it either.
     */
    private fun gotoAwemeMarket(context: Context) {
        try {
            openMarket(context, "com.ss.android.ugc.aweme", "")
        } catch (e: java.lang.Exception) {
        }
    }

    private fun openMarket(context: Context, appPackage: String, marketPackage: String) {
        if (TextUtils.isEmpty(appPackage)) {
            return
        }
        val marketUri = Uri.parse("market://details?id=$appPackage")
        val intent = Intent(Intent.ACTION_VIEW, marketUri)
        // An empty marketPackage, as gotoAwemeMarket passes, leaves the intent unrestricted, so
        // any app that handles market URIs can open it.
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun trackClick(clickType: String) {
        val map = LinkedHashMap<String, String>()
        map["click_type"] = clickType
        ReportHelper.reportWithParams("click_pub_success_window", map)
    }

    class PublishSuccessEvent(val from: String) : BaseEvent() {
        companion object {
            val eventName = "PublishSuccessEvent"
        }

        /**
         * The id joins eventName and from; for example, from = "camera" gives
         * "PublishSuccessEventcamera".
         */
        override fun getEventId(): String {
            return eventName + from
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent is why InflateParams is suppressed. The explicit
        // LayoutParams supply the 270x334 dp size instead.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_publish_tips, null),
                ViewGroup.LayoutParams(width, height))
        // Touches outside the dialog don't close it, so it closes through its buttons.
        setCanceledOnTouchOutside(false)
        initViews()
        val window = window
        // Pins the dialog to the top, 131 dp down. This is skipped silently when the window or its
        // attributes are null.
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.gravity = Gravity.TOP
                attributes.y = ScreenUtils.dpToPx(131.0f)
            }
        }
        ReportHelper.report("show_pub_success_window")
    }


}
