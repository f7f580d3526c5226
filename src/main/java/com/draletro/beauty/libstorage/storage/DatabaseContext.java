/*
 * Redirects where SQLite database files live. Wrapping a base Context, it resolves every database
 * name to a file inside the directory given at construction, creating that directory when needed.
 * Both openOrCreateDatabase overloads open files through that resolved path. Other Context calls
 * pass through to the base.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.utils.MiscUtils;

import java.io.File;

public class DatabaseContext extends ContextWrapper {
    private String dbDir;
    public DatabaseContext(Context base, String dbDir) {
        super(base);
        this.dbDir = dbDir;
    }

    @Override
    public File getDatabasePath(String name) {
        MethodCollector.i(78401);
        MiscUtils.createDirectory(dbDir);
        File file = new File(dbDir + File.separator + name);
        MethodCollector.o(78401);
        return file;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        MethodCollector.i(78402);
        // mode is not passed on. The database is opened with only the resolved file and the
        // factory.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
        MethodCollector.o(78402);
        return database;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        MethodCollector.i(78403);
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
        MethodCollector.o(78403);
        return database;
    }
}
