/*
 * An image view for one banner page that center-crops its picture and carries the PageInfo its
 * click handler acts on. Every constructor funnels into the three-argument one, which sets a fixed
 * 300 by 300 pixel layout size.
 */
package com.lemon.faceu.mainpage.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.lemon.faceu.mainpage.model.PageBtnInfo
import com.lemon.faceu.mainpage.model.PageInfo

class MPPagerItem: ImageView {
    var btnInfo: PageBtnInfo? = null

    var pageInfo: PageInfo? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor (context: Context, attrs: AttributeSet?, defstyle: Int)
            : super(context, attrs, defstyle) {

        layoutParams = ViewGroup.LayoutParams(300, 300)
        scaleType = ImageView.ScaleType.CENTER_CROP

    }
}
