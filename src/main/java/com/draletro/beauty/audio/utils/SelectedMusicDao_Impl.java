/*
 * Stores, removes and reads SelectedMusic rows through a RoomDatabase, implementing LocalMusicDao.
 * The constructor builds two reusable write statements once, an insert-or-replace adapter and a
 * delete-by-id statement, and each write then runs inside its own transaction on the shared
 * database. Reads run one-off queries and copy each cursor row into a SelectedMusic: first the
 * nine-argument constructor, then setTimestamp and setOrder. The latest-entries query is wrapped
 * in LiveData tied to the SelectedMusic table, so it runs again whenever that table changes, for
 * example after insert or deleteById.
 */
package com.draletro.beauty.audio.utils;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedMusicDao_Impl implements LocalMusicDao {
    // Database shared by every statement and query here; the transactions and the invalidation
    // tracker used by getLatestLiveData both come from it.
    public final RoomDatabase __db;

    // Built once and reused by every insert call; it owns the SQL text and the mapping of
    // SelectedMusic getters onto its eleven placeholders.
    private final EntityInsertionAdapter<SelectedMusic> __insertionAdapterOfSelectedMusic;

    // One delete statement shared across calls; each use must acquire it and release it afterward.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMusic;

    public SelectedMusicDao_Impl(RoomDatabase __db) {
        // Paired with the o call at the end of the constructor, both carrying the same number;
        // every method below brackets its body with a matching pair.
        MethodCollector.i(74497);
        this.__db = __db;
        this.__insertionAdapterOfSelectedMusic = new EntityInsertionAdapter<SelectedMusic>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides on a unique or primary key is replaced
                // rather than making the insert fail. nullif(?, 0) sends an id of 0 as NULL
                // instead of 0, while any other id, say 7, is stored as given. The column `order`
                // is backtick-quoted because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `SelectedMusic` (`trimIn`,`trimOut`,`way`,`filePath`,`name`,`duration`,`timestamp`,`coverPath`,`author`,`order`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedMusic value) {
                MethodCollector.i(74492);
                stmt.bindLong(1, value.getTrimIn());
                stmt.bindLong(2, value.getTrimOut());
                // Each of the five string fields binds SQL NULL when the getter returns null, so
                // null values survive the round trip and come back as null from getString.
                if (value.getWay() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWay());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                stmt.bindLong(6, value.getDuration());
                stmt.bindLong(7, value.getTimestamp());
                if (value.getCoverPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCoverPath());
                }
                if (value.getAuthor() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAuthor());
                }
                stmt.bindLong(10, value.getOrder());
                // The raw id is bound even when it is 0; the nullif in the SQL handles that case.
                stmt.bindLong(11, value.getId());
                MethodCollector.o(74492);
            }
        };
        this.__preparedStmtOfDeleteMusic = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SelectedMusic WHERE id = ?";
                return _query;
            }
        };
        MethodCollector.o(74497);
    }

    @Override
    public long insert(SelectedMusic selectedMusic) {
        MethodCollector.i(74498);
        // Rejects a call made from inside a suspending transaction before any work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfSelectedMusic.insertAndReturnId(selectedMusic);
            // Marks the transaction to commit; if insertAndReturnId throws, this line is skipped
            // and endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every exit path, so the transaction is always closed, whether committed or
            // rolled back.
            this.__db.endTransaction();
            MethodCollector.o(74498);
        }
    }

    @Override
    public void deleteById(long id) {
        MethodCollector.i(74499);
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction begins and is returned by release
        // in the finally block, so it is not leaked when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteMusic.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement is not handed back while its
            // transaction is still open.
            this.__preparedStmtOfDeleteMusic.release(_stmt);
            MethodCollector.o(74499);
        }
    }

    @Override
    public List<SelectedMusic> getAll() {
        MethodCollector.i(74500);
        final String _sql = "SELECT * FROM SelectedMusic ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The false argument leaves cancellation-signal handling off, and null passes no signal.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if
            // the result lacks any of the eleven columns.
            final int _cursorIndexOfTrimIn = CursorUtil.getColumnIndexOrThrow(_cursor, "trimIn");
            final int _cursorIndexOfTrimOut = CursorUtil.getColumnIndexOrThrow(_cursor, "trimOut");
            final int _cursorIndexOfWay = CursorUtil.getColumnIndexOrThrow(_cursor, "way");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count, which getCount gives before iteration.
            final List<SelectedMusic> _result = new ArrayList<SelectedMusic>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SelectedMusic _item;
                final int _tmpTrimIn;
                // getInt on a NULL value yields 0, so missing numbers arrive as 0 rather than
                // failing.
                _tmpTrimIn = _cursor.getInt(_cursorIndexOfTrimIn);
                final int _tmpTrimOut;
                _tmpTrimOut = _cursor.getInt(_cursorIndexOfTrimOut);
                final String _tmpWay;
                _tmpWay = _cursor.getString(_cursorIndexOfWay);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The constructor takes nine fields in this exact argument order; timestamp and
                // order are not among them and are set through setters below.
                _item = new SelectedMusic(_tmpId,_tmpFilePath,_tmpName,_tmpDuration,_tmpTrimIn,_tmpTrimOut,_tmpCoverPath,_tmpWay,_tmpAuthor);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _item.setOrder(_tmpOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object for reuse once the cursor is closed.
            _statement.release();
            MethodCollector.o(74500);
        }
    }

    @Override
    public LiveData<List<SelectedMusic>> getLatestLiveData() {
        MethodCollector.i(74501);
        final String _sql = "SELECT * FROM SelectedMusic ORDER BY timestamp DESC LIMIT 15";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching the table name SelectedMusic makes every insert or delete on it trigger a new
        // run; false runs the Callable without wrapping it in a transaction.
        LiveData<List<SelectedMusic>> _liveData = __db.getInvalidationTracker().createLiveData(new String[]{"SelectedMusic"}, false, new Callable<List<SelectedMusic>>() {
            @Override
            public List<SelectedMusic> call() throws Exception {
                MethodCollector.i(74496);
                // Delegates to the helper below, which holds the query so it can throw before
                // returning a list.
                List<SelectedMusic> result = __Public_queryLatest();
                MethodCollector.o(74496);
                return result;
            }

            @Override
            protected void finalize() {
                MethodCollector.i(74495);
                _statement.release();
                MethodCollector.o(74495);
            }

            public List<SelectedMusic> __Public_queryLatest() throws Exception {
                MethodCollector.i(74494);
                // Reuses the same captured statement on each run; only the cursor is closed
                // afterward.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTrimIn = CursorUtil.getColumnIndexOrThrow(_cursor, "trimIn");
                    final int _cursorIndexOfTrimOut = CursorUtil.getColumnIndexOrThrow(_cursor, "trimOut");
                    final int _cursorIndexOfWay = CursorUtil.getColumnIndexOrThrow(_cursor, "way");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<SelectedMusic> _result = new ArrayList<SelectedMusic>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SelectedMusic _item;
                        final int _tmpTrimIn;
                        _tmpTrimIn = _cursor.getInt(_cursorIndexOfTrimIn);
                        final int _tmpTrimOut;
                        _tmpTrimOut = _cursor.getInt(_cursorIndexOfTrimOut);
                        final String _tmpWay;
                        _tmpWay = _cursor.getString(_cursorIndexOfWay);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final String _tmpCoverPath;
                        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                        final String _tmpAuthor;
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item = new SelectedMusic(_tmpId,_tmpFilePath,_tmpName,_tmpDuration,_tmpTrimIn,_tmpTrimOut,_tmpCoverPath,_tmpWay,_tmpAuthor);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item.setOrder(_tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    MethodCollector.o(74494);
                }
            }
        });
        MethodCollector.o(74501);
        return _liveData;
    }

    @Override
    public SelectedMusic findById(long id) {
        MethodCollector.i(74502);
        final String _sql = "SELECT * FROM SelectedMusic WHERE id = ?";
        // The 1 reserves one argument slot, filled by bindLong just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfTrimIn = CursorUtil.getColumnIndexOrThrow(_cursor, "trimIn");
            final int _cursorIndexOfTrimOut = CursorUtil.getColumnIndexOrThrow(_cursor, "trimOut");
            final int _cursorIndexOfWay = CursorUtil.getColumnIndexOrThrow(_cursor, "way");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final SelectedMusic _result;
            // moveToFirst is false on an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                final int _tmpTrimIn;
                _tmpTrimIn = _cursor.getInt(_cursorIndexOfTrimIn);
                final int _tmpTrimOut;
                _tmpTrimOut = _cursor.getInt(_cursorIndexOfTrimOut);
                final String _tmpWay;
                _tmpWay = _cursor.getString(_cursorIndexOfWay);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpCoverPath;
                _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result = new SelectedMusic(_tmpId,_tmpFilePath,_tmpName,_tmpDuration,_tmpTrimIn,_tmpTrimOut,_tmpCoverPath,_tmpWay,_tmpAuthor);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // As in getAll, timestamp and order are applied after construction because the
                // constructor does not take them.
                _result.setTimestamp(_tmpTimestamp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _result.setOrder(_tmpOrder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor before releasing the statement mirrors getAll, so the statement
            // is reused only after its results are closed.
            _statement.release();
            MethodCollector.o(74502);
        }
    }
}
