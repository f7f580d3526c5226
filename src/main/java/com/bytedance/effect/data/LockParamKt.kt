/*
 * Builds an EffectLockParam from its JSON text, returning null for empty input or a JSONException.
 */
@file:JvmName("LockParamKt")

package com.bytedance.effect.data

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject

fun parseLockParam(lockParam: String, urlPrefix: String = ""): EffectLockParam? {
    if (lockParam.isEmpty()) {
        return null
    }
    return try {
        val jsonObject = JSONObject.parseObject(lockParam)
        // A url_prefix in the JSON wins over the argument, so prefix "a/" with popup_icon "i.png"
        // gives "a/i.png".
        val prefix = jsonObject.getString("url_prefix") ?: urlPrefix
        // A missing is_locked or type reads as false or 0.
        val booleanValue = jsonObject.getBooleanValue("is_locked")
        val intValue = jsonObject.getIntValue("type")
        val str = prefix + jsonObject.getString("popup_icon")
        val string3 = jsonObject.getString("popup_content") ?: ""
        val string4 = jsonObject.getString("popup_button_wording") ?: ""
        val string5 = jsonObject.getString("third_share_title") ?: ""
        val string6 = jsonObject.getString("third_share_subtitle") ?: ""
        val str2 = prefix + jsonObject.getString("third_share_icon")
        val string8 = jsonObject.getString("third_share_link") ?: ""
        val userUnlocked = jsonObject.getBoolean("user_unlocked") ?: false
        // The untouched input is kept as paramStr so updateLocked can later rewrite it.
        EffectLockParam(booleanValue, intValue, str, string3, string4, string5, string6, str2, string8, lockParam, userUnlocked)
    } catch (e: JSONException) {
        null
    }
}
