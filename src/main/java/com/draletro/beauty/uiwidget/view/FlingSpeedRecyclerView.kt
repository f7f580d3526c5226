/*
 * Scales fling velocities by per-axis factors read from the speedX and speedY styleable
 * attributes, both defaulting to 1. It also forwards every touch event to an optional listener
 * before RecyclerView handles it.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R

/**
 * 可调整fling速度的、可监听touch事件的recyclerview
 */
class FlingSpeedRecyclerView : RecyclerView {
    // x方向fling速度系数
    private var speedX = 1f
    /**
     * Y-direction fling velocity factor, read the same way as speedX.
     */
    private var speedY = 1f

    private var touchListener: TouchListener? = null

    interface TouchListener {
        fun onTouchEvent(motionEvent: MotionEvent)
    }

    companion object {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        MethodCollector.i(74843)
        // An attribute missing from XML keeps its factor at 1, which leaves fling on that axis
        // unchanged.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FlingSpeedRecyclerView)
        speedX = ta.getFloat(R.styleable.FlingSpeedRecyclerView_speedX, 1f)
        speedY = ta.getFloat(R.styleable.FlingSpeedRecyclerView_speedY, 1f)
        MethodCollector.o(74843)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        MethodCollector.i(74840)
        // Velocities are multiplied and truncated to Int before RecyclerView.fling sees them; e.g.
        // speedY 0.5 turns 3001 into 1500.
        val ret = super.fling((velocityX * speedX).toInt(), (velocityY * speedY).toInt())
        MethodCollector.o(74840)
        return ret
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        MethodCollector.i(74842)
        // The listener sees the event before scrolling handles it and cannot consume it; the
        // return value comes only from RecyclerView.
        touchListener?.onTouchEvent(e)
        val ret = super.onTouchEvent(e)
        MethodCollector.o(74842)
        return ret
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(listener: TouchListener) {
        MethodCollector.i(74841)
        touchListener = listener
        MethodCollector.o(74841)
    }

}
