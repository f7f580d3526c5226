/*
 * Room data access for preview measurements in the previewRecord table; getAll and count block the
 * caller, while insert suspends.
 */
package com.bytedance.strategy.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bytedance.strategy.persistence.entity.PreviewRecord

@Dao
interface PreviewRecordDao {
    @Query("SELECT * FROM previewRecord")
    fun getAll(): List<PreviewRecord>

    @Query("DELETE FROM previewRecord WHERE id = :id")
    fun removeById(id: Int)

    @Query("Select count(*) from previewRecord")
    fun count(): Int

    /**
     * With IGNORE, a row whose id already exists is dropped instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(record: PreviewRecord)
}
