package com.draletro.beauty.publishaweme.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import i.o.a.h1.PublishStatus

/**
 * Publish task storage
 */
@Keep
@Entity
data class PublishMockEntity constructor(
    @PrimaryKey val id: String = "",
    val status: Int = PublishStatus.PUBLISHING.value,
    val author: String = "",
    val publishResource: String = "",
    val vid: String = "",
    val createData : String = "",
    val text: String = "",
    val mediaType: Int = 2,
    val imageUri: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val styleId: Long = -1,
    val musicId: Long = -1,
    val filterId: Long = -1,
    val hasBackgroundSound: Int = 0,
    val hasVideoFraming: Int = 0,
    val coverPath: String = "",
    val stickerText: String = "",
    val serverId: String = "",
    val styleIdList: String = "",
    val shotScreenDir: String = "",
    val poiId: String = ""
)
