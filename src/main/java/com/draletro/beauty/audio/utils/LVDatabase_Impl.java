package com.draletro.beauty.audio.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lemon.music.db.DownloadSongDao;
import com.lemon.music.db.DownloadSongDaoImpl;
import com.lemon.music.db.ExtractMusicDao;
import com.lemon.music.db.ExtractMusicDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of {@link LVDatabase} (version 2): the tables its DAOs query, one DAO
 * instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LVDatabase_Impl extends LVDatabase {
  private volatile ExtractMusicDao musicDao;

  private volatile DownloadSongDao downloadSongDao;

  private volatile LocalMusicDao selectedMusicDao;

  private static final String[] TABLES = {"ExtractMusic", "DownloadSong", "SelectedMusic", "DouyinCollectMusic"};

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExtractMusic` (`filePath` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `coverPath` TEXT, `author` TEXT, `order` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadSong` (`downloadUrl` TEXT, `shareUrl` TEXT, `filePath` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `coverPath` TEXT, `author` TEXT, `order` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedMusic` (`trimIn` INTEGER NOT NULL, `trimOut` INTEGER NOT NULL, `way` TEXT, `filePath` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `coverPath` TEXT, `author` TEXT, `order` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DouyinCollectMusic` (`musicId` text PRIMARY KEY  NOT NULL, `unZipPath` text NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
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
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "lv_database_v2", "lv_database_v2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExtractMusicDao getMusicDao() {
    if (musicDao == null) {
      synchronized (this) {
        if (musicDao == null) {
          musicDao = new ExtractMusicDaoImpl(this);
        }
      }
    }
    return musicDao;
  }

  @Override
  public DownloadSongDao getEffectDao() {
    if (downloadSongDao == null) {
      synchronized (this) {
        if (downloadSongDao == null) {
          downloadSongDao = new DownloadSongDaoImpl(this);
        }
      }
    }
    return downloadSongDao;
  }

  @Override
  public LocalMusicDao selectedMusicDao() {
    if (selectedMusicDao == null) {
      synchronized (this) {
        if (selectedMusicDao == null) {
          selectedMusicDao = new SelectedMusicDao_Impl(this);
        }
      }
    }
    return selectedMusicDao;
  }
}
