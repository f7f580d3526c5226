/*
 * Room database holding the TemplateProjectInfo table, with Converters registered for column
 * types. Callers reach rows through templateinfoDao on the single instance returned by
 * getDatabase.
 */
package com.mimenix.libcutsame.db

import android.annotation.SuppressLint
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mimenix.infrastructure.base.ApplicationHolder

/**
 * Purpose: template data base
 */
@Database(entities = arrayOf(TemplateProjectInfo::class), version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class TemplateDB : RoomDatabase() {

    abstract fun templateinfoDao(): TemplateInfoDao

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: TemplateDB? = null

        /**
         * Synchronized on the companion, so concurrent first calls build only one instance.
         */
        @Synchronized
        fun getDatabase(): TemplateDB {
            if (INSTANCE == null) {
                // The database is built from the application context, and main-thread queries are
                // allowed, so DAO calls made on the UI thread are not rejected.
                INSTANCE =
                    Room.databaseBuilder(
                        ApplicationHolder.application,
                        TemplateDB::class.java,
                        "template_database.db"
                    )
                        .allowMainThreadQueries()
                        .build()
            }
            // This is non-null here because the same locked call assigned it above.
            return INSTANCE!!
        }
    }
}
