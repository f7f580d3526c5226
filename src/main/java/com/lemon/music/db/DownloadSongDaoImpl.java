/*
 * Stores, removes and reads DownloadSong rows in a Room database through hand-written SQL. The
 * constructor builds two reusable statements: an insertion adapter that maps ten entity getters
 * onto the ten placeholders of an INSERT OR REPLACE, and a shared delete-by-id statement. insert
 * and deleteById each run their statement inside a transaction that ends in a finally block.
 * getAll and getById run a pooled query, copy each cursor row into a DownloadSong, then close the
 * cursor and release the query. Every method asserts, before touching the database, that the
 * calling thread is not inside a suspending Room transaction.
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
import com.draletro.beauty.audio.importmuisc.download.DownloadSong;

import java.util.ArrayList;
import java.util.List;

public final class DownloadSongDaoImpl implements DownloadSongDao {
    /**
     * Shared by all four operations; the statements built in the constructor are tied to this same
     * database.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<DownloadSong> __insertionAdapterOfDownloadSong;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public DownloadSongDaoImpl(RoomDatabase __db) {
        MethodCollector.i(73840);
        this.db = __db;
        // Placeholder positions must match the column list in createQuery, from 1 for downloadUrl
        // to 10 for id. Nullable strings are bound with bindNull because bindString does not
        // accept a null value.
        this.__insertionAdapterOfDownloadSong = new EntityInsertionAdapter<DownloadSong>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadSong value) {
                MethodCollector.i(73838);
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDownloadUrl());
                }
                if (value.getShareUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getShareUrl());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilePath());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // Primitive fields need no null check: duration, timestamp, order and id always
                // bind as integers.
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getTimestamp());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCoverPath());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAuthor());
                }
                stmt.bindLong(9, value.getOrder());
                // The id bound here meets nullif(?, 0) in the SQL, so an entity whose id is 0 is
                // written with a NULL id.
                stmt.bindLong(10, value.getId());
                MethodCollector.o(73838);
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert overwrite an existing row whose key matches, instead
                // of failing. With nullif, an id of 0 becomes NULL, which an integer primary key
                // replaces with a newly assigned row id. A non-zero id such as 7 is kept and
                // replaces row 7 if that row exists.
                return "INSERT OR REPLACE INTO `DownloadSong` (`downloadUrl`,`shareUrl`,`filePath`,`name`,`duration`,`timestamp`,`coverPath`,`author`,`order`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        // Built once and reused: acquire hands out the compiled statement, and release must give
        // it back after each delete.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM DownloadSong WHERE id = ?";
                return query;
            }
        };
        MethodCollector.o(73840);
    }

    @Override
    public long insert(DownloadSong music) {
        MethodCollector.i(73841);
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns the row id that SQLite assigned or kept, so a caller who inserts with id 0
            // learns the new id here.
            long _result = __insertionAdapterOfDownloadSong.insertAndReturnId(music);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            MethodCollector.o(73841);
        }
    }

    @Override
    public void deleteById(long id) {
        MethodCollector.i(73842);
        db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and released in finally, so it
        // returns to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
            // An id with no matching row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
            MethodCollector.o(73842);
        }
    }

    @Override
    public List<DownloadSong> getAll() {
        MethodCollector.i(73843);
        // Rows come highest id first, so newer assigned ids come before older ones.
        final String _sql = "SELECT * FROM DownloadSong ORDER BY id DESC";
        // The query is taken from a pool with zero argument slots and is released in finally after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws immediately rather than on each row.
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The list is sized from the row count; an empty table yields an empty list, never
            // null.
            final List<DownloadSong> _result = new ArrayList<DownloadSong>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadSong _item;
                final String _tmpDownloadUrl;
                // getString yields null for a NULL column, so nullable text comes back as null.
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpShareUrl;
                _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                // The constructor takes only name, duration, downloadUrl, shareUrl, filePath and
                // order, in that order, which differs from the column order. Timestamp, coverPath,
                // author and id are filled in afterwards with setters.
                _item = new DownloadSong(_tmpName,_tmpDuration,_tmpDownloadUrl,_tmpShareUrl,_tmpFilePath,_tmpOrder);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                _item.setCoverPath(_tmpCoverPath);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                _item.setAuthor(_tmpAuthor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
            MethodCollector.o(73843);
        }
    }

    @Override
    public DownloadSong getById(long id) {
        MethodCollector.i(73844);
        final String _sql = "SELECT * FROM DownloadSong WHERE id = ?";
        // The query is created with one argument slot, which the id fills below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final DownloadSong _result;
            // Only the first row is read; when no row has that id, the method returns null instead
            // of throwing.
            if(_cursor.moveToFirst()) {
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpShareUrl;
                _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result = new DownloadSong(_tmpName,_tmpDuration,_tmpDownloadUrl,_tmpShareUrl,_tmpFilePath,_tmpOrder);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                _result.setCoverPath(_tmpCoverPath);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                _result.setAuthor(_tmpAuthor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
            MethodCollector.o(73844);
        }
    }
}
