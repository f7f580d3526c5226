/*
 * Callback contract for player errors that reports the player together with two integer codes; its
 * Stub base lets a local Binder implementation be passed where an IBinder is expected.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

interface ITemplatePlayerErrorListener : IInterface {

    abstract class Stub : Binder(), ITemplatePlayerErrorListener {
        companion object {
            fun asInterface(iBinder: IBinder?): ITemplatePlayerErrorListener? {
                return (iBinder as? ITemplatePlayerErrorListener)
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }

    fun onError(player: ITemplatePlayer, what: Int, extra: Int)

}
