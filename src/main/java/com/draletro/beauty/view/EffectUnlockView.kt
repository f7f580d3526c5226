/*
 * Draws a translucent dark overlay with a lock icon centered on it. Both constructors apply the
 * same background, icon and child view, so creating it in code or from XML gives the same result.
 */
package com.draletro.beauty.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorsavia.liteinternational.R

class EffectUnlockView : FrameLayout{
    /**
     * The property initializer runs after the super call and before either constructor body, so
     * context is ready and iconView exists when it is added.
     */
    val iconView = ImageView(context).apply {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = Gravity.CENTER
        }
        this.layoutParams = layoutParams
    }

    constructor(mContext: Context): super(mContext){
        // The color string carries an alpha byte, so the content behind stays partly visible.
        this.setBackgroundColor(Color.parseColor("#4c2C2C2C"))
        iconView.setBackgroundResource(R.drawable.ic_effect_lock_n)
        addView(iconView)
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet): super(mContext, mAttributeSet, 0){
        this.setBackgroundColor(Color.parseColor("#4c2C2C2C"))
        iconView.setBackgroundResource(R.drawable.ic_effect_lock_n)
        addView(iconView)
    }
}
