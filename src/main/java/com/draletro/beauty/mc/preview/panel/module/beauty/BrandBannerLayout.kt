/*
 * A horizontal banner shows a brand logo and label for the current effect and slides between
 * expanded (state 0) and collapsed (state 1). Construction inflates the layout, builds paired
 * slide-and-fade animations and arms an eight-second auto-collapse through handler message 2333.
 * bind stores the effect's data, re-expands when the effect id changes and hides the banner when
 * it has neither logo nor label. refreshVisibility shows or hides the banner from the stored logo
 * and label. Clicks and shows are reported with getBaseData, whose status field reads expandState
 * at reporting time.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.load
import com.lemon.faceu.common.units.DimensionUtil.dpToPx as dipToPx
import com.draletro.beauty.report2.EventReporter
import kotlinx.android.synthetic.main.layout_brand_banner.view.*

class BrandBannerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // 0: expanded, 1: collapsed
    var expandState: Int = 0
    var bannerClickListener: BannerClickListener? = null
    // Only affects the reported click_way, which is "album" or "normal".
    var isAlbum: Boolean = false
    private var effectId: Long = 0
    private var remarkName: String = ""
    private var logoUrl: String = ""
    private var label: String = ""
    var deeplink: String = ""
    // Collapsing shifts the banner right by 134dp and fades it to half alpha, and expanding
    // reverses both.
    private var slideDistance = dipToPx(134f)
    var applink: String = ""
    val expandAnimSet = AnimatorSet()
    val collapseAnimSet = AnimatorSet()
    // message 2333 collapses the banner once the auto-collapse delay has passed
    val collapseHandler = Handler(Handler.Callback { msg ->
        if (msg.what == 2333) {
            collapse()
        }
        // Every message is reported as handled, including ones other than 2333.
        true
    })

    interface BannerClickListener {
        fun onClick(applink: String, deeplink: String)
    }

    init {
        // The layout is inflated into this view, so the brandLogo and brandLabel references below
        // resolve to its children.
        LayoutInflater.from(context).inflate(R.layout.layout_brand_banner, this)
        val expandAnimMove = ObjectAnimator.ofFloat(
                this,
                "translationX",
                slideDistance,
                0f
        )
        val expandAnimFade = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f)
        expandAnimSet.playTogether(expandAnimMove, expandAnimFade)
        val collapseAnimMove = ObjectAnimator.ofFloat(
                this,
                "translationX",
                0f,
                slideDistance
        )
        val collapseAnimFade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f)
        collapseAnimSet.playTogether(collapseAnimMove, collapseAnimFade)
        bindClickListeners()
        scheduleAutoCollapse()
    }

    private fun bindClickListeners() {
        brandLogo.setOnClickListener {
            // The click is tracked before any expansion, so a click on a collapsed logo reports
            // status "close".
            trackClick()
            // Tapping the logo while the banner is collapsed only expands it; the listener is
            // called only when the banner is already expanded.
            if (expandState == 1) expand()
            else bannerClickListener?.onClick(applink, deeplink)
        }
        brandLabel.setOnClickListener {
            bannerClickListener?.onClick(applink, deeplink)
            trackClick()
        }
    }

    private fun scheduleAutoCollapse() {
        if (expandState != 1 && visibility != View.GONE) {
            // Clearing any pending message restarts the eight-second timer instead of queuing a
            // second collapse.
            collapseHandler.removeMessages(2333)
            collapseHandler.sendEmptyMessageDelayed(2333, 8 * 1000)
        }
    }

    fun trackClick() {
        val data = getBaseData()
        data["action"] = "click"
        EventReporter.getInstance()
                .reportMapEventDefault("special_effect_repair_commodity_tag_action", data)
    }

    fun bind(
            id: Long?,
            remark: String?,
            logo: String?,
            labelTxt: String?,
            applink: String?,
            deeplink: String?
    ) {
        val oldId = effectId
        // This compares against the previous id before it is overwritten. Binding 5 and then 7
        // expands the banner, and expand does nothing if it is already expanded.
        if (id == null || oldId != id) {
            expand()
        }
        // A null id is stored as 0, so binding null and then 0 does not expand the banner a second
        // time.
        effectId = id ?: 0
        remarkName = remark ?: ""
        // Stored strings are never null, so a null argument always counts as a change. For
        // example, a null logo makes "" != null true, and this block runs again.
        if (logoUrl != logo || label != labelTxt || this.applink != applink || this.deeplink != deeplink) {
            logoUrl = logo ?: ""
            label = labelTxt ?: ""
            this.applink = applink ?: ""
            this.deeplink = deeplink ?: ""
            // With both logo and label empty, the stored fields stay empty, so a later
            // refreshVisibility keeps the banner gone.
            if (logo.isNullOrEmpty() && labelTxt.isNullOrEmpty()) hide()
            else {
                brandLogo.load(logoUrl)
                brandLabel.text = labelTxt
            }
        }
    }

    fun collapse() {
        // The state guards keep collapse and expand idempotent, so a late 2333 message after a
        // manual collapse replays no animation.
        if (expandState == 1) return
        collapseAnimSet.start()
        expandState = 1
    }

    fun expand() {
        if (expandState == 0) return
        expandAnimSet.start()
        expandState = 0
        // Only expanding re-arms the timer; collapsing leaves any pending message in place, where
        // the guard above makes it a no-op.
        scheduleAutoCollapse()
    }

    fun refreshVisibility() {
        if (logoUrl.isNotEmpty() || label.isNotEmpty()) {
            visibility = View.VISIBLE
            trackShow()
            scheduleAutoCollapse()
        } else {
            visibility = View.GONE
        }
    }

    fun hide() {
        collapse()
        // The banner is collapsed first, so scheduleAutoCollapse will not arm a timer while it is
        // hidden.
        visibility = View.GONE
    }

    fun trackShow() {
        val data = getBaseData()
        data["action"] = "show"
        EventReporter.getInstance()
                .reportMapEventDefault("special_effect_repair_commodity_tag_action", data)
    }

    fun getBaseData(): HashMap<String, String> {
        val data = HashMap<String, String>()
        data["repair"] = remarkName
        data["repair_id"] = effectId.toString()
        data["tips_name"] = label
        data["click_way"] = if (isAlbum) "album" else "normal"
        data["status"] = if (expandState == 0) "open" else "close"
        return data
    }

    fun setExpand(open: Boolean) {
        if (open) expand() else collapse()
    }
}
