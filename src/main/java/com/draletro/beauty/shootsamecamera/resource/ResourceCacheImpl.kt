/*
 * Persists md5-to-path entries in md5_table of common.db through a SQLiteOpenHelper, one row per
 * entry with md5_cache and file_path columns. Every method opens the database itself and closes
 * it, along with any cursor, in a finally block, so no connection outlives a call. Errors are
 * caught: a lookup then returns null or false, loadAll logs and stops, and writes are dropped
 * without a log entry.
 */
package com.draletro.beauty.shootsamecamera.resource

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.draletro.beauty.libstorage.storage.CommonDBHelper
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

class ResourceCacheImpl : ResourceCache {

    companion object {
        private const val TABLE_NAME = "md5_table"
        private const val DATABASE_NAME = "common.db"
    }

    private val dbHelper: SQLiteOpenHelper = CommonDBHelper(FuCore.getAppContext(), DATABASE_NAME)

    override fun queryPath(md5: String): String? {
        // The bound argument keeps the md5 out of the SQL text. Only the first matching row's path
        // is returned; no match or an error gives null.
        val queryCmd = "select file_path from $TABLE_NAME where md5_cache = ?"
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = dbHelper.readableDatabase
            cursor = db.rawQuery(queryCmd, arrayOf(md5))
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        } catch (e: Exception) {
            Logger.d(
                "ShootSameResourceStorage",
                "getUnZipPath exception: $e"
            )
        } finally {
            cursor?.close()
            db?.close()
        }
        return null
    }

    /**
     * Passes every row whose two columns are both non-null to ShootSameResourceCache.put, so the
     * in-memory capacity and favorite rules apply during loading. The loaded flag is set only
     * after at least one row was read; an empty table or an exception leaves it unchanged.
     */
    override fun loadAll() {
        var cursor: Cursor? = null
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.readableDatabase
            cursor = db.rawQuery("select * from $TABLE_NAME", null)
            if (cursor.moveToFirst()) {
                do {
                    val md5Cache = cursor.getString(cursor.getColumnIndex("md5_cache"))
                    val filePathCache = cursor.getString(cursor.getColumnIndex("file_path"))
                    if (null != md5Cache && filePathCache != null) {
                        Logger.d(
                            "ShootSameResourceStorage",
                            "getAllResourceToMemory md5 = $md5Cache , unZipPath = $filePathCache"
                        )
                        ShootSameResourceCache.put(md5Cache, filePathCache)
                    }
                } while (cursor.moveToNext())
                ShootSameResourceCache.setLoaded(true)
                Logger.d(
                    "ShootSameResourceStorage",
                    "setIsloadfinished"
                )
            }
        } catch (e: Exception) {
            Logger.d("ShootSameResourceStorage", "getAllResource exception: $e")
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    override fun put(key: String, value: String) {
        var result = false
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.writableDatabase
            val contentValues = ContentValues().apply {
                put("md5_cache", key)
                put("file_path", value)
            }
            // replace runs INSERT OR REPLACE and returns the row id, or -1 on failure, so result
            // is true for any positive id; result is used only in the log.
            result = db.replace(TABLE_NAME, null, contentValues) > 0
            Logger.d(
                "ShootSameResourceStorage",
                "put: md5:$key, unzipPath:$value, result: $result"
            )
        } catch (e: Throwable) {
        } finally {
            db?.close()
        }
    }

    /**
     * Returns true when at least one row matched the md5; a failure leaves row at 0 and so returns
     * false.
     */
    override fun remove(md5: String): Boolean {
        var row = 0
        var db: SQLiteDatabase? = null
        try {
            db = dbHelper.writableDatabase
            row = db.delete(TABLE_NAME, "md5_cache=?", arrayOf(md5))
        } catch (e: Throwable) {
        } finally {
            db?.close()
        }
        return row > 0
    }

}
