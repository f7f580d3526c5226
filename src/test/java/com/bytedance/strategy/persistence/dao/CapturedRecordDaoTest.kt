package com.bytedance.strategy.persistence.dao

import android.app.Application
import androidx.room.Room
import com.bytedance.strategy.persistence.CoreCameraStrategyRoomDatabase
import com.bytedance.strategy.persistence.entity.CapturedRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapturedRecordDaoTest {

    @Test
    fun insertingAnExistingIdKeepsTheStoredRecord() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreCameraStrategyRoomDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getCapturedRecordDao()
        runBlocking {
            dao.insert(CapturedRecord(resultCostTime = 100L, id = 5L))
            dao.insert(CapturedRecord(resultCostTime = 200L, id = 5L))
        }

        assertEquals(listOf(5L to 100L), dao.queryRecords(10).map { it.id to it.resultCostTime })
        db.close()
    }
}
