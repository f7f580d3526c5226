package com.lemon.brush.view

import com.bumptech.glide.j
import com.lorsavia.liteinternational.R

object GuideImageConfigurer {
    /**
     * Builder hook passed to ImageLoader.loadUri by BrushGuideContent.setUrl.
     */
    fun configure(builder: j<*>) {
        builder.jQ()
        builder.am(R.drawable.brush_guide)
    }

}
