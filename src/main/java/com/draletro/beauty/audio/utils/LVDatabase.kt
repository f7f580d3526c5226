/*
 * Defines the Room database over the extracted, downloaded and local music tables, opened once as
 * a process-wide singleton on the host context. Callers reach each table through its DAO on the
 * shared instance. Opening an older version-1 file runs the migration step to version 2.
 */
package com.draletro.beauty.audio.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.importmuisc.download.DownloadSong
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.local.LocalMusic
import com.lemon.music.db.DownloadSongDao
import com.lemon.music.db.ExtractMusicDao

@Database(
    entities = [
        ExtractMusic::class,
        DownloadSong::class,
        LocalMusic::class
    ],
    version = 2
)
abstract class LVDatabase : RoomDatabase() {

    abstract fun getMusicDao(): ExtractMusicDao
    abstract fun getEffectDao(): DownloadSongDao
    abstract fun selectedMusicDao(): LocalMusicDao

    companion object {
        private var instance: LVDatabase? = null

        /**
         * The companion-level lock covers both the null check and the build, so concurrent first
         * calls create only one instance. Main-thread queries are allowed, so DAO calls may block
         * the UI thread.
         */
        @Synchronized
        fun getInstance(): LVDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    AudioEnvironment.host.context,
                    LVDatabase::class.java, "lv_database.db"
                ).allowMainThreadQueries()
                    .addMigrations(mMigration_V1_to_V2)
                    .build()
            }
            return instance!!
        }

        // Version 2 adds the collected-music table
        private val mMigration_V1_to_V2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps this step harmless when the table is already present.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DouyinCollectMusic` " +
                            "(`musicId` text PRIMARY KEY  NOT NULL, " +
                            "`unZipPath` text NOT NULL)"
                )
            }
        }
    }
}
