/*
 * Applies center-crop scaling and the brush_guide placeholder to each Glide request it receives.
 */
package com.lemon.brush.view

import com.bumptech.glide.RequestBuilder
import com.lorsavia.liteinternational.R

object GuideImageConfigurer {
    fun configure(builder: RequestBuilder<*>) {
        builder.centerCrop()
        builder.placeholder(R.drawable.brush_guide)
    }

}
