/*
 * Carries the parameters of a shoot-same style page; copyWithParsedParams returns a copy whose
 * dataUrlParams is a new JSONObject parsed from the original's string form, so edits to one don't
 * reach the other, while firstItemResp and searchParam stay shared references.
 */
package com.draletro.beauty.shootsamecamera.style.data

import com.bytedance.effect.data.replicate.ItemResp
import com.lm.components.log.Logger
import org.json.JSONObject

data class ShootSameStyleData(
    var firstItemResp: ItemResp? = null,
    var dataUrlParams: JSONObject? = null,
    val dataUrl: String = "",
    val resourceID: String = "",
    val libraryPageType: String = "",
    val enterFromTab: String = "",
    val enterFromPage: String = "",
    val source: String = "",
    val isRecommend: Boolean = false,
    val isDeepLink: Boolean = false,
    var hasMore: Boolean = true,
    var vid: String = "",
    var searchParam: JSONObject? = null,
    val ogcId: String = ""
) {

    fun copyWithParsedParams() : ShootSameStyleData {
        var params: JSONObject? = null
        // If re-parsing throws, the error is logged and the copy gets null params instead of
        // failing.
        runCatching {
            params = dataUrlParams?.let { JSONObject(it.toString()) }
        }.onFailure {
            Logger.e("ShootSameStyleData", "operate JSONObject error")
        }
        // Mutable fields such as hasMore and vid are copied with their current values.
        return ShootSameStyleData(
            firstItemResp = firstItemResp,
            dataUrlParams = params,
            dataUrl = dataUrl,
            resourceID = resourceID,
            libraryPageType = libraryPageType,
            enterFromTab = enterFromTab,
            enterFromPage = enterFromPage,
            source = source,
            isRecommend = isRecommend,
            isDeepLink = isDeepLink,
            hasMore = hasMore,
            vid = vid,
            searchParam = searchParam,
            ogcId = ogcId
        )
    }

}
