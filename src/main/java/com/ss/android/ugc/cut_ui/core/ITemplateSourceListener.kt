/*
 * Callback contract for source preparation: two success callbacks that deliver nullable lists of
 * media and text items, an error callback with a code and an optional message, and progress
 * reported as a Float; the Stub casts from IBinder.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

import java.util.ArrayList

interface ITemplateSourceListener : IInterface {

    abstract class Stub : Binder(), ITemplateSourceListener {

        companion object {
            fun asInterface(iBinder: IBinder?): ITemplateSourceListener? {
                return (iBinder as? ITemplateSourceListener)
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }

    fun onSuccess(mediaItemList: ArrayList<MediaItem>?, textItemList: ArrayList<TextItem>?)

    fun onPreSuccess(mediaItemList: ArrayList<MediaItem>?, textItemList: ArrayList<TextItem>?)

    fun onError(code: Int, message: String?)

    fun onProgress(progress: Float)
}
