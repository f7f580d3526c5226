package com.draletro.beauty.libgame.controller

/**
 * 音频焦点的计数：第一个使用者到来时申请焦点，最后一个离开时放弃
 */
class FocusRequester(
    private val requestFocusFunc: () -> Unit,
    private val abandonFocusFunc: () -> Unit,
) {
    private var count = 0

    fun increment() {
        count++
        if (count == 1) {
            requestFocusFunc()
        }
    }

    fun decrement() {
        if (count == 0) return
        count--
        if (count == 0) {
            abandonFocusFunc()
        }
    }
}
