/*
 * Single callback signalled when music extraction finishes; it carries no result.
 */
package com.draletro.beauty.audio.importmuisc.local

interface ExtractCallback {

    /**
     * 抽取完成回调
     */
    fun onComplete()
}
