/*
 * Maps PublishInfo objects to and from the PublishInfo table for the DAO interface. All writes go
 * through one EntityInsertionAdapter whose INSERT OR REPLACE statement binds the 14 fields in
 * column order, so saving a row whose localResourceId already exists overwrites that row. insert
 * and loadById hand a Callable and the caller's Continuation to CoroutinesRoom.execute and return
 * whatever it returns; only insert wraps its work in a transaction. findById runs the same
 * single-row lookup as loadById, but synchronously on the calling thread. Both reads turn the
 * first cursor row into a new PublishInfo and yield null when no row matches.
 */
package com.lemon.dataprovider.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.room.entity.PublishInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishInfoDaoImpl implements PublishInfoDao {
  // The database shared by the insertion adapter and every query in this class.
  public final RoomDatabase __db;

  // Built once in the constructor and reused for each insert, so its statement is prepared through
  // the adapter rather than per call.
  public final EntityInsertionAdapter<PublishInfo> __insertionAdapterOfPublishInfo;

  public PublishInfoDaoImpl(RoomDatabase __db) {
    MethodCollector.i(76311);
    this.__db = __db;
    this.__insertionAdapterOfPublishInfo = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 14 used in bind. Reordering a
        // column means renumbering the matching bind call.
        return "INSERT OR REPLACE INTO `PublishInfo` (`picFilePath`,`iconFilePath`,`iconSelectColor`,`name`,`description`,`localResourceId`,`netResourceId`,`createTime`,`videoUri`,`tip`,`isPublishVideo`,`videoPath`,`coverFrameTime`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each String field is bound as text, or as null when it is null. Because every column is
      // NOT NULL, a null field makes the insert fail instead of storing an empty value.
      public void bind(SupportSQLiteStatement stmt, PublishInfo value) {
        MethodCollector.i(76305);
        if (value.getPicFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPicFilePath());
        }
        if (value.getIconFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIconFilePath());
        }
        if (value.getIconSelectColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconSelectColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // This is the primary key, so inserting an object with an id already in the table replaces
        // that row instead of adding one.
        stmt.bindLong(6, value.getLocalResourceId());
        if (value.getNetResourceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNetResourceId());
        }
        stmt.bindLong(8, value.getCreateTime());
        if (value.getVideoUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUri());
        }
        if (value.getTip() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTip());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.isPublishVideo() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getVideoPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoPath());
        }
        stmt.bindLong(13, value.getCoverFrameTime());
        if (value.getContentType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentType());
        }
        MethodCollector.o(76305);
      }

      // Untyped entry point of the raw adapter; forwards to the typed binder.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        MethodCollector.i(76306);
        bind(stmt, (PublishInfo) value);
        MethodCollector.o(76306);
      }
    };
    MethodCollector.o(76311);
  }

  @Override
  public Object insert(final PublishInfo info, Continuation<? super Unit> cont) {
    MethodCollector.i(76312);
    // The true flag tells CoroutinesRoom that the block writes inside a transaction. The returned
    // Object is the suspend-function result handed back to the Kotlin caller.
    Object object = CoroutinesRoom.execute(__db, true,  new Callable<Unit>() {
      public Unit insertInTransaction() throws Exception {
        MethodCollector.i(76307);
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back. No partial write can survive.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPublishInfo.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          MethodCollector.o(76307);
        }
      }

      @Override
      public Unit call() throws Exception {
        MethodCollector.i(76308);
        Unit result = insertInTransaction();
        MethodCollector.o(76308);
        return result;
      }
    }, cont);
    MethodCollector.o(76312);
    return object;
  }

  @Override
  public Object loadById(long resourceId, Continuation<? super PublishInfo> cont) {
    MethodCollector.i(76313);
    // SQLite matches table names without regard to case, so publishinfo resolves to the
    // PublishInfo table.
    final String _sql = "SELECT * FROM publishinfo WHERE localResourceId = ?";
    // The query object is taken from Room's pool with one argument slot. It is returned by release
    // in readPublishInfo's finally block, so it must not be used again after the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceId);
    // The false flag marks this as a plain read that needs no transaction.
    Object object = CoroutinesRoom.execute(__db, false, new Callable<PublishInfo>() {
      public PublishInfo readPublishInfo() throws Exception {
        MethodCollector.i(76309);
        // The false argument asks for the cursor without copying it; the null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *. A missing column throws
          // instead of yielding index -1, for example after a schema change.
          final int _cursorIndexOfPicFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picFilePath");
          final int _cursorIndexOfIconFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFilePath");
          final int _cursorIndexOfIconSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSelectColor");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLocalResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "localResourceId");
          final int _cursorIndexOfNetResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "netResourceId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUri");
          final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final int _cursorIndexOfIsPublishVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublishVideo");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfCoverFrameTime = CursorUtil.getColumnIndexOrThrow(_cursor, "coverFrameTime");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final PublishInfo _result;
          // Only the first row is read. Since localResourceId is the primary key, at most one row
          // can match.
          if(_cursor.moveToFirst()) {
            final String _tmpPicFilePath;
            _tmpPicFilePath = _cursor.getString(_cursorIndexOfPicFilePath);
            final String _tmpIconFilePath;
            _tmpIconFilePath = _cursor.getString(_cursorIndexOfIconFilePath);
            final String _tmpIconSelectColor;
            _tmpIconSelectColor = _cursor.getString(_cursorIndexOfIconSelectColor);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final long _tmpLocalResourceId;
            _tmpLocalResourceId = _cursor.getLong(_cursorIndexOfLocalResourceId);
            final String _tmpNetResourceId;
            _tmpNetResourceId = _cursor.getString(_cursorIndexOfNetResourceId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final String _tmpVideoUri;
            _tmpVideoUri = _cursor.getString(_cursorIndexOfVideoUri);
            final String _tmpTip;
            _tmpTip = _cursor.getString(_cursorIndexOfTip);
            final boolean _tmpIsPublishVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPublishVideo);
            // Any nonzero stored value maps to true. For example, 1 gives true and 0 gives false.
            _tmpIsPublishVideo = _tmp != 0;
            final String _tmpVideoPath;
            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            final int _tmpCoverFrameTime;
            _tmpCoverFrameTime = _cursor.getInt(_cursorIndexOfCoverFrameTime);
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _result = new PublishInfo(_tmpPicFilePath,_tmpIconFilePath,_tmpIconSelectColor,_tmpName,_tmpDescription,_tmpLocalResourceId,_tmpNetResourceId,_tmpCreateTime,_tmpVideoUri,_tmpTip,_tmpIsPublishVideo,_tmpVideoPath,_tmpCoverFrameTime,_tmpContentType);
          } else {
            // No matching row gives null rather than an exception, so callers must handle a
            // missing id.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even when mapping throws.
          _cursor.close();
          _statement.release();
          MethodCollector.o(76309);
        }
      }

      @Override
      public PublishInfo call() throws Exception {
        // Delegates to readPublishInfo, which does all the querying and mapping.
        MethodCollector.i(76310);
        PublishInfo result = readPublishInfo();
        MethodCollector.o(76310);
        return result;
      }
    }, cont);
    MethodCollector.o(76313);
    return object;
  }

  @Override
  public PublishInfo findById(long resourceId) {
    MethodCollector.i(76314);
    final String _sql = "SELECT * FROM publishinfo WHERE localResourceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resourceId);
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // throws in that case instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name lookups as in loadById; they throw if the table lacks any of the
      // 14 columns.
      final int _cursorIndexOfPicFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "picFilePath");
      final int _cursorIndexOfIconFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFilePath");
      final int _cursorIndexOfIconSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSelectColor");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLocalResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "localResourceId");
      final int _cursorIndexOfNetResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "netResourceId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfVideoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUri");
      final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
      final int _cursorIndexOfIsPublishVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublishVideo");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfCoverFrameTime = CursorUtil.getColumnIndexOrThrow(_cursor, "coverFrameTime");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final PublishInfo _result;
      // A primary-key match yields at most one row, so only the first row is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpPicFilePath;
        _tmpPicFilePath = _cursor.getString(_cursorIndexOfPicFilePath);
        final String _tmpIconFilePath;
        _tmpIconFilePath = _cursor.getString(_cursorIndexOfIconFilePath);
        final String _tmpIconSelectColor;
        _tmpIconSelectColor = _cursor.getString(_cursorIndexOfIconSelectColor);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final long _tmpLocalResourceId;
        _tmpLocalResourceId = _cursor.getLong(_cursorIndexOfLocalResourceId);
        final String _tmpNetResourceId;
        _tmpNetResourceId = _cursor.getString(_cursorIndexOfNetResourceId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpVideoUri;
        _tmpVideoUri = _cursor.getString(_cursorIndexOfVideoUri);
        final String _tmpTip;
        _tmpTip = _cursor.getString(_cursorIndexOfTip);
        final boolean _tmpIsPublishVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPublishVideo);
        _tmpIsPublishVideo = _tmp != 0;
        final String _tmpVideoPath;
        _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        final int _tmpCoverFrameTime;
        _tmpCoverFrameTime = _cursor.getInt(_cursorIndexOfCoverFrameTime);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _result = new PublishInfo(_tmpPicFilePath,_tmpIconFilePath,_tmpIconSelectColor,_tmpName,_tmpDescription,_tmpLocalResourceId,_tmpNetResourceId,_tmpCreateTime,_tmpVideoUri,_tmpTip,_tmpIsPublishVideo,_tmpVideoPath,_tmpCoverFrameTime,_tmpContentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the return and the exception path, so neither the cursor nor the pooled query
      // leaks.
      _cursor.close();
      _statement.release();
      MethodCollector.o(76314);
    }
  }
}
