/*
 * A price option card built by inflating a layout into this view and keeping references to its
 * child views. Construction always runs initViews first, so every lateinit view is set before
 * bindData or the selection methods are called. bindData copies the text fields of a PriceInfo
 * into the views and picks a currency position by region. It then sets the selected state, which
 * is stored on the inner content layout rather than on this view.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.lm.components.subscribe.config.PriceInfo
import com.lm.components.utils.MiscUtils

/**
 * 会员价格组件
 */
class PriceContentLayout : RelativeLayout {
    /**
     * Used only as the log tag in bindData.
     */
    val TAG = "PriceLayout"

    lateinit var titleTv: TextView

    lateinit var timeTv: TextView

    lateinit var realPriceTv: TextView

    lateinit var realPricePreTv: TextView

    lateinit var realPriceSuffixTv: TextView

    lateinit var originPriceTv: TextView

    lateinit var contentLayout: RelativeLayout
    
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Both shorter constructors delegate here, so every construction path inflates and looks
        // up the views.
        initViews()
    }

    private fun initViews() {
        // With attachToRoot true, the layout's children are added directly under this
        // RelativeLayout, so findViewById on this view can find them.
        LayoutInflater.from(context).inflate(
                R.layout.layout_price_content,
                this,
                true
        )
        titleTv = findViewById(R.id.title)
        timeTv = findViewById(R.id.price_content_time)
        realPriceTv = findViewById(R.id.price_content_real_price)
        originPriceTv = findViewById(R.id.price_content_origin_price)
        contentLayout = findViewById(R.id.price_content_layout)
        // Strike-through is added to the existing paint flags, so any other flag on this paint,
        // such as anti-aliasing, is kept.
        originPriceTv.paint.flags = originPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        realPricePreTv = findViewById(R.id.real_price_pre)
        realPriceSuffixTv = findViewById(R.id.real_price_suffix)
    }
    
    fun bindData(info: PriceInfo, selected: Boolean) {
        // An empty tip hides the title with INVISIBLE rather than GONE, so the title keeps its
        // space in the layout.
        if (MiscUtils.isEmptyString(info.product_recommend_tips)) {
            titleTv.visibility = View.INVISIBLE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = info.product_recommend_tips
        }
        timeTv.text = info.product_tips
        originPriceTv.text = info.origin_price_tips
        realPriceTv.text = info.price_tips

        // The currency sign goes either after or before the price
        if (CommonInfo.isVietnam()) {
            // Only one of the two currency views is visible and given text; the other is GONE, so
            // it takes no space and shows no text left over from an earlier bind.
            realPriceSuffixTv.visibility = View.VISIBLE
            realPricePreTv.visibility = View.GONE
            realPriceSuffixTv.text = info.currency_tips
        } else {
            realPricePreTv.visibility = View.VISIBLE
            realPriceSuffixTv.visibility = View.GONE
            realPricePreTv.text = info.currency_tips
        }

        // Every bind overwrites any earlier selection with the value passed in.
        setPriceSelected(selected)
        SubLog.i(TAG, "loadData product_id:${info.product_id} total_amount:${info.total_amount}")
    }

    /**
     * Reads the same flag that setPriceSelected writes on contentLayout.
     */
    fun isContentSelected(): Boolean {
        return contentLayout.isSelected
    }
    
    fun setPriceSelected(selected: Boolean) {
        contentLayout.isSelected = selected
    }
}
