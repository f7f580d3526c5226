/*
 * A process-wide singleton that owns the UserVipProvider store and one SubscribeBridge. It exposes
 * the bridge's operations as the public API and answers "purchased?" and "limited free?" from the
 * store. init must be called before any request method, since the bridge's network request object
 * is only created there. UrlParams reads instance.enabled on every path lookup, so this singleton
 * also steers which order endpoints are used.
 */
package com.lm.components.subscribe

import android.content.Context
import com.lm.components.subscribe.config.LimitedFreeInfo
import com.lm.components.subscribe.config.PurchasedGood
import com.lm.components.subscribe.log.Logger
import com.lm.components.subscribe.provider.UserVipProvider
import com.lm.components.subscribe.storage.VipDaoHelper

class SubscribeManager private constructor() {
    // 数据库, 存储所有已订阅商品
    val database: UserVipProvider =
        UserVipProvider()
    private val subscribeBridge: SubscribeBridge = SubscribeBridge()

    companion object {
        val instance: SubscribeManager
            get() = Holder.instance

    }

    /**
     * The holder is initialised on first access to instance, and JVM class initialisation creates
     * the manager exactly once, even when several threads ask at the same time.
     */
    private object Holder {
        val instance: SubscribeManager = SubscribeManager()
    }

    // 是否已经购买过 该商品
    fun isPurchased(goodId: String): Boolean {
        // Linear scan by goods_id_str. The result is true as soon as one item matches, and false
        // for an empty list.
        var purchasedGood: PurchasedGood? = null
        for (item in database.purchasedGoods) {
            if (goodId == item.goods_id_str) {
                purchasedGood = item
                break
            }
        }
        return purchasedGood != null
    }


    // 是否是限免商品
    fun isLimitedFree(id: String): Boolean {
        // A null list from the store is treated as "not limited free".
        val list = database.limitedFreeList

        var limitedFree: LimitedFreeInfo? = null
        if (list != null) {
            for (item in list) {
                if (id == item.id) {
                    limitedFree = item
                    break
                }
            }
        }
        return limitedFree != null
    }

    fun init(
        context: Context,
        appParams: AppParams,
        netClient: NetClient,
        urlParams: UrlParams
    ) {
        // A fresh VipDaoHelper is built on each call, but it always wraps this manager's single
        // database instance.
        this.subscribeBridge.init(
            appParams,
            VipDaoHelper(context, database),
            netClient,
            urlParams
        )
    }

    /*******************************************************************************************/
    // region publicMethod

    // 根据 good id 直接请求
    fun requestByGoodId(goodId: String, listener: RequestListener?) {
        this.subscribeBridge.requestByGoodId(goodId, listener)
    }

    // 设置下游实现的的支付
    fun setCallback(callback: PaymentClient) {
        this.subscribeBridge.callback = callback
    }


    // 设置下游实现的日志
    fun setLogger(logImp: Logger) {
        this.subscribeBridge.setLogger(logImp)
    }

    // 获取用户信息

    fun fetchUserInfo(listener: RequestListener? = null) {
        this.subscribeBridge.fetchUserInfo(listener)
    }

    // 订阅
    fun requestWithInfo(info: ProductInfo, listener: RequestListener?) {
        subscribeBridge.requestWithInfo(info, listener)
    }


    // 获取消耗品信息
    fun queryGoodById(goodId: String, listener: RequestListener?) {
        subscribeBridge.queryGoodById(goodId, listener)
    }

    // 获取价格列表
    fun fetchPriceList(listener: RequestListener?) {
        this.subscribeBridge.fetchPriceList(listener)
    }

    fun fetchLimitedFree(listener: RequestListener?) {
        this.subscribeBridge.fetchLimitedFree(listener)
    }

    fun getCallback() = subscribeBridge.callback

    /**
     * The bridge flag is read by UrlParams.getApiPath on every call, so a change applies to the
     * next request of type 4, 6 or 8.
     */
    var enabled: Boolean
        get() = this.subscribeBridge.enabled
        set(value) {
            value.also { subscribeBridge.enabled = it }
        }

    fun reset() {
        subscribeBridge.reset()
    }

    fun resetRequests() {
        // Refreshes only user info and the purchased goods walk, unlike reset, which also reloads
        // the price and limited-free lists.
        subscribeBridge.fetchUserInfo()
        subscribeBridge.refreshPurchasedGoods()
    }

    fun resetAllRequests() {
        // Issues the same two requests as resetRequests.
        subscribeBridge.fetchUserInfo()
        subscribeBridge.refreshPurchasedGoods()
    }

    fun addListener(listener: RequestListener) {
        subscribeBridge.addListener(listener)
    }

    fun removeListener(listener: RequestListener) {
        subscribeBridge.removeListener(listener)
    }

    // 获取已经购买过的商品列表
    fun refreshPurchasedGoods(listener: RequestListener?) {
        subscribeBridge.refreshPurchasedGoods(listener)
    }
    // endregion
}
