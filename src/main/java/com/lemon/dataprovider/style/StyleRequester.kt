/*
 * Sends favourite and unfavourite operations to a favourites service and fetches the user's
 * favourite styles. Both are JSON POSTs run in a GlobalScope coroutine on the IO dispatcher. Each
 * request checks connectivity, sends the effect-channel header and the user id from
 * PassportManager, parses the body with Gson and treats ret "0" as success. Results come back only
 * through the callbacks, which run on an IO thread rather than the caller's. The two methods share
 * lastFetchTime: a non-empty fetch sets it to the current time, and a successful upload resets it
 * to 0.
 */
package com.lemon.dataprovider.style

import com.bytedance.common.utility.k
import com.bytedance.effect.data.replicate.BaseResp
import com.bytedance.effect.data.replicate.FavoriteResp
import com.bytedance.effect.data.replicate.StyleResp
import com.google.gson.Gson
import com.lemon.dataprovider.style.operate.bean.OperateBean
import com.lemon.dataprovider.style.operate.request.OperateReq
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.FavRequestDuration
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.lm.components.utils.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class StyleRequester {

    /**
     * Time in milliseconds of the last fetch that returned at least one style, or 0 after a
     * successful upload or before any fetch. It is written from IO coroutines and has no
     * synchronisation.
     */
    @JvmField
    var lastFetchTime = 0L

    /**
     * 收藏和取消收藏上报上来的
     */
    fun uploadOperateList(list: List<OperateBean>,
                          callback: (isSuccess: Boolean) -> Unit) {
        // An empty list sends no request and reports failure at once, on the caller's thread
        // rather than an IO thread.
        if (list.isEmpty()) {
            Logger.w("Fav-FavoriteStyleRequester", "uploadOperateList, operation list is empty")
            callback(false)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Failures past this point report through the callback from the IO coroutine.
                    if (!isNetworkAvailable()) {
                        callback(false)
                        Logger.e("Fav-FavoriteStyleRequester", "uploadOperateList, network unavailable")
                        return@launch
                    }

                    val reallyList = arrayListOf<OperateBean>()
                    // Entries whose id is "0" are dropped before sending. If every entry has that
                    // id, the request still goes out with an empty list.
                    list.filterTo(arrayListOf()) { it.id != "0" }.run {
                        reallyList.addAll(this)
                    }

                    // The request bean is serialised with Gson and then re-parsed into a
                    // JSONObject, because postJson takes a JSONObject.
                    val jsonObject = JSONObject(Gson().toJson(OperateReq(getUserId().toString(), reallyList)))
                    Logger.d("Fav-FavoriteStyleRequester", "uploadOperateList params = $jsonObject")
                    val response =
                        HttpClient.getInstance().postJson(getHostname() + "/ulike/v1/favorite/operate_styles",
                                jsonObject, commonHeaders())
                    // A null response, a null body or a null Gson result all fall through to the
                    // "response is null" failure below.
                    response?.akK()?.let {
                        Gson().fromJson(it, BaseResp::class.java)?.let { respRsponse ->
                            Logger.d("fav-logId", "logId = ${respRsponse.logId}")
                            // Any ret other than the string "0" counts as failure, including a
                            // null ret.
                            if (respRsponse.ret != "0") {
                                Logger.e("Fav-FavoriteStyleRequester", "uploadOperateList: fail, ret: $it, ${respRsponse.errmsg}")
                                callback(false)
                            } else {
                                callback(true)
                                // Clearing the timestamp marks the cached favourites as stale
                                // after the server accepts a change. This happens only after the
                                // callback has returned.
                                lastFetchTime = 0L
                            }
                            return@launch
                        }
                    }

                    Logger.d("Fav-FavoriteStyleRequester", "uploadOperateList, response is null")
                    callback(false)
                } catch (throwable: Throwable) {
                    Logger.e("Fav-FavoriteStyleRequester", "uploadOperateList: ", throwable)
                    callback(false)
                }
            }
        }
    }

    /***
     * 请求收藏的列表
     */
    fun fetchFavoriteStyles(onSuccess: (styleList: List<StyleResp>) -> Unit,
                            onError: (errMsg: String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (!isNetworkAvailable()) {
                    onError("network unavailable")
                    return@launch
                }
                val baseQueryParam = buildBaseParams()
                // The flag is sent as the string "true", not a JSON boolean.
                baseQueryParam.put("need_all","true")
                val baseHeader = commonHeaders()
                Logger.d("Fav-FavoriteStyleRequester", "start fetchFavoriteStyles baseQueryParam = $baseQueryParam \n baseHeader = $baseHeader")
                val response =
                    HttpClient.getInstance().postJson(getHostname() + "/ulike/v1/favorite/get_styles",
                            baseQueryParam,
                            baseHeader)

                response?.akK()?.let {
                    Gson().fromJson(it, FavoriteResp::class.java)?.let { respRsponse ->
                        Logger.d("fav-logId", "logId = ${respRsponse.logId}")
                        when (respRsponse.ret) {
                            "0" -> {
                                val controlResultList = mutableListOf<StyleResp>()
                                // Only the style of each returned item is kept, in server order.
                                respRsponse.data.itemList.forEach { item ->
                                    controlResultList.add(item.style)
                                }
                                onSuccess(controlResultList)
                                // An empty result still goes to onSuccess but leaves lastFetchTime
                                // unchanged. For example, a previous stamp of 0 stays 0.
                                if (controlResultList.isNotEmpty()) {
                                    lastFetchTime = System.currentTimeMillis()
                                }
                            }
                            else -> {
                                Logger.e("Fav-FavoriteStyleRequester", "fetchFavoriteStyles: fail, ret: $it, ${respRsponse.errmsg}")
                                onError(respRsponse.errmsg)
                            }
                        }
                        return@launch
                    }
                }

                Logger.d("Fav-FavoriteStyleRequester", "fetchFavoriteStyles, response is null")
                onError("response is null")
            } catch (throwable: Throwable) {
                Logger.e("Fav-FavoriteStyleRequester", "fetchFavoriteStyles: ", throwable)

                // A throwable with a null message is reported as "throw exception".
                onError(throwable.message ?: "throw exception")
            }
        }
    }

    /**
     * Returns a fresh object on every call, so adding keys such as need_all does not affect other
     * requests.
     */
    fun buildBaseParams(): JSONObject {
        return JSONObject().apply {
            put("uid", getUserId())
        }
    }

    fun isNetworkAvailable(): Boolean {
        return k.Z(FuCore.getCore().context)
    }

    companion object {
        private val requestInterval = run {
            val entity =
                SettingsFacade.getInstance().getEntity(FavRequestDuration::class.java)
            entity?.duration ?: 1 * 60 * 1000L
        }

        private fun gainChannel(): String {
            FuCore.getCore().context.run {
                // Only the exact stored string "true" selects "local_test". Null or any other
                // value falls back to Constants.CHANNEL.
                val isTest =
                    "true" == SettingsStore.queryValue(this, "beauty_pref_effect_channel")
                return if (isTest) "local_test" else Constants.CHANNEL
            }
        }

        fun commonHeaders(): Map<String, String> {
            return mapOf("effect-channel" to gainChannel())
        }

        fun getHostname(): String {
            return "https://"
        }

        fun getUserId(): Long {
            return PassportManager.getUserId(FuCore.getAppContext())
        }
    }
}
