/*
 * Keeps one previously installed listener for a subclass to store and read back. The base canHook
 * only checks that the view is non-null.
 */
package com.ss.android.adlpwebview.util

import android.view.View

/**
 * 持有View上原有的监听器
 */
abstract class ListenerHolder<T> {
    private var listener: T? = null

    protected fun setListener(listener: T?) {
        this.listener = listener
    }

    protected fun getListener(): T? {
        return listener
    }

    open fun canHook(view: View?): Boolean {
        return view != null
    }
}
