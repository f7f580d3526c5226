package com.lemon.faceu.common.creatorstyle

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The style_package table (see [StylePackageEditDbHelper]): one row per edited style package,
 * keyed by its package name.
 */
class StylePackageDb(context: Context, dbFileName: String) : StylePackageEditStorage {

    private val helper = StylePackageEditDbHelper(context, dbFileName)

    override fun queryPackage(packageName: String?): StyleEditPackageInfo? {
        if (packageName == null) {
            return null
        }
        helper.readableDatabase.query(TABLE, null, "style_package_name = ?", arrayOf(packageName),
            null, null, null).use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            return StyleEditPackageInfo().apply { readFromCursor(cursor) }
        }
    }

    /**
     * Every package, the most recently edited first.
     */
    fun queryAll(): List<StyleEditPackageInfo> {
        val result = ArrayList<StyleEditPackageInfo>()
        helper.readableDatabase.query(TABLE, null, null, null, null, null, "edit_timestamp DESC").use { cursor ->
            while (cursor.moveToNext()) {
                result.add(StyleEditPackageInfo().apply { readFromCursor(cursor) })
            }
        }
        return result
    }

    /**
     * Writes the changed columns of the package: updates its row, or inserts one when there is
     * none. False when the package has no name or nothing was written.
     */
    fun savePackage(info: StyleEditPackageInfo): Boolean {
        val name = info.getStylePackageName() ?: return false
        val db = helper.writableDatabase
        val updated = db.update(TABLE, info.toContentValues(), "style_package_name = ?", arrayOf(name))
        if (updated > 0) {
            return true
        }
        val values = info.toContentValuesFor(0xffffffff.toInt())
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }

    override fun deletePackage(packageName: String?) {
        if (packageName == null) {
            return
        }
        helper.writableDatabase.delete(TABLE, "style_package_name = ?", arrayOf(packageName))
    }

    companion object {
        private const val TABLE = "style_package"
    }
}
