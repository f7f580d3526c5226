/*
 * Room data access for captured records in the testRecord table: insert suspends, while lookup,
 * count and deletes block, so they need a background thread unless main-thread queries are
 * allowed.
 */
package com.bytedance.strategy.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bytedance.strategy.persistence.entity.CapturedRecord

@Dao
interface CapturedRecordDao {
    @Query("SELECT * FROM testRecord WHERE id = :id")
    fun queryRecords(id: Int): List<CapturedRecord>

    @Query("DELETE FROM testRecord WHERE id = :id")
    fun removeById(id: Int)

    @Query("Select count(*) from testRecord")
    fun count(): Int

    @Query("delete from testRecord")
    fun clearAll()

    /**
     * With IGNORE, a record whose id already exists is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(record: CapturedRecord)

    @Delete
    fun delete(record: CapturedRecord)
}
