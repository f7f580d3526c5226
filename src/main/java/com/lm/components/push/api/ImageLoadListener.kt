/*
 * Callback that receives a loaded image as a Bitmap, which may be null.
 */
package com.lm.components.push.api

import android.graphics.Bitmap

interface ImageLoadListener {

    fun onImageLoader(bitmap: Bitmap?)
}
