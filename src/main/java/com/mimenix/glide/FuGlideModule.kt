/*
 * Glide app module that keeps the default option setup, then hands a GlideRequestConfig to the
 * builder.
 */
package com.mimenix.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.k
import com.bytedance.image.glide.GlideRequestConfig

class FuGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.a(GlideRequestConfig() as k?)
    }
}
