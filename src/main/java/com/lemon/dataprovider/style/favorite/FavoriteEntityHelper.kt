/*
 * Turns a StyleResp into a FavoriteRecordEntity stamped with the current time, picking effect and
 * category ids by item type.
 */
package com.lemon.dataprovider.style.favorite

import com.bytedance.effect.data.replicate.StyleResp
import com.lemon.dataprovider.style.favorite2.FavoriteRecordEntity as FavoriteRecord
import com.lm.components.log.Logger
import org.json.JSONObject

object FavoriteEntityHelper {

    fun transfer(resp: StyleResp): FavoriteRecord {
        return when (resp.itemType) {
            1001 -> {
                // Type 1001 takes both ids from the effect JSON; optLong yields 0 when a key is
                // missing or not a number.
                val json = JSONObject(resp.effectJson)
                val categoryId = json.optLong("ResourceId")
                val effectId = json.optLong("EffectId")
                FavoriteRecord(effectId, categoryId, System.currentTimeMillis(), resp.itemType)
            }
            1002 -> {
                val effectId = resp.id
                val categoryId = resp.id
                FavoriteRecord(effectId, categoryId, System.currentTimeMillis(), resp.itemType)
            }
            else -> {
                // Unknown types are logged, then built the same way as 1002, from resp.id.
                Logger.e(
                    "FavoriteEntityHelper",
                    "transfer, StyleResp, illegal item type: ${resp.itemType}"
                )
                val effectId = resp.id
                val categoryId = resp.id
                FavoriteRecord(effectId, categoryId, System.currentTimeMillis(), resp.itemType)
            }
        }
    }
}
