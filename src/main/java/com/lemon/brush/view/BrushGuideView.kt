/*
 * Full-screen guide popup for the brush feature. init loads guide entries from a resource path
 * into a ViewPager and keeps the title, subtitle, button text and dot indicator in step with the
 * selected page, whose entry is kept in currentItem. Once setActivity has supplied an activity,
 * the action button either requests storage permission or opens a gallery screen by intent action
 * and then dismisses. A tap outside the content, the close button, or a CloseBrushGuideEvent on
 * the EventBus hides the view and runs dismissCallback, and each user step is reported through
 * reportAction.
 */
package com.lemon.brush.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.lorsavia.liteinternational.R
import com.lemon.brush.BrushMsgCallbackHolder
import com.lemon.brush.adapter.BrushGuidePageAdapter
import com.lemon.brush.data.BrushGuideInfo
import com.lemon.brush.data.BrushGuideManager
import com.lemon.brush.file.GraffitiReport
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.faceu.mainpage.view.CircleIndicator
import com.draletro.beauty.event.CloseBrushGuideEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.report2.EventReporter

class BrushGuideView : RelativeLayout {
    var dismissCallback: (() -> Unit)? = null
    private val brushGuideManager = BrushGuideManager()
    /**
     * Set only when non-empty guide info was loaded; it keeps a second page listener from being
     * added.
     */
    private var initialized = false

    private val pageAdapter = BrushGuidePageAdapter()

    private var rootLayout: RelativeLayout? = null
    private var contentLayout: RelativeLayout? = null
    private var viewPager: ViewPager? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * The entry last shown by showPage. It is null until then, so reports send "-1" and the intent
     * leaves out resourceId.
     */
    var currentItem : BrushGuideInfo? = null

    private var actionButton: Button? = null
    private var circleIndicator: CircleIndicator? = null
    private var closeButton: Button? = null
    private lateinit var effectEventListener: EventListener
    private var activity: Activity? = null

    constructor(ctx: Context) : this(ctx, null) {}
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0) {}
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.brush_guide_layout, this)

        rootLayout = findViewById<RelativeLayout>(R.id.rl_brush_guide_root)
        contentLayout = findViewById<RelativeLayout>(R.id.rl_brush_guide_content)
        viewPager = findViewById<ViewPager>(R.id.viewpager_brush_guide)
        titleView = findViewById<TextView>(R.id.tv_brush_guide_title)
        subtitleView = findViewById<TextView>(R.id.tv_brush_guide_subtitle)
        actionButton = findViewById<Button>(R.id.btn_brush_guide)
        circleIndicator = findViewById<CircleIndicator>(R.id.circle_indicator)
        closeButton = findViewById<Button>(R.id.btn_brush_guide_close)

        // Taps that land outside the content reach this root and close the guide, reported as
        // "close".
        rootLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss();
                reportAction("close");
            }
        })
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss();
                reportAction("close");
            }
        })
        // consumes clicks on the content so they do not reach the dismissing root
        contentLayout?.setOnClickListener(NoOpClickListener)
        actionButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let {
                    // Without permission only the request runs: nothing is dismissed or reported,
                    // so the user has to tap again afterwards.
                    if (!BrushMsgCallbackHolder.getBrushMsgCallback().hasStoragePermission()) {
                        BrushMsgCallbackHolder.getBrushMsgCallback().checkStoragePermission(it, true)
                    } else {
                        // The target is resolved by the action string alone, and startActivity
                        // throws ActivityNotFoundException if no activity handles it.
                        val intent = Intent()
                        intent.action = "com.draletro.beauty.open.GalleryEntryUI"
                        intent.putExtra("folder_name", "Camera")
                        intent.putExtra("enter_page", "photo_album_import_enter_gallery_page")
                        intent.putExtra("query_media_type", 1)
                        intent.putExtra("get_path_mode", true)
                        intent.putExtra("go_to_brush_page", true)
                        intent.putExtra("gallery_enter_from", GraffitiReport.getEnterFrom())
                        currentItem?.let {
                            intent.putExtra("resourceId", it.brushId)
                        }
                        it.startActivity(intent)
                        dismiss()
                        reportAction("click")
                    }
                }
            }
        })

        // All the work happens inside matches. Any event delivered for CloseBrushGuideEvent.ID
        // hides the view and runs the callback, posted to the UI thread whichever thread delivers
        // the event.
        effectEventListener = object : EventListener {
            override fun matches(event: BaseEvent): Boolean {
                UiThreadUtils.postOnUiThread {
                    visibility = View.GONE
                    dismissCallback?.invoke()
                }
                return false
            }
        }

        // Registered only here and removed on detach, so a view reattached after detaching no
        // longer reacts to the close event.
        EventBus.getInstance().addListener(CloseBrushGuideEvent.ID, effectEventListener)
    }

    /**
     * One-entry list used as the pager's content when the manager yields no guide info.
     */
    private fun createDefaultItems(): ArrayList<BrushGuideInfo> {
        val itemArray : ArrayList<BrushGuideInfo> = ArrayList<BrushGuideInfo>()
        val info = BrushGuideInfo("", "1", "涂鸦画画", "超多笔刷风格，快试试用画笔涂鸦创作吧", "开始创作");
        itemArray.add(info)
        return itemArray
    }

    /**
     * Only hides the view; it stays attached, so the close-event listener stays registered until
     * detach.
     */
    fun dismiss() {
        visibility = View.GONE
        dismissCallback?.run {
            this.invoke()
        }
    }

    /**
     * The enter-from value and the "show" report are sent on every call, before the once-only
     * guard. With empty guide info, the default entry fills the pager, but the indicator, texts
     * and page listener are not set. initialized also stays false, so the next call loads again.
     */
    fun init(resPath: String) {
        GraffitiReport.setEnterFrom("style")
        reportAction("show")
        if (initialized) {
            return
        }
        viewPager?.adapter = pageAdapter
        brushGuideManager.init(resPath)
        if (brushGuideManager.getGuideInfo().isEmpty()) {
            // 兜底
            pageAdapter.setData(context, createDefaultItems())
            return
        }
        circleIndicator?.setCircleCount(brushGuideManager.getGuideInfo().size)
        pageAdapter.setData(context, brushGuideManager.getGuideInfo())
        // The page listener is added after this, so the first page's texts must be filled in
        // directly.
        showPage(0)

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(index: Int) {
                showPage(index)
                reportAction("slide")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        initialized = true
    }

    fun showPage(position: Int) {
        // Out-of-range positions leave the texts and currentItem as they were.
        if (brushGuideManager.getGuideInfo().isEmpty() || position >= brushGuideManager.getGuideInfo().size)
        {
            return;
        }
        // The indicator counts from 1, so page 0 selects position 1.
        circleIndicator?.setSelectPosition(position + 1)
        val guideInfo = brushGuideManager.getGuideInfo()[position] as BrushGuideInfo
        titleView?.text = guideInfo.title
        subtitleView?.text = guideInfo.subTitle
        actionButton?.text = guideInfo.buttonText
        currentItem = guideInfo
    }

    @Override
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getInstance().removeListener(CloseBrushGuideEvent.ID, effectEventListener)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setDismissListener(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    /**
     * Sends the graffiti_enter_popup event with enter_from, material (the current brushId or "-1")
     * and the action name; callers pass "show", "slide", "click" or "close".
     */
    fun reportAction(action: String)
    {
        val params = HashMap<String, String>()
        params.put("enter_from", GraffitiReport.getEnterFrom())
        val material = currentItem?.brushId ?: "-1"
        params.put("material", material)
        params.put("action", action)
        EventReporter.reportMapEvent("graffiti_enter_popup", params)
    }
}
