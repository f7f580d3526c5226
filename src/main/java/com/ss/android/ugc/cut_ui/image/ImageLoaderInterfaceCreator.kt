/*
 * Adapts an IBinder to IImageLoader for the service client by delegating to the Stub's cast-only
 * asInterface.
 */
package com.ss.android.ugc.cut_ui.image

import android.os.IBinder

import com.ss.android.ugc.cut_ui.InterfaceCreator

object ImageLoaderInterfaceCreator : InterfaceCreator<IImageLoader> {
    override fun asInterface(iBinder: IBinder): IImageLoader? {
        return IImageLoader.Stub.asInterface(iBinder)
    }
}
