/*
 * Functional callback that receives the loaded music list, so callers can pass a lambda.
 */
package com.draletro.beauty.audio.importmuisc.local

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

fun interface MusicListCallback {

    /**
     * 音乐列表完成获取回调
     */
    fun onMusicListLoaded(musicList: List<ExtractMusic>)
}
