/*
 * Resumes the continuation only while it is not completed, and a cancelled continuation counts as
 * completed, so a late or second resume is skipped.
 */
package com.draletro.beauty.libdrafteditor.util.coroutine

import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 安全返回数据
 */
fun <T> CancellableContinuation<T>.safeResume(data: T) {
    MethodCollector.i(72340)
    if (!isCompleted) {
        resume(data)
    }
    MethodCollector.o(72340)
}
