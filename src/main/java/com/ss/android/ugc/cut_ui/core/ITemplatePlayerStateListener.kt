/*
 * Callback contract through which a player reports state changes, limited at compile time to the
 * ITemplatePlayerState codes, and playback progress as a Long; the Stub makes a local
 * implementation usable as an IBinder.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

import com.ss.android.ugc.cut_ui.core.ITemplatePlayer.ITemplatePlayerState

interface ITemplatePlayerStateListener : IInterface {

    abstract class Stub : Binder(), ITemplatePlayerStateListener {
        companion object {

            fun asInterface(iBinder: IBinder?): ITemplatePlayerStateListener? {
                return (iBinder as? ITemplatePlayerStateListener)
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }

    fun onChanged(player: ITemplatePlayer, @ITemplatePlayerState state: Int)

    fun onPlayProgress(player: ITemplatePlayer, progress: Long)
}
