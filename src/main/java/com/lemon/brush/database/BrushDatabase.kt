/*
 * Stores brush resources in a local SQLite table and reads them back, through one shared instance
 * obtained from getInstance. Each single-row public method takes the instance lock, gets a
 * connection from BrushDbOpenHelper and maps between BrushRespData.BrushResource and a row. That
 * mapping is done by readResource and toContentValues, which must cover the same set of columns.
 * Rows are matched by resource_id for update and delete. The list methods loop over the single-row
 * methods and lock once per row, not once per list.
 */
package com.lemon.brush.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.brush.data.BrushRespData
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger

/**
 * The private constructor means instances come only from getInstance or from an instance already
 * passed to setInstance.
 */
class BrushDatabase private constructor(context: Context) {

    companion object BrushDatabaseHolder {
        /**
         * Volatile, so a thread that reads the reference outside the lock in getInstance sees the
         * latest assignment.
         */
        @Volatile
        private var instance: BrushDatabase? = null

        /**
         * Replaces the shared instance without taking the lock, and getInstance returns whatever
         * was set last.
         */
        fun setInstance(db: BrushDatabase) {
            instance = db
        }

        fun getInstanceOrNull(): BrushDatabase? = instance

        /**
         * Double-checked creation. The outer check skips the lock once an instance exists. The
         * inner check stops two threads that both saw null from each building one. The context is
         * used only on the call that creates the instance and is ignored on later calls.
         */
        fun getInstance(context: Context): BrushDatabase {
            MethodCollector.i(71684)
            if (getInstanceOrNull() == null) {
                synchronized(BrushDatabase::class.java) {
                    if (getInstanceOrNull() == null) {
                        setInstance(BrushDatabase(context))
                    }
                }
            }
            var result = getInstanceOrNull()!!
            MethodCollector.o(71684)
            return result;
        }


    }

    private val tag = "BrushDbManager"
    private val dbHelper: BrushDbOpenHelper = BrushDbOpenHelper(context)

    /**
     * Reads the row the cursor is already positioned on. Columns are looked up by name, so their
     * order in the cursor does not matter.
     */
    private fun readResource(cursor: Cursor) :BrushRespData.BrushResource {
        MethodCollector.i(71688)
        val resource = BrushRespData.BrushResource()
        var index = cursor.getColumnIndex(BrushDbOpenHelper.detailTypeColumn)
        resource.detail_type = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.displayName)
        resource.display_name = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.reportName)
        resource.report_name = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.defaultColorColumn)
        resource.default_color = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.effectColumn)
        resource.effect = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.iconUrl)
        resource.icon = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.iconSelectedColumn)
        resource.icon_selected = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.publishTimeColumn)
        // publish_time and version are declared text in the schema but are written and read as
        // Long, so SQLite converts them on the way in and out.
        resource.publish_time = cursor.getLong(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.resourceIdColumn)
        resource.resource_id = cursor.getLong(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.version)
        resource.version = cursor.getLong(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.unZipPath)
        resource.unzipUrl = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.downloadStatusColumn)
        resource.downloadStatus = cursor.getInt(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.prefixUrlColumn)
        resource.prefix_url = cursor.getString(index)

        index = cursor.getColumnIndex(BrushDbOpenHelper.isPaletteEnableColumn)
        // Only a stored 1 reads as true. A 0, or any other integer, reads as false.
        resource.is_palette_enable = cursor.getInt(index) == 1
        MethodCollector.o(71688)
        return resource
    }

    /**
     * Mirrors readResource. Any column added to one of the two must be added to the other, or it
     * will not survive a write and read back.
     */
    private fun toContentValues(resource: BrushRespData.BrushResource) : ContentValues {
        MethodCollector.i(71694)
        val cv = ContentValues()
        cv.put(BrushDbOpenHelper.detailTypeColumn, resource.detail_type)
        cv.put(BrushDbOpenHelper.displayName, resource.display_name)
        cv.put(BrushDbOpenHelper.reportName, resource.report_name)
        cv.put(BrushDbOpenHelper.defaultColorColumn, resource.default_color)
        cv.put(BrushDbOpenHelper.effectColumn, resource.effect)
        cv.put(BrushDbOpenHelper.iconUrl, resource.icon)
        cv.put(BrushDbOpenHelper.iconSelectedColumn, resource.icon_selected)
        cv.put(BrushDbOpenHelper.publishTimeColumn, resource.publish_time)
        cv.put(BrushDbOpenHelper.resourceIdColumn, resource.resource_id)
        cv.put(BrushDbOpenHelper.version, resource.version)
        cv.put(BrushDbOpenHelper.unZipPath, resource.unzipUrl)
        cv.put(BrushDbOpenHelper.downloadStatusColumn, resource.downloadStatus)
        cv.put(BrushDbOpenHelper.prefixUrlColumn, resource.prefix_url)
        // Stored as an integer: true becomes 1 and false becomes 0, which matches the check in
        // readResource.
        var paletteEnable = if(resource.is_palette_enable) 1 else 0;
        cv.put(BrushDbOpenHelper.isPaletteEnableColumn, paletteEnable)
        MethodCollector.o(71694)
        return cv;
    }

    /**
     * Changes only the unzip path and download status, on every row with this resource_id. If no
     * row matches, nothing changes and no error is raised.
     */
    fun updateUnzipPath(resourceId : Long, unzipPath : String, downloadStatus: Int) {
        synchronized(this) {
            MethodCollector.i(71693)
            val cv = ContentValues()
            cv.put(BrushDbOpenHelper.unZipPath, unzipPath)
            cv.put(BrushDbOpenHelper.downloadStatusColumn, downloadStatus)
            val db = dbHelper.writableDatabase
            db.update(
                BrushDbOpenHelper.tableName,
                cv,
                "${BrushDbOpenHelper.resourceIdColumn}" + " = ?",
                arrayOf(resourceId.toString())
            )
            MethodCollector.o(71693)
        }
    }

    fun queryAll(): List<BrushRespData.BrushResource> {
        synchronized(this) {
            MethodCollector.i(71687)
            val list = ArrayList<BrushRespData.BrushResource>()
            var cursor: Cursor? = null
            try {
                // All arguments are null, so this reads every column of every row with no filter
                // and no ordering. Rows come back in whatever order SQLite returns them.
                cursor = dbHelper.readableDatabase.query(
                    BrushDbOpenHelper.tableName, null, null, null, null, null,
                    null
                )
                while (cursor != null && cursor.moveToNext()) {
                    val resource = readResource(cursor);
                    list.add(resource)
                }
            } catch (e: Exception) {
                // The error is reported and swallowed, so the caller gets the rows read so far,
                // possibly none, with no sign that the read failed.
                ErrorLogger.reportException(e)
            } finally {
                // Closes the cursor on both the normal path and the error path.
                cursor?.close()
            }
            MethodCollector.o(71687)
            return list;
        }
    }

    /**
     * A null or empty list does nothing. There is no transaction, so calls from other threads can
     * run between two inserts.
     */
    fun insertAll(list: List<BrushRespData.BrushResource>?) {
        MethodCollector.i(71685)
        list?.forEach {
            insertResource(it)
        }
        MethodCollector.o(71685)
    }

    fun deleteAll(list: List<BrushRespData.BrushResource>) {
        MethodCollector.i(71689)
        list.forEach {
            deleteResource(it)
        }
        MethodCollector.o(71689)
    }

    fun updateAll(list: List<BrushRespData.BrushResource>) {
        MethodCollector.i(71691)
        list.forEach {
            updateResource(it)
        }
        MethodCollector.o(71691)
    }

    /**
     * resource_id has no unique constraint, so inserting an id that already exists adds a second
     * row. Later updates and deletes by that id then hit both rows.
     */
    fun insertResource(resource: BrushRespData.BrushResource) {
        synchronized(this) {
            MethodCollector.i(71686)
            val db = dbHelper.writableDatabase
            db.insert(
                BrushDbOpenHelper.tableName,
                null,
                toContentValues(resource)
            )
            MethodCollector.o(71686)
        }
    }

    fun deleteResource(resource: BrushRespData.BrushResource) {
        synchronized(this) {
            MethodCollector.i(71690)
            // delete returns the number of rows removed, so that count is the value logged below.
            val deleteId = dbHelper.writableDatabase.delete(
                BrushDbOpenHelper.tableName,
                "${BrushDbOpenHelper.resourceIdColumn} = ? ",
                arrayOf(resource.resource_id.toString())
            )
            Logger.i(tag, "deleteBrushResource id:${deleteId}")
            MethodCollector.o(71690)
        }
    }

    /**
     * Overwrites every mapped column, including un_zip_path and download_status. The resource
     * passed in must already hold their current values, or a path set through updateUnzipPath is
     * lost.
     */
    fun updateResource(resource : BrushRespData.BrushResource) {
        synchronized(this) {
            MethodCollector.i(71692)
            dbHelper.writableDatabase.update(
                BrushDbOpenHelper.tableName,
                toContentValues(resource),
                "${BrushDbOpenHelper.resourceIdColumn} = ? ",
                arrayOf(resource.resource_id.toString())
            )
            MethodCollector.o(71692)
        }
    }
}
