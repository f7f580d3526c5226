/*
 * Holds the in-memory subscription state (VIP status, auto-renew and non-renewing price lists,
 * coupon, limited-free list and purchased goods) and rebuilds each part from a JSONObject. Each
 * update method parses with fastjson into the config classes and swaps the result into its field.
 * Purchases are kept twice: a map keyed by goods_id_str and a list. updatePurchasedGoods fills the
 * map and can rebuild the list from it, while updatePurchaseInfo only edits the list. So the two
 * can differ until the next full refresh.
 */
package com.lm.components.subscribe.provider

import com.alibaba.fastjson.JSON
import com.lm.components.subscribe.log.SubscribeLogger
import com.lm.components.subscribe.config.CouponInfo
import com.lm.components.subscribe.config.GoodsInfo
import com.lm.components.subscribe.config.LimitedFreeInfo
import com.lm.components.subscribe.config.PriceInfo
import com.lm.components.subscribe.config.PurchasedGood
import com.lm.components.subscribe.config.UserVipInfo
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class UserVipProvider {
    private val TAG = "UserVipProvider"

    /**
     * 用户的VIP信息 is_pro
     */
    var userVipInfo = UserVipInfo()
        private set
    /**
     * 价格列表
     */
    var priceList: List<PriceInfo>? = null
        private set
    /**
     * 无续费订阅价格列表
     */
    var unautoPriceList: List<PriceInfo>? = null
        private set
    /**
     * coupon
     */
    var coupon: CouponInfo? = null
    /**
     * 已购列表
     */
    var purchasedGoods: MutableList<PurchasedGood> = ArrayList()
        private set
    /**
     * 已购Map
     */
    val purchasedGoodsMap = ConcurrentHashMap<String, PurchasedGood>()
    /**
     * 限免列表信息
     */
    var limitedFreeList: List<LimitedFreeInfo>? = null
        private set
    /**
     * Set only by updatePriceList from "default_product_id". optString gives "" when the key is
     * missing.
     */
    var defaultProductId = ""
        private set
    private var defaultUnautoProductId = ""
    /**
     * 更新限免列表的列表
     *
     * @param data
     */
    fun updateLimitedFreeList(data: JSONObject) {
        SubscribeLogger.i(TAG, "update limited free list ：$data")
        // Built in a new list and assigned at the end, so the field never holds a partly filled
        // list. A missing "free_list" leaves an empty list, not null.
        val resultList: MutableList<LimitedFreeInfo> = ArrayList()
        val dataArray = data.optJSONArray("free_list")
        if (dataArray != null) {
            for (i in 0 until dataArray.length()) {
                // Array entries that are not objects (strings, numbers, nulls) are skipped
                // silently.
                if (dataArray.get(i) is JSONObject) {
                    val jsonObject = dataArray[i] as JSONObject
                    val freeInfo = JSON.parseObject(jsonObject.toString(), LimitedFreeInfo::class.java)
                    resultList.add(freeInfo)
                    SubscribeLogger.i(TAG, "update limited free info，add info $freeInfo")
                }
            }
        }
        limitedFreeList = resultList
    }

    /**
     * 更新用户的VIP信息 is_pro
     *
     * @param data uservip的信息
     */
    fun updateUserVipInfo(data: JSONObject) {
        SubscribeLogger.i(TAG, "update user vip info：$data")
        // The previous object is replaced as a whole, not merged field by field.
        userVipInfo = JSON.parseObject(data.toString(), UserVipInfo::class.java)
    }

    /**
     *  更新coupon信息
     */
    fun updateCouponInfo(data: JSONObject) {
        SubscribeLogger.i(TAG, "update coupon info：$data")
        coupon = JSON.parseObject(data.toString(), CouponInfo::class.java)
    }

    /**
     * 单个商品的信息返回
     */
    fun updatePurchaseInfo(data: JSONObject): List<PurchasedGood> {
        SubscribeLogger.i(TAG, "update purchase info：$data")
        val goodsInfo = JSON.parseObject(data.toString(), GoodsInfo::class.java)

        //更新已购列表
        if (goodsInfo != null && goodsInfo.has_purchased) {
            var purchasedGood: PurchasedGood? = null
            // Linear search by goods_id_str; the first match wins.
            for (good in purchasedGoods) {
                if (good.goods_id_str == goodsInfo.goods_id_str) {
                    purchasedGood = good
                    break
                }
            }
            //已经存在，直接更新
            if (purchasedGood != null) {
                // Only update_time is refreshed on an existing entry; its goods_type stays as
                // first stored. The caller gets the live list, not a copy.
                purchasedGood.update_time = goodsInfo.update_time
                return purchasedGoods
            }
            val newPurchasedGood = PurchasedGood().apply {
                goods_id_str = goodsInfo.goods_id_str
                goods_type = goodsInfo.goods_type
                update_time = goodsInfo.update_time
            }
            purchasedGoods.add(newPurchasedGood)
        }
        return purchasedGoods
    }

    /**
     * 更新价格列表的列表
     *
     * @param data 价格列表
     */
    fun updatePriceList(data: JSONObject) {
        val resultList: MutableList<PriceInfo> = ArrayList()
        // Both defaults are overwritten on every call, becoming "" when the keys are absent.
        defaultProductId = data.optString("default_product_id")
        defaultUnautoProductId = data.optString("default_unauto_product_id")
        val dataArray = data.optJSONArray("price_list")
        if (dataArray != null) {
            for (i in 0 until dataArray.length()) {
                if (dataArray.get(i) is JSONObject) {
                    val jsonObject = dataArray[i] as JSONObject
                    val priceInfo = JSON.parseObject(jsonObject.toString(), PriceInfo::class.java)
                    resultList.add(priceInfo)
                    SubscribeLogger.i(TAG, "update price info，add info $priceInfo")
                }
            }
        }
        priceList = resultList
        // This local shadows the property of the same name, which is why the assignment below uses
        // this.
        val unautoPriceList: MutableList<PriceInfo> = ArrayList()
        val unautoDataArray = data.optJSONArray("unauto_price_list")
        if (unautoDataArray != null) {
            for (i in 0 until unautoDataArray.length()) {
                if (unautoDataArray.get(i) is JSONObject) {
                    val jsonObject = unautoDataArray[i] as JSONObject
                    val priceInfo = JSON.parseObject(jsonObject.toString(), PriceInfo::class.java)
                    unautoPriceList.add(priceInfo)
                    SubscribeLogger.i(TAG, "update an auto price info，add info $priceInfo")
                }
            }
        }
        this.unautoPriceList = unautoPriceList
    }


    /**
     * 更新已购商品 map；onlyMap 为 false 时同时刷新已购列表
     *
     * @return 已经购买商品列表，onlyMap 时为 null
     */
    fun updatePurchasedGoods(data: JSONObject, onlyMap: Boolean): List<PurchasedGood>? {

        SubscribeLogger.i(TAG, "update purchased goods：$data")
        val dataArray = data.optJSONArray("list")

        if (dataArray != null) {
            for (i in 0 until dataArray.length()) {
                if (dataArray.get(i) is JSONObject) {
                    val jsonObject = dataArray[i] as JSONObject
                    val purchasedGood = JSON.parseObject(jsonObject.toString(), PurchasedGood::class.java)
                    // Later entries with the same goods_id_str overwrite earlier ones. Keys from
                    // earlier calls are never removed, so the map accumulates across calls.
                    purchasedGoodsMap[purchasedGood.goods_id_str] = purchasedGood
                    SubscribeLogger.i(TAG, "update price info，add info $purchasedGood")
                }
            }
        }

        // With onlyMap the list is left as it was, so it can lag behind the map.
        if (onlyMap) {
            //onlyMap 则不继续对 purchasedGoods
            return null
        }

        //更新回调数据
        purchasedGoods.clear()
        // The list is rebuilt from all map values, in map iteration order rather than input order.
        // For example, a call with id A and then one with id B leave both A and B in the list.
        purchasedGoods.addAll(purchasedGoodsMap.values)
        return purchasedGoods
    }
}
