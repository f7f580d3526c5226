package com.lm.components.crash

import com.bytedance.platform.godzilla.plugin.uncaught.e

/**
 * Field-for-field copy; toCrashDesc below is its exact inverse, so a field added to one must be
 * added to the other.
 */
internal fun CrashDesc.toCrashPortrait() = e.b_2().apply {
    this.appVersion = this@toCrashPortrait.appVersion
    this.bzH = this@toCrashPortrait.className
    this.xv = this@toCrashPortrait.detailMessage
    this.methodName = this@toCrashPortrait.methodName
    this.bzK = this@toCrashPortrait.osVersion
    this.processName = this@toCrashPortrait.processName
    this.bzJ = this@toCrashPortrait.throwableClassName
    this.threadName = this@toCrashPortrait.threadName
    this.bzI = this@toCrashPortrait.updateVersion
}

internal fun e.b_2.toCrashDesc() = CrashDesc().apply {
    this.appVersion = this@toCrashDesc.appVersion
    this.className = this@toCrashDesc.bzH
    this.detailMessage = this@toCrashDesc.xv
    this.methodName = this@toCrashDesc.methodName
    this.osVersion = this@toCrashDesc.bzK
    this.processName = this@toCrashDesc.processName
    this.throwableClassName = this@toCrashDesc.bzJ
    this.threadName = this@toCrashDesc.threadName
    this.updateVersion = this@toCrashDesc.bzI
}

/**
 * Keeps the order and size of the input list; an empty list gives an empty result.
 */
internal fun MutableList<CrashDesc>.toCrashPortraits() : MutableList<e.b_2>{
    val out = mutableListOf<e.b_2>()
    for (item in this){
        out.add(item.toCrashPortrait())
    }
    return out
}
