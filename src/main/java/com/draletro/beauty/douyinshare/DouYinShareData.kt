/*
 * Holds one applied filter or sticker in the shape used for share-id requests and error reports.
 */
package com.draletro.beauty.douyinshare

data class DouYinShareData(
    val effectType: Int,
    private val resourceId: String,
    private val type: Int,
    val itemId: String? = "0",
    val effectId: String = ""
) {
    companion object
}
