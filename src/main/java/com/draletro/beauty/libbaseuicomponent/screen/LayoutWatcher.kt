/*
 * Watches an activity's content view for layout changes. It reports the navigation bar height
 * whenever that height differs from the last value seen and the caller's condition holds.
 * watchLayout must run before stopWatching, which detaches the listener that watchLayout stored.
 */
package com.draletro.beauty.libbaseuicomponent.screen

import android.app.Activity
import android.view.View

/**
 * 目前于 activity 中进行监听
 */
class LayoutWatcher(context: Activity) {
    private object AlwaysTrueCondition: () -> Boolean {
        override fun invoke(): Boolean = true
    }

    var activity = context
    private var contentView: View? = null
    private var layoutListener: View.OnLayoutChangeListener? = null
    var navigationBarHeight = getNavigationBarHeight(context)

    fun watchLayout(condition: () -> Boolean = AlwaysTrueCondition, function: (Int) -> Unit) {
        contentView = activity.findViewById(android.R.id.content)
        layoutListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // 导航栏高度变化且满足条件时回调新的高度
                val curHeight = getNavigationBarHeight(activity)
                    // The condition is checked only after a height change. When it returns false
                    // the stored height is kept, so the same change is tried again on the next
                    // layout pass.
                    if (curHeight != navigationBarHeight && condition.invoke()) {
                        navigationBarHeight = getNavigationBarHeight(activity)
                        function.invoke(navigationBarHeight)
                    }
            }
        }
        contentView?.addOnLayoutChangeListener(layoutListener)
    }

    fun stopWatching() {
        contentView?.removeOnLayoutChangeListener(layoutListener)
    }
}
