/*
 * Sends every subscription and purchase request through NetRequest and spreads each result to all
 * interested parties. Each public request wraps the caller's listener, so a result reaches
 * broadcastListener first. broadcastListener writes type-coded payloads into the VipDaoHelper and
 * the shared UserVipProvider, then notifies every registered listener, and only after that does
 * the caller's own listener run. init must run before any request, because appParams and
 * subscribeNetRequest are lateinit and throw if read earlier. The listeners list is shared between
 * add/remove and the broadcast loops and is guarded by lock.
 */
package com.lm.components.subscribe

import com.alibaba.fastjson.JSON
import com.lm.components.subscribe.log.Logger
import com.lm.components.subscribe.log.SubscribeLogger
import com.lm.components.subscribe.storage.VipDaoHelper
import org.json.JSONArray
import org.json.JSONObject

class SubscribeBridge {
    private val TAG = "SubscribeBridge"
    private val pageSize = 50
    val listeners = ArrayList<RequestListener>()

    private var subDaoHelper: VipDaoHelper? = null
    var enabled = true

    lateinit var appParams: AppParams
    lateinit var subscribeNetRequest: NetRequest
    var callback: PaymentClient? = null
    val lock = Object()

    /**
     * An empty host fails the first check. A null host, or one without the http prefix, fails the
     * second, because the safe calls yield null rather than true.
     */
    private fun validateDomain(host: String?) {
        if (host != null && host.isEmpty()) {
            throw RuntimeException("订阅域名不能为空")
        }
        if (host?.startsWith("http") != true && host?.startsWith("https") != true) {
            throw RuntimeException("订阅域名必须以 http 或 https 开头")
        }
    }

    /**
     * Broadcast runs before the caller's listener, so the database and DAO are already updated
     * when the caller sees the result. A null listener means only the broadcast path runs.
     */
    private fun wrapListener(listener: RequestListener?): RequestListener {
        return object : RequestListener {
            override fun onSuccess(type: Int, data: JSONObject?) {
                broadcastListener.onSuccess(type, data)
                listener?.onSuccess(type, data)
            }

            override fun onFailure(type: Int, data: JSONObject?, errorMsg: String) {
                broadcastListener.onFailure(type, data, errorMsg)
                listener?.onFailure(type, data, errorMsg)
            }
        }
    }

    /**
     * The DAO is bound to the user id before the host is checked. If validateDomain throws,
     * subscribeNetRequest stays uninitialised and every later request throws.
     */
    fun init(
        appParams: AppParams,
        subDaoHelper: VipDaoHelper,
        netClient: NetClient,
        urlParams: UrlParams
    ) {
        this.appParams = appParams
        this.subDaoHelper = subDaoHelper

        subDaoHelper.init(appParams.userId)

        validateDomain(urlParams.host)

        this.subscribeNetRequest = NetRequest(appParams, netClient, urlParams)
    }

    fun setLogger(logImp: Logger) {
        SubscribeLogger.setLogger(logImp)
    }

    fun fetchUserInfo(listener: RequestListener? = null) {
        this.subscribeNetRequest.requireUserVip(wrapListener(listener))
    }

    fun requestWithInfo(info: ProductInfo, listener: RequestListener?) {
        subscribeNetRequest.signAndPay(info, wrapListener(listener))
    }

    fun requestByGoodId(goodId: String, listener: RequestListener?) {
        subscribeNetRequest.requireDetailPriceList(goodId, wrapListener(listener))
    }

    fun fetchPriceList(listener: RequestListener? = null) {
        this.subscribeNetRequest.requireVipPriceList(wrapListener(listener))
    }

    fun queryGoodById(goodId: String, listener: RequestListener?) {
        subscribeNetRequest.requireDetailPriceListV2(goodId, wrapListener(listener))
    }

    fun fetchLimitedFree(listener: RequestListener?) {
        subscribeNetRequest.requireVipLimitedFreeList(wrapListener(listener))
    }

    /**
     * Fires four independent requests with no ordering between their results.
     * refreshPurchasedGoods clears the purchased map before asking for the first page.
     */
    fun reset() {
        fetchUserInfo()
        fetchPriceList()
        refreshPurchasedGoods(null)
        fetchLimitedFree(null)
    }

    /**
     * Duplicates are not filtered, so a listener added twice gets each event twice. removeListener
     * drops only one occurrence, since ArrayList.remove removes the first match.
     */
    fun addListener(listener: RequestListener) {
        synchronized(this.lock) {
            this.listeners.add(listener)
        }
    }

    /**
     * Successes update storage outside the lock before listeners run, while failures touch no
     * storage. Listeners are called while lock is held, so add/remove from another thread waits
     * until the loop ends.
     */
    val broadcastListener = object : RequestListener {
        override fun onSuccess(type: Int, data: JSONObject?) {
            updateDatabase(type, data)
            synchronized(lock) {
                listeners.forEach {
                    it.onSuccess(type, data)
                }
            }
        }

        override fun onFailure(type: Int, data: JSONObject?, errorMsg: String) {
            synchronized(lock) {
                listeners.forEach {
                    it.onFailure(type, data, errorMsg)
                }
            }
        }

    }


    /**
     * The type codes are the same indices UrlParams.getApiPath uses: 0 user info, 1 price list, 5
     * coupon, 9 purchase info, 10 purchased goods, 11 free list. Null data or any other type
     * leaves storage untouched.
     */
    fun updateDatabase(type: Int, data: JSONObject?) {
        SubscribeLogger.i(TAG, "updateDatabase: msg type = $type ")
        when (type) {
            0 -> {// 请求用户信息 更新数据库
                data?.let {
                    subDaoHelper?.saveUserVipInfo(appParams.userId, data)
                    SubscribeManager.instance.database?.updateUserVipInfo(data)
                }
            }

            1 -> { // 请求价格列表
                data?.let {
                    subDaoHelper?.savePriceList(data)
                    SubscribeManager.instance.database?.updatePriceList(data)
                }
            }

            5 -> {
                data?.let {
                    SubscribeManager.instance.database?.updateCouponInfo(data)
                }
            }

            9 -> { // 查询权益信息
                data?.let {
                    // The provider's return value is serialised with fastjson and stored under a
                    // "list" key, the same shape used for type 10.
                    val userInfo =
                        SubscribeManager.instance.database?.updatePurchaseInfo(data)
                    val listJson = JSONObject()
                    listJson.put(
                        "list",
                        JSONArray(JSON.toJSONString(userInfo))
                    )
                    subDaoHelper?.savePurchasedList(listJson)
                }
            }

            10 -> {// 已购商品列表, 有更多数据时按游标继续拉取
                data?.let {
                    // Each page with has_more is merged with onlyMap = true, and the next page is
                    // requested through the broadcast wrapper, so it comes back into this method.
                    // Only the last page writes the full list to the DAO.
                    if (data.optBoolean("has_more")) {
                        SubscribeManager.instance.database?.updatePurchasedGoods(
                            data,
                            onlyMap = true
                        )
                        // optInt gives 0 when the key is absent. For example, a page with has_more
                        // true and next_cursor 50 triggers requirePurchasedGoodsList(50, 50, …).
                        val nextCursor = data.optInt("next_cursor")
                        subscribeNetRequest.requirePurchasedGoodsList(
                            nextCursor,
                            pageSize, wrapListener(null)
                        )
                    } else {
                        val purchasedGoods =
                            SubscribeManager.instance.database?.updatePurchasedGoods(
                                data,
                                onlyMap = false
                            )
                        purchasedGoods?.let {
                            it.apply {
                                val listJson = JSONObject()
                                listJson.put(
                                    "list",
                                    JSONArray(JSON.toJSONString(this))
                                )
                                subDaoHelper?.savePurchasedList(listJson)
                            }
                        }
                    }
                }
            }

            11 -> {// 服务端返回限免列表数据
                data?.let {
                    subDaoHelper?.saveLimitedFreeList(data)
                    SubscribeManager.instance.database?.updateLimitedFreeList(data)
                }
            }
        }
    }

    fun removeListener(listener: RequestListener) {
        synchronized(lock) {
            this.listeners.remove(listener)
        }
    }

    fun refreshPurchasedGoods(listener: RequestListener? = null) {
        // The map is emptied first so pages merged with onlyMap accumulate from nothing. The walk
        // always starts at cursor 0 with pages of 50.
        SubscribeManager.instance.database.purchasedGoodsMap.clear()
        subscribeNetRequest.requirePurchasedGoodsList(0, pageSize, wrapListener(listener))
    }
}
