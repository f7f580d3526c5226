/*
 * Client-side IImageLoader that forwards each call to whatever implementation the AbsServiceClient
 * base currently provides, which the base looks up by the INTERFACE_IMAGE name and converts with
 * ImageLoaderInterfaceCreator.
 */
package com.ss.android.ugc.cut_ui.image

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.ImageView

import com.ss.android.ugc.cut_ui.AbsServiceClient

class ImageLoader(
        context: Context,
        componentName: ComponentName? = null
) : AbsServiceClient<IImageLoader>(context, IImageLoader.INTERFACE_IMAGE, componentName, ImageLoaderInterfaceCreator),
        IImageLoader {
    val TAG = "cutui.ImageLoader"

    override fun load(context: Context, uri: Uri, view: ImageView, resWidth: Int, resHeight: Int): Boolean {
        // Returns true once the call has been forwarded and does not pass on the delegate's own
        // Boolean; when there is no delegate it logs a warning and returns false.
        return getInterface()?.run {
            load(context, uri, view, resWidth, resHeight)
            true
        } ?: run {
            Log.w(TAG, "load skip")
            false
        }
    }

    override fun load(context: Context, uri: Uri): Boolean {
        return getInterface()?.run {
            load(context, uri)
            true
        } ?: run {
            Log.w(TAG, "load skip")
            false
        }
    }

    override suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        // Yields null when no delegate is available.
        return getInterface()?.loadBitmap(context, uri)
    }

    companion object
}
