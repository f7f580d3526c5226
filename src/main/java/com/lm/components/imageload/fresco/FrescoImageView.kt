/*
 * Open subclass of SimpleDraweeView that adds no behaviour; the shorter constructors chain down
 * with null attributes and a default style of 0.
 */
package com.lm.components.imageload.fresco

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

open class FrescoImageView : SimpleDraweeView {

    constructor(ctx: Context) : this(ctx, null)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)
}
