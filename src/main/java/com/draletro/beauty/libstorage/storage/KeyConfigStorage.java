/*
 * Serves string and int settings from one SQLite table, reading through the shared KeyConfigCache
 * singleton first and falling back to a direct query. Writes update that cache immediately and are
 * handed to an AsyncWriteCache on the app handler thread's looper. Its Writer wraps each batch in
 * one transaction: preWrite opens it, write applies each queued entry, and postWrite commits it.
 * Subclasses supply the table through the constructor and implement queryAllConfigs. After close,
 * dbHelper is null, so preWrite skips later batches.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.utils.AppContext;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Key-value store whose reads go through the KeyConfigCache and whose writes are batched through
 * an AsyncWriteCache on the app work thread.
 */
public abstract class KeyConfigStorage extends ConfigStorageBase {

    /**
     * Set to null by close; the writer checks it before opening a batch.
     */
    SQLiteOpenHelper dbHelper;
    String mTableName;

    AsyncWriteCache<String, String> asyncWriter;

    /**
     * Batch callbacks for the async writer. The inner database field holds the writable database
     * from preWrite until postWrite clears it, so it is non-null only while a batch is open.
     */
    AsyncWriteCache.Writer<String, String> writer = new AsyncWriteCache.Writer<String, String>() {
        SQLiteDatabase database;
        @Override
        public boolean preWrite() {
            MethodCollector.i(78396);
            Logger.d("KeyConfigStorageBase", "preWrite");

            // A non-null database means a batch is already open. It returns false without starting
            // another transaction.
            if (database != null) {
                MethodCollector.o(78396);
                return false;
            } else if (dbHelper == null) {
                //close被调用后dbHelper为null，又由于writer还持有引用，这里会为空
                MethodCollector.o(78396);
                return false;
            }

            try {
                // The whole batch shares this transaction, which postWrite commits. If opening
                // fails, the error is logged and true is still returned.
                database = dbHelper.getWritableDatabase();
                database.beginTransaction();
            } catch (Exception e) {
                Logger.e("KeyConfigStorageBase", "begin write failed: %s", e.getMessage());
            }
            MethodCollector.o(78396);
            return true;
        }

        @Override
        public void write(AsyncWriteCache<String, String> writer, AsyncWriteCache.Entry<String, String> task) {
            MethodCollector.i(78397);
            Cursor cur = null;
            // type 1: insert or update, type 2: delete
            if (1 == task.op) {
                try {
                    // The upsert is a lookup followed by an update or an insert. A row that
                    // already has this key gets its value replaced; otherwise a new row is added.
                    // The cursor is closed in finally even if the query throws.
                    String selSql = String.format(Locale.ENGLISH, "select * from %s where %s=?",
                            mTableName, "key");
                    cur = database.rawQuery(selSql, new String[]{"" + task.key});
                    boolean found = cur.moveToFirst();
                    ContentValues value = new ContentValues();
                    value.put("key", task.key);
                    value.put("value", task.values);
                    if (found) {
                        database.update(mTableName, value, "key=?",
                                new String[]{"" + task.key});
                    } else {
                        database.insert(mTableName, null, value);
                    }
                } catch (Exception e) {
                    Logger.e("KeyConfigStorageBase", "write failed: %s", e.getMessage());
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            } else if (2 == task.op) {
                try {
                    database.delete(mTableName, "key=?",
                            new String[]{"" + task.key});
                } catch (Exception e) {
                    Logger.e("KeyConfigStorageBase", "write failed: %s", e.getMessage());
                }
            }
            MethodCollector.o(78397);
        }
        @Override
        public void postWrite() {
            MethodCollector.i(78398);
            Logger.d("KeyConfigStorageBase", "postWrite");
            if(database != null) {
                try {
                    // Commits every entry written since preWrite. database is reset in finally, so
                    // the next preWrite opens a fresh transaction even if the commit throws.
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }catch (Exception e){
                    Logger.e("KeyConfigStorageBase","postWrite failed: %s",e.getMessage());
                }finally {
                    database = null;
                }
            }
            MethodCollector.o(78398);
        }
    };

    public KeyConfigStorage(SQLiteOpenHelper dbHelper, String table){
        super(dbHelper, table);
        this.dbHelper = dbHelper;
        mTableName = table;
        // Writes are queued onto the shared handler thread's looper and do not run on the caller's
        // thread.
        asyncWriter = new AsyncWriteCache<>(writer, AppContext.INSTANCE.getHandlerThread().getLooper(), 40);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close(){
        // The writer is released before dbHelper is dropped. Once dbHelper is null, preWrite
        // returns false.
        asyncWriter.release(true);
        dbHelper = null;
    }

    protected abstract HashMap<String, String> queryAllConfigs();

    public int getInt(String key, int def) {
        // Returns def when the key is missing, the stored string is empty, or it does not parse as
        // an int. For example, "42" gives 42 and "4.2" gives def.
        int ret = def;
        String result = getString(key);
        if(!MiscUtils.isEmptyString(result)){
            try{
                ret = Integer.parseInt(result);
            }catch (Exception e){
                Logger.e("KeyConfigStorageBase", "parse int failed: %s", e);
            }
        }
        return ret;
    }

    public String getString(String key){
        // The cache is the same singleton for every KeyConfigStorage and is keyed by key alone. On
        // a miss the table is queried, and a value that is found is put back into both the write
        // queue and the cache.
        String value = KeyConfigCache.getInstance().get(key);
        if(value == null){
            value = queryFromDb(key);
            if(value != null){
                asyncWriter.set(key, value);
                KeyConfigCache.getInstance().put(key, value);
            }
        }
        return value;
    }

    public String getString(String key, String def) {
        String result = def;
        String val = getString(key);
        // Unlike the one-argument getString, an empty stored string counts as absent here and def
        // is returned.
        if(!MiscUtils.isEmptyString(val)){
            result = val;
        }
        return result;
    }

    public void setInt(String key, int value){
        setString(key, String.valueOf(value));
    }

    public void setString(String key, String value){
        // The cache is updated synchronously, so a following getString sees the value before the
        // queued database write lands.
        asyncWriter.set(key, value);
        KeyConfigCache.getInstance().put(key, value);
    }

    String queryFromDb(String key){
        String value = null;
        String sql = String.format(Locale.ENGLISH, "select * from %s where %s=?",
                mTableName, "key");
        Cursor cur = null;
        try {
            // Returns null when no row matches or the query throws. Errors are logged, not
            // rethrown.
            cur = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{"" + key});
            if(cur.moveToFirst()){
                int index = cur.getColumnIndex("value");
                value = cur.getString(index);
            }
        } catch (Exception e) {
            Logger.e("KeyConfigStorageBase","qureyFromDb(String) failed: %s",e.getMessage());
        }finally {
            if(cur != null){
                cur.close();
            }
        }
        return value;
    }
}
