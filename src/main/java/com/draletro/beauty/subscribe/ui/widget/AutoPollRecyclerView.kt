/*
 * Scrolls a RecyclerView by itself in small diagonal steps about every 16 ms, and pauses while it
 * is touched. start() sets both flags and posts AutoScrollRunnable. The runnable re-posts itself
 * while the view is still alive and both flags stay true. stop() clears only isPolling and removes
 * the pending callback, so lifting the finger starts polling again.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lm.components.log.Logger
import java.lang.ref.WeakReference

class AutoPollRecyclerView : RecyclerView {

    companion object {
        private const val TAG = "FreeTrialDialog"
    }

    /**
     * The runnable holds the view weakly, so a pending post does not keep the view alive.
     */
    private var scrollRunnable: AutoScrollRunnable? = AutoScrollRunnable().also { it.viewRef = WeakReference(this) }

    /**
     * Only start() sets this and stop() leaves it alone, which is why a touch resumes polling on
     * release.
     */
    private var shouldResume = false

    private var isPolling = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    class AutoScrollRunnable : Runnable {
        lateinit var viewRef: WeakReference<AutoPollRecyclerView>

        override fun run() {
            val lrv = viewRef.get()
            if (lrv != null && lrv.isPolling && lrv.shouldResume) {
                // At density 2.0, 1.8 dp is 3.6 px and toInt truncates it to 3 px per step on both
                // axes.
                val dp05 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.8f, lrv.resources.displayMetrics).toInt()
                lrv.scrollBy(dp05, dp05)
                lrv.postDelayed(lrv.scrollRunnable, 16)
            }
        }
    }

    /**
     * The flags change before the event reaches RecyclerView, and the event is always passed on.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when {
            e.action == MotionEvent.ACTION_DOWN -> {
                if (isPolling) {
                    stop()
                }
            }
            e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL || e.action == MotionEvent.ACTION_OUTSIDE -> {
                if (shouldResume) {
                    start()
                }
            }
            else -> {
            }
        }
        return super.onTouchEvent(e)
    }

    fun start() {
        if (isPolling) {
            stop()
        }
        shouldResume = true
        isPolling = true
        postDelayed(scrollRunnable, 16)

        Logger.d(TAG, "list start")
    }

    fun stop() {
        isPolling = false
        removeCallbacks(scrollRunnable)

        Logger.d(TAG, "list stop")
    }

}
