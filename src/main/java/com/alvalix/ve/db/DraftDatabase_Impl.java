/*
 * Room database implementation with one table, media_data_trans, and one DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate: it creates or drops the table, checks the on-disk schema
 * against the expected columns, and on open stores the database and starts invalidation tracking.
 * The invalidation tracker watches the same table. clearAllTables empties it and compacts the
 * file. getMediaDataTransDao lazily creates a single DAO that shares this database.
 */
package com.alvalix.ve.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvalix.ve.db.dao.MediaDataTransDao;
import com.alvalix.ve.db.dao.MediaDataTransDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DraftDatabase_Impl extends DraftDatabase {
    /**
     * Written once under the lock in getMediaDataTransDao; volatile so the unlocked first read
     * sees a fully built DAO.
     */
    private volatile MediaDataTransDao _mediaDataTransDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 1 is the schema version. The first hash passed after the delegate
        // must equal the identity hash written into room_master_table by createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL and fileCode is the primary key; onValidateSchema must
                // describe exactly these columns or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media_data_trans` (`fileCode` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `fileTransName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `lastModify` INTEGER NOT NULL, `modifyDate` TEXT NOT NULL, PRIMARY KEY(`fileCode`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the identity
                // hash, so repeated creation never adds duplicates.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7be83b6aff82d4cb51dd9d9c1e4bcb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table stays. Registered callbacks
                // are then told a destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `media_data_trans`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before invalidation tracking starts and before callbacks run, so both see
                // an open database.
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
                // Drops FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The fourth Column argument is the primary-key position: 1 for fileCode, and 0
                // for the others, which are not in the key.
                final HashMap<String, TableInfo.Column> _columnsMediaDataTrans = new HashMap<String, TableInfo.Column>(6);
                _columnsMediaDataTrans.put("fileCode", new TableInfo.Column("fileCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaDataTrans.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaDataTrans.put("fileTransName", new TableInfo.Column("fileTransName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaDataTrans.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaDataTrans.put("lastModify", new TableInfo.Column("lastModify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaDataTrans.put("modifyDate", new TableInfo.Column("modifyDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaDataTrans = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaDataTrans = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaDataTrans = new TableInfo("media_data_trans", _columnsMediaDataTrans, _foreignKeysMediaDataTrans, _indicesMediaDataTrans);
                final TableInfo _existingMediaDataTrans = TableInfo.read(_db, "media_data_trans");
                // Any difference in column name, type, nullability, key position, foreign keys or
                // indices fails validation with both descriptions in the message.
                if (! _infoMediaDataTrans.equals(_existingMediaDataTrans)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_data_trans(com.alvalix.ve.db.entity.MediaDataTransEntity).\n"
                            + " Expected:\n" + _infoMediaDataTrans + "\n"
                            + " Found:\n" + _existingMediaDataTrans);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5e7be83b6aff82d4cb51dd9d9c1e4bcb", "886cc57e635e882edfd79a002fc20daf");
        // The file name and factory come from the caller's DatabaseConfiguration; this method only
        // attaches the open callback built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped, so observers are notified only for
        // media_data_trans.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_data_trans");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_data_trans`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete threw. VACUUM is skipped while an outer transaction is still
            // open, since SQLite cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediaDataTransDao getMediaDataTransDao() {
        // Fast path without locking. The second null check inside synchronized stops two threads
        // from each building a DAO.
        if (_mediaDataTransDao != null) {
            return _mediaDataTransDao;
        } else {
            synchronized(this) {
                if(_mediaDataTransDao == null) {
                    _mediaDataTransDao = new MediaDataTransDaoImpl(this);
                }
                return _mediaDataTransDao;
            }
        }
    }
}
