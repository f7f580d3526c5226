/*
 * Room row for the media_data_trans table, keyed by fileCode; every field except fileTransName has
 * a default, so callers must always supply it.
 */
package com.alvalix.ve.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "media_data_trans")
data class MediaDataTransEntity(@PrimaryKey var fileCode: Int = 0,
                                var fileName: String = "",
                                var fileTransName: String,
                                var fileSize: Long = 0,
                                var lastModify: Long = 0,
                                var modifyDate: String = ""
) : Serializable
