/*
 * Posts guides as delayed messages on the given looper and shows them one at a time in the order
 * they were sent. Each sent guide waits in pendingQueue. When its message arrives, invalid guides
 * at the head are dropped, and the guide is shown only if it is now at the head. A guide that
 * arrives out of turn is moved to the shared blockQueue owned by UserGuideManager, which sends
 * from it again on the next start.
 */
package com.draletro.beauty.mc.preview.guide.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.draletro.beauty.mc.preview.guide.strategy.GuideStrategy
import com.lm.components.log.Logger
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class GuideTimeHandler(looper: Looper,
    private val blockQueue: Queue<GuideStrategy>) : Handler(looper) {

    private val pendingQueue: Queue<GuideStrategy> = ConcurrentLinkedQueue()

    private var blocked = false

    private fun moveToBlockQueue(strategy: GuideStrategy) {
        pendingQueue.remove(strategy)
        blockQueue.add(strategy)
    }

    fun sendGuide(strategy: GuideStrategy) {
        Logger.d("TimeCountHandler", "send guide: ${strategy.msgId}")
        pendingQueue.offer(strategy)
        val message = obtainMessage(strategy.msgId, strategy)
        message?.let {
            sendMessageDelayed(it, strategy.delay)
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        Logger.i("TimeCountHandler", "handle MsgId: ${msg.what}")
        // Messages whose obj is not a GuideStrategy are ignored.
        val strategy = msg.obj as? GuideStrategy
        strategy?.let { guide: GuideStrategy ->
            // 先丢弃队首已失效的引导
            while (!pendingQueue.isEmpty() && pendingQueue.peek().isInvalid()) {
                Logger.i("TimeCountHandler", "strategy in queue is disappear, msgId: ${pendingQueue.peek().msgId}")
                pendingQueue.poll()
            }
            if(guide.isInvalid()) {
                Logger.i("TimeCountHandler", "msg is disappear, msg id: ${guide.msgId}")
                return
            } else if (blocked) {
                Logger.d("TimeCountHandler", "block happen, msgId ${msg.what}")
                moveToBlockQueue(guide)
                blocked = false
                return
            } else if(msg.obj != pendingQueue.peek()) {
                Logger.d("TimeCountHandler", "conflict happen, msg will in block queue")
                moveToBlockQueue(guide)
                return
            } else {
                Logger.d("TimeCountHandler", "consume msg normal: msgId: ${msg.what}")
                guide.show()
                pendingQueue.poll()
            }
        }
    }
}
