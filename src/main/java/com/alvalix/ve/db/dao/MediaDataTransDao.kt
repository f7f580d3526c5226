package com.alvalix.ve.db.dao

import androidx.room.Dao

/**
 * The draft database's access to its media_data_trans table (MediaDataTransEntity). No query of it
 * is called anywhere yet.
 */
@Dao
interface MediaDataTransDao
