/*
 * Asks the server for the user's used stickers with a GET request to "/user/usedSticker". Sending,
 * retrying and parsing are left to BaseNetWorkTask, which gets the configuration's network worker
 * and JSON converter. This subclass supplies the hooks that base class uses: the request, the
 * response class EffectListResponse, the retry count from the configuration and the fail code
 * 10003. It also supplies the success and failure handlers, which post to the listener through
 * runInHandler.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.task.BaseNetWorkTask
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse

class NewQueryVideoUsedStickerTask constructor(
    private val effectContext: EffectContext,
    private val extraParams: Map<String, String>?,
    handler: Handler?,
    taskId: String
) :
    BaseNetWorkTask<EffectListResponse, EffectListResponse>(
        effectContext.effectConfiguration.effectNetWorker,
        effectContext.effectConfiguration.jsonConverter,
        handler,
        taskId
    ) {
    /**
     * This is the same configuration whose worker and converter were passed to the superclass
     * constructor.
     */
    private val configuration: EffectConfiguration = effectContext.effectConfiguration
    override fun builRequest(): EffectRequest {
        val params = EffectRequestUtil.addCommonParams(configuration)
        // An empty map is skipped as well as null. isNullOrEmpty's contract smart-casts
        // extraParams to non-null inside the block, and its keys override common parameters of the
        // same name.
        if (!extraParams.isNullOrEmpty()) {
            extraParams.also { params.putAll(it) }
        }
        return EffectRequest(
            "GET", NetworkUtils.buildRequestUrl(
                params, effectContext.bestHostUrl +
                        configuration.apiAdress + "/user/usedSticker"
            )
        )
    }

    override fun getRealNetResponseClass(): Class<EffectListResponse> {
        return EffectListResponse::class.java
    }

    override fun getRetryCount(): Int {
        return configuration.retryCount
    }

    override fun onSuccess(netResponse: EffectListResponse) {
        // Both the data list and the collection list are passed, with the effect directory path,
        // to EffectUtils.setEffectPath before the listener receives the response.
        val path = configuration.effectDir.absolutePath
        EffectUtils.setEffectPath(path, netResponse.data)
        EffectUtils.setEffectPath(path, netResponse.collection)
        runInHandler {
            if (baseListener != null) {
                baseListener!!.onSuccess(netResponse)
            }
        }
    }

    /**
     * Failures are delivered only if the listener implements IEffectListResponseListener; any
     * other listener type gets nothing.
     */
    override fun onFail(exceptionResult: ExceptionResult) {
        runInHandler {
            if (baseListener is IEffectListResponseListener) {
                (baseListener as IEffectListResponseListener).onFail(exceptionResult)
            }
        }
    }

    override fun getFailCode(): Int {
        return 10003
    }

    override fun onCancel() {}
}
