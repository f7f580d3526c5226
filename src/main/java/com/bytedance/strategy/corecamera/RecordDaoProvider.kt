/*
 * Exposes the preview-record DAO as a no-argument function object, so it can be passed wherever a
 * () -> PreviewRecordDao is expected. Invoking it and calling getRecordDao both return the DAO of
 * the shared database.
 */
package com.bytedance.strategy.corecamera

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.persistence.CoreCameraStrategyRoomDatabase
import com.bytedance.strategy.persistence.dao.PreviewRecordDao

object RecordDaoProvider : () -> PreviewRecordDao {
    override fun invoke(): PreviewRecordDao {
        MethodCollector.i(80845)
        val previewRecordDao = getRecordDao()
        MethodCollector.o(80845)
        return previewRecordDao
    }

    fun getRecordDao(): PreviewRecordDao {
        MethodCollector.i(80846)
        // The first call here builds the database through its lazy holder.
        val instance = CoreCameraStrategyRoomDatabase.getInstance().getPreviewRecordDao()
        MethodCollector.o(80846)
        return instance
    }
}
