/*
 * Fetches a page of recommended stickers for a provider library. The overrides supply the request,
 * the response class and the retry count, and handle success and failure. On success each sticker
 * gets a local gif path, the model is cached as JSON under a channel and provider key, and the
 * listener is notified on the handler. On failure the error carries the URL, host and IP recorded
 * while building the request.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.cachemanager.ICache
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.task.BaseNetWorkTask
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.utils.EffectCacheKeyGenerator
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchProviderEffect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel
import com.ss.android.ugc.effectmanager.effect.model.net.ProviderEffectListResponse
import java.io.File
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException

/**
 * cursor and count are always sent; the library param is added only when mProviderName is
 * non-empty.
 */
class NewFetchProviderEffectTask(private val mEffectContext: EffectContext, taskFlag: String, private val mProviderName: String?,
                                 private val cursor: Int,
                                 private val count: Int,
                                 handler: Handler?) : BaseNetWorkTask<ProviderEffectModel, ProviderEffectListResponse>(mEffectContext.effectConfiguration.effectNetWorker,
        mEffectContext.effectConfiguration.jsonConverter,
        handler,
        taskFlag) {

    private val mConfiguration = mEffectContext.effectConfiguration

    /**
     * Filled in by builRequest and attached to the error in onFail; mRemoteIp stays null if the
     * host lookup fails.
     */
    private var mRequestedUrl: String? = null
    private var mSelectedHost: String? = null
    private var mRemoteIp: String? = null


    private val mFileCache: ICache? = mConfiguration.cache

    private val mJsonConverter: IJsonConverter? = mConfiguration.jsonConverter


    override fun builRequest(): EffectRequest {
        val commonParams = EffectRequestUtil.addCommonParams(mConfiguration)
        if (!TextUtils.isEmpty(mProviderName)) {
            commonParams["library"] = mProviderName!!
        }
        commonParams["cursor"] = cursor.toString()
        commonParams["count"] = count.toString()
        mSelectedHost = mEffectContext.bestHostUrl
        // The URL is the best host, then apiAdress, then "/stickers/recommend", with the params
        // encoded by buildRequestUrl.
        mRequestedUrl = NetworkUtils.buildRequestUrl(commonParams, "$mSelectedHost${mConfiguration.apiAdress}/stickers/recommend")
        // A DNS lookup used only for tracking; an unknown host or bad URL is printed and the
        // request still goes out.
        try {
            val url = URL(mRequestedUrl)
            val inetAddress = InetAddress.getByName(url.host)
            mRemoteIp = inetAddress.hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return EffectRequest("GET", mRequestedUrl!!)
    }

    override fun getRealNetResponseClass(): Class<ProviderEffectListResponse> {
        return ProviderEffectListResponse::class.java
    }

    /**
     * Paths are filled before saving, so the cached JSON already has local paths, and the listener
     * runs after the cache write has been attempted.
     */
    override fun onSuccess(netResponse: ProviderEffectListResponse) {
        val providerEffect = netResponse.data
        fillEffectPath(providerEffect)
        saveEffectList(providerEffect)
        runInHandler {
            baseListener?.onSuccess(providerEffect)
        }
    }

    override fun getRetryCount(): Int {
        return mConfiguration.retryCount
    }


    /**
     * The listener is notified only if it implements IFetchProviderEffect; no monitor event is
     * sent here.
     */
    override fun onFail(exceptionResult: ExceptionResult) {
        exceptionResult.setTrackParams(mRequestedUrl, mSelectedHost, mRemoteIp)
        runInHandler {
            if (baseListener is IFetchProviderEffect) {
                (baseListener as IFetchProviderEffect).onFail(exceptionResult)
            }
        }
    }

    override fun onCancel() {

    }


    /**
     * Returns early on a null model or sticker list. For example, a sticker with id 42 gets the
     * path effectDir/42.gif.
     */
    private fun fillEffectPath(effectModel: ProviderEffectModel?) {
        if (effectModel == null || effectModel.stickerList == null) {
            return
        }
        for (model in effectModel.stickerList) {
            model.path = (mConfiguration.effectDir.absolutePath
                    + File.separator + model.id + ".gif")
        }
    }

    /**
     * The key comes from the channel and the provider name, which may be null. Any exception is
     * printed and ignored, so a failed save never blocks the success callback.
     */
    private fun saveEffectList(effectModel: ProviderEffectModel?) {
        if (effectModel == null) {
            return
        }
        try {
            val key = EffectCacheKeyGenerator.generatePanelKey(mConfiguration.channel, mProviderName)
            val jsonEffectList = mJsonConverter?.convertObjToJson(effectModel);
            if (jsonEffectList != null) {
                mFileCache?.save(key, jsonEffectList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "NewFetchProviderEffectTask"
    }
}
