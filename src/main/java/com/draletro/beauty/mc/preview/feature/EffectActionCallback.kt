/*
 * Drives the preview page's on-screen guides: a once-per-tick countdown, a timed effect tip, the
 * front-light brightness overlay, a capture flash, beauty tip layout and the brush guide. All
 * views come from a GuideViews holder that init fills. init also registers a listener for the
 * "SmartBeautyUpdateEvent" bus event, and onDestroy removes it, so init must come first and
 * onDestroy should pair with it. The countdown runs a PreviewProgressTimer on the main looper
 * whose ticks show and animate the remaining number, then stop the timer and call the end callback
 * at zero. Showing and hiding the tip is posted to a main-thread Handler.
 */
package com.draletro.beauty.mc.preview.feature

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.bytedance.corecamera.ui.view.BrightnessHelper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.PreviewProgressTimer
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.operation.display.BrushGuideOperation
import com.view.animation.AnimationHelper

class EffectActionCallback(
    val callback: OnTipComplete? =
        null
) {
    /**
     * Every field stays null until init calls bind; most uses skip null views with ?., but
     * updateMargins uses !! on cameraRect and throws before init.
     */
    internal val viewHolder = GuideViews()

    private val handler = Handler(Looper.getMainLooper())

    private var updateListener: EventListener? = null

    private var maskHelper: AnimationHelper? = null

    private var countdownTimer: PreviewProgressTimer? = null

    private var onFinish: EffectActionEndCallback? = null

    /**
     * Remaining numbers to show; set by startCountdown and decremented on each timer tick.
     */
    private var countdown = 0

    /**
     * Loaded on the first tick that needs it and reused by every later countdown.
     */
    private var countdownAnim: Animation? = null

    private val timeoutListener: PreviewProgressTimer.OnTimeoutListener = object : PreviewProgressTimer.OnTimeoutListener {
        override fun onTimeout() {
            MethodCollector.i(88062)
            // Example: with countdown 3, ticks show 3, 2 and 1; the next tick finds 0, stops the
            // timer and calls end.
            if (countdown != 0) {
                if (countdownAnim == null) {
                    val fuCore = FuCore.getCore()
                    countdownAnim = AnimationUtils.loadAnimation(
                        fuCore.context,
                        R.anim.anim_text_scale
                    )
                    countdownAnim!!.setAnimationListener(animListener)
                }
                // Clearing first restarts the scale animation for each new number instead of
                // leaving the previous one running.
                viewHolder.timeLapseNumber?.clearAnimation()
                viewHolder.timeLapseNumber?.text = countdown.toString()
                viewHolder.timeLapseNumber?.startAnimation(countdownAnim)
                countdown--
            } else {
                countdownTimer?.stop()
                onFinish?.end()
            }
            MethodCollector.o(88062)
        }
    }

    /**
     * Shows the number while its scale animation plays and hides it when the animation ends, so
     * each digit is visible only during its animation.
     */
    val animListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            MethodCollector.i(88063)
            viewHolder.timeLapseNumber?.visibility = View.VISIBLE
            MethodCollector.o(88063)
        }

        override fun onAnimationEnd(animation: Animation) {
            MethodCollector.i(88064)
            viewHolder.timeLapseNumber?.visibility = View.GONE
            MethodCollector.o(88064)
        }

        override fun onAnimationRepeat(animation: Animation) {
            MethodCollector.i(88065)
            MethodCollector.o(88065)
        }
    }

    /**
     * Interval between countdown ticks, in milliseconds.
     */
    private val tickMillis = 1000

    /**
     * Posted by showTip with its duration and removed before each re-post, so only the latest
     * tip's timeout hides the view.
     */
    val hideTipTask: Runnable = Runnable {
        MethodCollector.i(88066)
        viewHolder.effectTips?.visibility = View.GONE

        MethodCollector.o(88066)
    }

    /**
     * Turns the light view white and shows it through BrightnessHelper; hideBackground undoes this
     * on the same view.
     */
    fun applyBackground(activity: Activity) {
        MethodCollector.i(88047)
        viewHolder.increaseLightView?.setBackgroundColor(Color.WHITE)
        BrightnessHelper.showView(viewHolder.increaseLightView, activity, null)
        MethodCollector.o(88047)
    }

    fun hideBackground(activity: Activity) {
        MethodCollector.i(88048)
        BrightnessHelper.hideView(viewHolder.increaseLightView, activity)
        MethodCollector.o(88048)
    }

    fun startCountdown(times: Int, callback: EffectActionEndCallback?) {
        MethodCollector.i(88049)
        // Each call stops an earlier timer before replacing the timer field, so cancelCountdown
        // stops the only running one.
        countdownTimer?.stop()
        countdownTimer = PreviewProgressTimer(Looper.getMainLooper(), timeoutListener)
        countdownTimer!!.start(0L, tickMillis.toLong())
        // countdown and onFinish are replaced on every call, so a restarted countdown ends with
        // the newest callback.
        countdown = times
        this.onFinish = callback
        MethodCollector.o(88049)
    }

    /**
     * host true shows text for duration ms; false hides the tip at once. Both branches run on the
     * main thread through handler.post, so callers may be on any thread.
     */
    fun showTip(text: String?, duration: Long, host: Boolean) {
        MethodCollector.i(88055)
        if (host) {
            handler.post {
                MethodCollector.i(88060)
                viewHolder.effectTips?.text = text
                viewHolder.effectTips?.visibility = View.VISIBLE
                // Cancels a pending hide from an earlier tip so it cannot cut this one short.
                handler.removeCallbacks(hideTipTask)
                handler.postDelayed(hideTipTask, duration)
                MethodCollector.o(88060)
            }
        } else {
            handler.post {
                MethodCollector.i(88061)
                viewHolder.effectTips?.visibility = View.GONE
                handler.removeCallbacks(hideTipTask)
                MethodCollector.o(88061)
            }
        }
        MethodCollector.o(88055)
    }

    fun init(activity: Activity, rootView: View) {
        MethodCollector.i(88046)
        // matches serves as the event hook: it reports tip completion to the callback and shows
        // the beauty-complete message, then returns false.
        updateListener = object : EventListener {
            override fun matches(event: BaseEvent): Boolean {
                MethodCollector.i(88059)
                callback?.onTipComplete()
                viewHolder.beautyTip?.show(R.string.tip_smart_beauty_completely)
                MethodCollector.o(88059)
                return false
            }
        }
        maskHelper = AnimationHelper(activity)
        viewHolder.bind(rootView, activity)
        // onDestroy removes this same registration by event name and listener.
        EventBus.getInstance().register("SmartBeautyUpdateEvent", updateListener)
        MethodCollector.o(88046)
    }

    fun cancelCountdown() {
        MethodCollector.i(88050)
        // Only stops the timer; onFinish is called from a tick alone, so a cancelled countdown
        // never reaches end.
        countdownTimer?.stop()
        MethodCollector.o(88050)
    }

    fun releaseHelper() {
        MethodCollector.i(88051)
        // Plays the capture flash animation on captureView.
        maskHelper?.startFlash(viewHolder.captureView)
        MethodCollector.o(88051)
    }

    fun updateMargins(flipVertical: Boolean, extraTop: Int, paintHeight: Int) {
        MethodCollector.i(88052)
        // The !! throws if bind found no camera rect, and the cast fails unless its parent is a
        // RelativeLayout.
        val lp = viewHolder.cameraRect!!.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = extraTop
        lp.bottomMargin = paintHeight
        viewHolder.cameraRect!!.layoutParams = lp
        // The tip's reference y is the screen height minus the bottom paint area.
        layoutTip(DebugSwitch.getScreenHeight() - paintHeight, flipVertical)
        MethodCollector.o(88052)
    }

    fun setGuideVisible(flag: Boolean) {
        MethodCollector.i(88054)
        viewHolder.guideLine?.applyMarginsAndShow(flag)
        MethodCollector.o(88054)
    }

    /**
     * Example: when flipped, the tip sits 196dp above the parent's bottom; otherwise its top
     * margin is yPosition minus 85dp, so yPosition 1800px at 3x density (85dp = 255px) gives
     * 1545px. Both cases centre it horizontally with a 40dp height and 18dp side padding.
     */
    private fun layoutTip(yPosition: Int, flipVertical: Boolean) {
        val layoutParams: RelativeLayout.LayoutParams
        MethodCollector.i(88053)
        val margin = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DebugSwitch.dipToPx(40.0f)
        )

        if (flipVertical) {
            margin.setMargins(
                0,
                0,
                0,
                DebugSwitch.dipToPx(196.0f)
            )
            layoutParams = RelativeLayout.LayoutParams(margin)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            margin.setMargins(
                0,
                yPosition - DebugSwitch.dipToPx(85.0f),
                0,
                0
            )
            layoutParams = RelativeLayout.LayoutParams(margin)
        }
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        viewHolder.beautyTip?.setPadding(
            DebugSwitch.dipToPx(18.0f),
            0,
            DebugSwitch.dipToPx(18.0f),
            0
        )
        viewHolder.beautyTip?.layoutParams = layoutParams
        MethodCollector.o(88053)
    }

    fun onDestroy() {
        MethodCollector.i(88056)
        EventBus.getInstance().unregister("SmartBeautyUpdateEvent", updateListener)
        MethodCollector.o(88056)
    }

    fun setBrushPath(resourcePath: String?) {
        MethodCollector.i(88057)
        viewHolder.brushGuide?.also {
            // Each call pushes a BrushGuideOperation onto InteractionGuard when the brush view
            // exists, before its resource is loaded.
            InteractionGuard.push(BrushGuideOperation(it))
            // A null path inits with an empty string; otherwise with brush.json inside the
            // resource folder.
            if (resourcePath == null) it.init("") else it.init("$resourcePath/brush.json")
        }
        MethodCollector.o(88057)
    }

    interface EffectActionEndCallback {
        fun end()
    }

    interface OnTipComplete {
        fun onTipComplete()
    }
}
