/*
 * Plays a GIF only while the view is fully on screen: callers invoke refreshVisibility, for
 * example while scrolling, and it starts or stops the GifDrawable when full visibility changes.
 * Checks run at most once per 200 ms, and a delayed rerun makes sure the final position is still
 * checked. A GifDrawable set on the view plays one loop at a time and is restarted on completion
 * only while the view counts as visible.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class GifImageView : TopRoundImageView {

    var count = 0 //记录本次滚动导致的方法回调次数
    var scrollTime = 0L //记录最近一次滚动的时间点
    var isVisible = false //记录本层级View的可视状态

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun isNotFullyVisible(): Boolean {
        val r = Rect()
        val globalVisibleRect = getGlobalVisibleRect(r)
        //实际大小不完全显示
        return !((globalVisibleRect && r.width() >= measuredWidth
            && r.height() >= measuredHeight))
    }

    private fun startGif() {
        if (drawable != null && drawable is GifDrawable) {
            if (!(drawable as GifDrawable).isRunning) {
                (drawable as GifDrawable).start()
            }
        }
    }

    private fun stopGif() {
        if (drawable != null && drawable is GifDrawable) {
            if ((drawable as GifDrawable).isRunning) {
                (drawable as GifDrawable).stop()
            }
        }
    }

    /** The check dropped inside the 200 ms window, run once the window has passed. */
    private val pendingRefresh = Runnable { refreshVisibility() }

    fun refreshVisibility() {
        //200ms内不重复进入判断; a dropped check runs again when the window ends, so the place where
        // scrolling stopped is always evaluated
        val sinceLast = System.currentTimeMillis() - scrollTime
        if (sinceLast < 200) {
            // Removing first keeps only one pending rerun, timed for the end of the window; for
            // example, 50 ms after a check it waits 150 ms.
            removeCallbacks(pendingRefresh)
            postDelayed(pendingRefresh, 200 - sinceLast)
            return
        }

        scrollTime = System.currentTimeMillis()
        count++

        val region = System.currentTimeMillis()
        val isNotFullyVisible = isNotFullyVisible()
        val newVisibility = !isNotFullyVisible
        //view的可见性发生变化
        if (newVisibility != isVisible) {
            isVisible = newVisibility
            if (isVisible) {
                startGif()
            } else {
                stopGif()
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null && drawable is GifDrawable) {
            // One loop per play; the listener restarts it while visible, so it loops on screen and
            // stays stopped once it finishes off screen.
            drawable.setLoopCount(1)
            drawable.addAnimationListener(object : AnimationListener {
                override fun onAnimationCompleted(i: Int) {
                    if (isVisible) {
                        drawable.reset()
                    }
                }
            })
            if (!isVisible) {
                stopGif()
            }
        }
    }
}
