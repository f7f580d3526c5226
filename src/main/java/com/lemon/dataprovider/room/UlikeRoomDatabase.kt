/*
 * Declares the Room database holding PublishInfo rows at schema version 4 and exposes one shared
 * instance, built lazily. On first access it is created from the core context, allows queries on
 * the main thread, and registers three migrations that bring an existing file from version 1 up to
 * 4 by adding columns with defaults.
 */
package com.lemon.dataprovider.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lemon.dataprovider.room.dao.PublishInfoDao
import com.lemon.dataprovider.room.entity.PublishInfo
import com.lemon.faceu.common.core.FuCore

@Database(entities = [PublishInfo::class],version = 4,exportSchema = false)
abstract class UlikeRoomDatabase:RoomDatabase() {
    abstract val publishInfoDao: PublishInfoDao
    companion object{
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses build only one
         * database.
         */
        val instance: UlikeRoomDatabase by lazy {
            val context = FuCore.getCore().context
            Room.databaseBuilder(context, UlikeRoomDatabase::class.java, "ulike_database.db")
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .build()
        }
        /**
         * The lazy block reads these migrations only on first access, after the companion has
         * already initialized them.
         */
        val MIGRATION_1_2:Migration = object : Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows need a default for a NOT NULL column, so old rows get an empty
                // tip.
                database.execSQL("ALTER TABLE PublishInfo ADD COLUMN tip TEXT NOT NULL DEFAULT ''")
            }

        }

        val MIGRATION_2_3:Migration = object : Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each statement adds one column, so existing rows get isPublishVideo 0, an empty
                // videoPath and coverFrameTime 0.
                database.execSQL("ALTER TABLE PublishInfo ADD COLUMN isPublishVideo INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE PublishInfo ADD COLUMN videoPath TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE PublishInfo ADD COLUMN coverFrameTime INTEGER NOT NULL DEFAULT 0 ")
            }

        }

        val MIGRATION_3_4:Migration = object : Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room chains the steps in order: a version 3 file runs only this step, while a
                // version 1 file runs all three.
                database.execSQL("ALTER TABLE PublishInfo ADD COLUMN contentType TEXT NOT NULL DEFAULT ''")
            }

        }
    }
}
