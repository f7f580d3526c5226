/*
 * Keeps one shared, in-memory record of the latest user action: its name, effect id, effect name
 * and a style count. OomCrashHandler reads it to report an out-of-memory event or to decide
 * whether to clear the style selection. Fields start as empty strings or zero and keep their last
 * value until overwritten, and nothing synchronizes access.
 */
package com.draletro.beauty.monitor

import com.bytedance.frameworks.apm.trace.MethodCollector

internal object LastActionState {

    private var lastAction = ""
    private var scene = ""
    private var lastActionEffectId = ""
    private var lastActionEffectName = ""
    /**
     * OomCrashHandler.checkAndCancelEffect compares this against exactly 15, so no other value
     * triggers the clear.
     */
    private var lastStyleCount = 0

    private var pendingText = ""

    fun getLastAction(): String {
        return lastAction
    }

    fun getLastActionEffectId(): String {
        return lastActionEffectId
    }

    fun getLastActionEffectName(): String {
        return lastActionEffectName
    }

    fun getLastStyleCount(): Int {
        return lastStyleCount
    }

    fun setLastStyleCount(lastStyleCount: Int) {
        this.lastStyleCount = lastStyleCount
    }

    fun setLastAction(lastAction: String) {
        MethodCollector.i(91433)
        this.lastAction = lastAction
        MethodCollector.o(91433)
    }

    fun setLastActionEffectId(lastActionEffectId: String) {
        MethodCollector.i(91434)
        this.lastActionEffectId = lastActionEffectId
        MethodCollector.o(91434)
    }

    fun setLastActionEffectName(lastActionEffectName: String) {
        MethodCollector.i(91435)
        this.lastActionEffectName = lastActionEffectName
        MethodCollector.o(91435)
    }

}
