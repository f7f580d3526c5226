/*
 * Serves style data through a stack of pending category requests, fetches of single styles by id,
 * and downloads of style packages. fetchCategoryItems reads the top pending request and posts its
 * parameters. It then writes the returned cursor and hasMore back into that same request and
 * passes the filtered items to a listener. fetchStyleItem runs on an IO coroutine and, on success,
 * informs both its own callback and every callback registered with addCallback. Loaded items are
 * recorded through ShootSameReporter with the response log_id. A request must be added with
 * addPendingRequest before category fetching can succeed.
 */
package com.draletro.beauty.shootsamecamera.style.data

import com.bytedance.effect.data.replicate.DataResp
import com.bytedance.effect.data.replicate.ItemResp
import com.bytedance.effect.data.replicate.ReplicateStyleResp
import com.bytedance.effect.data.replicate.SearchDataResp
import com.bytedance.effect.data.replicate.SearchReplicateStyleResp
import com.google.gson.Gson
import com.lorsavia.lite.creator.preview.GsonHolder
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lemon.dataprovider.reqeuest.EffectResourceRequestFailStatus
import com.lemon.faceu.common.network.HttpClient
import com.lemon.faceu.common.utils.ListUtils
import com.lm.components.log.Logger
import com.draletro.beauty.shootsame.ShootSameReportData
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.shootsamecamera.ShootSameLogHelper
import com.draletro.beauty.shootsamecamera.resource.ShootSameResourceManager
import com.draletro.beauty.shootsamecamera.style.StyleIdHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * 提供对其他业务的接口
 */
object StyleDataManager {

    private const val TAG = "ShootSameStyleDataManager"

    /**
     * Used as a stack: push and peek both work at the head, so the most recently added request is
     * the one fetchCategoryItems pages through.
     */
    private val pendingRequests = LinkedList<ShootSameStyleData>()
    /**
     * Callbacks keyed by a caller-chosen string. Each one receives every item that fetchStyleItem
     * loads, in addition to that call's own callback.
     */
    private val callbacks = ConcurrentHashMap<String, StyleItemCallback>()

    fun addPendingRequest(data: ShootSameStyleData) {
        pendingRequests.push(data)
    }

    fun peekPendingRequest() : ShootSameStyleData? {
        return if(pendingRequests.isEmpty()) null else pendingRequests.peek()
    }

    /**
     * Removes the most recently added request and does nothing when the stack is empty.
     */
    fun popPendingRequest() {
        if (pendingRequests.size > 0) {
            pendingRequests.pop()
        }
    }

    fun requestStylePackage(resp: ItemResp, callback: ResourceCallback) {
        // The id is computed once, before the request, and is reported to the callback on both
        // success and failure.
        val resourceId = StyleIdHelper.getStyleId(resp)
        Logger.d(TAG, "requestStylePackage, resourceID: " + resourceId)
        ShootSameResourceManager.requestResource(resp.style, object : EffectResourceRequestCallback {
            override fun onSuccess() {
                callback.onResourceLoaded(resourceId)
            }

            override fun onFail(status: EffectResourceRequestFailStatus) {
                callback.onResourceFailed(resourceId, toErrorType(status))
            }
        })

    }

    /**
     * Any failure status not listed below falls back to NETWORK_ERROR.
     */
    fun toErrorType(status: EffectResourceRequestFailStatus): ResourceErrorType {
        return when (status) {
            EffectResourceRequestFailStatus.NETWORK_ERROR -> ResourceErrorType.NETWORK_ERROR
            EffectResourceRequestFailStatus.REQUEST_ID_ERROR -> ResourceErrorType.REQUEST_ID_ERROR
            EffectResourceRequestFailStatus.MODEL_DOWNLOAD_ERROR -> ResourceErrorType.MODEL_DOWNLOAD_ERROR
            else -> ResourceErrorType.NETWORK_ERROR
        }
    }

    /**
     * Loads the next page for the top pending request. When that request already has hasMore
     * false, the call returns without notifying the listener at all. With no pending request, or
     * one without parameters, it reports onItemsFailed.
     */
    fun fetchCategoryItems(refresh: Boolean, listener: CategoryItemsListener) {
        try {
            val itemData = peekPendingRequest()
            if (itemData != null && !itemData.hasMore) {
                return
            }
            if (itemData != null && itemData.dataUrlParams != null) {
                // The copy is taken before the cursor is updated, so the listener receives the
                // request as it was when this page was asked for. The source check below also
                // reads the copy.
                val itemDataCopy = itemData.copyWithParsedParams()
                // This is the very object stored in itemData, so a cursor written back in the
                // response handler is sent on the next call.
                val jsonParam = itemData.dataUrlParams ?: JSONObject()
                // The id is read only to tag the report data of loaded items.
                val id = jsonParam.optString("id")
                val requestData = StyleRequest(
                    itemData.dataUrl,
                    "POST",
                    jsonParam
                )
                val source = itemDataCopy.source
                Logger.d(TAG, "real fetchCategoryItems")
                StyleRepository.fetch(requestData, { styleResponse ->
                    var logId = ""
                    // A response that is not valid JSON leaves logId empty instead of failing the
                    // load.
                    runCatching {
                        styleResponse.response?.let {
                            logId =
                                JSONObject(it).optString("log_id")
                            ShootSameLogHelper.updateLogId(logId)
                        }
                    }
                    // Only code 1 counts as success, and any other code is reported as a failed
                    // page.
                    if (styleResponse.code == 1) {
                        var searchDataResp: SearchDataResp? = null
                        var dataResp: DataResp? = null
                        // Search results use a different response wrapper, so the parser is chosen
                        // by the request's source.
                        if (source == "search") {
                            searchDataResp = parseSearchData(styleResponse)
                        } else {
                            dataResp = parseStyleData(styleResponse)
                        }
                        if (searchDataResp != null) {
                            // Example: a page returning newCursor 20 and hasMore true makes the
                            // next call send cursor 20. Once hasMore is false, later calls return
                            // early at the top.
                            itemData.dataUrlParams?.put("cursor", searchDataResp.newCursor)
                            itemData.hasMore = searchDataResp.hasMore
                            val itemList = LinkedList<ItemResp>()
                            searchDataResp.itemList?.forEach {
                                // items of type 1003 are left out
                                if (it.itemType != 1003) {
                                    itemList.add(it)
                                }
                            }

                            listener.onItemsLoaded(refresh, itemList, itemDataCopy)
                        } else if (dataResp != null) {
                            itemData.dataUrlParams?.put("cursor", dataResp.newCursor)
                            itemData.hasMore = dataResp.hasMore
                            val itemList = LinkedList<ItemResp>()
                            dataResp.itemList?.forEach {
                                // items of type 1003 are left out
                                if (it.itemType != 1003) {
                                    itemList.add(it)
                                }
                            }
                            // Each kept item is recorded with the response log_id, the request id,
                            // and the style's author and id. The search branch records nothing.
                            itemList.forEach {
                                val uid = it.style.author.uid
                                val colid = it.style.id.toString()
                                val articleType = it.style.reportedContentType
                                ShootSameReporter.addShootSameData(
                                    ShootSameReportData(
                                        logId, id, uid, colid, articleType
                                    )
                                )
                            }
                            listener.onItemsLoaded(refresh, itemList, itemDataCopy)
                        } else {
                            // Reached when the chosen parser yields no data object.
                            listener.onItemsFailed(refresh)
                        }
                    } else {
                        listener.onItemsFailed(refresh)
                        Logger.d(TAG, "fetchCategoryItems failed")
                    }
                })
            } else {
                listener.onItemsFailed(refresh)
            }
        } catch (e: Throwable) {
            listener.onItemsFailed(refresh)
            Logger.d(TAG, "fetchCategoryItems error, message: " + e.message)
        }
    }

    fun fetchStyleItem(resourceId: String, callback: StyleItemCallback) {
        // Runs on an IO thread, so both the callback and the registered listeners are called off
        // the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val idList = listOf(resourceId)
                val client = HttpClient.getInstance()
                val data = JSONObject()
                // The single id is sent as a JSON list.
                data.put("id", ListUtils.toJson(idList))
                val response = client.postJsonSync("", data)
                val responseBody = response?.akK()

                if (responseBody != null) {
                    // A body that is not valid JSON leaves the log id empty. Gson parsing below
                    // may still throw and land in the catch.
                    val log = try {
                        JSONObject(responseBody).optString("log_id")
                    } catch (e: Throwable) {
                        ""
                    }
                    Logger.d(TAG, "fetchStyleItem response: " + this)
                    val gson = Gson()
                    val styleResp = gson.fromJson(responseBody, ReplicateStyleResp::class.java)
                    if (styleResp != null) {
                        // A ret of "0" marks success. Otherwise the server's errmsg is passed to
                        // the callback.
                        if(styleResp.ret == "0") {
                            val dataResp = styleResp.data
                            val itemList = dataResp.itemList

                            if (itemList.isNotEmpty()) {
                                // Only the first item is used, even if more are returned.
                                val item = itemList[0]
                                val uid = item.style.author.uid
                                val colid = item.style.id.toString()
                                val articleType = item.style.reportedContentType
                                ShootSameReporter.addShootSameData(
                                    ShootSameReportData(
                                        log, "", uid, colid, articleType
                                    )
                                )
                                callback.onItemLoaded(itemList[0])
                                // Registered callbacks are told after the requesting callback.
                                notifyCallbacks(itemList[0])
                                return@launch
                            } else {
                                callback.onItemFailed("data list is empty")
                            }
                        } else {
                            callback.onItemFailed(styleResp.errmsg)
                        }
                        // Returns here so that the generic "null" failure below fires only for a
                        // missing body or a body that Gson maps to null.
                        return@launch
                    }
                }
                callback.onItemFailed("null")
            } catch (e: Throwable) {
                Logger.d(TAG, "fetchStyleItem error, message: " + e.message)
                callback.onItemFailed("exception")
            }
        }
    }

    /**
     * Returns the data field of the search wrapper, parsing a missing response text as an empty
     * string.
     */
    fun parseSearchData(data: StyleResponse): SearchDataResp? {

        val result = data.response ?: ""
        val gson = GsonHolder.getGson()
        return gson.fromJson(result, SearchReplicateStyleResp::class.java)
            .data
    }

    /**
     * Same as parseSearchData but for the non-search wrapper type.
     */
    fun parseStyleData(data: StyleResponse): DataResp? {
        var result: String = data.response ?: ""
        val gson = GsonHolder.getGson()
        return gson.fromJson(result, ReplicateStyleResp::class.java)
            .data
    }

    fun notifyCallbacks(resp: ItemResp) {
        val entrySet = callbacks.values
        // Iterates over a copy, so a callback that adds or removes callbacks while being notified
        // does not change this pass.
        entrySet.toList().forEach {
            it.onItemLoaded(resp)
        }
    }

    fun addCallback(key: String, callback: StyleItemCallback) {
        // Empty keys are ignored, and a repeated key replaces the earlier callback.
        if (key.isNullOrEmpty()) {
            return
        }
        callbacks.put(key, callback)
    }

    fun removeCallback(key: String) {
        runCatching {
            callbacks.remove(key)
        }
    }

    /**
     * refresh is echoed back unchanged from fetchCategoryItems in both outcomes.
     */
    interface CategoryItemsListener {

        fun onItemsLoaded(refresh: Boolean, items: LinkedList<ItemResp>, styleData: ShootSameStyleData)

        fun onItemsFailed(refresh: Boolean)

    }

    /**
     * Serves both a single fetchStyleItem call and the callbacks registered through addCallback.
     * The failure message is the server errmsg or a fixed text.
     */
    interface StyleItemCallback {

        fun onItemLoaded(item: ItemResp)

        fun onItemFailed(message: String)

    }

    /**
     * resourceId is the value StyleIdHelper derives from the item, passed in both outcomes.
     */
    interface ResourceCallback {

        fun onResourceLoaded(resourceId: Long)

        fun onResourceFailed(resourceId: Long, errorType: ResourceErrorType)

    }
}
