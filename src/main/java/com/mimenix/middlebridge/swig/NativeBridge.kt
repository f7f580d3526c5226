/*
 * Static JNI entry points that turn objects and surfaces into native pointer values, release
 * surface pointers and fetch decoded images as bytes.
 */
package com.mimenix.middlebridge.swig

import android.view.Surface
import kotlin.jvm.JvmStatic

object NativeBridge {

    @JvmStatic
    external fun nativeToVoidPointer(obj: Any?): Long

    @JvmStatic
    external fun nativePointerSurface(surface: Surface): Long

    @JvmStatic
    external fun nativeReleaseSurfacePointer(surfacePointer: Long)

    @JvmStatic
    external fun getCurrDecodeImage(nativePointer: Long, path: String, width: Int, height: Int): ByteArray?
}
