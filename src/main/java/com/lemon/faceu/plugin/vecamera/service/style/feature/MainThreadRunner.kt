/*
 * Runs a block on the main thread and makes the caller wait until it finishes, with one variant
 * returning the block's value. On the main thread the block simply runs inline, so no latch is
 * used.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

import com.lemon.faceu.plugin.vecamera.utils.isMainThread
import com.lemon.faceu.plugin.vecamera.utils.postOrRun
import java.util.concurrent.CountDownLatch

fun <T : Any> callOnMainThread(block: () -> T): T {
    if (isMainThread()) {
        return block()
    }
    val countDownLatch = CountDownLatch(1)
    var result: T? = null
    postOrRun {
        result = block()
        countDownLatch.countDown()
    }
    // Blocks until the posted block counts the latch down, which also makes its write to result
    // visible here.
    countDownLatch.await()
    if (result == null) throw Throwable("guaranteeRunOnUI, result is null")
    return result!!
}

fun runOnMainThread(block: () -> Unit) {
    if (isMainThread()) {
        block.invoke()
        return
    }
    val countDownLatch = CountDownLatch(1)
    postOrRun {
        block.invoke()
        countDownLatch.countDown()
    }
    countDownLatch.await()
}
