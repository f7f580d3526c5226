/*
 * Forces TextView's built-in marquee to run. isFocused always returns true, and the view selects
 * itself 300 ms after construction; TextView's marquee needs this when ellipsize is set to
 * marquee.
 */
package com.draletro.beauty.audio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.postDelayed({
            isSelected = true
        }, 300)
    }
    override fun isFocused(): Boolean {
        return true
    }
}
