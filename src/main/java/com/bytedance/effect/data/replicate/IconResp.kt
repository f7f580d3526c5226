/*
 * Groups three ImageResp values read from camera_icon, selected_icon and feed_icon, and each
 * defaults to a new ImageResp() when absent.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class IconResp(
    @SerializedName("camera_icon")
    val cameraIcon: ImageResp = ImageResp(),
    @SerializedName("selected_icon")
    val selectedIcon: ImageResp = ImageResp(),
    @SerializedName("feed_icon")
    val feedIcon: ImageResp = ImageResp(),
)
