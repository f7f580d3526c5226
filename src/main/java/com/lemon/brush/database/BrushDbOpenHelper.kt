/*
 * Defines the brush_res.db SQLite file and its single table, and supplies BrushDatabase with its
 * readable and writable connections. The companion holds the column names used both by the create
 * statement and by BrushDatabase's row mappings. onCreate builds the table when the file is first
 * created, at schema version 1.
 */
package com.lemon.brush.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.bytedance.frameworks.apm.trace.MethodCollector

class BrushDbOpenHelper(context: Context) : SQLiteOpenHelper(context, "brush_res.db", null, 1) {

    companion object {
        /**
         * These names must match both createTableSql and the mappings in BrushDatabase. Renaming
         * one here changes the schema for new files only.
         */
        val tableName = "brush_pen_table"
        val resourceIdColumn = "resource_id"
        val detailTypeColumn = "detail_type"
        val reportName = "report_name"
        val displayName = "display_name"
        val iconUrl = "icon"
        val iconSelectedColumn = "icon_selected"
        val effectColumn = "effect"
        val defaultColorColumn = "default_color"
        val publishTimeColumn = "publish_time"
        val version = "version"
        val unZipPath = "un_zip_path"
        val downloadStatusColumn = "download_status"
        val prefixUrlColumn = "prefix_url"
        val isPaletteEnableColumn = "is_palette_enable"
    }

    private fun createTableSql(): String {
        MethodCollector.i(71697)
        // resource_id is not null but is not a key, so duplicate ids are allowed. "if not exists"
        // makes running the statement again harmless.
        val sql = "create table if not exists ${tableName} (${resourceIdColumn} integer not null, ${detailTypeColumn} text, " +
                "${reportName} text, ${displayName} text, ${iconUrl} text, ${iconSelectedColumn} text, ${effectColumn}" +
                " text, ${defaultColorColumn} text, ${publishTimeColumn} text, ${version} text, ${unZipPath} text, ${downloadStatusColumn}" +
                " integer, ${prefixUrlColumn} text, ${isPaletteEnableColumn} integer )"
        MethodCollector.o(71697)
        return sql
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. The safe call
     * skips execution if db is null.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        MethodCollector.i(71698)
        db?.execSQL(createTableSql())
        MethodCollector.o(71698)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Schema upgrades are not handled
    }
}
