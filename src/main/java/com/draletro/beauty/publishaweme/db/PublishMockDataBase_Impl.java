/*
 * Room database implementation backing one table, PublishMockEntity, and exposing one DAO.
 * createOpenHelper builds an open helper whose callback creates the table and checks its schema
 * against the expected columns. The same callback passes create, open and destructive-migration
 * events to the registered callbacks. The invalidation tracker watches that table, clearAllTables
 * empties it and compacts the file, and the DAO is created on first request and then shared.
 */
package com.draletro.beauty.publishaweme.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import lib.app.main.publish.dao.PublishMockDao;
import lib.app.main.publish.dao.PublishMockDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishMockDataBase_Impl extends PublishMockDataBase {
  // Volatile, so the double-checked creation in getPublishMockDao hands a fully built DAO to other
  // threads.
  public volatile PublishMockDao publishDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4 is passed to the delegate. The two hash strings at the end are compared
    // with the value stored in room_master_table to detect a schema that differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All 22 columns are NOT NULL and id is the primary key; this must match onValidateSchema
        // exactly, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishMockEntity` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `author` TEXT NOT NULL, `publishResource` TEXT NOT NULL, `vid` TEXT NOT NULL, `createData` TEXT NOT NULL, `text` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `imageUri` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `styleId` INTEGER NOT NULL, `musicId` INTEGER NOT NULL, `filterId` INTEGER NOT NULL, `hasBackgroundSound` INTEGER NOT NULL, `hasVideoFraming` INTEGER NOT NULL, `coverPath` TEXT NOT NULL, `stickerText` TEXT NOT NULL, `serverId` TEXT NOT NULL, `styleIdList` TEXT NOT NULL, `shotScreenDir` TEXT NOT NULL, `poiId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the identity hash, so running creation
        // again does not add a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e79ea41743b5ef8c3a3a5887b6db9f38')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; registered callbacks are told afterwards so they can
        // react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `PublishMockEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker started before user callbacks run, so
        // code in those callbacks already sees a working database and change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 22 matches the column count. In each Column the boolean marks NOT NULL and the
        // integer is the primary-key position, so only id has 1 and every other column has 0; no
        // defaults are declared.
        final HashMap<String, TableInfo.Column> _columnsPublishMockEntity = new HashMap<String, TableInfo.Column>(22);
        _columnsPublishMockEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("publishResource", new TableInfo.Column("publishResource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("vid", new TableInfo.Column("vid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("createData", new TableInfo.Column("createData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("styleId", new TableInfo.Column("styleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("filterId", new TableInfo.Column("filterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("hasBackgroundSound", new TableInfo.Column("hasBackgroundSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("hasVideoFraming", new TableInfo.Column("hasVideoFraming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("coverPath", new TableInfo.Column("coverPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("stickerText", new TableInfo.Column("stickerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("styleIdList", new TableInfo.Column("styleIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("shotScreenDir", new TableInfo.Column("shotScreenDir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishMockEntity.put("poiId", new TableInfo.Column("poiId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishMockEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishMockEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishMockEntity = new TableInfo("PublishMockEntity", _columnsPublishMockEntity, _foreignKeysPublishMockEntity, _indicesPublishMockEntity);
        // Reads the table as it exists on disk. Equality covers columns, foreign keys and indices,
        // so an added, removed or retyped column gives a failed result that carries both
        // descriptions.
        final TableInfo _existingPublishMockEntity = TableInfo.read(_db, "PublishMockEntity");
        if (! _infoPublishMockEntity.equals(_existingPublishMockEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PublishMockEntity(com.draletro.beauty.publishaweme.db.PublishMockEntity).\n"
                  + " Expected:\n" + _infoPublishMockEntity + "\n"
                  + " Found:\n" + _existingPublishMockEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e79ea41743b5ef8c3a3a5887b6db9f38", "48617e01f4a74f9a706ca323d98b3e7f");
    // The database file name comes from the configuration, and the factory there decides which
    // SQLite helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so PublishMockEntity is the only table whose
    // changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PublishMockEntity");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread, because the delete, checkpoint and VACUUM are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PublishMockEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally, so the full WAL checkpoint runs even if the delete failed; it flushes the
      // write-ahead log into the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM is skipped while a transaction is still open on this connection, since SQLite
        // rejects VACUUM inside a transaction.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class maps to the converter classes that its implementation reports it needs.
    _typeConvertersMap.put(PublishMockDao.class, PublishMockDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this class contributes none to
    // version upgrades.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public PublishMockDao getPublishMockDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two racing threads from each creating a DAO.
    if (publishDao != null) {
      return publishDao;
    } else {
      synchronized(this) {
        if(publishDao == null) {
          publishDao = new PublishMockDaoImpl(this);
        }
        return publishDao;
      }
    }
  }
}
