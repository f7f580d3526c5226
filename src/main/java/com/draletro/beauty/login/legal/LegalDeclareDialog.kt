/*
 * Shows the legal declaration as a dialog that the back key and outside touches cannot close. Its
 * text comes from configure, which may run before or after onCreate; both call updateContent,
 * which fills the views only once the views and all three strings exist. The HTML body's links
 * become clickable spans that open the URL in WebViewActivity and record it in links, so
 * reportLinkClicks can later send one click_law_works_link event per distinct URL. Agreeing calls
 * listener.onConfirm, disagreeing kills the app's own process, and each button click also
 * dismisses the dialog.
 */
package com.draletro.beauty.login.legal

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.activity.WebViewActivity
import com.draletro.beauty.report2.EventReporter
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lm.components.log.Logger
import org.json.JSONObject

class LegalDeclareDialog(val activity: Activity, private val listener: LegalDeclareListener) :
    AlertDialog(activity), View.OnClickListener, LegalDeclareView {

    private val TAG = "LegalDeclareDialog"

    private var contentText: TextView? = null
    private var agreeButton: TextView? = null
    private var disagreeButton: TextView? = null
    private var titleView: TextView? = null
    private var contentBody: String? = null
    private var titleText: String? = null
    private var buttonText: String? = null

    /**
     * Distinct URLs the user opened, in first-click order; addLink keeps duplicates out.
     */
    private val links = ArrayList<String>()

    private fun bindViews(view: View) {
        contentText = view.findViewById(R.id.dialog_content_tv)
        titleView = view.findViewById(R.id.dialog_title_tv)
        agreeButton = view.findViewById(R.id.dialog_agree_btn)
        agreeButton?.setOnClickListener(this)
        disagreeButton = view.findViewById(R.id.dialog_disagree_btn)
        disagreeButton!!.setOnClickListener(this)
    }

    private fun updateContent() {
        // configure and onCreate can come in either order, so whichever runs first returns here
        // and the later one fills the views.
        if (contentBody == null || contentText == null || titleText == null || buttonText == null) {
            return
        }
        val body = buildLinkText(contentBody!!)
        contentText!!.text = body
        contentText!!.movementMethod = LinkMovementMethod.getInstance()
        titleView!!.text = titleText
        agreeButton?.text = buttonText
        // An empty title hides the title view; nothing here makes it visible again for a later
        // non-empty title.
        if (titleText!!.isEmpty()) {
            titleView!!.visibility = View.GONE
        }
    }

    private fun buildLinkText(text: String): CharSequence {
        // Html.fromHtml turns anchor tags into URLSpans; their positions are read from the
        // unchanged copy inputStream because clearSpans below wipes them from ssb.
        val htmlText = Html.fromHtml(text)
        val spannedText: CharSequence = htmlText
        val ssb = SpannableStringBuilder(spannedText)
        val inputStream = SpannableStringBuilder(spannedText)
        val urlSpans = ssb.getSpans(0, htmlText.length, URLSpan::class.java)
        // clearSpans also strips bold, italics and other HTML styling, so only the clickable spans
        // set below remain.
        ssb.clearSpans()
        // Replace each URL span with a clickable span that opens the link in-app
        for (span in urlSpans) {
            val start = inputStream.getSpanStart(span)
            val end = inputStream.getSpanEnd(span)
            val flags = inputStream.getSpanFlags(span)

            val clickSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    addLink(span.url)
                    WebViewActivity.startWebView(activity, "", span.url, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Links get a fixed color and no underline in place of the default link style.
                    ds.color = Color.parseColor("#FF8AB4")
                    ds.isUnderlineText = false
                }
            }
            // A span not found in the copy has a start of -1 and is left without a
            // clickable span.
            if (start >= 0 && end > 0) {
                ssb.setSpan(clickSpan, start, end, flags)
            }
        }
        return ssb
    }

    override fun configure(
        title: String,
        content: String,
        buttonText: String,
        contentList: List<String>?,
        tips: String
    ) {
        contentBody = content
        titleText = title
        this.buttonText = buttonText
        updateContent()
    }

    override fun show() {
        super.show()
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View?) {

        if (v != null) {
            // killProcess targets this app's own pid, so disagreeing exits the app rather than
            // only closing the dialog.
            if (v.id == R.id.dialog_agree_btn) {
                Logger.i(TAG, "legal declare agree")
                listener.onConfirm()
            } else if (v.id == R.id.dialog_disagree_btn) {
                Logger.i(TAG, "legal declare disagree")
                Process.killProcess(Process.myPid())
            }
        }
        // Clicks on the agree button end here, after the listener has been called.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.layout_legal_declare_dialog_oversea, null)
        setContentView(view)
        bindViews(view)
        setCancelable(false)
        // Fills the views if configure already ran before the dialog was created.
        updateContent()
        // Width is set from 270 through DebugSwitch.dipToPxWithContext; height wraps the content.
        window?.setLayout(DebugSwitch.dipToPxWithContext(context, 270f), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
    }

    fun addLink(url: String) {
        if (!links.contains(url)) {
            links.add(url)
        }
    }

    /**
     * links is never cleared, so a second call reports the same URLs again.
     */
    override fun reportLinkClicks() {
        links.forEach {
            EventReporter.reportJson("click_law_works_link", JSONObject().apply {
                put("url", it)
            })
        }
    }
}
