/*
 * Room database with the single media_data_trans table; a lazily built shared instance opens
 * draft.db through the application context and exposes that table's DAO.
 */
package com.alvalix.ve.db

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alvalix.ve.db.dao.MediaDataTransDao
import com.alvalix.ve.db.entity.MediaDataTransEntity
import com.mimenix.infrastructure.base.ApplicationHolder

@Database(entities = [MediaDataTransEntity::class],
        version = 1, exportSchema = false)
@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
abstract class DraftDatabase : RoomDatabase() {

    companion object {

        val instance: DraftDatabase by lazy {
            // allowMainThreadQueries keeps Room from throwing when DAO calls run on the main
            // thread.
            Room.databaseBuilder(ApplicationHolder.application, DraftDatabase::class.java,
                    "draft.db").allowMainThreadQueries().build()
        }
    }

    abstract fun getMediaDataTransDao(): MediaDataTransDao

}
