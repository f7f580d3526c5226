/*
 * Opens a SQLite database with a favourite-style table keyed by effect id and an operation table
 * with an autoincrement key. getInstance builds one shared helper from the core context. onCreate
 * makes both tables on a fresh install. onUpgrade from a version below 3 adds item type and
 * resource id columns and rewrites every old row: its stored id becomes the resource id, and the
 * looked-up effect's id becomes the key. It then makes the operation table, using the private
 * helpers below.
 */
package com.lemon.dataprovider.style.favorite2

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.bytedance.effect.EffectDataManager
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

import java.util.Locale

/**
 * 收藏风格数据库
 */
class FavoriteStyleDbHelper(context: Context):
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION){

    /**
     * The V2 names belong to the operation table, whose rows get a generated default_id key.
     */
    companion object {
        const val DB_NAME = "favorite_style_db"
        /**
         * SQLiteOpenHelper calls onUpgrade when an existing file's version is lower than this, and
         * onUpgrade acts only below 3.
         */
        const val DB_VERSION = 3
        const val TABLE_NAME = "table_favorite_style"
        const val COLUMN_EFFECT_ID = "effect_id"
        const val COLUMN_ADDED_TIME = "added_time"
        const val COLUMN_RESOURCE_ID = "resource_id"
        const val COLUMN_ITEM_TYPE = "item_type"

        const val TABLE_NAME_V2 = "table_favorite_operation"
        const val COLUMN_V2_DEFAULT_ID = "default_id"
        const val COLUMN_V2_ID = "id"
        const val COLUMN_V2_ITEM_TYPE = "item_type"
        const val COLUMN_V2_OPERATION_TYPE = "operation_type"
        const val COLUMN_V2_UID = "uid"


        /**
         * Volatile, so the first null check in getInstance sees a helper another thread has fully
         * built.
         */
        @Volatile private var instance: FavoriteStyleDbHelper?=null

        fun getInstance(): FavoriteStyleDbHelper {
            if (instance == null) {
                synchronized(javaClass) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from building two helpers.
                    if (instance == null) {
                        instance = FavoriteStyleDbHelper(FuCore.getCore().context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Runs only when no database file exists, so new installs get the version 3 schema directly
     * and never pass through onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE if not exists $TABLE_NAME " +
                "($COLUMN_EFFECT_ID integer PRIMARY KEY," +
                "$COLUMN_RESOURCE_ID integer," +
                "$COLUMN_ITEM_TYPE integer," +
                "$COLUMN_ADDED_TIME integer )")

        db?.execSQL("create table if not exists $TABLE_NAME_V2 " +
                "($COLUMN_V2_DEFAULT_ID integer primary key autoincrement, " +
                "$COLUMN_V2_ID text, " +
                "$COLUMN_V2_ITEM_TYPE integer, " +
                "$COLUMN_V2_OPERATION_TYPE integer, " +
                "$COLUMN_V2_UID text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3) {
            // ALTER TABLE ADD throws if the column already exists, so this needs a pre-3 table
            // that lacks both columns.
            addColumn(db, COLUMN_ITEM_TYPE, "integer")
            addColumn(db, COLUMN_RESOURCE_ID, "integer")

            // Rewrite old rows: the stored id becomes the resource id, the looked-up effect id the key
            val sql = String.format(Locale.ENGLISH, "SELECT * FROM %s", TABLE_NAME)

            var cursor: Cursor? = db.rawQuery(sql, null)
            val favoriteRecordList = mutableListOf<FavoriteRecordEntity>()
            cursor?.let {
                // An empty table returns from let early, so nothing is deleted and nothing is
                // reinserted.
                if (it.count == 0) {
                    return@let
                }
                it.moveToFirst()
                do {
                    val effectId = it.getLong(it.getColumnIndex(FavoriteStyleDbHelper.COLUMN_EFFECT_ID))
                    val addedTime = it.getLong(it.getColumnIndex(FavoriteStyleDbHelper.COLUMN_ADDED_TIME))
                    // Example: an old row with effect_id 42 whose effect reports id "9001" becomes
                    // a record keyed 9001 with resource id 42 and type 1001.
                    val effect = EffectDataManager.getEffectById(effectId.toString())
                    if (effect==null || effect.effectId.isEmpty()) {
                        // In a do-while, continue jumps to moveToNext; the skipped row is then
                        // removed by the delete below and never written back.
                        continue
                    }
                    val mapToFavoriteRecordEntity = FavoriteRecordEntity(
                        effectId = effect.effectId.toLong(),
                        resourceId = effectId,
                        addedTime = addedTime,
                        itemType = 1001
                    )
                    favoriteRecordList.add(mapToFavoriteRecordEntity)
                } while (it.moveToNext())
                // Clearing before reinserting stops an old row whose key equals a new effect id
                // from clashing on the primary key.
                deleteAllRecords(db)
            }
            cursor?.close()
            favoriteRecordList.forEach {
                // Each insert is guarded on its own so one failing record does not stop the rest;
                // two old rows that map to one effect id share a key, so only one is stored.
                try {
                    db.insert(TABLE_NAME, null, toContentValues(it))
                } catch (e: Throwable) {
                    Logger.logException("FavoriteHelper", e)
                }
            }

            // Same statement as onCreate, so upgraded and fresh databases end with the same
            // operation table.
            db.execSQL("create table if not exists $TABLE_NAME_V2 " +
                    "($COLUMN_V2_DEFAULT_ID integer primary key autoincrement, " +
                    "$COLUMN_V2_ID text, " +
                    "$COLUMN_V2_ITEM_TYPE integer, " +
                    "$COLUMN_V2_OPERATION_TYPE integer, " +
                    "$COLUMN_V2_UID text)")
        }
    }

    private fun toContentValues(favoriteRecord: FavoriteRecordEntity): ContentValues {
        return ContentValues().also {
            it.put(COLUMN_EFFECT_ID, favoriteRecord.effectId)
            it.put(COLUMN_ADDED_TIME, favoriteRecord.addedTime)
            it.put(COLUMN_RESOURCE_ID, favoriteRecord.resourceId)
            it.put(COLUMN_ITEM_TYPE, favoriteRecord.itemType)
        }
    }

    private fun addColumn(db: SQLiteDatabase, columnName: String, columnType: String) {
        // Touches only the favourite table; existing rows hold null in the new column until
        // rewritten.
        db.execSQL("ALTER TABLE $TABLE_NAME ADD $columnName $columnType")
    }

    private fun deleteAllRecords(db: SQLiteDatabase) {
        // Empties the table but keeps its schema.
        db.execSQL("DELETE FROM $TABLE_NAME")
    }
}
