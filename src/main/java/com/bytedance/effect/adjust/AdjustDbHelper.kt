/*
 * Opens the adjust_middleware database at version 1 and creates the effect_adjust table when the
 * database is first created.
 */
package com.bytedance.effect.adjust

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AdjustDbHelper(mc: Context) : SQLiteOpenHelper(mc, "adjust_middleware", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        // No unique constraint covers resource_id, tag and scene, so duplicate rows can exist.
        db?.execSQL("create table if not exists effect_adjust(" +
                "id integer primary key autoincrement ," +
                "resource_id text, tag text, level_value integer, scene text)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
