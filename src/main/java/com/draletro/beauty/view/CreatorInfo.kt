/*
 * Holds a creator's identity plus page-tracking values. CreatorInfoView sends these as intent
 * extras when it opens the creator's profile. Unset fields default to empty strings, or to "main"
 * for the page fields.
 */
package com.draletro.beauty.view

data class CreatorInfo(
    val uid: String = "",
    val creatorName: String = "",
    val creatorAvatar: String = "",
    val enterFromPage: String = "main",
    val enterFromTab: String = "main",
    val pageType: String = "main",
    val showFeedEntry: Boolean = false,
    val fromPageType: String = "",
    val message: String = "",
    val messageId: String = "",
    val looksCreateResource: String = "",
)
