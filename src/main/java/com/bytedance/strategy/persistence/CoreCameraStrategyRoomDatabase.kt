/*
 * Declares the Room database holding captured and preview records at schema version 3. getInstance
 * creates it once, on first use, through a synchronized lazy holder. The factory builds it on the
 * application context, allows main-thread queries and registers migrations, so older files upgrade
 * step by step. Step 1 to 2 adds two columns to CapturedRecord, and step 2 to 3 creates the
 * PreviewRecord table.
 */
package com.bytedance.strategy.persistence

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.persistence.dao.CapturedRecordDao
import com.bytedance.strategy.persistence.dao.PreviewRecordDao
import com.bytedance.strategy.persistence.entity.CapturedRecord
import com.bytedance.strategy.persistence.entity.PreviewRecord
import com.bytedance.util.AppContextHolder

@Database(
    entities = [CapturedRecord::class, PreviewRecord::class],
    version = 3,
    exportSchema = false
)
abstract class CoreCameraStrategyRoomDatabase : RoomDatabase() {
    abstract fun getCapturedRecordDao(): CapturedRecordDao
    abstract fun getPreviewRecordDao(): PreviewRecordDao

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first callers share one database; DatabaseFactory is
         * the initializer.
         */
        private val databaseHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DatabaseFactory)

        fun getInstance(): CoreCameraStrategyRoomDatabase {
            MethodCollector.i(80887)
            val instance = databaseHolder.value
            MethodCollector.o(80887)
            return instance
        }

        private object DatabaseFactory : () -> CoreCameraStrategyRoomDatabase {
            override fun invoke(): CoreCameraStrategyRoomDatabase {
                MethodCollector.i(80882)
                val database = createDatabase()
                MethodCollector.o(80882)
                return database
            }

            private fun createDatabase(): CoreCameraStrategyRoomDatabase {
                MethodCollector.i(80883)
                // allowMainThreadQueries lets DAO calls run on the main thread instead of
                // throwing.
                val builder = Room.databaseBuilder(
                    AppContextHolder.context,
                    CoreCameraStrategyRoomDatabase::class.java,
                    "core_camera_strategy_database.db"
                ).allowMainThreadQueries()

                // Each version step needs a migration here: with no destructive fallback set, Room
                // fails to open an older file that has no path to version 3.
                val database = builder.addMigrations(migrationV1ToV2,
                    migrationV2ToV3
                ).build()
                MethodCollector.o(80883)
                return database
            }
        }

        private val migrationV1ToV2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MethodCollector.i(80885)
                // NOT NULL columns added to existing rows need a default, so old rows read as 0.
                database.execSQL("ALTER TABLE CapturedRecord ADD COLUMN styleID INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE CapturedRecord ADD COLUMN isSizeUpTrySize INTEGER NOT NULL DEFAULT 0")
                MethodCollector.o(80885)
            }
        }

        private val migrationV2ToV3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MethodCollector.i(80886)
                // The table definition must match what Room expects for PreviewRecord, since Room
                // validates the schema after migrating.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PreviewRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isHD` INTEGER NOT NULL, `avgFps` INTEGER NOT NULL, `duration` INTEGER NOT NULL)")
                MethodCollector.o(80886)
            }
        }
    }
}
