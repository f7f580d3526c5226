/*
 * Fetches the resource list over the network with a GET request. The request carries the common
 * effect parameters plus optional extras, and it goes to the best host, the configured API path
 * and "/moji/resource_lastest". The base class gets the configured network worker and JSON
 * converter. The response is decoded as ResourceListResponse, and getRetryCount sets the retry
 * limit. Results are posted through runInHandler to baseListener.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler

import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.task.BaseNetWorkTask
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchResourceListener
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import com.ss.android.ugc.effectmanager.effect.model.net.ResourceListResponse

class NewCheckResourceListTask(
    private val mContext: EffectContext, handler: Handler?, taskFlag: String,
    private val extraParams: Map<String, String>?
) : BaseNetWorkTask<ResourceListModel, ResourceListResponse>(
    mContext.effectConfiguration.effectNetWorker,
    mContext.effectConfiguration.jsonConverter, handler, taskFlag
) {

    private val effectConfiguration: EffectConfiguration = mContext.effectConfiguration

    /**
     * A failure is forwarded only when the listener is an IFetchResourceListener; any other
     * listener gets no failure callback.
     */
    override fun onFail(exceptionResult: ExceptionResult) {
        runInHandler {
            val listener = baseListener
            if (listener is IFetchResourceListener) {
                listener.onFail(exceptionResult)
            }
        }
    }

    /**
     * Any non-null listener receives the response's data model, not the whole response.
     */
    override fun onSuccess(netResponse: ResourceListResponse) {
        runInHandler {
            val listener = baseListener
            if (listener != null) {
                listener.onSuccess(netResponse.data)
            }
        }
    }

    override fun onCancel() {}
    override fun getRealNetResponseClass(): Class<ResourceListResponse> {
        return ResourceListResponse::class.java
    }

    override fun getRetryCount(): Int {
        // Read from the configuration on each call, so a changed retryCount takes effect.
        return mContext.effectConfiguration.retryCount
    }

    override fun builRequest(): EffectRequest {
        val commonParams = EffectRequestUtil.addCommonParams(effectConfiguration)
        // putAll overwrites keys that are already there, so an extra parameter replaces a common
        // parameter of the same name.
        extraParams?.let {
            commonParams.putAll(it)
        }
        return EffectRequest(
            "GET",
            NetworkUtils.buildRequestUrl(
                commonParams,
                mContext.bestHostUrl + effectConfiguration.apiAdress + "/moji/resource_lastest"
            )
        )
    }
}
