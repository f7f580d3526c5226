/*
 * Stores feedback items in a SQLite table named feedback and reads them back. One instance per
 * process is created lazily from the application context, and it opens the database on first use
 * through isDbReady. Each method that touches the database first checks isDbReady; if the database
 * cannot be opened it returns an empty list, -1 or nothing. These methods synchronize on the
 * store, so they share the one connection. Items become rows through toContentValues and come back
 * through readItem, which depends on the column order in sColumns. Rows with type 2 are tips:
 * queryItems and getBoundaryId exclude them, and getTipItems returns only them.
 */
package com.lm.components.componentfeedback.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lm.components.componentfeedback.data.FeedbackItem;
import com.lm.components.componentfeedback.util.FeedbackLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class FeedbackStore {
    private static final String TAG="FeedbackDBManager";
    private static FeedbackStore sInstance = null;
    private static Object mLock = new Object();
    private final Context mContext;

    private SQLiteDatabase mDb;

    private volatile boolean mClosed;

    /**
     * Order matters because readItem reads by index 0 to 6 in exactly this order, so reordering
     * here means changing readItem too.
     */
    private static final String[] sColumns = {
            "item_id", "timestamp", "content", "image_list",
            "avatar_url", "type", "links"
    };

    private FeedbackStore(Context ctx) {
        mContext = ctx;
    }

    /**
     * The images list is stored as a JSON array string through Gson, while links is stored as-is;
     * sortId becomes item_id, which saveItems uses as the key to match existing rows.
     */
    private ContentValues toContentValues(FeedbackItem item) {
        ContentValues cv = new ContentValues();
        cv.put("item_id", item.sortId);
        cv.put("timestamp", item.timestamp);
        cv.put("content", item.content);
        cv.put("image_list", new Gson().toJson(item.images));
        cv.put("avatar_url", item.avatar_url);
        cv.put("type", item.type);
        cv.put("links", item.links);
        return cv;
    }

    /**
     * Opens the database lazily on the first call; if opening fails mDb stays null and the next
     * call tries again. Every caller shown runs inside a synchronized block, so the lazy open is
     * not raced.
     */
    private boolean isDbReady() {
        if (mClosed) {
            return false;
        }
        if (mDb == null) {
            mDb = openDatabase(mContext);
        }

        if (mDb == null || !mDb.isOpen()) {
            FeedbackLog.w(TAG, "db not establish and open");
            return false;
        }
        return true;
    }

    /**
     * Only the application context is kept, so the singleton does not hold an Activity; the
     * context passed on later calls is ignored once the instance exists.
     */
    public static FeedbackStore getInstance(Context ctx) {
        synchronized (mLock) {
            if (sInstance == null) {
                sInstance = new FeedbackStore(ctx.getApplicationContext());
            }
        }
        return sInstance;
    }

    /**
     * Any Throwable during open or upgrade yields null, so isDbReady reports not ready instead of
     * the caller seeing an exception.
     */
    private SQLiteDatabase openDatabase(Context ctx) {
        try {
            return new FeedbackDBHelper(ctx).getWritableDatabase();
        } catch (Throwable t) {
            return null;
        }
    }

    private static class FeedbackDBHelper extends SQLiteOpenHelper {
        /**
         * Version 2 added the links column; fresh installs get it directly from onCreate.
         */
        private static final int MY_VERSION = 2;

        public FeedbackDBHelper(Context context) {
            super(context, "feedback2.db", null, MY_VERSION);
        }

        // Error log whose message is passed through the app's log wrapper
        @Proxy
        @TargetClass
        public static int logError(String tag, String msg) {
            return Log.e(tag, LogTextFormatter.format(msg));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // auto_id is the real primary key and item_id carries no unique constraint, so one row
            // per item_id holds only because saveItems updates before inserting.
            String createTableSql = "CREATE TABLE feedback ("
                    + "auto_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "item_id INTEGER NOT NULL,"
                    + "timestamp INTEGER NOT NULL DEFAULT 0,"
                    + "content VARCHAR,"
                    + "image_list VARCHAR,"
                    + "avatar_url VARCHAR,"
                    + "type INTEGER NOT NULL DEFAULT 0,"
                    + "links VARCHAR "
                    + ")";
            db.execSQL(createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 databases lack links; a failed ALTER is logged but not rethrown, so
            // opening continues.
            if (oldVersion < 2) {
                try {
                    String alterSql = "ALTER TABLE feedback ADD COLUMN links VARCHAR";
                    db.execSQL(alterSql);
                } catch (Exception e) {
                    logError(TAG, "update db to version 2 error:" + e);
                }
            }
        }
    }

    /**
     * Reads by column index in sColumns order. If the stored image JSON is null or fails to parse,
     * the exception is swallowed and item.images keeps whatever the FeedbackItem constructor gave
     * it.
     */
    private FeedbackItem readItem(Cursor cs) {
        FeedbackItem item = new FeedbackItem(cs.getLong(0));
        item.timestamp = cs.getLong(1);
        item.content = cs.getString(2);
        String imgs = cs.getString(3);
        try {
            // The class of an empty ImageInfo array gives Gson the array type to deserialize into.
            item.images = Arrays.asList(new Gson().fromJson(imgs, new FeedbackItem.ImageInfo[0].getClass()));
        } catch (Exception e){}
        item.avatar_url = cs.getString(4);
        item.type = cs.getInt(5);
        item.links = cs.getString(6);
        return item;
    }

    /**
     * max and min are exclusive bounds on item_id and are skipped when zero or negative, and tips
     * are always excluded; for example max=100, min=0 gives "item_id<100 AND type < 2". limt of
     * zero or less means no limit.
     */
    public synchronized List<FeedbackItem> queryItems(long max, long min, int limt, String order) {
        List<FeedbackItem> result = new ArrayList<>();
        if (!isDbReady()) {
            return result;
        }
        Cursor cs = null;
        try {
            StringBuffer whereClause = new StringBuffer();
            if (max > 0) {
                whereClause.append("item_id<").append(max);
            }
            if (min > 0) {
                if (whereClause.length() > 0) {
                    whereClause.append(" AND ");
                }
                whereClause.append("item_id>").append(min);
            }
            if (whereClause.length() > 0) {
                whereClause.append(" AND ");
            }
            whereClause.append("type < 2"); //不查询提示项

            String limitClause = limt > 0 ? String.valueOf(limt) : null;
            // order is appended straight after "item_id", so it must carry its own leading space,
            // as in " DESC"; an empty or null order falls back to ascending.
            String sortByClause = TextUtils.isEmpty(order) ? " ASC" : order;

            cs = mDb.query("feedback", sColumns, whereClause.toString(), null,
                    null, null, "item_id" + sortByClause, limitClause);

            while (cs != null && cs.moveToNext()) {
                FeedbackItem item = readItem(cs);
                // Links are parsed only on this path; getTipItems returns items without calling
                // parseLinks.
                item.parseLinks();
                result.add(item);
            }
        } catch (Exception e) {
            FeedbackLog.w(TAG, "get feedback list e:" + e);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    public void clearItems() {
        synchronized (this) {
            if (!isDbReady()) {
                return;
            }
            try {
                mDb.delete("feedback", null, null);
            } catch (Exception e) {
                FeedbackLog.w(TAG, "clear data e:" + e);
            }
        }
    }

    /**
     * Returns only type 2 rows, in whatever order SQLite yields, or an empty list when the
     * database is not ready or the query fails.
     */
    public List<FeedbackItem> getTipItems() {
        synchronized (this) {
            List<FeedbackItem> result = new ArrayList<>();

            if (!isDbReady()) {
                return result;
            }
            Cursor cs = null;
            try {
                cs = mDb.query("feedback", sColumns, "type == 2", null,
                        null, null, null);
                while (cs != null && cs.moveToNext()) {
                    FeedbackItem item = readItem(cs);
                    result.add(item);
                }
            } catch (Exception e) {
                FeedbackLog.w(TAG, "get tip item error=" + e);
            } finally {
                if (cs != null) {
                    try {
                        cs.close();
                    } catch (Exception e) {

                    }
                }
            }
            return result;
        }
    }

    /**
     * Upserts the whole list in one transaction: rows matching the item's id are updated, and a
     * row is inserted only when none matched. Any exception skips setTransactionSuccessful, so
     * endTransaction rolls back the entire batch.
     */
    public void saveItems(List<FeedbackItem> items) {
        synchronized (this) {
            if (!isDbReady() || items == null || items.size() <= 0) {
                return;
            }
            try {
                mDb.beginTransaction();
                for (FeedbackItem item : items) {
                    ContentValues values = toContentValues(item);
                    String whereClause = "item_id=?";
                    String[] whereArgs = {String.valueOf(item.sortId)};
                    // update returns the number of rows changed, so zero means no row has this
                    // item_id yet.
                    if (mDb.update("feedback", values, whereClause, whereArgs) <= 0) {
                        mDb.insert("feedback", null, values);
                    }
                }
                mDb.setTransactionSuccessful();
            } catch (Exception e) {
                FeedbackLog.w(TAG, "insert feedback item e:" + e);
            } finally {
                try {
                    mDb.endTransaction();
                } catch (Exception e) {
                    FeedbackLog.w(TAG, "insert feedback item e:" + e);
                }
            }
        }
    }

    /**
     * Returns the largest item_id among non-tip rows when max is true, otherwise the smallest. It
     * returns -1 when the table has none, the database is not ready or the query fails; queryItems
     * ignores a bound of -1 because it skips values of zero or less.
     */
    public synchronized long getBoundaryId(boolean max) {
        if (!isDbReady()) {
            return -1;
        }
        Cursor cs = null;
        try {
            String[] columns = {"item_id"};
            String whereClause = "type < 2";
            String order = "item_id" + (max ? " DESC" : " ASC");
            String limit = String.valueOf(1);

            cs = mDb.query("feedback", columns, whereClause, null, null, null, order, limit);
            if (cs != null && cs.moveToNext()) {
                return cs.getLong(0);
            }
        } catch (Exception e) {
            FeedbackLog.w(TAG, "get max min id error:" + e);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }

}
