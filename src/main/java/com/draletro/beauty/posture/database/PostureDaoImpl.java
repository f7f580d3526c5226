/*
 * Keeps posture categories in the posture_type table and posture items in posture_info through
 * PostureDatabaseHelper, plus a version number in SysConfigStorage. The two list reads run on the
 * caller's thread and catch their own exceptions. The four table writes first take copies through
 * Resolvable.copy on the caller's thread, then run on the ThreadPool DATABASE pool, so they return
 * before anything is stored and report errors only through ExceptionReporter and the log. Each
 * category row holds its item ids as one comma-joined string and its list position as type_index,
 * and getPostureInfoByType resolves those ids against PostureProviderImpl first and posture_info
 * second.
 */
package com.draletro.beauty.posture.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.bytedance.effect2.ExceptionReporter;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.posture.PostureCategory;
import com.draletro.beauty.posture.PostureCategoryImpl;
import com.draletro.beauty.posture.PostureInfo;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.posture.PostureProviderImpl;
import com.draletro.beauty.posture.PostureUpdateState;
import com.draletro.beauty.posture.Resolvable;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PostureDaoImpl implements PostureDao {
    /**
     * Volatile so that the unlocked check in getInstance never sees a partly constructed object
     * published by another thread.
     */
    private static volatile PostureDaoImpl instance = null;
    /**
     * Shared by the reads and by every background write task; each use asks it for the writable
     * database.
     */
    public PostureDatabaseHelper dbHelper;

    private PostureDaoImpl(Context context) {
        MethodCollector.i(84181);
        this.dbHelper = new PostureDatabaseHelper(context);
        MethodCollector.o(84181);
    }

    /**
     * Double-checked locking: the lock is only taken while instance is still null, and the second
     * check inside stops two racing threads from both constructing. The context comes from FuCore
     * on the first call.
     */
    public static PostureDaoImpl getInstance() {
        MethodCollector.i(84180);
        if (instance == null) {
            synchronized (PostureDaoImpl.class) {
                try {
                    if (instance == null) {
                        instance = new PostureDaoImpl(FuCore.getInstance().getContext());
                    }
                } catch (Throwable throwable) {
                    MethodCollector.o(84180);
                    throw throwable;
                }
            }
        }
        PostureDaoImpl postureDaoImpl = instance;
        MethodCollector.o(84180);
        return postureDaoImpl;
    }

    /**
     * Returns a new list of item.copy() results in the same order and size; null or empty input
     * gives null, which updatePostureTypeList and updatePostureList treat as nothing to write for
     * their input list.
     */
    private <T extends Resolvable<T>> List<T> copyList(List<T> list) {
        MethodCollector.i(84194);
        if (list == null || list.isEmpty()) {
            MethodCollector.o(84194);
            return null;
        }
        List<T> copies = new ArrayList<>(list.size());
        for (T item : list) {
            copies.add(item.copy());
        }
        MethodCollector.o(84194);
        return copies;
    }

    /**
     * The index is stored as type_index. getPostureTypes sorts on it, so it sets the order
     * categories come back in.
     */
    public ContentValues toContentValues(PostureCategory postureCategory, int index) {
        MethodCollector.i(84191);
        ContentValues contentValues = new ContentValues();
        contentValues.put("type_id", Long.valueOf(postureCategory.getId()));
        contentValues.put("display_name", postureCategory.getDisplayName());
        contentValues.put("type_report_name", postureCategory.getName());
        contentValues.put("type_index", Integer.valueOf(index));
        // Stores the ids joined by IntegerListTransfer, e.g. [4, 9] becomes "4,9"; a null or empty
        // id list is stored as null, which buildType reads back as a null id list.
        contentValues.put("type_posture_list", IntegerListTransfer.idListToString(postureCategory.getResourceIds()));
        MethodCollector.o(84191);
        return contentValues;
    }

    /**
     * Any non-zero value reads as true, while booleanToInt writes only 0 or 1 into align_left.
     */
    private boolean getBoolean(int value) {
        return value != 0;
    }

    private int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Returns the items of one category in the order of its resource ids, or null when the
     * category has no ids, when the category itself is null (the NullPointerException is caught
     * below) or on any other exception. Ids found neither in memory nor in posture_info, and rows
     * buildPosture cannot convert, are skipped, so the list can be shorter than the id list. The
     * transaction is never marked successful, so endTransaction ends it without committing.
     */
    @Override
    public List<PostureItem> getPostureInfoByType(PostureCategory postureCategory) {
        MethodCollector.i(84185);
        List<PostureItem> list;
        SQLiteDatabase database = null;
        try {
            database = this.dbHelper.getWritableDatabase();
            database.beginTransaction();
            List<Long> resourceIds = postureCategory.getResourceIds();
            // The early return still ends the transaction begun above, as every exit from this
            // method does.
            if (resourceIds == null || resourceIds.isEmpty()) {
                list = null;
                if (database != null) {
                    try {
                        database.endTransaction();
                    } catch (Exception e) {
                        ExceptionReporter.report(e);
                        Logger.e("PostureDao", " getPostureInfoByType exception, msg : " + e.getMessage(), e);
                    }
                }
                MethodCollector.o(84185);
                return list;
            }
            List<PostureItem> resources = new ArrayList<>();
            Iterator<Long> it = resourceIds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Long resourceId = it.next();
                // Prefer the in-memory resource, fall back to the stored row
                PostureInfo resource = PostureProviderImpl.getInstance().getResource(resourceId);
                // Items served from memory are not reloaded, so their in-memory state wins over
                // whatever the stored row holds.
                if (resource != null) {
                    resources.add(resource);
                } else {
                    // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale;
                    // id 42 gives SELECT * FROM posture_info WHERE resource_id=42.
                    Cursor cursor = database.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s=%d", new Object[]{"posture_info", "resource_id", resourceId}), null);
                    if (cursor != null) {
                        // Every row matching the id is converted, so duplicate rows for one id add
                        // duplicate items; each conversion also registers the item with
                        // PostureProviderImpl through buildPosture, so the next lookup of that id
                        // is served from memory.
                        if (cursor.moveToFirst()) {
                            do {
                                try {
                                    resources.add(buildPosture(cursor));
                                } catch (Exception e2) {
                                    Logger.e("PostureDao", "convert failed, " + e2.getMessage(), e2);
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }
            }
            list = resources;
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Logger.e("PostureDao", " getPostureInfoByType exception, msg : " + e.getMessage(), e);
                }
            }
            MethodCollector.o(84185);
            return list;
        } catch (Exception e3) {
            ExceptionReporter.report(e3);
            Logger.e("PostureDao", " getPostureInfoByType exception, msg : " + e3.getMessage(), e3);
            list = null;
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Logger.e("PostureDao", " getPostureInfoByType exception, msg : " + e.getMessage(), e);
                }
            }
            MethodCollector.o(84185);
            return list;
        } catch (Throwable throwable) {
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e4) {
                    ExceptionReporter.report(e4);
                    Logger.e("PostureDao", " getPostureInfoByType exception, msg : " + e4.getMessage(), e4);
                }
            }
            MethodCollector.o(84185);
            throw throwable;
        }
    }

    /**
     * Returns every category row ordered by type_index, which toContentValues sets from list
     * position, so the order of the last write comes back. An empty table gives an empty list, a
     * null cursor gives null, and a row buildType cannot convert is logged and skipped. If an
     * exception escapes after the list is created, whatever was built so far is returned; before
     * that, the result is null.
     */
    @Override
    public List<PostureCategory> getPostureTypes() {
        MethodCollector.i(84187);
        List<PostureCategory> list = null;
        try {
            // Produces SELECT * FROM posture_type ORDER BY type_index ASC; unlike
            // getPostureInfoByType, no transaction is used.
            Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s ORDER BY %s ASC", new Object[]{"posture_type", "type_index"}), null);
            if (cursor == null) {
                MethodCollector.o(84187);
                return null;
            }
            list = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    try {
                        list.add(buildType(cursor));
                    } catch (Exception e) {
                        Logger.e("PostureDao", "convert failed, " + e.getMessage(), e);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            MethodCollector.o(84187);
            return list;
        } catch (Exception e2) {
            ExceptionReporter.report(e2);
            Logger.e("PostureDao", " getPostureType exception, msg : " + e2.getMessage(), e2);
            MethodCollector.o(84187);
            return list;
        }
    }

    /**
     * Returns -1 when no version has been stored under the key used by setPostureVersion.
     */
    @Override
    public long getPostureVersion() {
        MethodCollector.i(84188);
        long version = SysConfigStorage.getInstance().getLong(80, -1L);
        MethodCollector.o(84188);
        return version;
    }

    /**
     * Writes synchronously, unlike the table writes, which run on the thread pool.
     */
    @Override
    public void setPostureVersion(long version) {
        MethodCollector.i(84189);
        SysConfigStorage.getInstance().setLong(80, version);
        MethodCollector.o(84189);
    }

    /**
     * Builds a category from the current cursor row without moving the cursor. A null or
     * unparsable type_posture_list gives a category with a null id list, for which
     * getPostureInfoByType returns null.
     */
    private PostureCategory buildType(Cursor cursor) {
        MethodCollector.i(84190);
        if (cursor == null) {
            MethodCollector.o(84190);
            return null;
        }
        // type_id is read with getLong, matching how it is written.
        PostureCategory postureCategory = new PostureCategoryImpl(cursor.getLong(cursor.getColumnIndex("type_id")), cursor.getString(cursor.getColumnIndex("display_name")), cursor.getString(cursor.getColumnIndex("type_report_name")), IntegerListTransfer.stringToIdList(cursor.getString(cursor.getColumnIndex("type_posture_list"))));
        MethodCollector.o(84190);
        return postureCategory;
    }

    /**
     * Builds the column set for one posture_info row. When the item is not ready, the local path
     * and align_left columns are left out entirely, so an update through updatePosture keeps their
     * stored values, while an insert leaves them at the column defaults.
     */
    public ContentValues postureToContentValues(PostureItem postureItem) {
        MethodCollector.i(84192);
        ContentValues contentValues = new ContentValues();
        contentValues.put("resource_id", Long.valueOf(postureItem.getResourceId()));
        contentValues.put("icon_url", postureItem.getIconUrl());
        contentValues.put("icon_selected_url", postureItem.getPreviewUrl());
        contentValues.put("zip_url", postureItem.getDownloadUrl());
        contentValues.put("version", Integer.valueOf(postureItem.getVersion()));
        contentValues.put("download_status", Integer.valueOf(postureItem.getDownloadStatus()));
        contentValues.put("report_name", postureItem.getName());
        contentValues.put("extra_info", postureItem.getExtraInfo());
        // Local paths are only stored once the posture is ready
        if (postureItem.isReady()) {
            contentValues.put("thumb_path", postureItem.getThumbPath());
            // Stored as 0 or 1 and read back by getBoolean in buildPosture.
            contentValues.put("align_left", Integer.valueOf(booleanToInt(postureItem.isAlignLeft())));
            contentValues.put("posture_pathwith34", postureItem.getPosturePathWith34());
            contentValues.put("posture_pathwith916", postureItem.getPosturePathWith916());
            contentValues.put("posture_pathwith11", postureItem.getPosturePathWith11());
        }
        MethodCollector.o(84192);
        return contentValues;
    }

    /**
     * Turns the current cursor row into a PostureInfo registered with PostureProviderImpl through
     * addResource, so loading from the database also fills the in-memory provider. The local paths
     * and align_left are applied only for download status 3, and every other stored status comes
     * back as 0, e.g. a row stored with status 1 yields an item with status 0 and no paths.
     */
    private PostureItem buildPosture(Cursor cursor) {
        MethodCollector.i(84193);
        if (cursor == null) {
            MethodCollector.o(84193);
            return null;
        }
        PostureInfo posture = PostureProviderImpl.getInstance().addResource(cursor.getLong(cursor.getColumnIndex("resource_id")), cursor.getString(cursor.getColumnIndex("report_name")), cursor.getString(cursor.getColumnIndex("icon_url")), cursor.getString(cursor.getColumnIndex("icon_selected_url")), cursor.getString(cursor.getColumnIndex("zip_url")), cursor.getInt(cursor.getColumnIndex("version")), cursor.getString(cursor.getColumnIndex("extra_info")));
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
        // Status 3 means downloaded; anything else is reset to not downloaded
        if (downloadStatus == 3) {
            boolean alignLeft = getBoolean(cursor.getInt(cursor.getColumnIndex("align_left")));
            String thumbPath = cursor.getString(cursor.getColumnIndex("thumb_path"));
            String posturePathWith34 = cursor.getString(cursor.getColumnIndex("posture_pathwith34"));
            String posturePathWith916 = cursor.getString(cursor.getColumnIndex("posture_pathwith916"));
            String posturePathWith11 = cursor.getString(cursor.getColumnIndex("posture_pathwith11"));
            posture.setThumbPath(thumbPath);
            posture.setPosturePathWith34(posturePathWith34);
            posture.setPosturePathWith916(posturePathWith916);
            posture.setPosturePathWith11(posturePathWith11);
            posture.setAlignLeft(alignLeft);
        }
        if (downloadStatus != 3) {
            posture.setDownloadStatus(0);
        } else {
            posture.setDownloadStatus(3);
        }
        MethodCollector.o(84193);
        return posture;
    }

    /**
     * Ignores null; otherwise copies the item on the caller's thread and deletes every
     * posture_info row with its resource id on the DATABASE pool, so the row may still exist when
     * this returns. Failures are reported and logged, never thrown to the caller.
     */
    @Override
    public void deletePosture(PostureItem postureItem) {
        MethodCollector.i(84183);
        if (postureItem == null) {
            MethodCollector.o(84183);
            return;
        }
        final PostureItem copy = postureItem.copy();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(84177);
                try {
                    PostureDaoImpl.this.dbHelper.getWritableDatabase().delete("posture_info", "resource_id=?", new String[]{String.valueOf(copy.getResourceId())});
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Logger.e("PostureDao", " deletePosture exception, msg : " + e.getMessage(), e);
                }
                MethodCollector.o(84177);
            }
        }, "delete-posture", PoolType.DATABASE);
        MethodCollector.o(84183);
    }

    /**
     * Replaces both tables in one background transaction: posture_type is rewritten from the given
     * categories in list order, and posture_info is rewritten from all resources
     * PostureProviderImpl holds at call time. A null or empty list leaves both tables untouched.
     * If any statement throws, the transaction ends without being marked successful, so both
     * tables keep their previous contents.
     */
    @Override
    public void updatePostureTypeList(List<PostureCategory> list) {
        MethodCollector.i(84186);
        final List<PostureCategory> copyList = copyList(list);
        if (copyList == null) {
            MethodCollector.o(84186);
            return;
        }
        // The snapshot is taken on the caller's thread before scheduling, so resources added to
        // the provider afterwards are not part of this write.
        final List<PostureItem> resourcesCopy = copyList(PostureProviderImpl.getInstance().getAllResources());
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(84179);
                SQLiteDatabase database = null;
                try {
                    database = PostureDaoImpl.this.dbHelper.getWritableDatabase();
                    database.beginTransaction();
                    // Clearing first drops rows for categories no longer in the list, since
                    // inserting alone would leave them behind.
                    database.execSQL("DELETE FROM posture_type");
                    // i becomes type_index, e.g. the third category in the list is stored with
                    // type_index 2.
                    int i = 0;
                    for (PostureCategory postureCategory : copyList) {
                        database.insert("posture_type", null, PostureDaoImpl.this.toContentValues(postureCategory, i));
                        i++;
                    }
                    database.execSQL("DELETE FROM posture_info");
                    for (PostureItem postureItem : resourcesCopy) {
                        database.insert("posture_info", null, PostureDaoImpl.this.postureToContentValues(postureItem));
                    }
                    // Reached only when no statement above threw; marking success is what makes
                    // endTransaction commit instead of rolling back.
                    database.setTransactionSuccessful();
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            ExceptionReporter.report(e);
                            Logger.e("PostureDao", " updatePostureTypeList exception, msg : " + e.getMessage(), e);
                        }
                    }
                } catch (Exception e2) {
                    ExceptionReporter.report(e2);
                    Logger.e("PostureDao", " updatePostureTypeList exception, msg : " + e2.getMessage(), e2);
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e3) {
                            ExceptionReporter.report(e3);
                            Logger.e("PostureDao", " updatePostureTypeList exception, msg : " + e3.getMessage(), e3);
                        }
                    }
                } catch (Throwable throwable) {
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e4) {
                            ExceptionReporter.report(e4);
                            Logger.e("PostureDao", " updatePostureTypeList exception, msg : " + e4.getMessage(), e4);
                        }
                    }
                    MethodCollector.o(84179);
                    throw throwable;
                }
                MethodCollector.o(84179);
            }
        }, "update-posture-type-list", PoolType.DATABASE);
        MethodCollector.o(84186);
    }

    /**
     * Copies the item on the caller's thread, then on the DATABASE pool overwrites the columns
     * postureToContentValues supplies in every row with that resource id. No row is inserted when
     * none matches, and a null item is not checked, so copy throws on the caller's thread.
     */
    @Override
    public void updatePosture(PostureItem postureItem) {
        MethodCollector.i(84184);
        final PostureItem copy = postureItem.copy();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(84178);
                try {
                    PostureDaoImpl.this.dbHelper.getWritableDatabase().update("posture_info", PostureDaoImpl.this.postureToContentValues(copy), "resource_id=?", new String[]{String.valueOf(copy.getResourceId())});
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                    Logger.e("PostureDao", " updatePosture exception, msg : " + e.getMessage(), e);
                }
                MethodCollector.o(84178);
            }
        }, "update-posture", PoolType.DATABASE);
        MethodCollector.o(84184);
    }

    /**
     * Writes one category's row and its items in a background transaction. The category is looked
     * up by id in PostureProviderImpl's current categories, and its position there becomes
     * type_index, e.g. with category ids [10, 20, 30] and typeId 20 the index is 1. Nothing is
     * written for a null or empty item list or when no category has that id.
     */
    @Override
    public void updatePostureList(List<PostureItem> list, final long typeId) {
        MethodCollector.i(84182);
        final List<PostureItem> copyList = copyList(list);
        if (copyList == null) {
            MethodCollector.o(84182);
            return;
        }
        List<PostureCategory> categories = PostureProviderImpl.getInstance().getCategories();
        int size = categories.size();
        PostureCategory postureCategory = null;
        int i = 0;
        while (i < size) {
            PostureCategory category = categories.get(i);
            if (category.getId() == typeId) {
                postureCategory = category;
                break;
            }
            i++;
        }
        if (postureCategory == null) {
            MethodCollector.o(84182);
            return;
        }
        // The category row is written from the provider's copy, so its stored id list comes from
        // the provider rather than from the list passed in.
        final PostureCategory copy = postureCategory.copy();
        final int typeIndex = i;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(84176);
                SQLiteDatabase database = null;
                try {
                    database = PostureDaoImpl.this.dbHelper.getWritableDatabase();
                    database.beginTransaction();
                    database.update("posture_type", PostureDaoImpl.this.toContentValues(copy, typeIndex), "type_id=?", new String[]{String.valueOf(typeId)});
                    for (PostureItem postureItem : copyList) {
                        // Items that implement PostureUpdateState and are not pinned have their
                        // old row removed first, so the insert below writes a fresh row; for all
                        // others the insert is tried directly.
                        if ((postureItem instanceof PostureUpdateState) && !((PostureUpdateState) postureItem).isPinned()) {
                            database.delete("posture_info", "resource_id=?", new String[]{String.valueOf(postureItem.getResourceId())});
                        }
                        // Insert failed (row already exists): replace the row
                        if (database.insert("posture_info", null, PostureDaoImpl.this.postureToContentValues(postureItem)) == -1) {
                            database.delete("posture_info", "resource_id=?", new String[]{String.valueOf(postureItem.getResourceId())});
                            database.insert("posture_info", null, PostureDaoImpl.this.postureToContentValues(postureItem));
                        }
                    }
                    // Without this call, endTransaction would roll back the category update and
                    // every item row together.
                    database.setTransactionSuccessful();
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            ExceptionReporter.report(e);
                            Logger.e("PostureDao", " updatePostureList exception, msg : " + e.getMessage(), e);
                        }
                    }
                } catch (Exception e2) {
                    ExceptionReporter.report(e2);
                    Logger.e("PostureDao", " updatePostureList exception, msg : " + e2.getMessage(), e2);
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e3) {
                            ExceptionReporter.report(e3);
                            Logger.e("PostureDao", " updatePostureList exception, msg : " + e3.getMessage(), e3);
                        }
                    }
                } catch (Throwable throwable) {
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e4) {
                            ExceptionReporter.report(e4);
                            Logger.e("PostureDao", " updatePostureList exception, msg : " + e4.getMessage(), e4);
                        }
                    }
                    MethodCollector.o(84176);
                    throw throwable;
                }
                MethodCollector.o(84176);
            }
        }, "update-posture-list", PoolType.DATABASE);
        MethodCollector.o(84182);
    }
}
