/*
 * A single guide page that inflates a layout holding one ImageView and loads an image URI into it
 * through ImageLoader, with GuideImageConfigurer adding center-crop scaling and a placeholder.
 */
package com.lemon.brush.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader

class BrushGuideContent : RelativeLayout {
    /**
     * Set in the constructor, so setUrl may be called any time after construction.
     */
    lateinit var ivContent : ImageView
    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?):this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_brush_guide_content, this)
        ivContent = findViewById<ImageView>(R.id.iv_brush_guide_content)
    }

    fun setUrl(url: String) {
        ImageLoader.loadUri(ivContent, url, 0f, 0, GuideImageConfigurer::configure)
    }
}
