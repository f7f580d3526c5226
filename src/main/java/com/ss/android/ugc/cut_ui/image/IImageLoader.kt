/*
 * Contract for loading images into an ImageView on the main thread, or by Uri alone, and for
 * fetching a Bitmap from a coroutine; INTERFACE_IMAGE names it, and unlike the core interfaces it
 * does not extend IInterface.
 */
package com.ss.android.ugc.cut_ui.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.widget.ImageView

import androidx.annotation.MainThread

interface IImageLoader {
    abstract class Stub : Binder(),IImageLoader{
        companion object {
            fun asInterface(iBinder: IBinder?): IImageLoader? {
                return (iBinder as? IImageLoader)
            }
        }
    }

    @MainThread
    fun load(context: Context, uri: Uri, view: ImageView, resWidth: Int = 0, resHeight: Int = 0): Boolean

    @MainThread
    fun load(context: Context, uri: Uri): Boolean

    companion object {
        const val INTERFACE_IMAGE = "com.ss.android.ugc.cut_ui.image.LOADER"
    }

    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap?

}
