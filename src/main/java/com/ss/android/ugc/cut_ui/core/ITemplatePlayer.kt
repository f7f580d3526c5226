/*
 * Declares a player contract on Android's IInterface, with integer state codes that state
 * listeners receive and a Stub base whose asInterface only recovers an object that already
 * implements the interface. Sources and listeners are passed in as other interfaces of the same
 * style.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.view.SurfaceView

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface ITemplatePlayer : IInterface {

    companion object {

        /**
         * State codes run consecutively from 1001 to 1006, and the IntDef below lists the same six
         * values, so a new state has to be added in both places.
         */
        @ITemplatePlayerState
        const val PLAYER_STATE_IDLE = 1001 // 初始状态

        @ITemplatePlayerState
        const val PLAYER_STATE_PREPARED = 1002 // 准备就绪

        @ITemplatePlayerState
        const val PLAYER_STATE_VE_PREPARED = 1003 // ve准备就绪

        @ITemplatePlayerState
        const val PLAYER_STATE_PAUSED = 1004 // 已暂停

        @ITemplatePlayerState
        const val PLAYER_STATE_PLAYING = 1005 // 启动播放

        @ITemplatePlayerState
        const val PLAYER_STATE_ERROR = 1006 // 错误

    }


    abstract class Stub : Binder(), ITemplatePlayer {
        companion object {
            /**
             * This is only a cast: null, or a binder that does not itself implement
             * ITemplatePlayer, yields null rather than a proxy.
             */
            fun asInterface(iBinder: IBinder?): ITemplatePlayer? {
                return (iBinder as? ITemplatePlayer)
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }

    fun setDataSource(source: ITemplateSource)

    fun setSurface(surface: SurfaceView)

    fun prepareAsync()

    fun start()

    fun pause()

    fun stop()

    fun release()

    fun seekToDone(position: Int, isAutoPlay: Boolean)

    fun setOnErrorListener(listener: ITemplatePlayerErrorListener?)

    fun setOnStateChangedListener(listener: ITemplatePlayerStateListener?)

    @IntDef(
        PLAYER_STATE_IDLE,
        PLAYER_STATE_PREPARED,
        PLAYER_STATE_VE_PREPARED,
        PLAYER_STATE_PAUSED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_ERROR
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ITemplatePlayerState
}
