/*
 * Immutable report fields for one shoot-same item, found later by itemId; mediaType defaults to
 * "pic".
 */
package com.draletro.beauty.shootsame

data class ShootSameReportData(
    val requestId: String,
    val looksCategoryId: String,
    val authorId: String,
    val itemId: String,
    val looksContentType: String,
    val mediaType: String = "pic"
)
