/*
 * A text view that always reports itself focused, because Android runs a marquee-ellipsized text
 * only while its view is focused or selected.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯TextView，始终视为已获得焦点
 *
 */
class MarqueeTextView: AppCompatTextView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Keeps the marquee scrolling even while another view holds real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun setMarqueeRepeatLimit(marqueeLimit: Int) {
        super.setMarqueeRepeatLimit(marqueeLimit)
    }
}
