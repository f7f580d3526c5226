/*
 * Inserts one preview record through the DAO that HdPreviewManager supplies; being suspend, it
 * must run inside a coroutine.
 */
package com.bytedance.strategy.corecamera

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.persistence.entity.PreviewRecord

suspend fun savePreviewRecord(record: PreviewRecord) {
    MethodCollector.i(80842)
    HdPreviewManager.instance.getPreviewRecordDao().insert(record)
    MethodCollector.o(80842)
}
