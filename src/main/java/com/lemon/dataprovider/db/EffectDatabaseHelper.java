/*
 * Owns the SQLite database effect_db, which holds effect types, effect info, effect labels and
 * per-style UGC extras at schema version 16. A fresh install gets all four tables in their final
 * shape from onCreate. An existing database is brought forward by onUpgrade, which runs every step
 * above the stored version in ascending order. The three private helpers each add one column to
 * one table and are used only by onUpgrade. A schema change needs three edits kept together: the
 * onCreate DDL, a new guarded step at the end of onUpgrade, and a higher version number in the
 * constructor.
 */
package com.lemon.dataprovider.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectDatabaseHelper extends SQLiteOpenHelper {
    /**
     * A null cursor factory selects the default cursor. The framework compares 16 with the version
     * stored in the file and calls onUpgrade when the stored version is lower, at the first open
     * through this helper.
     */
    public EffectDatabaseHelper(Context context) {
        super(context, "effect_db", null, 16);
    }

    private void addEffectInfoColumn(SQLiteDatabase db, String column, String type) {
        // MethodCollector.i and MethodCollector.o are called in pairs with the same number around
        // each method body.
        MethodCollector.i(76041);
        // The column name and type are joined into the statement text as given, so they must be
        // literal SQL identifiers and types, as every call here supplies. SQLite rejects adding a
        // column that already exists, so each column may be added by only one version step.
        db.execSQL("ALTER TABLE table_effect_info ADD " + column + " " + type);
        MethodCollector.o(76041);
    }

    private void addEffectTypeColumn(SQLiteDatabase db, String column, String type) {
        MethodCollector.i(76042);
        // Same as addEffectInfoColumn, but on table_effect_type.
        db.execSQL("ALTER TABLE table_effect_type ADD " + column + " " + type);
        MethodCollector.o(76042);
    }

    private void addEffectLabelColumn(SQLiteDatabase db, String column, String type) {
        MethodCollector.i(76043);
        // Same as addEffectInfoColumn, but on table_effect_label; the table must already exist,
        // which the version 10 step ensures.
        db.execSQL("ALTER TABLE table_effect_label ADD " + column + " " + type);
        MethodCollector.o(76043);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MethodCollector.i(76040);
        // A fresh install never runs onUpgrade, so the columns declared here must equal the set an
        // old database ends with after every upgrade step.
        db.execSQL("CREATE TABLE if not exists table_effect_type (detail_type integer PRIMARY KEY," + "default_effect_id integer," + "default_effect_parent_detail_type integer," + "effect_list text," + "default_label integer," + "label_list text," + "brand_info text)");
        db.execSQL("CREATE TABLE if not exists table_effect_info (effect_resource_id integer PRIMARY KEY, " +
                "effect_effect_id text," +
                "effect_display_name text," +
                "effect_remark_name text," +
                "effect_icon_url text," +
                "effect_icon_sel_url text," +
                "effect_icon_full_url text," +
                "effect_icon_full_sel_url text," +
                "effect_feature_pack text," +
                "effect_feature_download_status text," +
                "effect_unzip_url text," +
                "effect_version_code integer," +
                "effect_detail_id integer," +
                "effect_is_none integer," +
                "effect_auto_download text," +
                "effect_action integer," +
                "effect_touchable integer," +
                "effect_node_type integer," +
                "effect_sub_effect_list text," +
                "effect_new_feature_pack text," +
                "effect_new_unzip_url text," +
                "effect_new_params text," +
                "effect_md5 text," +
                "effect_param text," +
                "effect_lock text," +
                "effect_new_md5 text," +
                "effect_tips text," +
                "effect_duration integer," +
                "effect_color text," +
                "effect_extra text," +
                "field_item_id text," +
                "report_name text)");
        // Declares all ten label columns at once; an upgraded database reaches the same ten
        // through the four from the version 10 step plus six from the version 14 step.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_effect_label (label_id integer PRIMARY KEY, " +
                "display_name text," +
                "report_name text," +
                "effect_list text, " +
                "normal_url text," +
                "selected_url text," +
                "download_status integer," +
                "download_timestamp integer," +
                "extra text," +
                "is_album integer)");
        // Same DDL as the version 15 upgrade step; the two copies have to be changed together.
        db.execSQL("CREATE TABLE if not exists table_effect_ugc_extra" +
                " (field_ugc_style_id integer PRIMARY KEY," +
                "ugc_statistic_like_count integer," +
                "ugc_statistic_description text," +
                "ugc_statistic_usage_count integer," +
                "ugc_interaction_is_like text," +
                "ugc_interaction_is_favor text," +
                "ugc_effect_author_uid text," +
                "ugc_effect_author_name text," +
                "ugc_effect_author_avatar_url text," +
                "ugc_effect_author_is_creator text," +
                "ugc_effect_author_aweme_info_secret_uid text," +
                "ugc_effect_author_aweme_info_uid text," +
                "ugc_effect_author_user_option_aweme_profile_entrance text," +
                "ugc_effect_cover_list_json_object text," +
                "ugc_effect_camera_icon_json_object text," +
                "ugc_effect_selected_icon_json_object text" +
                ")");
        MethodCollector.o(76040);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MethodCollector.i(76044);
        // The steps are separate ifs, not else-ifs, so an old database falls through every later
        // step. With oldVersion 12, for example, the 13, 14, 15 and 16 steps run and leave the
        // same columns as a fresh install. newVersion is not read; the steps always go up to 16.
        if (oldVersion < 3) {
            addEffectInfoColumn(db, "effect_param", "TEXT");
        }
        if (oldVersion < 4) {
            addEffectInfoColumn(db, "effect_touchable", "integer");
        }
        if (oldVersion < 5) {
            addEffectInfoColumn(db, "effect_auto_download", "TEXT");
            addEffectTypeColumn(db, "default_effect_parent_detail_type", "integer");
            addEffectInfoColumn(db, "effect_node_type", "integer");
            addEffectInfoColumn(db, "effect_sub_effect_list", "text");
            addEffectInfoColumn(db, "effect_action", "integer");
        }
        if (oldVersion < 6) {
            addEffectInfoColumn(db, "effect_lock", "text");
        }
        if (oldVersion < 7) {
            addEffectInfoColumn(db, "effect_new_feature_pack", "text");
            addEffectInfoColumn(db, "effect_new_unzip_url", "text");
            addEffectInfoColumn(db, "effect_new_params", "text");
            addEffectInfoColumn(db, "effect_md5", "text");
        }
        if (oldVersion < 8) {
            addEffectInfoColumn(db, "report_name", "text");
        }
        if (oldVersion < 9) {
            addEffectInfoColumn(db, "effect_new_md5", "text");
        }
        if (oldVersion < 10) {
            // Version 10 label schema; the remaining columns are added by the version 14 step
            db.execSQL("CREATE TABLE IF NOT EXISTS table_effect_label (label_id integer PRIMARY KEY," +
                    " display_name text," +
                    "report_name text," +
                    "effect_list text)");
            addEffectTypeColumn(db, "default_label", "integer");
            addEffectTypeColumn(db, "label_list", "text");
        }
        if (oldVersion < 11) {
            // Empties the three tables before the new columns are added, so any database upgraded
            // from below 11 keeps no type, effect or label rows. This step comes after the version
            // 10 step, so table_effect_label exists even on databases older than 10.
            db.execSQL("DELETE FROM table_effect_type");
            db.execSQL("DELETE FROM table_effect_info");
            db.execSQL("DELETE FROM table_effect_label");
            addEffectInfoColumn(db, "effect_tips", "TEXT");
            addEffectInfoColumn(db, "effect_duration", "integer");
        }
        if (oldVersion < 12) {
            addEffectTypeColumn(db, "brand_info", "text");
        }
        if (oldVersion < 13) {
            addEffectInfoColumn(db, "effect_effect_id", "TEXT");
        }
        if (oldVersion < 14) {
            // Brings the label table from the four columns of the version 10 step up to the ten
            // columns onCreate declares.
            addEffectLabelColumn(db, "normal_url", "TEXT");
            addEffectLabelColumn(db, "selected_url", "TEXT");
            addEffectLabelColumn(db, "is_album", "INTEGER");
            addEffectLabelColumn(db, "download_status", "INTEGER");
            addEffectLabelColumn(db, "download_timestamp", "INTEGER");
            addEffectLabelColumn(db, "extra", "TEXT");
            addEffectInfoColumn(db, "effect_color", "TEXT");
            addEffectInfoColumn(db, "effect_extra", "TEXT");
        }
        if (oldVersion < 15) {
            // CREATE TABLE if not exists leaves an existing table untouched, so unlike the ALTER
            // steps this one does not fail if the table is already there.
            db.execSQL("CREATE TABLE if not exists table_effect_ugc_extra" +
                    " (field_ugc_style_id integer PRIMARY KEY," +
                    "ugc_statistic_like_count integer," +
                    "ugc_statistic_description text," +
                    "ugc_statistic_usage_count integer," +
                    "ugc_interaction_is_like text," +
                    "ugc_interaction_is_favor text," +
                    "ugc_effect_author_uid text," +
                    "ugc_effect_author_name text," +
                    "ugc_effect_author_avatar_url text," +
                    "ugc_effect_author_is_creator text," +
                    "ugc_effect_author_aweme_info_secret_uid text," +
                    "ugc_effect_author_aweme_info_uid text," +
                    "ugc_effect_author_user_option_aweme_profile_entrance text," +
                    "ugc_effect_cover_list_json_object text," +
                    "ugc_effect_camera_icon_json_object text," +
                    "ugc_effect_selected_icon_json_object text" +
                    ")");
        }
        if (oldVersion < 16) {
            // This is the newest step; a version 17 change goes after it, guarded by oldVersion <
            // 17, together with the constructor version bump.
            addEffectInfoColumn(db, "field_item_id", "TEXT");
        }
        MethodCollector.o(76044);
    }
}
