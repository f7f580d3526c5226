package com.draletro.beauty.basisplatform.appsetting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.report2.EventReporter
import com.mimenix.image.GlideImageLoader

/**
 * Asks the user to sign in with DouYin, for the scene it is opened from (settings page, looks
 * unlock, business operations). Its texts and top image come from the
 * BeautymeDouyinLoginDialog settings through [LoginHelper]; the layout's texts stay otherwise.
 * The sign-in button reports true to the listeners, the close button false.
 */
class DouYinLoginDialog(context: Context, val scene: SettingPage) : Dialog(context), View.OnClickListener {

    enum class SettingPage {
        LOOKS_UNLOCK,
        SETTING_PAGE,
        BUSINESS_OPERATIONS
    }

    interface ButtonClickListener {
        fun onButtonClick(isDouYinLogin: Boolean)
    }

    private val listeners = mutableListOf<ButtonClickListener>()
    private var reportParams: Map<String, String>? = null

    private var topImageUrl: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonWording: String? = null

    private var topImage: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var buttonView: TextView? = null

    /**
     * Replaces the listeners added so far with [listener]; null leaves none.
     */
    fun setButtonClickListener(listener: ButtonClickListener?) {
        listeners.clear()
        listener?.let { listeners.add(it) }
    }

    fun addButtonClickListener(listener: ButtonClickListener) {
        listeners.add(listener)
    }

    /**
     * Params sent with the login_guide action of this dialog (enter_from and the effect's looks
     * keys, as the login_show report has them).
     */
    fun setReportParams(params: Map<String, String>?) {
        reportParams = params
    }

    fun setLoginArgs(args: Map<String, String>?) {
        setReportParams(args)
    }

    /**
     * Empty values keep the layout's own text or image.
     */
    fun setContent(topImageUrl: String?, title: String?, subtitle: String?, buttonWording: String?) {
        this.topImageUrl = topImageUrl
        this.title = title
        this.subtitle = subtitle
        this.buttonWording = buttonWording
        bindContent()
    }

    private fun bindContent() {
        topImage?.let {
            if (!TextUtils.isEmpty(topImageUrl)) {
                GlideImageLoader.loadImageWithUri(it, topImageUrl!!)
            }
        }
        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
        }
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView?.text = subtitle
        }
        if (!TextUtils.isEmpty(buttonWording)) {
            buttonView?.text = buttonWording
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(context, R.layout.layout_douyin_login_dialog, null)
        setContentView(contentView)
        topImage = contentView.findViewById(R.id.iv_login_bg)
        titleView = contentView.findViewById(R.id.tv_title)
        subtitleView = contentView.findViewById(R.id.tv_sub_title)
        buttonView = contentView.findViewById(R.id.tv_btn_start_login)
        contentView.findViewById<View>(R.id.btn_douyin_login).setOnClickListener(this)
        contentView.findViewById<View>(R.id.iv_login_dialog_close).setOnClickListener(this)
        bindContent()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View?) {
        val login = v?.id == R.id.btn_douyin_login
        dismiss()
        reportAction(login)
        listeners.toList().forEach { it.onButtonClick(login) }
    }

    private fun reportAction(login: Boolean) {
        val params = HashMap<String, String>()
        reportParams?.let { params.putAll(it) }
        params["action"] = if (login) "login" else "cancel"
        EventReporter.reportMapEvent("login_guide", params)
    }
}
