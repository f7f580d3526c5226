/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, under the obfuscated member names the
 * app calls; the published library has other names): a layout around one scrolling content view
 * that shows a refresh header and asks its load-more listener for the next page when the content
 * is scrolled to its end.
 */
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.a.f
import com.scwang.smartrefresh.layout.a.i
import com.scwang.smartrefresh.layout.g.b

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), i {

    private var refreshEnabled = true
    private var loadMoreEnabled = false
    private var autoLoadMore = true
    private var noMoreData = false
    private var loadingMore = false
    private var loadMoreListener: b? = null

    /** Sets the refresh header, sized width x height. */
    fun a(header: f, width: Int, height: Int): SmartRefreshLayout {
        val view = header.getView()
        if (view.parent == null) addView(view, 0, LayoutParams(width, height))
        view.visibility = if (refreshEnabled) VISIBLE else GONE
        return this
    }

    /** Enables pulling to refresh. */
    fun jq(enabled: Boolean): SmartRefreshLayout {
        refreshEnabled = enabled
        return this
    }

    /** Enables loading more at the content's end. */
    fun jp(enabled: Boolean): SmartRefreshLayout {
        loadMoreEnabled = enabled
        return this
    }

    /** Loads more by itself when the content reaches its end. */
    fun jr(enabled: Boolean): SmartRefreshLayout {
        autoLoadMore = enabled
        return this
    }

    /** Marks that there is no more data (no more loads). */
    fun ju(noMore: Boolean): SmartRefreshLayout {
        noMoreData = noMore
        loadingMore = false
        return this
    }

    /** Ends a load-more, successful or not. */
    fun jw(success: Boolean): SmartRefreshLayout {
        loadingMore = false
        return this
    }

    /** Ends a load-more. */
    fun bsZ(): SmartRefreshLayout = jw(true)

    /** Ends a load-more, with no more data after it. */
    fun bta(): SmartRefreshLayout = ju(true)

    /** Sets the load-more listener. */
    fun a(listener: b): SmartRefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            (getChildAt(index) as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) onContentEnd()
                }
            })
        }
    }

    private fun onContentEnd() {
        if (!loadMoreEnabled || !autoLoadMore || noMoreData || loadingMore) return
        val listener = loadMoreListener ?: return
        loadingMore = true
        listener.a(this)
    }
}
