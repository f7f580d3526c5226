/*
 * Contract for loading an image, given by a nullable URI, into an ImageView with a default
 * drawable resource id.
 */
package com.lm.components.disk.dm.api

import android.net.Uri
import android.widget.ImageView

interface IImageLoader {
    fun loadImage(uri: Uri?, thumbnail: ImageView, defaultDrawableId: Int)
}
