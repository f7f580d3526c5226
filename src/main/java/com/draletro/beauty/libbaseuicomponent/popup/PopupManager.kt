/*
 * Queues popup tasks and shows them one at a time, lowest priority value first, once the head task
 * accepts the set of UI conditions seen so far. Each enqueue, main-page show and dismissal adds a
 * condition and schedules tryShowNext on the main looper. Showing a task clears the condition set,
 * so the next task waits for fresh conditions.
 */
package com.draletro.beauty.libbaseuicomponent.popup

import android.os.Handler
import android.os.Looper

import com.lm.components.log.Logger

import java.util.Comparator
import java.util.HashSet
import java.util.concurrent.PriorityBlockingQueue

/**
 * 配置各个弹窗的显示优先级
 */
class PopupManager {
    private object PriorityComparator: Comparator<UiTask> {
        /**
         * A smaller priority value sorts first: priority 1 against 3 gives -2, so 1 is polled
         * before 3.
         */
        override fun compare(o1: UiTask?, o2: UiTask?): Int = o1!!.priority - o2!!.priority
    }

    private var showing = false
    private val comparator = PriorityComparator
    private val queue = PriorityBlockingQueue<UiTask>(10, comparator)
    private val strategies = HashSet<UiCondition>()
    private val handler = Handler(Looper.getMainLooper())
    private var mainPageShowTime = 0L
    private var delayFirstMainPage = true

    /**
     * 重置各个策略
     */
    internal fun reset() {
        strategies.clear()
    }

    fun enqueue(item: UiTask) {
        // 元素消失时重置 flag
        item.setDismissListener(this::onItemDismissed)
        queue.put(item)

        invokeStrategy(UiCondition.AFTER_PUSH)
    }

    /**
     * 传入相关策略
     */
    fun invokeStrategy(strategy: UiCondition = UiCondition.ON_MAIN_PAGE_SHOW) {
        Logger.d("PopupManager", "invoke $strategy")
        strategies.add(strategy)

        if (strategy == UiCondition.ON_MAIN_PAGE_SHOW) {
            mainPageShowTime = System.currentTimeMillis()
        }
        // Only the first main-page show waits 1000 ms; after that the flag stays false and every
        // invocation waits 800 ms.
        if (delayFirstMainPage && strategy == UiCondition.ON_MAIN_PAGE_SHOW) {
            // this means First in
            Logger.d("PopupManager", "delay invoke main page")
            handler.postDelayed({
                tryShowNext()
            }, 1000)
            delayFirstMainPage = false
            return
        }
        handler.postDelayed({
            tryShowNext()
        }, 800)
    }

    fun removeStrategy(strategy: UiCondition) {
        Logger.d("PopupManager", "remove strategy: $strategy")
        strategies.remove(strategy)
    }

    fun isShowing(): Boolean = showing

    fun checkMainPageExpired() {
        val interval = System.currentTimeMillis() - mainPageShowTime
        // The main page expires 4000 ms after the last ON_MAIN_PAGE_SHOW; while mainPageShowTime
        // is still 0, the interval is the whole epoch time, so the condition is always dropped.
        if (interval > 4000) {
            Logger.d("PopupManager", "interval: $interval ON_MAIN_PAGE_SHOW is expire")
            strategies.remove(UiCondition.ON_MAIN_PAGE_SHOW)
        }
    }

    fun tryShowNext() {
        if (!showing && !queue.isEmpty() && queue.peek().shouldShow(strategies)) {
            val item = queue.poll()
            // Only priorities 3 and 5 set showing, and the dismiss listener clears it. A task of
            // any other priority leaves showing false, so another task may appear before this one
            // is dismissed.
            if (isHighPriority(item.priority)) showing = true
            Logger.d("PopupManager", "show item: ${item.priority}")
            item.show()
            reset()
        }
    }

    fun onItemDismissed() {
        showing = false

        invokeStrategy(UiCondition.ON_PRE_DISMISS)
    }

    fun addStrategy(strategy: UiCondition) {
        strategies.add(strategy)
    }

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    companion object {
        fun isHighPriority(item: Int): Boolean = item == 5 || item == 3
    }
}
