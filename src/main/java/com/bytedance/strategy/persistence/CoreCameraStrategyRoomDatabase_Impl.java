/*
 * Opens the SQLite database that holds the CapturedRecord and PreviewRecord tables, on top of
 * Room's RoomDatabase base class. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops and validates both tables plus room_master_table, then passes the resulting callback to
 * the configuration's open-helper factory. When the database opens, the delegate stores it and
 * sets up the invalidation tracker, which watches the tables named in createInvalidationTracker.
 * clearAllTables empties both tables in one transaction. Each DAO getter builds its DAO on first
 * use and then returns that one instance, bound to this database.
 */
package com.bytedance.strategy.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.strategy.persistence.dao.CapturedRecordDao;
import com.bytedance.strategy.persistence.dao.CapturedRecordDao_Impl;
import com.bytedance.strategy.persistence.dao.PreviewRecordDao;
import com.bytedance.strategy.persistence.dao.PreviewRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CoreCameraStrategyRoomDatabase_Impl extends CoreCameraStrategyRoomDatabase {
  /**
   * Holds the DAO once built; volatile so the unlocked null check in getCapturedRecordDao sees an
   * instance fully published by another thread's synchronized block.
   */
  private volatile CapturedRecordDao _capturedRecordDao;

  /**
   * Same cached role as the field above, used by getPreviewRecordDao.
   */
  private volatile PreviewRecordDao _previewRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    MethodCollector.i(80894);
    // RoomOpenHelper gets schema version 3, plus the expected identity hash and a second hash as
    // its last two arguments. On open it compares them with the hash stored in room_master_table
    // to decide whether to create, migrate or reject the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        MethodCollector.i(80888);
        // This column list and its defaults must stay identical to the TableInfo built in
        // onValidateSchema, or the next open fails validation. styleID and isSizeUpTrySize default
        // to 0, so rows written without them still meet NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CapturedRecord` (`isHD` INTEGER NOT NULL, `isUseFrontCamera` INTEGER NOT NULL, `resultCostTime` INTEGER NOT NULL, `genBitmapCostTime` INTEGER NOT NULL, `genWidth` INTEGER NOT NULL, `genHeight` INTEGER NOT NULL, `hdMode` TEXT NOT NULL, `oriWidth` INTEGER NOT NULL, `oriHeight` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `styleID` INTEGER NOT NULL DEFAULT 0, `isSizeUpTrySize` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isHD` INTEGER NOT NULL, `avgFps` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row. The stored hash must
        // equal the one passed to RoomOpenHelper below, or the new file counts as mismatched on
        // the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62321115bf224916c7a5897f6c2a7af9')");
        MethodCollector.o(80888);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        MethodCollector.i(80889);
        // Only the two entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again. Registered callbacks then learn of the data loss through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `CapturedRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `PreviewRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        MethodCollector.o(80889);
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        MethodCollector.i(80890);
        // Runs once the tables exist, so callbacks here can already write to them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        MethodCollector.o(80890);
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        MethodCollector.i(80891);
        // Keeps the opened database in the base class field and prepares the invalidation tracker
        // on it before any user callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        MethodCollector.o(80891);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        MethodCollector.i(80892);
        // Clears any FTS sync triggers before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
        MethodCollector.o(80892);
      }

      // Left empty because no FTS tables are declared here, so nothing needs to be restored after
      // a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        MethodCollector.i(80893);
        // Builds the expected schema of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result showing both versions, and later
        // tables are not checked. Column arguments are name, type, NOT NULL, primary key position
        // (1 for id, 0 otherwise) and default value.
        final HashMap<String, TableInfo.Column> _columnsCapturedRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsCapturedRecord.put("isHD", new TableInfo.Column("isHD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("isUseFrontCamera", new TableInfo.Column("isUseFrontCamera", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("resultCostTime", new TableInfo.Column("resultCostTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("genBitmapCostTime", new TableInfo.Column("genBitmapCostTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("genWidth", new TableInfo.Column("genWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("genHeight", new TableInfo.Column("genHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("hdMode", new TableInfo.Column("hdMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("oriWidth", new TableInfo.Column("oriWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("oriHeight", new TableInfo.Column("oriHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match the DEFAULT 0 clause in createAllTables; a column whose
        // default differs fails this comparison.
        _columnsCapturedRecord.put("styleID", new TableInfo.Column("styleID", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCapturedRecord.put("isSizeUpTrySize", new TableInfo.Column("isSizeUpTrySize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCapturedRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCapturedRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCapturedRecord = new TableInfo("CapturedRecord", _columnsCapturedRecord, _foreignKeysCapturedRecord, _indicesCapturedRecord);
        final TableInfo _existingCapturedRecord = TableInfo.read(_db, "CapturedRecord");
        if (! _infoCapturedRecord.equals(_existingCapturedRecord)) {
          RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "CapturedRecord(com.bytedance.strategy.persistence.entity.CapturedRecord).\n"
                  + " Expected:\n" + _infoCapturedRecord + "\n"
                  + " Found:\n" + _existingCapturedRecord);
          MethodCollector.o(80893);
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPreviewRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsPreviewRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewRecord.put("isHD", new TableInfo.Column("isHD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewRecord.put("avgFps", new TableInfo.Column("avgFps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreviewRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreviewRecord = new TableInfo("PreviewRecord", _columnsPreviewRecord, _foreignKeysPreviewRecord, _indicesPreviewRecord);
        final TableInfo _existingPreviewRecord = TableInfo.read(_db, "PreviewRecord");
        if (! _infoPreviewRecord.equals(_existingPreviewRecord)) {
          RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "PreviewRecord(com.bytedance.strategy.persistence.entity.PreviewRecord).\n"
                  + " Expected:\n" + _infoPreviewRecord + "\n"
                  + " Found:\n" + _existingPreviewRecord);
          MethodCollector.o(80893);
          return _result;
        }
        // Both tables matched, so opening proceeds.
        RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(true, null);
        MethodCollector.o(80893);
        return _result;
      }
    }, "62321115bf224916c7a5897f6c2a7af9", "c443cf5593579b7ea1dd60139ae1bcf3");
    // Attaches the callback to an open-helper configuration that names the database file; the
    // helper itself comes from the factory in the Room configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    MethodCollector.o(80894);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    MethodCollector.i(80895);
    // With no shadow tables or views, both maps stay empty and only the two entity tables are
    // watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CapturedRecord", "PreviewRecord");
    MethodCollector.o(80895);
    return tracker;
  }

  @Override
  public void clearAllTables() {
    MethodCollector.i(80896);
    // The base class check refuses to delete and vacuum on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so observers see a single change and a failure leaves
      // both tables intact.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CapturedRecord`");
      _db.execSQL("DELETE FROM `PreviewRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even after a failed delete. A full WAL checkpoint moves pending
      // pages into the main file, and VACUUM then shrinks it. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
      MethodCollector.o(80896);
    }
  }

  @Override
  public CapturedRecordDao getCapturedRecordDao() {
    MethodCollector.i(80897);
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two racing threads from building two instances.
    if (_capturedRecordDao != null) {
      MethodCollector.o(80897);
      return _capturedRecordDao;
    } else {
      try {
        synchronized(this) {
          if(_capturedRecordDao == null) {
            _capturedRecordDao = new CapturedRecordDao_Impl(this);
          }
          return _capturedRecordDao;
        }
      } finally {
        MethodCollector.o(80897);
      }
    }
  }

  @Override
  public PreviewRecordDao getPreviewRecordDao() {
    MethodCollector.i(80898);
    if (_previewRecordDao != null) {
      MethodCollector.o(80898);
      return _previewRecordDao;
    } else {
      try {
        synchronized(this) {
          // Same pattern as getCapturedRecordDao, using the same lock on this database.
          if(_previewRecordDao == null) {
            _previewRecordDao = new PreviewRecordDaoImpl(this);
          }
          return _previewRecordDao;
        }
      } finally {
        MethodCollector.o(80898);
      }
    }
  }
}
