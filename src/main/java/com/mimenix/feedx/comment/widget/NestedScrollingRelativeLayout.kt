package com.mimenix.feedx.comment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat

/**
 * The comment panel: takes the downward drag its list does not use (the list at its top) and
 * moves down with it; let go past a third of its height, it tells its collapse listener, else it
 * goes back.
 */
class NestedScrollingRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), NestedScrollingParent {

    private var collapseListener: CommentLayoutCollapseListener? = null

    fun setOnLayoutCollapseListener(listener: CommentLayoutCollapseListener) {
        collapseListener = listener
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Pulled down already: an upward drag first brings the panel back.
        if (dy > 0 && translationY > 0) {
            val used = minOf(dy.toFloat(), translationY)
            translationY -= used
            consumed[1] = used.toInt()
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (dyUnconsumed < 0) translationY -= dyUnconsumed
    }

    override fun onStopNestedScroll(child: View) {
        if (translationY > height / 3f) collapseListener?.onCollapse() else translationY = 0f
    }
}
