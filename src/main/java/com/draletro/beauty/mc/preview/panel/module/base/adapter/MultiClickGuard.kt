/*
 * Holds the settings for spotting repeated clicks: how many clicks are needed, the window in
 * milliseconds, and the callback to run with the clicked item.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter

class MultiClickGuard<T>(time: Int, timeoutMs: Long, multiClickCallback: (T) -> Unit) {
    companion object

    // 事件次数
    private val time: Int

    // 事件间隔
    private val timeoutMs: Long

    // 回调函数
    private val multiClickCallback: (T) -> Unit

    // 事件时间戳记录
    private var clickTimestamps: LongArray

    // 当前Tag
    private var mTag: String

    init {
        this.time = time
        this.timeoutMs = timeoutMs
        this.multiClickCallback = multiClickCallback
        // One timestamp slot is reserved per required click; a negative count makes LongArray
        // throw here.
        this.clickTimestamps = LongArray(time)
        mTag = ""
    }

}
