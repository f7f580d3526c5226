/*
 * Shows a consent dialog that cannot be cancelled, in which every legal statement must be ticked
 * before the confirm button goes through. configure fills the item list and texts, and it must run
 * before the first show, because onCreate builds one row per item from that state and reads the
 * texts only once. Each statement is HTML whose links become spans that open the in-app web view
 * and record the URL. reportLinkClicks later sends one event per recorded URL. Confirming with all
 * items ticked calls the listener and closes the dialog; otherwise a toast shows the tips text.
 */
package com.draletro.beauty.login.legal

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lorsavia.liteinternational.R
import com.draletro.beauty.activity.WebViewActivity
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.widget.CustomToast
import com.lemon.faceu.common.utils.file.DebugSwitch

import org.json.JSONObject

/**
 * Takes the activity so link taps can start the web view from it, and the listener that receives
 * onConfirm.
 */
class KoreaLegalDialog(val activity: Activity,
                       val listener: LegalDeclareListener) : AlertDialog(activity), LegalDeclareView {

    companion object

    private var contentContainer: ViewGroup? = null
    private var titleView: TextView? = null
    private var titleText: String = ""
    private var confirmText: String = ""
    private var titleLabel: TextView? = null
    private var confirmButton: TextView? = null
    /**
     * Holds the last tips toast so the next failed tap can cancel it before showing a new one.
     */
    var toast: Toast? = null
    private var tipsText: String = ""
    /**
     * URLs of links the user opened, each kept once in order of first click, for reportLinkClicks.
     */
    private val list = ArrayList<String>()

    /**
     * Rows of the dialog, filled by configure or loadDefaultContent; their order is the order of
     * rows on screen.
     */
    private val itemList = ArrayList<ItemInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(context, R.layout.layout_legal_declare_dialog_oversea_korea, null)
        setContentView(contentView)
        bindViews(contentView)
        // With back and outside taps disabled, the dialog closes only through confirm or a call to
        // dismiss.
        setCancelable(false)
        // Fixed width of 270 dp converted to pixels; the height follows the content.
        window?.setLayout(DebugSwitch.dipToPxWithContext(context, 270f), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
    }

    private fun bindViews(contentView: View) {
        titleView = contentView.findViewById(R.id.dialog_title)
        val layoutInflater = LayoutInflater.from(context)
        contentContainer = contentView.findViewById(R.id.dialog_content_container)
        // The texts are copied into the views only here, so later changes to titleText or
        // confirmText do not reach a dialog that is already built.
        titleView?.text = titleText
        titleLabel = contentView.findViewById(R.id.dialog_title)
        confirmButton = contentView.findViewById(R.id.dialog_confirm_btn)
        confirmButton?.text = confirmText
        confirmButton?.setOnClickListener {
            // all() is true on an empty list, so with no items confirm goes through at once.
            if (allItemsSelected()) {
                listener.onConfirm()
                this.dismiss()
            } else {
                // Every item must be ticked before confirming; otherwise show the tips toast
                toast?.cancel()
                // A custom view puts the message in the app's toast layout, centred on screen.
                toast = Toast(this.context).apply {
                    this.duration = Toast.LENGTH_SHORT
                    setView(LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null).also {
                        val toastText: TextView = it.findViewById(R.id.toast_message)
                        toastText.text = tipsText
                    })
                    setGravity(Gravity.CENTER, 0, 0)
                    show()
                }
            }
        }
        // One row per item, inflated without attaching and then added by hand; items added after
        // this point get no row.
        for (item in itemList) {
            val rootView = layoutInflater.inflate(R.layout.korea_legal_item_layout, contentContainer, false)
            val itemValue = buildLinkedText(item.itemValue)
            val itemContentView: TextView = rootView.findViewById(R.id.dialog_content_item)
            itemContentView.text = itemValue
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            itemContentView.movementMethod = LinkMovementMethod.getInstance()
            val itemSelectedView: ImageView = rootView.findViewById(R.id.dialog_content_item_select)
            itemSelectedView.setOnClickListener {
                // The image's selected state is toggled first and then copied into the item, and
                // the confirm button is marked selected only while every item is ticked.
                itemSelectedView.isSelected = !itemSelectedView.isSelected
                item.itemSelected = itemSelectedView.isSelected
                confirmButton?.isSelected = allItemsSelected()
            }
            contentContainer?.addView(rootView)
        }
    }

    /**
     * Resource defaults: three unticked items, plus the title, button and tips texts.
     */
    private fun loadDefaultContent() {
        tipsText = context.getString(R.string.korea_legal_toast_content)
        itemList.add(ItemInfo(context.getString(R.string.korea_legal_content_item1), false))
        itemList.add(ItemInfo(context.getString(R.string.korea_legal_content_item2), false))
        itemList.add(ItemInfo(context.getString(R.string.korea_legal_content_item3), false))
        titleText = context.getString(R.string.korea_legal_dialog_title)
        confirmText = context.getString(R.string.korea_legal_confirm_title)
    }

    // Replaces the HTML link spans with clickable spans that open the link in the in-app web view
    private fun buildLinkedText(text: String): CharSequence {
        val fromHtml: Spanned = Html.fromHtml(text)
        // Two copies are kept: ssb holds the parsed spans to read positions from, while sb is
        // emptied and receives only the new spans.
        val ssb = SpannableStringBuilder(fromHtml)
        val sb = SpannableStringBuilder(fromHtml)
        var urlSpans: Array<URLSpan> = sb.getSpans(0, fromHtml.length, URLSpan::class.java)
        // clearSpans removes every span from sb, including any styling from the HTML, so the
        // result carries only the clickable link spans.
        sb.clearSpans()
        urlSpans.forEach { urlSpan ->
            val start = ssb.getSpanStart(urlSpan)
            val end = ssb.getSpanEnd(urlSpan)
            val flags: Int = ssb.getSpanFlags(urlSpan)
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The URL is recorded before the page opens, so reportLinkClicks includes it.
                    addLinkUrl(urlSpan.url)
                    WebViewActivity.startWebView(activity, "", urlSpan.url, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF8AB4")
                    ds.isUnderlineText = false
                }

            }
            // getSpanStart and getSpanEnd return -1 for a span not in ssb, and such spans are
            // skipped. For "<a href=...>Terms</a> apply" the span covers 0 to 5, and the clickable
            // span is set there with the original flags.
            if (start >= 0 && end > 0) {
                sb.setSpan(clickable, start, end, flags)
            }
        }
        return sb
    }

    /**
     * Sends one click_law_works_link event per recorded URL with a body like {"url": ...}. The
     * list is not cleared, so a second call reports the same URLs again.
     */
    override fun reportLinkClicks() {
        list.forEach { item ->
            val jsonObj = JSONObject()
            jsonObj.put("url", item)
            EventReporter.reportJsonEvent("click_law_works_link", jsonObj)
        }
    }

    /**
     * Clears earlier items first. A null or empty list switches every text to the resource
     * defaults and ignores the given title, button and tips. Otherwise each string becomes an
     * unticked item, and each empty text falls back to its resource.
     */
    override fun configure(title: String, content: String, button: String, list: List<String>?, tips: String) {
        itemList.clear()
        if (list.isNullOrEmpty()){
            loadDefaultContent()
            return
        }
        list.forEach { item ->
            itemList.add(ItemInfo(item, false))
        }
        tipsText = if (tips.isNotEmpty()) tips else context.getString(R.string.korea_legal_toast_content)
        titleText = if (title.isNotEmpty()) title else context.getString(R.string.korea_legal_dialog_title)
        confirmText = if (button.isNotEmpty()) button else context.getString(R.string.korea_legal_confirm_title)
    }

    /**
     * show, dismiss and isShowing only forward to AlertDialog, which fulfils LegalDeclareView.
     */
    override fun show() {
        super.show()
    }

    /**
     * Skips URLs already present, so each URL is reported once per reportLinkClicks call.
     */
    fun addLinkUrl(link: String) {
        if (!list.contains(link)) {
            list.add(link)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    fun allItemsSelected(): Boolean {
        return itemList.all {
            it.itemSelected
        }
    }

    /**
     * itemValue is the HTML text of one statement; itemSelected tracks its tick and is changed by
     * the row's click listener.
     */
    data class ItemInfo(val itemValue: String, var itemSelected: Boolean)
}
