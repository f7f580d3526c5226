/*
 * Static JNI calls that copy an image from a native session into a Bitmap the caller supplies. The
 * image is chosen by path, time, display queue or single processed track, and each call returns an
 * Int.
 */
package com.mimenix.middlebridge.swig

import android.graphics.Bitmap
import kotlin.jvm.JvmStatic

object NativeSessionUtils {

    @JvmStatic
    external fun nativeGetCurrDecodeImage(nativePointer: Long, path: String, bitmap: Bitmap): Int

    @JvmStatic
    external fun nativeGetSpecificTimeImageQueue(nativePointer: Long, time: Long, bitmap: Bitmap): Int

    @JvmStatic
    external fun nativeGetDisplayImageQueue(nativePointer: Long, bitmap: Bitmap): Int

    @JvmStatic
    external fun nativeGetSingleTrackProcessedImage(nativePointer: Long, path: String, bitmap: Bitmap): Int
}
