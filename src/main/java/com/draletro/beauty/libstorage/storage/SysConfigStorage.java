/*
 * Process-wide key-value store over the sys_kv_config table of common.db; int keys are mapped to
 * their decimal strings. set updates a ConcurrentHashMap cache at once and submits the database
 * write to the DATABASE pool. get reads the cache and, until preloadKVData has succeeded once,
 * falls back to a per-key query. preloadKVData fills the cache from the whole table without
 * replacing entries already set. After that, keys missing from the cache read as absent.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.utils.AppContext;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SysConfigStorage {
  /**
   * Holds values and the REMOVED marker. A ConcurrentHashMap accepts no null values, which is why
   * a key set to null is stored as the marker.
   */
  private Map<String, String> cache;
  // Cache marker for a key set to null; compared by identity, so a stored "" is not mistaken for it.
  private static final String REMOVED = new String();
  private SQLiteOpenHelper dbHelper;
  /**
   * Volatile, so a preload finished on one thread is seen by get on other threads.
   */
  private volatile boolean preloaded;

  /**
   * The JVM initializes this holder once, on the first getInstance call, so every caller gets the
   * same instance.
   */
  private static class InstanceHolder {
    public static SysConfigStorage instance;

    static {
      MethodCollector.i(78373);
      instance = new SysConfigStorage();
      MethodCollector.o(78373);
    }
  }

  public static SysConfigStorage getInstance() {
    return InstanceHolder.instance;
  }

  private SysConfigStorage() {
    MethodCollector.i(78374);
    this.cache = new ConcurrentHashMap(160);
    preloaded = false;

    dbHelper =  new CommonDBHelper(
            AppContext.INSTANCE.getAppContext(), "common.db");
    MethodCollector.o(78374);
  }

  /**
   * Reads the whole table in key order into a new map. Any failure is logged and rethrown as a
   * RuntimeException, which preloadKVData catches.
   */
  private HashMap<String, String> queryAllKVs() {
    MethodCollector.i(78394);
    HashMap<String, String> kvs = new HashMap(160);
    Cursor cursor = null;
    try {
      cursor = dbHelper.getReadableDatabase().
          rawQuery(String.format("select * from %s order by %s asc", "sys_kv_config",
                  "key"), null);
      if (cursor.moveToFirst()) {
        do {
          String key = cursor.getString(cursor
              .getColumnIndex("key"));
          String value = cursor.getString(cursor
              .getColumnIndex("value"));
          // String.valueOf turns a null key into the string "null".
          kvs.put(String.valueOf(key), value);
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      Logger.e("KVSysConfigStorage", "getAllKVs-> failed, " + e);
      throw new RuntimeException(e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      MethodCollector.o(78394);
    }
    return kvs;
  }

  private String get(String key) {
    MethodCollector.i(78390);
    String res = null;
    // The cache is read first, so a value just written by set() is seen before the pool thread
    // flushes it; before preload, keys not cached are read from the database.
    res = cache.get(key);
    if (res == REMOVED) {
      res = null;
    } else if (res == null && !preloaded) {
      res = this.queryKVItem(key);
    }
    MethodCollector.o(78390);
    return res;
  }

  private void set(final String key, final String value) {
    MethodCollector.i(78389);
    // The cache stores a marker for a null value that reads back as null, and writeToDb gets the
    // original null and deletes the row.
    this.cache.put(key, value == null ? REMOVED : value);
    // In release builds any Throwable from the write is logged and dropped; in other builds it
    // propagates out of the pool task.
    ThreadPool.submit(new Runnable() {
      @Override
      public void run() {
        MethodCollector.i(78372);
        if (AppContext.INSTANCE.isReleaseBuild()) {
          try {
            writeToDb(key, value);
          } catch (Throwable e) {
            Logger.e("KVSysConfigStorage", "update kv error");
          }
        } else {
          writeToDb(key, value);
        }
        MethodCollector.o(78372);
      }
    }, "KV-Thread", PoolType.DATABASE);
    MethodCollector.o(78389);
  }

  private String queryKVItem(String key){
    MethodCollector.i(78392);
    String sqlStr = String.format(Locale.ENGLISH, "select * from %s where %s=?",
            "sys_kv_config", "key");
    String value = null;
    Cursor cursor = null;
    try {
      // Returns null when the row is absent or the query throws.
      cursor = dbHelper.getReadableDatabase().rawQuery(sqlStr, new String[]{"" + key});
      if (cursor.moveToFirst()) {
        value = cursor.getString(cursor.getColumnIndex("value"));
      }
    } catch (Exception e) {
      Logger.e("KVSysConfigStorage","getKVItem(String) failed: "+e.getMessage());
    } finally {
      if(cursor!=null){
        cursor.close();
      }
      MethodCollector.o(78392);
    }
    return value;
  }

  public void preloadKVData() {
    MethodCollector.i(78391);
    try {
      long startTime = System.currentTimeMillis();
      HashMap<String, String> allCfgs = queryAllKVs();
      Iterator<Map.Entry<String, String>> iter = allCfgs.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<String, String> entry = iter.next();
        // Only set and this loop put into the cache, so a key already present was set before the
        // preload finished, and that newer value is kept. A row whose value is null makes
        // ConcurrentHashMap.put throw NullPointerException; the catch logs it and preloaded stays
        // false.
        if (false == this.cache.containsKey(entry.getKey())) {
          this.cache.put(entry.getKey(), entry.getValue());
        }
      }
      long cost = System.currentTimeMillis() - startTime;
      // Set only after a full load; if the load fails, uncached reads keep going to the database.
      preloaded = true;
      Logger.i("KVSysConfigStorage", "preloadKVData->success" + ", spent time :" + cost);
    } catch (Exception ex) {
      Logger.e("KVSysConfigStorage", "preloadKVData->failed, " + ex);
    } finally {
      MethodCollector.o(78391);
    }
  }

  @Deprecated
  public void flush() {

  }

  /**
   * The int key is read as its decimal string; key 7 reads "7".
   */
  public int getInt(int key, int def) {
    MethodCollector.i(78381);
    int result = getInt((String.valueOf(key)), def);
    MethodCollector.o(78381);
    return result;
  }

  /**
   * Each return path calls MethodCollector.o with the same number passed to i, keeping entry and
   * exit paired.
   */
  public int getInt(String key, int def) {
    MethodCollector.i(78382);
    String value = this.get(key);
    if (value != null) {
      int result;
      try {
        // A value that is not a valid int fails to parse here and returns def.
        result = Integer.parseInt(value);
      } catch (Exception e) {
        Logger.e("KVSysConfigStorage", "parse int failed: " + e);
        MethodCollector.o(78382);
        return def;
      }
      MethodCollector.o(78382);
      return result;
    } else {
      MethodCollector.o(78382);
      return def;
    }
  }

  public long getLong(int key, long def) {
    MethodCollector.i(78377);
    long result = getLong(String.valueOf(key), def);
    MethodCollector.o(78377);
    return result;
  }

  public long getLong(String key, long def) {
    MethodCollector.i(78378);
    // Goes through getString, which ends in the same get as getInt. Text such as "abc", or a
    // number outside the long range, returns def.
    String value = this.getString(key);
    if (value != null) {
      long result;
      try {
        result = Long.parseLong(value);
      } catch (Exception e) {
        Logger.e("KVSysConfigStorage", "parse long failed: " + e.getMessage());
        MethodCollector.o(78378);
        return def;
      }
      MethodCollector.o(78378);
      return result;
    } else {
      MethodCollector.o(78378);
      return def;
    }
  }

  /**
   * 根据id取得配置项
   */
  public String getString(int id) {
    MethodCollector.i(78387);
    String value = get(String.valueOf(id));
    MethodCollector.o(78387);
    return value;
  }

  /**
   * 根据id取得配置项
   */
  public String getString(int id, String def) {
    MethodCollector.i(78385);
    // Null means the key is absent or was set to null. An empty stored string is returned as is,
    // not replaced by def.
    String value = this.getString(id);
    if (value == null) {
      MethodCollector.o(78385);
      return def;
    } else {
      MethodCollector.o(78385);
      return value;
    }
  }

  /**
   * 取得配置项
   */
  public String getString(String key) {
    MethodCollector.i(78388);
    String value = get(key);
    MethodCollector.o(78388);
    return value;
  }

  /**
   * 取得配置项
   */
  public String getString(String key, String def) {
    MethodCollector.i(78386);
    String value = this.get(key);
    if (value == null) {
      MethodCollector.o(78386);
      return def;
    } else {
      MethodCollector.o(78386);
      return value;
    }
  }

  /**
   * Runs on a pool thread when reached through set. A null value deletes the row; otherwise
   * replace inserts it, or replaces a row that conflicts on a unique constraint. A direct call
   * does not touch the cache.
   */
  public void writeToDb(String key, String value){
    MethodCollector.i(78393);
    SQLiteDatabase database = dbHelper.getWritableDatabase();

    if (value == null) {
      database.delete("sys_kv_config", "key=?",
          new String[]{"" + key});
    } else {
      ContentValues commonValue = new ContentValues();
      commonValue.put("key", key);
      commonValue.put("value", value);
      database.replace("sys_kv_config", null, commonValue);
    }
    MethodCollector.o(78393);
  }

  public void setInt(int key, int value) {
    MethodCollector.i(78379);
    setInt(String.valueOf(key), value);
    MethodCollector.o(78379);
  }

  public void setInt(String key, int value) {
    MethodCollector.i(78380);
    // The value is stored as its decimal string; 5 is stored as "5".
    this.set(key, String.valueOf(value));
    MethodCollector.o(78380);
  }

  public void setLong(int key, long value) {
    MethodCollector.i(78375);
    this.setLong(String.valueOf(key), value);
    MethodCollector.o(78375);
  }

  public void setLong(String key, long value) {
    MethodCollector.i(78376);
    this.set(key, String.valueOf(value));
    MethodCollector.o(78376);
  }

  public void setString(int key, String value) {
    MethodCollector.i(78383);
    this.set(String.valueOf(key), value);
    MethodCollector.o(78383);
  }

  public void setString(String key, String value) {
    MethodCollector.i(78384);
    this.set(key, value);
    MethodCollector.o(78384);
  }

}
