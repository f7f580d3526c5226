/*
 * Contract for a template source that is prepared asynchronously and then released; results reach
 * listeners registered with addPrepareListener, which takes a non-null listener.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface ITemplateSource : IInterface {

    abstract class Stub : Binder(), ITemplateSource {

        companion object {
            fun asInterface(iBinder: IBinder?): ITemplateSource? {
                return (iBinder as? ITemplateSource)
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }

    fun prepareAsync()

    fun release()

    fun addPrepareListener(listener: ITemplateSourceListener)

}
