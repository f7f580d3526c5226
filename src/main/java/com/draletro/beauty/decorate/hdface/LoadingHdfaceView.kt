/*
 * A loading overlay for HD face work. startLoading plays a repeating 3000 ms frame animation and
 * schedules the cancel button to appear 5 seconds later. finishLoading hides the loading parts,
 * plays a 2000 ms finish animation, and hides the whole view after 2000 ms. While interceptTouch
 * is true, the view consumes every touch.
 */
package com.draletro.beauty.decorate.hdface

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.UiThreadUtils

/**
 * @Description: Loading界面
 */
class LoadingHdfaceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Called when the cancel button is tapped, after the view has already been set to GONE.
     */
    var onCancelListener: OnCancelListener? = null
    val showAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
    val hideAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fadeout)
    /**
     * While true, onTouchEvent consumes all touches, so nothing beneath the overlay receives them.
     */
    private var interceptTouch = true

    var loadingAnim: AssetFrameAnimator? = null
    var finishAnim: AssetFrameAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_hdface, this)
        findViewById<Button>(R.id.btn_loading_cancel).setOnClickListener {
            visibility = View.GONE
            onCancelListener?.onCancel()
        }

        loadingAnim = AssetFrameAnimator(
                findViewById(R.id.iv_loading),
                "HDFaceLoadingAnim",
                3000
        ).apply {
            setRepeat(true)
        }

        finishAnim = AssetFrameAnimator(
                findViewById(R.id.iv_finish),
                "HDFaceFinishAnim",
                2000
        )
    }

    /**
     * Any message it receives shows the cancel button; startLoading sends message 1 after 5000 ms,
     * and hideLoading and finishLoading remove it.
     */
    private val handler = Handler(Handler.Callback {
        findViewById<Button>(R.id.btn_loading_cancel).visibility = View.VISIBLE
        return@Callback false
    })

    /**
     * 显示Loading
     */
    fun startLoading() {
        interceptTouch = true
        showAnimation.start()
        visibility = View.VISIBLE
        findViewById<View?>(R.id.loading_bg)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_loading)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_loading_tips).visibility = View.VISIBLE
        loadingAnim?.start()
        // The cancel button appears only if loading is still running after 5 seconds.
        handler.sendEmptyMessageDelayed(1, 5000)
    }

    /**
     * 隐藏Loading
     */
    fun hideLoading() {
        hideAnimation.start()
        visibility = View.GONE
        handler.removeMessages(1)
        loadingAnim?.stop()
    }

    /**
     * 完成Loading
     */
    fun finishLoading() {
        findViewById<View?>(R.id.loading_bg)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.iv_loading)?.visibility = View.GONE
        findViewById<Button>(R.id.btn_loading_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.tv_loading_tips).visibility = View.GONE

        loadingAnim?.stop()
        // The finish animation lasts 2000 ms, the same as the delay before hideLoading below.
        finishAnim?.start()

        // Touches now reach the normal view handling while the finish animation plays.
        interceptTouch = false
        handler.removeMessages(1)

        // Hides the overlay once the 2000 ms finish animation has had time to play.
        UiThreadUtils.post(2000) {
            hideLoading()
        }
    }

    fun setInterceptTouchEvent(interceptTouchEvent: Boolean) {
        interceptTouch = interceptTouchEvent
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (interceptTouch) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
