/*
 * Persists raw subscription JSON through SharedPrefsHelper under fixed keys. On init it replays
 * cached entries into the UserVipProvider to restore in-memory state. The save methods only write,
 * and init is the only method here that reads back. Before reading, init moves VIP data stored
 * under an older per-user key to the shared key.
 */
package com.lm.components.subscribe.storage

import android.content.Context
import android.text.TextUtils
import com.lm.components.subscribe.log.SubscribeLogger
import com.lm.components.subscribe.provider.UserVipProvider
import org.json.JSONObject

/**
 * 订阅相关数据帮助类
 */
class VipDaoHelper(
    private val context: Context,
    private val vipInfoProvider: UserVipProvider
) {

    private val TAG = "DaoHelper"

    /**
     * VIP data now lives under this bare key. The key with the userId appended is only read once,
     * to migrate it in init.
     */
    private val userVipKey = "user_vip_"
    private val priceListKey = "list_price_info"
    private val purchasedListKey = "list_purchased_info"
    private val limitedFreeListKey = "list_limited_free_info"

    /**
     * 存储用户的订阅信息
     */
    fun saveUserVipInfo(userId: String, data: JSONObject) {
        SubscribeLogger.i(TAG, "update user vip info")
        // An empty userId is only logged. The write still happens because the key does not include
        // the userId.
        if (TextUtils.isEmpty(userId)) {
            SubscribeLogger.i(TAG, "update user vip info but found userId is empty")
        }
        SharedPrefsHelper.getInstance(context).write(userVipKey, data.toString())
    }


    /**
     * 存储订阅价格列表
     */
    fun savePriceList(data: JSONObject) {
        SubscribeLogger.i(TAG, "update vip price list")
        SharedPrefsHelper.getInstance(context).write(priceListKey, data.toString())
    }


    /**
     * 存储已购列表
     */
    fun savePurchasedList(data: JSONObject) {
        SubscribeLogger.i(TAG, "update purchased list")
        SharedPrefsHelper.getInstance(context).write(purchasedListKey, data.toString())
    }


    /**
     * 存储限免数据
     */
    fun saveLimitedFreeList(data: JSONObject) {
        SubscribeLogger.i(TAG, "update limited free list")
        SharedPrefsHelper.getInstance(context).write(limitedFreeListKey, data.toString())
    }


    fun init(userId: String) {
        //如果不为 empty，将旧数据直接转换
        if (userId.trim().length > 1 && SharedPrefsHelper.getInstance(context).contains(userVipKey + userId)) {
            val oldUserData = SharedPrefsHelper.getInstance(context).getString(userVipKey + userId, "")
            //移除老的数据
            SharedPrefsHelper.getInstance(context).delete(userVipKey + userId)
            //存储
            SharedPrefsHelper.getInstance(context).write(userVipKey, oldUserData)
            SubscribeLogger.i(TAG, "transfer old user data: " + oldUserData)
        }

        // The "" default marks "nothing cached". Stored text that is not valid JSON makes
        // JSONObject throw JSONException, which is not caught here.
        val userData = SharedPrefsHelper.getInstance(context).getString(userVipKey, "")
        if (!TextUtils.isEmpty(userData)) {
            vipInfoProvider.updateUserVipInfo(JSONObject(userData))
        }

        val priceListData = SharedPrefsHelper.getInstance(context).getString(priceListKey, "")
        if (!TextUtils.isEmpty(priceListData)) {
            vipInfoProvider.updatePriceList(JSONObject(priceListData))
        }

        val purchasedListData = SharedPrefsHelper.getInstance(context).getString(purchasedListKey, "")
        if (!TextUtils.isEmpty(purchasedListData)) {
            // false, so the purchased list is rebuilt from the map as well as the map being
            // filled.
            vipInfoProvider.updatePurchasedGoods(JSONObject(purchasedListData), false)
        }

        SubscribeLogger.i(TAG, "userId is $userId")
    }

}
