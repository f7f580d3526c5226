/*
 * FIFO of guide display tasks that runs at most one task per run call, and only when no tip is
 * showing, popups are allowed and enterPublish is false. run sets CreatorUserGuideView.showingTips
 * before invoking the task. dismissGuide clears that flag and calls run again, so tasks show one
 * after another.
 */
package com.draletro.beauty.guidance

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.lm.components.log.Logger

object GuideTaskQueue {
    // Holds at most one task; further tasks wait in waitingTasks
    private val readyTasks: MutableList<() -> Unit> = ArrayList()
    private val waitingTasks: MutableList<() -> Unit> = ArrayList()
    var enterPublish = false

    init {
        MethodCollector.i(88360)
        MethodCollector.o(88360)
    }

    /**
     * Removes the head of readyTasks and refills it from the front of waitingTasks, keeping
     * enqueue order. For example, enqueuing A, B and C gives ready [A] and waiting [B, C]; one
     * poll returns A and leaves ready [B] and waiting [C].
     */
    fun pollTask(): (() -> Unit)? {
        MethodCollector.i(88357)
        if (readyTasks.size < 1) {
            MethodCollector.o(88357)
            return null
        }
        val task = readyTasks.removeAt(0)
        if (waitingTasks.size > 0) {
            readyTasks.add(waitingTasks.removeAt(0))
        }
        MethodCollector.o(88357)
        return task
    }

    fun hasTasks(): Boolean {
        MethodCollector.i(88358)
        val hasTasks = !(readyTasks.size <= 0 && waitingTasks.size <= 0)
        MethodCollector.o(88358)
        return hasTasks
    }

    fun clearTasks() {
        MethodCollector.i(88359)
        readyTasks.clear()
        waitingTasks.clear()
        MethodCollector.o(88359)
    }

    fun enqueue(block: () -> Unit) {
        MethodCollector.i(88355)
        if (readyTasks.size >= 1) {
            waitingTasks.add(block)
        } else {
            readyTasks.add(block)
        }
        MethodCollector.o(88355)
    }

    fun run() {
        MethodCollector.i(88356)
        // A blocked run removes nothing, so the task stays queued for a later call.
        if (CreatorUserGuideView.showingTips || InteractionGuard.isForbidden() || enterPublish) {
            Logger.d("CreatorUserGuideHandler", "run isShowingTips " + CreatorUserGuideView.showingTips + " PopupManagerFacade.forbidAppPopup " + InteractionGuard.isForbidden() + "isEnterPublish " + enterPublish)
            MethodCollector.o(88356)
            return
        }
        pollTask()?.run {
            CreatorUserGuideView.showingTips = true
            invoke()
        }
        MethodCollector.o(88356)
    }
}
