/*
 * SQLite helper for the account database at schema version 5: onCreate builds every table in its
 * latest form for a new file, and onUpgrade brings an older file forward by running each version
 * step the file has not yet passed.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

public class CommonDBHelper extends SQLiteOpenHelper {
    static String TAG = "CommonDBHelper";


    public CommonDBHelper(Context context, String dbName) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing files; any new
        // column must go both into onCreate and into a new upgrade step.
        super(context, dbName, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MethodCollector.i(78349);
        Logger.i(TAG, "onCreate");
        // New files get the latest columns here directly, so onUpgrade never runs for them.
        db.execSQL("CREATE TABLE if not exists t_login(id integer PRIMARY KEY AUTOINCREMENT, logintype integer, faceuid text, phone text, councode text, uid text, token text, nickname text, figureurl text, logintime integer,intropic text,introvideo text,sex integer,blockfriend integer,introStatus integer,likeCount integer,maleLikeCount integer,femaleLikeCount integer)");
        db.execSQL("CREATE TABLE if not exists sysconfig ( key integer PRIMARY KEY,value text)");
        db.execSQL("CREATE TABLE if not exists sys_kv_config ( key text PRIMARY KEY,value text)");
        db.execSQL("CREATE TABLE if not exists advertisements (id integer PRIMARY KEY AUTOINCREMENT, name text KEY,url text,show_count integer,start_time integer,end_time integer,duration integer,width integer, height integer, play text,skip text,callback_url text)");
        db.execSQL("CREATE TABLE if not exists md5_table (md5_cache text PRIMARY KEY, file_path text)");
        MethodCollector.o(78349);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MethodCollector.i(78350);
        Logger.i(TAG, "onUpgrade");
        // Steps are cumulative: a file at version 2 runs the <3, <4 and <5 blocks, gaining
        // likeCount, maleLikeCount and femaleLikeCount plus the two new tables. ALTER TABLE ADD
        // COLUMN fails on a column that already exists, so each step must run only for files below
        // its version.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE t_login ADD COLUMN intropic text");
            db.execSQL("ALTER TABLE t_login ADD COLUMN introvideo text");
            db.execSQL("ALTER TABLE t_login ADD COLUMN sex integer");
            db.execSQL("ALTER TABLE t_login ADD COLUMN blockfriend integer");
            db.execSQL("ALTER TABLE t_login ADD COLUMN introStatus integer");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE t_login ADD COLUMN likeCount integer");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE t_login ADD COLUMN maleLikeCount integer");
            db.execSQL("ALTER TABLE t_login ADD COLUMN femaleLikeCount integer");
        }
        if (oldVersion < 5) {
            // "if not exists" keeps these statements harmless when the tables are already present.
            db.execSQL("CREATE TABLE if not exists sys_kv_config ( key text PRIMARY KEY,value text)");
            db.execSQL("CREATE TABLE if not exists advertisements (id integer PRIMARY KEY AUTOINCREMENT, name text KEY,url text,show_count integer,start_time integer,end_time integer,duration integer,width integer, height integer, play text,skip text,callback_url text)");
        }
        MethodCollector.o(78350);
    }
}
