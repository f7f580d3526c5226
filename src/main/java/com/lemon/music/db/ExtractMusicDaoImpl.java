/*
 * Stores, removes and lists ExtractMusic rows in a Room database over eight columns. There is no
 * single-row lookup. The constructor prepares an INSERT OR REPLACE adapter and a shared
 * delete-by-id statement. insert and deleteById run these inside transactions that are closed in
 * finally blocks. getAll reads every row, highest id first, and builds each entity in one
 * constructor call.
 */
package com.lemon.music.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic;

import java.util.ArrayList;
import java.util.List;

public final class ExtractMusicDaoImpl implements ExtractMusicDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<ExtractMusic> __insertionAdapterOfExtractMusic;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ExtractMusicDaoImpl(RoomDatabase __db) {
        MethodCollector.i(73834);
        this.db = __db;
        // Binding positions 1 to 8 follow the column list in createQuery: filePath, name,
        // duration, timestamp, coverPath, author, order, id. String getters that return null are
        // bound as NULL because bindString does not accept null.
        this.__insertionAdapterOfExtractMusic = new EntityInsertionAdapter<ExtractMusic>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ExtractMusic value) {
                MethodCollector.i(73832);
                if (value.getFilePath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilePath());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getDuration());
                stmt.bindLong(4, value.getTimestamp());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCoverPath());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAuthor());
                }
                stmt.bindLong(7, value.getOrder());
                // An id of 0 reaches nullif(?, 0) and is stored as NULL, so an integer primary key
                // assigns a fresh id. A non-zero id overwrites the row that has that id.
                stmt.bindLong(8, value.getId());
                MethodCollector.o(73832);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ExtractMusic` (`filePath`,`name`,`duration`,`timestamp`,`coverPath`,`author`,`order`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // Compiled once and shared; deleteById must release it after every acquire.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM ExtractMusic WHERE id = ?";
                return query;
            }
        };
        MethodCollector.o(73834);
    }

    @Override
    public long insert(ExtractMusic music) {
        MethodCollector.i(73835);
        // If the insert throws, the transaction ends without being marked successful and nothing
        // is written.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The returned value is the row id of the inserted or replacing row.
            long _result = __insertionAdapterOfExtractMusic.insertAndReturnId(music);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            MethodCollector.o(73835);
        }
    }

    @Override
    public void deleteById(long id) {
        MethodCollector.i(73836);
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
            // Deleting an id that is not present changes no rows and does not fail.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
            MethodCollector.o(73836);
        }
    }

    @Override
    public List<ExtractMusic> getAll() {
        MethodCollector.i(73837);
        // Descending id order puts the most recently assigned ids first.
        final String _sql = "SELECT * FROM ExtractMusic ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // All eight column indices are looked up before the loop, so a missing column fails
            // once, up front.
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // An empty table gives an empty list rather than null.
            final List<ExtractMusic> _result = new ArrayList<ExtractMusic>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExtractMusic _item;
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Every field, id included, goes through the constructor, whose argument order
                // matches the column order of the insert.
                _item = new ExtractMusic(_tmpFilePath,_tmpName,_tmpDuration,_tmpTimestamp,_tmpCoverPath,_tmpAuthor,_tmpOrder,_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
            MethodCollector.o(73837);
        }
    }
}
