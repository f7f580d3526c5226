/*
 * A Room database for PublishMockEntity at schema version 4, shared as one lazily built instance
 * per process. Opening an older file runs the migrations in order: 1→2 adds styleIdList, 2→3 adds
 * shotScreenDir, and 3→4 adds poiId.
 */
package com.draletro.beauty.publishaweme.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import lib.app.main.publish.dao.PublishMockDao

/**
 * Raising the version needs a matching Migration, or fallbackToDestructiveMigration recreates the
 * tables and drops their rows.
 */
@Database(entities = [PublishMockEntity::class], version = 4, exportSchema = false)
abstract class PublishMockDataBase : RoomDatabase() {
    abstract fun getPublishMockDao(): PublishMockDao

    companion object {

        /**
         * Volatile, so a thread taking the lock-free path sees a fully published instance.
         */
        @Volatile
        private var instance: PublishMockDataBase? = null

        private fun buildDatabase(context: Context): PublishMockDataBase {
            return Room.databaseBuilder(
                context.applicationContext,
                PublishMockDataBase::class.java,
                "publish_mock_database"
            )
                .fallbackToDestructiveMigration()
                .addMigrations(
                    mMigration_V1_to_V2
                )
                .addMigrations(
                    mMigration_V2_to_V3
                )
                .addMigrations(
                    mMigration_V3_to_V4
                ).build()
        }

        fun getInstance(context: Context): PublishMockDataBase {
            instance?.let { return it }
            synchronized(this) {
                // Checked again under the lock so that two racing threads do not both build the
                // database.
                instance?.let { return it }
                val inst = buildDatabase(context)
                instance = inst
                return inst
            }

        }

        /**
         * Each migration adds a NOT NULL TEXT column with default '', so existing rows stay valid
         * after the upgrade.
         */
        private val mMigration_V1_to_V2 = object :
            Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PublishMockEntity ADD COLUMN styleIdList TEXT NOT NULL DEFAULT ''")
            }
        }
        private val mMigration_V2_to_V3 = object :
            Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PublishMockEntity ADD COLUMN shotScreenDir TEXT NOT NULL DEFAULT ''")
            }
        }
        private val mMigration_V3_to_V4 = object :
            Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE PublishMockEntity ADD COLUMN poiId TEXT NOT NULL DEFAULT ''")
            }
        }

    }


}
