/*
 * Implements CapturedRecordDao for the CapturedRecord table. It binds entity fields to prepared
 * SQL and maps cursor rows back into CapturedRecord objects. insert is a suspending call run
 * through CoroutinesRoom. delete, removeById, clearAll, count and queryRecords are blocking calls
 * that first assert they are not inside a suspending transaction. Every write wraps its statement
 * in a transaction, and each shared statement is acquired before use and released after. The
 * binding and read order must match the columns created by the database class.
 */
package com.bytedance.strategy.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.strategy.persistence.entity.CapturedRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CapturedRecordDao_Impl implements CapturedRecordDao {
  public final RoomDatabase __db;

  // Compiles the INSERT once and reuses it; bind fills its twelve placeholders in column order.
  public final EntityInsertionAdapter<CapturedRecord> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CapturedRecord> deletionAdapter;

  // Compiled once and reused. acquire hands out the cached statement when it is free, so every
  // acquire needs a matching release.
  private final SharedSQLiteStatement deleteOldestStatement;

  private final SharedSQLiteStatement clearAllStatement;

  public CapturedRecordDao_Impl(RoomDatabase __db) {
    MethodCollector.i(80918);
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CapturedRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns a new id. A nonzero
        // id that already exists leaves the stored row unchanged, as the DAO's IGNORE strategy says.
        return "INSERT OR IGNORE INTO `CapturedRecord` (`isHD`,`isUseFrontCamera`,`resultCostTime`,`genBitmapCostTime`,`genWidth`,`genHeight`,`hdMode`,`oriWidth`,`oriHeight`,`id`,`styleID`,`isSizeUpTrySize`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CapturedRecord value) {
        MethodCollector.i(80913);
        bindRecord(stmt, value);
        MethodCollector.o(80913);
      }

      private void bindRecord(SupportSQLiteStatement stmt, CapturedRecord value) {
        MethodCollector.i(80912);
        // Booleans are stored as 1 or 0 in INTEGER columns; queryRecords reads any nonzero value
        // back as true.
        stmt.bindLong(1, value.isHD() ? 1L : 0L);
        stmt.bindLong(2, value.isUseFrontCamera() ? 1L : 0L);
        stmt.bindLong(3, value.getResultCostTime());
        stmt.bindLong(4, value.getGenBitmapCostTime());
        stmt.bindLong(5, value.getGenWidth());
        stmt.bindLong(6, value.getGenHeight());
        if (value.getHdMode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHdMode());
        }
        stmt.bindLong(8, value.getOriWidth());
        stmt.bindLong(9, value.getOriHeight());
        // Placeholder 10 feeds nullif in the INSERT, so an id of 0 here produces a new row id.
        stmt.bindLong(10, value.getId());
        stmt.bindLong(11, value.getStyleID());
        final int _tmp = value.isSizeUpTrySize() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        MethodCollector.o(80912);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CapturedRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only; the record's other fields play no part.
        return "DELETE FROM `CapturedRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CapturedRecord value) {
        MethodCollector.i(80915);
        bindRecord(stmt, value);
        MethodCollector.o(80915);
      }

      private void bindRecord(SupportSQLiteStatement stmt, CapturedRecord value) {
        MethodCollector.i(80914);
        stmt.bindLong(1, value.getId());
        MethodCollector.o(80914);
      }
    };
    this.deleteOldestStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the first N rows in ascending id order. For example, with ids 1..10 and maxCount
        // 3, rows 1, 2 and 3 are deleted. A limit of 0 deletes nothing, and in SQLite a negative
        // LIMIT means no bound, which deletes every row.
        final String _query = "DELETE FROM CapturedRecord WHERE id IN (SELECT id FROM CapturedRecord ORDER BY id ASC LIMIT ?)";
        return _query;
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CapturedRecord";
        return _query;
      }
    };
    MethodCollector.o(80918);
  }

  @Override
  public Object insert(final CapturedRecord record, Continuation<? super Unit> continuation) {
    MethodCollector.i(80919);
    // The true flag marks the work as transactional, so Room runs it on its transaction
    // dispatcher. The returned object is what the suspending insert hands back to its caller.
    Object ret = CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        MethodCollector.i(80917);
        Unit ret = insertInTransaction();
        MethodCollector.o(80917);
        return ret;
      }
    
      private Unit insertInTransaction() {
        MethodCollector.i(80916);
        // The explicit transaction keeps the write atomic. With OR IGNORE, a duplicate nonzero id
        // still commits, just without adding a row.
        __db.beginTransaction();
        try {
          insertionAdapter.insert(record);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          MethodCollector.o(80916);
        }
      }
    }, continuation);
    MethodCollector.o(80919);
    return ret;
  }

  @Override
  public void delete(CapturedRecord record) {
    MethodCollector.i(80920);
    // Throws when called inside a suspending transaction, because blocking DAO calls must run
    // outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record's id and runs the DELETE; if no row has that id, nothing changes.
      deletionAdapter.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      MethodCollector.o(80920);
    }
  }

  // Deletes the maxCount records with the lowest ids.
  @Override
  public void removeById(int maxCount) {
    MethodCollector.i(80921);
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
    int _argIndex = 1;
    // maxCount fills the LIMIT placeholder of the subquery.
    _stmt.bindLong(_argIndex, maxCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement becomes reusable even if the delete throws.
      deleteOldestStatement.release(_stmt);
      MethodCollector.o(80921);
    }
  }

  @Override
  public void clearAll() {
    MethodCollector.i(80922);
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      clearAllStatement.release(_stmt);
      MethodCollector.o(80922);
    }
  }

  @Override
  public int count() {
    MethodCollector.i(80923);
    final String _sql = "SELECT COUNT(*) FROM CapturedRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that has no first
    // row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to RoomSQLiteQuery's pool, so it must not be touched
      // afterwards.
      _statement.release();
      MethodCollector.o(80923);
    }
  }

  @Override
  public List<CapturedRecord> queryRecords(int maxCount) {
    MethodCollector.i(80924);
    // Returns the newest rows first, up to maxCount. For example, with ids 1..10 and maxCount 3,
    // the list holds ids 10, 9 and 8 in that order.
    final String _sql = "SELECT * FROM CapturedRecord ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the SELECT * column order
      // does not matter; a missing column throws.
      final int _cursorIndexOfIsHD = CursorUtil.getColumnIndexOrThrow(_cursor, "isHD");
      final int _cursorIndexOfIsUseFrontCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseFrontCamera");
      final int _cursorIndexOfResultCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCostTime");
      final int _cursorIndexOfGenBitmapCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "genBitmapCostTime");
      final int _cursorIndexOfGenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "genWidth");
      final int _cursorIndexOfGenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "genHeight");
      final int _cursorIndexOfHdMode = CursorUtil.getColumnIndexOrThrow(_cursor, "hdMode");
      final int _cursorIndexOfOriWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "oriWidth");
      final int _cursorIndexOfOriHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "oriHeight");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStyleID = CursorUtil.getColumnIndexOrThrow(_cursor, "styleID");
      final int _cursorIndexOfIsSizeUpTrySize = CursorUtil.getColumnIndexOrThrow(_cursor, "isSizeUpTrySize");
      // Sized up front to the cursor's row count to avoid regrowth.
      final List<CapturedRecord> _result = new ArrayList<CapturedRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CapturedRecord _item;
        final boolean _tmpIsHD;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHD);
        _tmpIsHD = _tmp != 0;
        final boolean _tmpIsUseFrontCamera;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseFrontCamera);
        _tmpIsUseFrontCamera = _tmp_1 != 0;
        final long _tmpResultCostTime;
        _tmpResultCostTime = _cursor.getLong(_cursorIndexOfResultCostTime);
        final long _tmpGenBitmapCostTime;
        _tmpGenBitmapCostTime = _cursor.getLong(_cursorIndexOfGenBitmapCostTime);
        final int _tmpGenWidth;
        _tmpGenWidth = _cursor.getInt(_cursorIndexOfGenWidth);
        final int _tmpGenHeight;
        _tmpGenHeight = _cursor.getInt(_cursorIndexOfGenHeight);
        final String _tmpHdMode;
        _tmpHdMode = _cursor.getString(_cursorIndexOfHdMode);
        final int _tmpOriWidth;
        _tmpOriWidth = _cursor.getInt(_cursorIndexOfOriWidth);
        final int _tmpOriHeight;
        _tmpOriHeight = _cursor.getInt(_cursorIndexOfOriHeight);
        final long _tmpId;
        // id and styleID are read as long, while widths and heights are read as int, matching the
        // CapturedRecord constructor's parameter types.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpStyleID;
        _tmpStyleID = _cursor.getLong(_cursorIndexOfStyleID);
        final boolean _tmpIsSizeUpTrySize;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSizeUpTrySize);
        _tmpIsSizeUpTrySize = _tmp_2 != 0;
        // Arguments follow the table's column order; a change to CapturedRecord's constructor must
        // be mirrored here and in bindRecord.
        _item = new CapturedRecord(_tmpIsHD,_tmpIsUseFrontCamera,_tmpResultCostTime,_tmpGenBitmapCostTime,_tmpGenWidth,_tmpGenHeight,_tmpHdMode,_tmpOriWidth,_tmpOriHeight,_tmpId,_tmpStyleID,_tmpIsSizeUpTrySize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodCollector.o(80924);
    }
  }
}
