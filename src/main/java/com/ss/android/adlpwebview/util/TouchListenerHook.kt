/*
 * Takes over a view's touch handling. canHook reads the view's current OnTouchListener through
 * reflection, saves it, then installs this hook as the listener. onTouch forwards each event to
 * the saved listener.
 */
package com.ss.android.adlpwebview.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

import java.lang.reflect.Field

/**
 * Touch事件监听Hook
 */
abstract class TouchListenerHook : ListenerHolder<OnTouchListener>(), OnTouchListener {

    @SuppressLint("PrivateApi")
    override fun canHook(view: View?): Boolean {
        if (!super.canHook(view)) {
            return false
        }
        try {
            val getListenerInfoMethod = View::class.java.getDeclaredMethod("getListenerInfo")
            getListenerInfoMethod.also {
                it.isAccessible = true
            }
            // A null listener info throws here and, like any reflection error, is caught, so
            // canHook returns false without replacing the view's listener.
            val listenerInfo = getListenerInfoMethod.invoke(view)!!
            val touchListenerField: Field = listenerInfo.javaClass.getDeclaredField("mOnTouchListener")
            touchListenerField?.also {
                it.isAccessible = true
            }
            val touchListener = touchListenerField.get(listenerInfo) as? OnTouchListener
            setListener(touchListener)
            view?.setOnTouchListener(this)
        } catch (e: Throwable) {
            return false
        }
        // Returns true only when the hook was installed.
        return true
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // When no original listener was saved, every event is reported as not consumed (false).
        return getListener()?.onTouch(view, event) ?: false
    }
}
