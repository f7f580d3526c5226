/*
 * Holds one publish record, with file paths, display text, resource ids and video settings; every
 * field is mutable.
 */
package com.lemon.dataprovider.room.entity

/**
 * createTime defaults to epoch milliseconds at construction.
 */
data class PublishInfo(
    var picFilePath: String,
    var iconFilePath: String,
    var iconSelectColor: String,
    var name: String,
    var description: String,
    var localResourceId: Long,
    var netResourceId: String,
    var createTime: Long = System.currentTimeMillis(),
    var videoUri: String = "",
    var tip: String,
    var isPublishVideo: Boolean = false,
    var videoPath: String = "",
    var coverFrameTime: Int = 0,
    var contentType: String = ""
)
