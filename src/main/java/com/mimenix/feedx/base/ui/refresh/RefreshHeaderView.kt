/*
 * A FrameLayout that implements interface f by hosting one inflated loading layout and switching
 * the XLoadingIndicatorView inside it between visible and gone. The b callback and the
 * five-argument a callback show the indicator. The two-argument a callback hides it and returns 0,
 * and the remaining callbacks do nothing. Every indicator lookup goes through findViewCached,
 * which keeps a lazily created map from id to view.
 */
package com.mimenix.feedx.base.ui.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.scwang.smartrefresh.layout.a.f
import com.scwang.smartrefresh.layout.a.h
import com.scwang.smartrefresh.layout.a.i
import com.scwang.smartrefresh.layout.b.b_2
import com.scwang.smartrefresh.layout.b.c
import com.mimenix.feedx.Res
import com.mimenix.infrastructure.view.ViewUtils
import com.mimenix.libcutsame.widget.loading.XLoadingIndicatorView

class RefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), f {

    init {
        // The layout is inflated without attaching so it can be added explicitly with -1 by -1,
        // which is MATCH_PARENT for both width and height.
        LayoutInflater.from(context).inflate(Res.LayoutIds.layout_footer_loading, this, false)?.let {
            ViewUtils.prepare(it)
            addView(it, -1, -1)
        }
    }

    override fun getView(): View = this
    override fun getSpinnerStyle(): c = c.eeg
    override fun setPrimaryColors(vararg colors: Int) {}
    override fun bth(): Boolean {
        return false
    }

    override fun a(refreshLayout: i, success: Boolean): Int {
        findViewCached<XLoadingIndicatorView>(Res.ResId.feed_x_loading)?.visibility = View.GONE
        return 0
    }

    override fun a(refreshLayout: i, oldState: b_2, newState: b_2) {
    }

    override fun a(refreshLayout: i, offset: Int, maxDragHeight: Int) {
    }

    override fun b(refreshLayout: i, headerHeight: Int, extendHeight: Int) {
        findViewCached<XLoadingIndicatorView>(Res.ResId.feed_x_loading)?.visibility = View.VISIBLE
    }

    override fun a(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
        findViewCached<XLoadingIndicatorView>(Res.ResId.feed_x_loading)?.visibility = View.VISIBLE
    }

    override fun c(percent: Float, offset: Int, headerHeight: Int) {
    }

    override fun a(kernel: h, headerHeight: Int, extendHeight: Int) {
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun <V : View> findViewCached(@IdRes id: Int): V? {
        if (viewCache == null) viewCache = hashMapOf()

        // Only views that were actually found get cached, so an id with no matching view is
        // searched again on every call.
        val ret = viewCache!![id] ?: findViewById<V>(id)?.also {
            viewCache!![id] = it
        }

        // V is not reified, so this cast is unchecked and the caller must ask for the type the
        // view under id really has.
        @Suppress("UNCHECKED_CAST")
        (ret as? V)?.also {
            return it
        }

        return null
    }
}
