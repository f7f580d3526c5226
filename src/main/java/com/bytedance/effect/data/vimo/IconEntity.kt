/*
 * Groups the camera, selected and feed icon objects nested in one JSON icon block; each stays null
 * when its key is absent.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class IconEntity(
    @SerializedName("camera_icon")
    var cameraIcon: CameraIconEntity? = null,
    @SerializedName("selected_icon")
    var selectedIcon: SelectedIconEntity? = null,
    @SerializedName("feed_icon")
    var feedIcon: FeedIconEntity? = null
)
