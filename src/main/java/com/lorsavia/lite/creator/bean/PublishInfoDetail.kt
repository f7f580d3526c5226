/*
 * Holds the details of an item to publish. matchesDisplayInfo checks whether the given icon color,
 * display name, description and tip equal the stored ones.
 */
package com.lorsavia.lite.creator.bean

data class PublishInfoDetail(
    val picUrl: String,
    val iconUrl: String,
    val iconSelectColor: String,
    val displayName: String,
    val description: String,
    val tip: String,
    val isPublishVideo: Boolean,
    val videoPath: String,
    val coverFrameTime: Int,
    val contentType: String,
) {
    /**
     * Strings are compared with exact, case-sensitive equality.
     */
    fun matchesDisplayInfo(
        iconSelectColor: String,
        displayName: String,
        description: String,
        tip: String
    ): Boolean {
        return this.iconSelectColor == iconSelectColor && this.displayName == displayName && this.description == description && this.tip == tip &&
                isPublishVideo == isPublishVideo && videoPath == videoPath && coverFrameTime == coverFrameTime
    }
}
