/*
 * Opens a SQLite file holding one table, style_package, keyed by style_package_name, at schema
 * version 8. A new file gets the whole table from onCreate, and a file at an older version is
 * brought up to date by onUpgrade, which adds the columns that arrived after that version.
 * SQLiteOpenHelper runs both hooks inside a transaction when the database is first opened, not in
 * the constructor. onDowngrade is not overridden, so opening a file with a newer version throws.
 */
package com.lemon.faceu.common.creatorstyle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

public class StylePackageEditDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "StylePackageEditDbHelper";

    public StylePackageEditDbHelper(Context context, String dbFileName) {
        // Null selects the default cursor factory. Raising 8 needs a new step in onUpgrade and the
        // column added in onCreate.
        super(context, dbFileName, null, 8);
        logDebug(TAG, "StylePackageEditDbHelper");
    }

    // Debug log; the message is passed through the app's log filter first
    public static int logDebug(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logDebug(TAG, "onCreate");
        db.execSQL("CREATE TABLE if not exists style_package (style_package_name text PRIMARY KEY,"
                + "edit_timestamp integer,style_display_name integer,style_normal_url text,style_selected_url text,"
                + "style_effect_id integer,style_extra text,style_export_package_path text,style_camera_ratio integer,"
                + "style_feature_size integer," +
                "performance_extra text," +
                "style_has_animation integer," +
                "style_has_trigger integer," +
                "style_has_music integer," +
                "style_unlock_state integer," +
                "style_project_version integer," +
                "style_project_uuid text," +
                "edit_state integer," +
                "style_effect_json text" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These are independent ifs, not else-ifs, so every step above the old version runs in
        // ascending order. From version 5, for example, the <6, <7 and <8 steps add
        // style_unlock_state, style_project_version, style_project_uuid and style_effect_json.
        if (oldVersion < 2) {
            addColumn(db, "style_feature_size", "integer");
        }

        if (oldVersion < 3) {
            addColumn(db, "performance_extra", "text");
        }

        if (oldVersion < 4) {
            addColumn(db, "style_has_animation", "integer");
            addColumn(db, "style_has_trigger", "integer");
        }

        if (oldVersion < 5) {
            addColumn(db, "style_has_music", "integer");
        }

        if (oldVersion < 6) {
            addColumn(db, "style_unlock_state", "integer");
        }

        if (oldVersion < 7) {
            addColumn(db, "style_project_version", "integer");
            addColumn(db, "style_project_uuid", "text");
        }

        if (oldVersion < 8) {
            addColumn(db, "style_effect_json", "text");
        }
    }

    private void addColumn(SQLiteDatabase db, String column, String type) {
        // Column and type are concatenated straight into the SQL, so callers pass fixed names.
        // ALTER TABLE fails if the column already exists, and execSQL then throws SQLException,
        // which rolls back the open transaction.
        String executeSql = "ALTER TABLE style_package ADD " + column + " " + type;
        db.execSQL(executeSql);
    }
}
