/*
 * Base for key-value config tables keyed by integer: changes go into an AsyncWriteCache running on
 * the app's handler thread, and the writer applies them to the table named at construction.
 * preWrite opens the writable database and starts a transaction, write upserts or deletes one
 * entry within it, and postWrite commits and drops the database reference; close releases the
 * cache and drops the helper.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.utils.AppContext;
import com.lm.components.log.Logger;

import java.util.Locale;

public abstract class ConfigStorageBase {
    AsyncWriteCache<Integer, String> asyncCache;
    SQLiteOpenHelper dbHelper;
    String mTableName;
    AsyncWriteCache.Writer<Integer, String> writer = new AsyncWriteCache.Writer<Integer, String>() {
        // Set by preWrite and cleared by postWrite; write uses it and needs preWrite to have run
        // first.
        SQLiteDatabase db;

        @Override
        public boolean preWrite() {
            MethodCollector.i(78351);
            Logger.d("ConfigStorageBase", "preWrite");
            // Returns false without a new transaction when one is still open or after close has
            // cleared dbHelper, so true means a transaction was just begun.
            if (db != null) {
                MethodCollector.o(78351);
                return false;
            } else if (dbHelper == null) {
                MethodCollector.o(78351);
                return false;
            } else {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                MethodCollector.o(78351);
                return true;
            }
        }

        @Override
        public void write(AsyncWriteCache<Integer, String> cache, AsyncWriteCache.Entry<Integer, String> entry) {
            MethodCollector.i(78352);
            // op 1 inserts or updates the entry, op 2 deletes it
            if (1 == entry.op) {
                // The key is formatted with %d, so key 7 yields "select * from <table> where
                // key=7"; whether a row comes back picks update over insert.
                String sql = String.format(Locale.ENGLISH, "select * from %s where %s=%d", new Object[]{mTableName, "key", entry.key});
                Cursor cursor = db.rawQuery(sql, null);
                boolean rowExists = cursor.moveToFirst();
                cursor.close();
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", entry.key);
                contentValues.put("value", entry.values);
                if (rowExists) {
                    db.update(mTableName, contentValues, "key=?", new String[]{"" + String.valueOf(entry.key)});
                } else {
                    db.insert(mTableName, null, contentValues);
                }
            } else if (2 == entry.op) {
                db.delete(mTableName, "key=?", new String[]{"" + String.valueOf(entry.key)});
            }
            MethodCollector.o(78352);
        }

        @Override
        public void postWrite() {
            MethodCollector.i(78353);
            Logger.d("ConfigStorageBase", "postWrite");
            if (db != null) {
                // Any Exception while committing is logged and swallowed; an Error is rethrown,
                // but db is cleared on every path so the next batch reopens the database.
                try {
                    try {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    } catch (Exception e) {
                        Logger.e("ConfigStorageBase", "postWrite failed: " + e.getMessage());
                    }
                } catch (Throwable throwable) {
                    db = null;
                    MethodCollector.o(78353);
                    throw throwable;
                }
                db = null;
            }
            MethodCollector.o(78353);
        }
    };

    public void flush() {
    }

    public ConfigStorageBase(SQLiteOpenHelper dbHelper, String tableName) {
        this.dbHelper = dbHelper;
        mTableName = tableName;
        asyncCache = new AsyncWriteCache<>(writer, AppContext.INSTANCE.getHandlerThread().getLooper(), 40);
    }

    public void close() {
        // With dbHelper null, a later preWrite returns false instead of opening the database.
        asyncCache.release(true);
        dbHelper = null;
    }
}
