package com.alvalix.ve.db.dao;

import androidx.room.RoomDatabase;

/**
 * The implementation of MediaDataTransDao, in the form Room generates it: it holds the database its
 * queries run on.
 */
public final class MediaDataTransDaoImpl implements MediaDataTransDao {
    private final RoomDatabase __db;

    public MediaDataTransDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
