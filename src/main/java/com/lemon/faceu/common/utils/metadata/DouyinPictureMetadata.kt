/*
 * Carries the picture fields that PictureMetadata nests under its "data" key; only appVersion may
 * be null, and the rest default to fixed or empty strings.
 */
package com.lemon.faceu.common.utils.metadata

data class DouyinPictureMetadata(
    val product: String = "beautyme",
    val pictureId: String = "",
    val looksId: String = "",
    val filterId: String = "",
    val appVersion: String? = null,
    val os: String = "android"
)
