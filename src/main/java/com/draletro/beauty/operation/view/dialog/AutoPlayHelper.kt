/*
 * Advances a ViewPager every 3000 ms by posting one shared runnable on a Handler. A drag cancels
 * the pending advance, and a return to idle schedules the next one. After start, each animated
 * move only reschedules through the idle state seen by registerPageListener, so without that
 * listener auto-play stops after one step. Page selections are forwarded to pageSelectListener.
 */
package com.draletro.beauty.operation.view.dialog

import android.os.Handler

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lm.components.log.Logger

class AutoPlayHelper(private val viewPager: ViewPager, private val adapter: PagerAdapter) {
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the helper must be built
     * on a Looper thread.
     */
    private val handler = Handler()
    /**
     * Blocks only future scheduleNext calls, and a runnable that is already posted still runs.
     */
    private var enabled = true

    private val autoPlayRunnable = Runnable { this@AutoPlayHelper.scrollToNext() }
    var pageSelectListener: ((Int) -> Unit)? = null

    private fun scrollToNext() {
        val next = viewPager.currentItem + 1
        // With count 5, moving from item 3 gives next 4 >= 4, so the pager jumps to 0 without
        // animation. That jump has no drag-and-settle cycle, so the next advance is scheduled here
        // directly.
        if (next >= adapter.count - 1) {
            viewPager.setCurrentItem(0, false)
            scheduleNext()
        } else {
            viewPager.currentItem = next
        }
    }

    fun disable() {
        enabled = false
    }

    fun registerPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        cancelNext()
                    }
                    ViewPager.SCROLL_STATE_IDLE -> {
                        scheduleNext()
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Logger.e(
                    "AutoPlayHelper",
                    "onPageSelect: $position"
                )
                pageSelectListener?.invoke(position)
            }
        })
    }


    fun start() {
        scheduleNext()
    }

    fun scheduleNext() {
        if (!enabled) return
        // Cancelling first keeps at most one pending runnable.
        cancelNext()
        handler.postDelayed(
            autoPlayRunnable,
            3000
        )
    }

    fun cancelNext() {
        handler.removeCallbacks(autoPlayRunnable)
    }
}
