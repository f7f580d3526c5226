/*
 * Room data access for PreviewRecord rows, each with an id, an HD flag, an average fps and a
 * duration. Inserts go through a suspending call that runs the insertion adapter inside a
 * transaction. The trimming delete, the highest-id-first listing and the row count run
 * synchronously on the caller's thread, and Room rejects them from inside a suspending
 * transaction. The insertion adapter and shared delete statements are built once in the
 * constructor; the delete statement is reused through acquire and release.
 */
package com.bytedance.strategy.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.strategy.persistence.entity.PreviewRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PreviewRecordDaoImpl implements PreviewRecordDao {
  public final RoomDatabase db;

  /**
   * Writes one record per insert with the OR IGNORE statement below; bindRecord fills its four
   * parameters in column order.
   */
  public final EntityInsertionAdapter<PreviewRecord> insertionAdapter;

  /**
   * Deletes the N rows with the lowest ids, N being its one bound parameter; with ids 3, 5 and 9
   * and N = 2 it removes 3 and 5.
   */
  private final SharedSQLiteStatement deleteOldStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PreviewRecordDaoImpl(RoomDatabase __db) {
    // Each MethodCollector.i call in this class is matched by an o call with the same number on
    // every exit path, including early returns and finally blocks.
    MethodCollector.i(80929);
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so SQLite assigns a new rowid. A nonzero id
        // that already exists is skipped because of OR IGNORE.
        return "INSERT OR IGNORE INTO `PreviewRecord` (`id`,`isHD`,`avgFps`,`duration`) VALUES (nullif(?, 0),?,?,?)";
      }

      public void bindRecord(SupportSQLiteStatement stmt, PreviewRecord value) {
        MethodCollector.i(80925);
        stmt.bindLong(1, value.getId());
        // SQLite has no boolean type, so isHD is stored as 1 or 0; getAll reads any nonzero value
        // back as true.
        stmt.bindLong(2, value.isHD() ? 1L : 0L);
        stmt.bindLong(3, value.getAvgFps());
        stmt.bindLong(4, value.getDuration());
        MethodCollector.o(80925);
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        MethodCollector.i(80926);
        // The adapter is created without a type argument, so bind receives an Object and casts it
        // to PreviewRecord before binding.
        bindRecord(stmt, (PreviewRecord) value);
        MethodCollector.o(80926);
      }
    };
    this.deleteOldStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PreviewRecord WHERE id IN (SELECT id FROM PreviewRecord ORDER BY id ASC LIMIT ?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PreviewRecord";
      }
    };
    MethodCollector.o(80929);
  }

  @Override
  public Object insert(final PreviewRecord record,
      Continuation<? super Unit> continuation) {
    MethodCollector.i(80930);
    // The argument true makes Room run the callable in a transaction context; the result is either
    // Unit or the coroutine suspension marker, which is why the method returns Object.
    Object executeResult = CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        MethodCollector.i(80928);
        Unit result = insertInTransaction();
        MethodCollector.o(80928);
        return result;
      }

      public Unit insertInTransaction() throws Exception {
        MethodCollector.i(80927);
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back.
        db.beginTransaction();
        try {
          insertionAdapter.insert(record);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          MethodCollector.o(80927);
        }
      }
    }, continuation);
    MethodCollector.o(80930);
    return executeResult;
  }

  @Override
  public void removeById(int id) {
    MethodCollector.i(80931);
    // Room throws here when this blocking call is made from within a suspending transaction.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
    int _argIndex = 1;
    // The argument fills the LIMIT placeholder, so it counts how many lowest-id rows are deleted
    // rather than naming a row id.
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete throws, so the
      // next call can acquire it again.
      deleteOldStatement.release(_stmt);
      MethodCollector.o(80931);
    }
  }

  @Override
  public List<PreviewRecord> getAll() {
    MethodCollector.i(80932);
    final String _sql = "SELECT * FROM PreviewRecord ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHD = CursorUtil.getColumnIndexOrThrow(_cursor, "isHD");
      final int _cursorIndexOfAvgFps = CursorUtil.getColumnIndexOrThrow(_cursor, "avgFps");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The list is sized from the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<PreviewRecord> _result = new ArrayList<PreviewRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PreviewRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsHD;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHD);
        _tmpIsHD = _tmp != 0;
        final int _tmpAvgFps;
        _tmpAvgFps = _cursor.getInt(_cursorIndexOfAvgFps);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item = new PreviewRecord(_tmpId,_tmpIsHD,_tmpAvgFps,_tmpDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodCollector.o(80932);
    }
  }

  @Override
  public int count() {
    MethodCollector.i(80933);
    final String _sql = "SELECT COUNT(*) FROM PreviewRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table; the 0 fallback only covers a cursor that
      // has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodCollector.o(80933);
    }
  }
}
