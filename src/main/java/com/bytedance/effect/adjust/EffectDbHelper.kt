/*
 * Opens the effect_middleware database at schema version 4. On a fresh install it creates both
 * tables from the DbSchema statements, and on an older stored version it adds the missing
 * effect_info columns. SQLiteOpenHelper calls onCreate or onUpgrade, never both, when it opens the
 * database.
 */
package com.bytedance.effect.adjust

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Version 4 matches the newest upgrade block. A later schema version needs both a higher number
 * and its own block.
 */
class EffectDbHelper constructor(context: Context) : SQLiteOpenHelper(context, "effect_middleware", null, 4) {
    /**
     * A null database skips both statements. The version 4 columns are already in effectInfoSql,
     * so a new install needs no upgrade step.
     */
    override fun onCreate(database: SQLiteDatabase?) {
        database?.let {
            database.execSQL(DbSchema.TableSchemas.effectInfoSql)
            database.execSQL(DbSchema.TableSchemas.effectCategorySql)
        }
    }

    /**
     * The blocks are cumulative and run in order: from version 1 all three run, from version 3
     * only the last. Each statement adds one column, for example "alter table effect_info add
     * column progress integer default 0", while text columns get no default. newVersion is not
     * read, and effect_category is never altered.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            for (column in DbSchema.TableSchemas.upgradeV2Columns) {
                var sql = "alter table effect_info add column ${column.name} ${column.type} "
                if (column.isDefaultZero && column.type == "integer") {
                    sql += "default 0"
                }
                database?.execSQL(sql)
            }
        }

        if (oldVersion < 3) {
            for (column in DbSchema.TableSchemas.upgradeV3Columns) {
                var sql = "alter table effect_info add column ${column.name} ${column.type} "
                if (column.isDefaultZero && column.type == "integer") {
                    sql += "default 0"
                }
                database?.execSQL(sql)
            }
        }

        if (oldVersion < 4) {
            for (column in DbSchema.TableSchemas.upgradeV4Columns) {
                var sql = "alter table effect_info add column ${column.name} ${column.type} "
                if (column.isDefaultZero && column.type == "integer") {
                    sql += "default 0"
                }
                database?.execSQL(sql)
            }
        }
    }
}
