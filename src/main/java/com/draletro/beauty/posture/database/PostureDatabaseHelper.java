/*
 * Owns the SQLite file posture_db at schema version 5 and defines its two tables: posture_type for
 * categories, keyed by type_id, and posture_info for resources, keyed by resource_id. onCreate
 * builds both tables with every column of the current schema. onUpgrade runs its steps in order of
 * the old version, so a database several versions behind passes through each later step. Versions
 * below 3 and below 4 gain columns, and any version below 5 then has both tables' rows wiped,
 * leaving the cache to be refilled.
 */
package com.draletro.beauty.posture.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 姿势数据本地数据库，负责建表与版本升级
 *
 * 表：
 * posture_type：姿势分类信息
 * posture_info：姿势数据信息
 *
 */
public class PostureDatabaseHelper extends SQLiteOpenHelper {

    public PostureDatabaseHelper(Context context) {
        // With version 5, the platform helper calls onCreate when no file exists and onUpgrade for
        // a file made at a lower version; the null factory selects the default cursor.
        super(context, "posture_db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MethodCollector.i(84172);
        // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so inserting a type_id that
        // already exists conflicts instead of adding a second row.
        String postureTypeTable = "CREATE TABLE if not exists posture_type (type_id integer PRIMARY KEY," +
                "type_index integer," +
                "display_name text, " +
                "type_posture_list text, " +
                "remark_name text," +
                "type_report_name text)";
        db.execSQL(postureTypeTable);
        // resource_id is an INTEGER PRIMARY KEY too, so each resource id is stored at most once.
        String postureInfoTable = "CREATE TABLE if not exists posture_info (resource_id integer PRIMARY KEY, " +
                "posture_name text," +
                "icon_url text," +
                "icon_selected_url text," +
                "zip_url text," +
                "thumb_path text," +
                "posture_pathwith34 text," +
                "posture_pathwith916 text," +
                "posture_pathwith11 text," +
                "download_status integer," +
                "version integer," +
                "align_left integer," +
                "report_name text," +
                "extra_info text)";
        db.execSQL(postureInfoTable);
        MethodCollector.o(84172);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MethodCollector.i(84173);
        // Only version 1 takes this step: both tables are emptied, and because the CREATE
        // statements use if not exists, tables that already exist are left as they are.
        if (oldVersion == 1) {
            String postureTypeTableDrop = "DELETE FROM posture_type";
            String postureInfoTableDrop = "DELETE FROM posture_info";
            db.execSQL(postureTypeTableDrop);
            db.execSQL(postureInfoTableDrop);
            String postureTypeTable = "CREATE TABLE if not exists posture_type (type_id integer PRIMARY KEY," +
                    "type_index integer," +
                    "display_name text, " +
                    "type_posture_list text, " +
                    "remark_name text," +
                    "type_report_name text)";
            db.execSQL(postureTypeTable);
            String postureInfoTable = "CREATE TABLE if not exists posture_info (resource_id integer PRIMARY KEY, " +
                    "posture_name text," +
                    "icon_url text," +
                    "icon_selected_url text," +
                    "zip_url text," +
                    "thumb_path text," +
                    "posture_pathwith34 text," +
                    "posture_pathwith916 text," +
                    "posture_pathwith11 text," +
                    "download_status integer," +
                    "version integer," +
                    "align_left integer," +
                    "report_name text," +
                    "extra_info text)";
            db.execSQL(postureInfoTable);
        }
        // The steps are separate ifs, not else branches, so a version 1 or 2 database runs this
        // step and every later one.
        if (oldVersion < 3) {
            addPostureTypeColumn(db, "type_report_name", "text");
            addPostureInfoColumn(db, "report_name", "text");
        }
        if (oldVersion < 4) {
            addPostureInfoColumn(db, "extra_info", "text");
        }
        // Every upgrade passes through here because the new version is 5. For example, from
        // version 3 the database gets extra_info added and then both tables emptied; the rows go,
        // the columns stay.
        if (oldVersion < 5) {
            db.execSQL(String.format("DELETE FROM %s", "posture_type"));
            db.execSQL(String.format("DELETE FROM %s", "posture_info"));
        }
        MethodCollector.o(84173);
    }

    private void addPostureTypeColumn(SQLiteDatabase db, String column, String type) {
        MethodCollector.i(84174);
        // The column name and type are joined into the SQL unquoted; every caller here passes
        // fixed literals.
        db.execSQL("ALTER TABLE posture_type ADD " + column + " " + type);
        MethodCollector.o(84174);
    }

    private void addPostureInfoColumn(SQLiteDatabase db, String column, String type) {
        MethodCollector.i(84175);
        db.execSQL("ALTER TABLE posture_info ADD " + column + " " + type);
        MethodCollector.o(84175);
    }
}
