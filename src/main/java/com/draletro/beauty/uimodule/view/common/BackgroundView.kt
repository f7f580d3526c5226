/*
 * Fans each touch event out to every callback registered through addListener, then returns false
 * so the event is not consumed and the view's own touch handling still runs. The init block
 * installs the single dispatching listener, and the overridden setOnTouchListener locks after that
 * first call, so extra callbacks must go through addListener.
 */
package com.draletro.beauty.uimodule.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class BackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val listeners = mutableListOf<((View, MotionEvent) -> Unit)>()

    private var listenerSettable = true

    /**
     * Both fields above are initialized before this block runs, because Kotlin runs initializers
     * in declaration order; if they were moved below it, listenerSettable would still be false
     * here and this dispatcher would be dropped.
     */
    init {
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                for (listener in listeners) {
                    listener(v!!, event!!)
                }
                return false
            }
        })
    }

    fun addListener(listener:(View, MotionEvent) -> Unit) {
        listeners.add(listener)
    }

    // Only the listener set in init is accepted; later ones are ignored.
    @Deprecated("Use addListener instead")
    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        if (listenerSettable) {
            super.setOnTouchListener(listener)
            listenerSettable = false
        }
    }
}
