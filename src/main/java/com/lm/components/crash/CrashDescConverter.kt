/*
 * Converts crash descriptions between the app's CrashDesc and the godzilla plugin's CrashPortrait,
 * which CrashMonitor uses in both directions.
 */
package com.lm.components.crash

import com.bytedance.platform.godzilla.plugin.uncaught.CloudUncaughtExceptionPlugin.CrashPortrait

/**
 * Field-for-field copy; toCrashDesc below is its inverse (a missing OS or update version is the
 * portrait's 0, "any"), so a field added to one must be added to the other.
 */
internal fun CrashDesc.toCrashPortrait() = CrashPortrait().apply {
    this.appVersion = this@toCrashPortrait.appVersion
    this.className = this@toCrashPortrait.className
    this.detailMessage = this@toCrashPortrait.detailMessage
    this.methodName = this@toCrashPortrait.methodName
    // A version that is null or not an integer becomes 0, for example "10.1" gives 0, while "29"
    // gives 29.
    this.osVersion = this@toCrashPortrait.osVersion?.toIntOrNull() ?: 0
    this.processName = this@toCrashPortrait.processName
    this.throwableClassName = this@toCrashPortrait.throwableClassName
    this.threadName = this@toCrashPortrait.threadName
    this.updateVersion = this@toCrashPortrait.updateVersion?.toIntOrNull() ?: 0
}

/**
 * Inverse mapping used when the plugin reports a crash.
 */
internal fun CrashPortrait.toCrashDesc() = CrashDesc().apply {
    this.appVersion = this@toCrashDesc.appVersion
    this.className = this@toCrashDesc.className
    this.detailMessage = this@toCrashDesc.detailMessage
    this.methodName = this@toCrashDesc.methodName
    // A version of 0 or below becomes null, so a CrashDesc sent out with "10.1" comes back with
    // null, not the original string.
    this.osVersion = this@toCrashDesc.osVersion.takeIf { it > 0 }?.toString()
    this.processName = this@toCrashDesc.processName
    this.throwableClassName = this@toCrashDesc.throwableClassName
    this.threadName = this@toCrashDesc.threadName
    this.updateVersion = this@toCrashDesc.updateVersion.takeIf { it > 0 }?.toString()
}

/**
 * Builds a new list in the same order on each call, and an empty input gives an empty list.
 */
internal fun MutableList<CrashDesc>.toCrashPortraits() : MutableList<CrashPortrait>{
    val out = mutableListOf<CrashPortrait>()
    for (item in this){
        out.add(item.toCrashPortrait())
    }
    return out
}
