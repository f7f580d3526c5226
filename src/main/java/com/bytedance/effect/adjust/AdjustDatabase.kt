/*
 * Stores adjustment levels in the effect_adjust SQLite table, keyed by resource id, tag and scene.
 * init opens the writable database and starts one handler thread. Every write is wrapped in a
 * Runnable task and posted to that thread, so writes run one at a time in the order they were
 * posted. queryLevel reads directly on the calling thread instead. init must run before any other
 * method, because the database and handler are lateinit.
 */
package com.bytedance.effect.adjust

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.HandlerThread

object AdjustDatabase {

    private lateinit var sqLiteDatabase: SQLiteDatabase

    private val dbThread = HandlerThread("adjust_db-thread")
    /**
     * Bound to dbThread's looper in init; saveLevel, insertLevel and updateLevel all write only by
     * posting here.
     */
    private lateinit var dbHandler: Handler

    /** Updates the matching row and inserts a new one if none was updated. */
    private class UpsertTask(private val values: ContentValues,
                             private val whereClause: String, private val whereArgs: Array<String>,
                             private val scene: String, private val resourceId: String, private val tag: String,
                             private val level: Int) :
        Runnable {
        override fun run() {
            // Runs on the db thread; when no row matches the scene, resource and tag, it falls
            // back to an insert.
            if (sqLiteDatabase.update("effect_adjust", values, whereClause, whereArgs) <= 0) {
                // Inserts inline, so no other queued task runs between the update and the
                // insert.
                InsertTask(levelValues(scene, resourceId, tag, level)).run()
            }
        }
    }

    private class UpdateTask(private val values: ContentValues,
                             private val whereClause: String, private val whereArgs: Array<String>) :
        Runnable {
        override fun run() {
            sqLiteDatabase.update("effect_adjust", values, whereClause, whereArgs)
        }
    }

    private class InsertTask(private val values: ContentValues) : Runnable {
        override fun run() {
            sqLiteDatabase.insert("effect_adjust", null, values)
        }
    }

    fun init(context: Context) {
        val helper = AdjustDbHelper(context)
        sqLiteDatabase = helper.writableDatabase

        dbThread.start()
        dbHandler = Handler(dbThread.looper)
    }

    /**
     * Reads synchronously, so a level saved just before may still be queued on the db thread and
     * not visible yet. Returns Int.MIN_VALUE when no row matches, and the first row's level when
     * several match.
     */
    fun queryLevel(scene: String, resourceId: String, tag: String): Int {
        val args = arrayOf(resourceId, tag, scene)
        val cursor: Cursor? = sqLiteDatabase.query("effect_adjust", null,
            "resource_id = ? and tag = ? and scene = ? ", args, null,
            null, null)
        var level = Int.MIN_VALUE
        if (!(cursor == null || 0 == cursor.count) && cursor.moveToFirst()) {
            level = cursor.getInt(cursor.getColumnIndex("level_value"))
        }
        cursor?.close()
        return level
    }

    /**
     * The where arguments are ordered resource id, tag, scene to match the placeholders in the
     * clause.
     */
    fun saveLevel(scene: String, resourceId: String, tag: String, level: Int) {
        val values = ContentValues()
        val args = arrayOf(resourceId, tag, scene)
        values.put("level_value", level)
        dbHandler.post(UpsertTask(values, "resource_id = ? and tag = ? and scene = ? ", args,
            scene, resourceId, tag, level))
    }

    /**
     * Always adds a new row, even when one with the same keys already exists; null keys are stored
     * as SQL NULL.
     */
    fun insertLevel(scene: String?, resourceId: String?, tag: String?, level: Int) {
        dbHandler.post(InsertTask(levelValues(scene, resourceId, tag, level)))
    }

    private fun levelValues(scene: String?, resourceId: String?, tag: String?, level: Int): ContentValues {
        val values = ContentValues()
        values.put("level_value", level)
        values.put("resource_id", resourceId)
        values.put("tag", tag)
        values.put("scene", scene)
        return values
    }

    /**
     * Changes the level of every row with this tag and scene, whatever its resource id, and
     * inserts nothing when none match.
     */
    fun updateLevel(scene: String, tag: String, level: Int) {
        val values = ContentValues()
        val args = arrayOf(tag, scene)
        values.put("level_value", level)
        dbHandler.post(UpdateTask(values, "tag = ? and scene = ? ", args))
    }
}
