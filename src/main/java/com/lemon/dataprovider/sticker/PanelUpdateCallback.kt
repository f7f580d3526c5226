/*
 * Reports whether a panel needs an update as an integer for a suspended coroutine: 1 when needed,
 * and 0 when not needed or on any failure. It gives -1 only when the failure message exactly
 * matches the uninitialised-manager text. Both outcomes are logged.
 */
package com.lemon.dataprovider.sticker

import com.lm.components.log.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PanelUpdateCallback(private val continuation: Continuation<Int>) :
    com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener {
    override fun checkChannelFailed(ex: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
        Logger.e("CreatorStickerProvider", "checkPanelUpdate, error ${ex?.msg}")
        if ("EffectManager has not be inited!!!" == ex?.msg) {
            //sdk没有初始化
            continuation.resume(-1)
            return
        }
        //无更新或者失败
        continuation.resume(0)
    }

    override fun checkChannelSuccess(needUpdate: Boolean) {
        Logger.d("CreatorStickerProvider", "checkPanelUpdate, needUpdate = $needUpdate")
        continuation.resume(if (needUpdate) 1 else 0)
    }
}
