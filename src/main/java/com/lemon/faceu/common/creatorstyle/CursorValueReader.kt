package com.lemon.faceu.common.creatorstyle

import android.database.Cursor

/**
 * Reads a column of the current row by name; a missing column or a null value gives "" or 0.
 */
internal object CursorValueReader {

    fun readString(cursor: Cursor, column: String): String {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) "" else cursor.getString(index) ?: ""
    }

    fun readInt(cursor: Cursor, column: String): Int {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) 0 else cursor.getInt(index)
    }

    fun readLong(cursor: Cursor, column: String): Long {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) 0L else cursor.getLong(index)
    }
}
