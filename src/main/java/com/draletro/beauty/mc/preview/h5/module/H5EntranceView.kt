/*
 * Shows a floating entrance button and routes taps on it, with the icon and link targets coming
 * from H5EntranceController. init binds the views, builds the icon-load callback and registers for
 * H5EntranceDataOkEvent. Each such event calls scheduleShow, which posts showTask on the main
 * looper; showTask loads the icon, and the callback moves the button into view if the listener
 * allows it. The button is shown or hidden by setting translationX to 0 or -1000. onDestroy undoes
 * the event registration made in init.
 */
package com.draletro.beauty.mc.preview.h5.module

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorsavia.liteinternational.R
import com.lemon.brush.file.GraffitiReport
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.AppUtils
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.uiwidget.view.EffectsLayout
import com.draletro.beauty.webjs.WebJSActivity
import com.draletro.beauty.webjs.event.H5EntranceDataOkEvent
import com.lm.components.utils.ClickThrottle
import com.lm.components.utils.DensityUtils
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.StringUtils
import com.lm.components.utils.ViewReportHelper
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

class H5EntranceView {

    var activity: Activity? = null
        private set

    var listener: H5EntranceListener? = null
    var entranceIcon: ImageView? = null
    var entranceBtn: EffectsLayout? = null
    var iconCallback: ImageLoadCallback<Drawable>? = null
    /**
     * Button height in pixels, read from h5_btn_size in init. It stays 0 until then, and
     * placeAtBottom and placeAtTop derive the width from it.
     */
    var height: Int = 0
        private set
    /**
     * Only the first show waits this long. showTask clears delayEnabled, so later scheduleShow
     * calls post with no delay.
     */
    private val delayMillis = 3000L
    private val handler = Handler(Looper.getMainLooper())
    var delayEnabled = true

    /**
     * Set only in init. placeAtBottom and placeAtTop check entranceBtn first, so calling them
     * before init returns early and never reads this unset property.
     */
    lateinit var galleryBtn: View

    interface H5EntranceListener {
        fun canShowEntrance(): Boolean
    }

    fun init(activity: Activity, rootView: View) {
        this.activity = activity
        height = activity.resources.getDimension(R.dimen.h5_btn_size).toInt()

        entranceIcon = rootView.findViewById(R.id.h5_entrance_icon)
        entranceBtn = rootView.findViewById(R.id.h5_entrance_btn)
        galleryBtn = rootView.findViewById(R.id.rl_open_gallery)
        ViewReportHelper.setViewDescription(entranceBtn, "main_button_h5")

        // On success the button is brought to translationX 0 only when a listener is set and
        // canShowEntrance is true. With no listener, the button stays where it is. A failed load
        // parks it 1000 px to the left.
        iconCallback = object : ImageLoadCallback<Drawable>() {
            private fun handleResourceReady(url: String, resource: Drawable) {
                if (listener != null && listener!!.canShowEntrance()) {
                    entranceBtn?.translationX = 0f
                }
            }

            override fun onResourceReady(url: String, resource: Drawable) {
                handleResourceReady(url, resource)
            }

            override fun onFailed() {
                entranceBtn?.translationX = -1000f
            }
        }

        setupClickListener(activity)
        // The listener stays on the bus until onDestroy unregisters it with the same key.
        EventBus.getInstance().register("H5EntranceDataOkEvent", dataOkListener)
    }


    fun scheduleShow() {
        handler.postDelayed(showTask, if (delayEnabled) delayMillis else 0L)
    }

    fun cancelShow() {
        // Dropping the queued showTask stops a later icon load from bringing back a button that
        // was just hidden.
        handler.removeCallbacks(showTask)
        entranceBtn?.clearAnimation()
        entranceBtn?.translationX = -1000f
    }


    private fun setupClickListener(activity: Activity) {
        entranceBtn?.setGestureLsn(object : EffectsLayout.GestureListener {
            override fun onSingleTap(): Boolean {
                // A throttled tap returns false and leaves the button and routing untouched.
                if (ClickThrottle.isThrottled()) return false
                // The button is hidden before any route is tried, so it stays hidden whichever
                // branch runs.
                entranceBtn?.translationX = -1000f

                //H5
                val h5Url = H5EntranceController.getInstance().currentJumpUrl
                val applink = H5EntranceController.getInstance().currentApplink
                val openPkgName = H5EntranceController.getInstance().currentProject
                val deeplink = H5EntranceController.getInstance().currentDeeplink

                if (H5EntranceController.getInstance().isPendingUrlCurrent) {
                    FuCore.getInstance().isSurveyPageClicked = true
                }

                val param = HashMap<String, String>()
                // Targets are tried in a fixed order: the app link, but only if openAppLink
                // reports success; then the deep link; otherwise the web page. A failed app link
                // falls through to the next target.
                if (!StringUtils.isEmpty(applink) && AppUtils.openAppLink(applink, activity)) {
                    param["url"] = H5EntranceController.getInstance().currentApplink
                    param["type"] = "applink"
                    H5EntranceController.getInstance().reportEvent("click_h5_option", param)
                    return false
                } else if (!StringUtils.isEmpty(deeplink)) {
                    val request = DeepLinkRouter.router.createRequest(Uri.parse(deeplink), "h5_deeplink", openPkgName)
                    // Only deep links whose text contains "ulike" get is_internal_jump. If the
                    // request is null, the route is skipped, but the click is still reported as a
                    // deeplink.
                    if (deeplink.contains("ulike") && request != null) {
                        val bundle = request.bundle
                        bundle?.putBoolean("is_internal_jump", true)
                    }
                    request?.route(null, null, null)
                    param["url"] = H5EntranceController.getInstance().currentDeeplink
                    param["type"] = "deeplink"
                    H5EntranceController.getInstance().reportEvent("click_h5_option", param)
                    return false
                }

                val intent = Intent()
                val bundle = Bundle()
                intent.setClass(activity, WebJSActivity::class.java)
                bundle.putString("web_js_activity_arg_page_url", h5Url)
                bundle.putString("web_js_project_name", openPkgName)
                GraffitiReport.setEnterFrom("main")
                intent.putExtras(bundle)
                // The web page opens with request code 14. This is the only branch that returns
                // true from onSingleTap.
                WebJSActivity.startForResult(activity, intent, false, 14)

                param["url"] = H5EntranceController.getInstance().getCurrentJumpUrl()
                param["type"] = "h5"
                H5EntranceController.getInstance().reportEvent("click_h5_option", param)

                return true
            }

            override fun onLongClick() {
            }

        })
    }


    private val showTask = object : Runnable {
        override fun run() {
            // A null activity gives null != false, which is true, so the task returns. A destroyed
            // activity on API 17+ also returns. Below API 17, the destroyed check is skipped and
            // the load goes ahead.
            if (activity?.run {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.isDestroyed
                    } != false
            ) return

            // Cleared even when no icon URL is available, so every later scheduleShow runs
            // immediately.
            delayEnabled = false
            val dataManager = H5EntranceController.getInstance()
            val url = dataManager.getCurrentImageUrl()
            // If the URL is empty, nothing is loaded, and the button keeps its current
            // translationX.
            if (!MiscUtils.isEmptyString(url) && entranceIcon != null && iconCallback != null)
                GlideImageLoader.loadImageWithUri(entranceIcon!!, url!!, callback = iconCallback!!)
        }
    }

    private val dataOkListener = object : EventListener {
        // Returns true for every event. Only H5EntranceDataOkEvent triggers scheduleShow.
        override fun matches(event: BaseEvent?): Boolean {
            if (event is H5EntranceDataOkEvent) {
                scheduleShow()
            }
            return true
        }
    }

    fun getEntranceY(): Int {
        // Returns 0 before init or when the button is missing. Otherwise it is the view's current
        // y, truncated.
        return entranceBtn?.y?.toInt() ?: 0
    }

    fun onDestroy() {
        EventBus.getInstance().unregister("H5EntranceDataOkEvent", dataOkListener)
    }

    fun placeAtBottom(bottomMarginPx: Int) {
        entranceBtn ?: return
        //计算icon大小
        var wid = height
        entranceBtn?.background?.run {
            val ratio = intrinsicWidth * 1.0f / intrinsicHeight
            wid = (height * ratio).toInt()
        }

        // Posting waits until the gallery button has been laid out, so its global visible rect
        // holds real values.
        galleryBtn.post(Runnable {
            val galleryBtnRect = Rect()
            galleryBtn.getGlobalVisibleRect(galleryBtnRect)
            val marginStart = if (galleryBtnRect.left > 0 && galleryBtnRect.left < DensityUtils.dpToPx(28f)) {
                galleryBtnRect.left - DensityUtils.dpToPx(2f)
            } else {
                DensityUtils.dpToPx(28f)
            }
            val params = RelativeLayout.LayoutParams(
                    wid,
                    height
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(
                        RelativeLayout.CENTER_HORIZONTAL,
                        1
                )
                bottomMargin = bottomMarginPx
            }
            entranceBtn?.layoutParams = params
        })
    }

    fun placeAtTop(topMarginPx: Int) {
        // Same sizing as placeAtBottom, but the button is pinned to the parent's top with
        // topMargin instead.
        entranceBtn?: return
        //计算icon大小
        var wid = height
        entranceBtn?.background?.run {
            val ratio = intrinsicWidth * 1.0f / intrinsicHeight
            wid = (height * ratio).toInt()
        }
        // Deferred for the same reason as in placeAtBottom: the rect is read only after layout.
        galleryBtn.post(Runnable {
            val galleryBtnRect = Rect()
            galleryBtn.getGlobalVisibleRect(galleryBtnRect)
            val marginStart = if (galleryBtnRect.left > 0 && galleryBtnRect.left < DensityUtils.dpToPx(28f)) {
                galleryBtnRect.left - DensityUtils.dpToPx(2f)
            } else {
                DensityUtils.dpToPx(28f)
            }
            val params = RelativeLayout.LayoutParams(
                    wid,
                    height
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(
                        RelativeLayout.CENTER_HORIZONTAL,
                        1
                )
                topMargin = topMarginPx
            }
            entranceBtn?.layoutParams = params
        })
    }

    fun setAlpha(alpha: Float) {
        // Does nothing before init or when the button view is missing.
        entranceBtn?.alpha = alpha
    }
}
