/*
 * Sets up a Room database with a single table, PublishInfo. createOpenHelper wraps a
 * RoomOpenHelper delegate at schema version 4 that creates, drops and checks that table, and
 * passes the resulting callback to the configured SQLite open-helper factory. When the database
 * opens, the delegate stores the handle and starts the invalidation tracker, which
 * createInvalidationTracker sets up to watch PublishInfo alone. clearAllTables empties the table
 * inside a transaction and then checkpoints and vacuums the file. getPublishInfoDao builds one
 * PublishInfoDaoImpl per database instance on first use, under a lock, and returns that same
 * object on every later call.
 */
package com.lemon.dataprovider.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.room.dao.PublishInfoDao;
import com.lemon.dataprovider.room.dao.PublishInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UlikeRoomDatabase_Impl extends UlikeRoomDatabase {
  // Declared volatile so that the unlocked null check in getPublishInfoDao sees a DAO that another
  // thread has fully built and published. The field stays null until the first call.
  private volatile PublishInfoDao _publishInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // In this file, each MethodCollector.i call with a number is matched by an o call with the
    // same number on every return path, including early returns and finally blocks. Keep the pairs
    // matched when adding a new exit.
    MethodCollector.i(76301);
    // The first string after the delegate must equal the value that createAllTables writes into
    // room_master_table, so the two have to change together whenever the schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        MethodCollector.i(76295);
        // localResourceId is the only key, and every column is NOT NULL with no default. A row
        // that binds null into any column is therefore rejected by SQLite rather than stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishInfo` (`picFilePath` TEXT NOT NULL, `iconFilePath` TEXT NOT NULL, `iconSelectColor` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `localResourceId` INTEGER NOT NULL, `netResourceId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `videoUri` TEXT NOT NULL, `tip` TEXT NOT NULL, `isPublishVideo` INTEGER NOT NULL, `videoPath` TEXT NOT NULL, `coverFrameTime` INTEGER NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`localResourceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 leaves exactly one identity row, however many times
        // creation runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '118cd9347a25a40faa4d830d00e0df24')");
        MethodCollector.o(76295);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        MethodCollector.i(76296);
        // Only PublishInfo is dropped; room_master_table is kept. Registered callbacks are told
        // about the destructive migration only after the drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `PublishInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        MethodCollector.o(76296);
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        MethodCollector.i(76297);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        MethodCollector.o(76297);
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        MethodCollector.i(76298);
        // mDatabase is set before the tracker is initialised and before user callbacks run, so
        // both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        MethodCollector.o(76298);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        MethodCollector.i(76299);
        // Runs before any migration step; onPostMigrate has nothing to undo.
        DBUtil.dropFtsSyncTriggers(_db);
        MethodCollector.o(76299);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        MethodCollector.i(76300);
        // The expected shape has 14 columns, all NOT NULL. localResourceId has primary-key
        // position 1 and the others 0, and the table has no defaults, foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsPublishInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsPublishInfo.put("picFilePath", new TableInfo.Column("picFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("iconFilePath", new TableInfo.Column("iconFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("iconSelectColor", new TableInfo.Column("iconSelectColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("localResourceId", new TableInfo.Column("localResourceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("netResourceId", new TableInfo.Column("netResourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("videoUri", new TableInfo.Column("videoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("tip", new TableInfo.Column("tip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("isPublishVideo", new TableInfo.Column("isPublishVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("coverFrameTime", new TableInfo.Column("coverFrameTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishInfo.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishInfo = new TableInfo("PublishInfo", _columnsPublishInfo, _foreignKeysPublishInfo, _indicesPublishInfo);
        // Reads the actual column, key and index layout from the file on disk for comparison.
        final TableInfo _existingPublishInfo = TableInfo.read(_db, "PublishInfo");
        // Any difference in column names, types, nullness or key position fails validation. The
        // message then prints both the expected and the found table so the mismatch can be seen.
        if (! _infoPublishInfo.equals(_existingPublishInfo)) {
          RoomOpenHelper.ValidationResult _rValidationResult = new RoomOpenHelper.ValidationResult(false, "PublishInfo(com.lemon.dataprovider.room.entity.PublishInfo).\n"
                  + " Expected:\n" + _infoPublishInfo + "\n"
                  + " Found:\n" + _existingPublishInfo);
          MethodCollector.o(76300);
          return _rValidationResult;
        }
        RoomOpenHelper.ValidationResult _rValidationResult = new RoomOpenHelper.ValidationResult(true, null);
        MethodCollector.o(76300);
        return _rValidationResult;
      }
    }, "118cd9347a25a40faa4d830d00e0df24", "461edcc0686e1a3f9bbcadb46c4e4876");
    // The database name comes from the Room configuration; the factory decides which SQLite helper
    // implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    MethodCollector.o(76301);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    MethodCollector.i(76302);
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PublishInfo is observed; no shadow tables or views are registered, so both maps are
    // empty.
    InvalidationTracker tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PublishInfo");
    MethodCollector.o(76302);
    return tracker;
  }

  @Override
  public void clearAllTables() {
    MethodCollector.i(76303);
    // Throws if called on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so a failure leaves the table as it was:
      // setTransactionSuccessful is never reached and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PublishInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced and its cursor is closed at
      // once, since only the side effect matters. VACUUM is skipped while an outer transaction is
      // still open, because SQLite refuses to vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
      MethodCollector.o(76303);
    }
  }

  @Override
  public PublishInfoDao getPublishInfoDao() {
    MethodCollector.i(76304);
    // Fast path without locking. It works because the field is volatile and is never reset once
    // set.
    if (_publishInfoDao != null) {
      PublishInfoDao _publishInfoDao2 = _publishInfoDao;
      MethodCollector.o(76304);
      return _publishInfoDao2;
    } else {
      PublishInfoDao _publishInfoDao2;
      try {
        synchronized(this) {
          // Checked again under the lock, so two threads racing past the first check still create
          // a single DAO.
          if(_publishInfoDao == null) {
            _publishInfoDao = new PublishInfoDaoImpl(this);
          }
          _publishInfoDao2 = _publishInfoDao;
        }
      } finally {
        MethodCollector.o(76304);
      }
      return _publishInfoDao2;
    }
  }
}
