/*
 * Resolves a scanned QR code into an effect by sending the "SecId" field of the code's JSON text
 * as a GET query to the tidyEffect/secId endpoint. The network call is retried up to the
 * configured retry count. The request is built once. Each attempt then fetches and parses a
 * ScanQRCodeResponse and closes the stream. A usable payload is turned into an Effect whose path
 * is set under the effect directory. Success reaches any listener through runInHandler, while
 * failures reach only an IScanQRCodeListener through onFail.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.exception.StatusCodeException
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.FileUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IScanQRCodeListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectQRCode
import com.ss.android.ugc.effectmanager.effect.model.net.ScanQRCodeResponse
import java.io.InputStream
import java.net.URLEncoder
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class NewFetchEffectInfoByQRCodeTask(mEffectContext: EffectContext, private val mEffectQRCode: EffectQRCode, taskId: String, handler: Handler?)
    : NewNormalTask<Effect>(handler, taskId) {

    private val mEffectContext: EffectContext
    private val mConfiguration: EffectConfiguration
    private val mJsonConverter: IJsonConverter?
    private var mCurCnt: Int

    init {
        this.mEffectContext = mEffectContext
        mConfiguration = mEffectContext.effectConfiguration
        mJsonConverter = mConfiguration.jsonConverter
        // Attempts left. The loop test decrements it, so with a retry count of 3 the body sees 2,
        // 1 and 0, and 0 marks the last attempt. With a retry count of 0 the loop exits before any
        // request and no listener is called.
        mCurCnt = mConfiguration.retryCount
    }

    override fun onCancel() {
    }

    override fun execute() {
        val request: EffectRequest
        try {
            request = buildEffectListRequest()
        } catch (e: JSONException) {
            // A QR text that is not JSON or has no SecId fails at once and uses no retries.
            onFail(ExceptionResult(e))
            return
        }
        // Retry until the count runs out; a StatusCodeException fails at once.
        while (mCurCnt-- != 0) {
            try {
                // This is checked before each attempt, so a cancel stops further retries without
                // any listener callback.
                if (isCanceled()) {
                    return
                }
                var inputStream: InputStream? = null
                var response: ScanQRCodeResponse? = null
                try {
                    inputStream = mConfiguration.effectNetWorker?.execute(request)
                    response = mConfiguration.effectNetWorker?.parse(request, inputStream, mJsonConverter, ScanQRCodeResponse::class.java)
                } finally {
                    // This runs even when execute or parse throws, so every attempt releases its
                    // stream before the retry decision is made.
                    FileUtils.closeQuietly(inputStream)
                }
                // A null, invalid or effect-less response is retried while attempts remain. On the
                // last attempt it fails with code 10002.
                if (response == null || !response!!.checkValue() || response!!.data.effect == null) {
                    if (mCurCnt != 0)
                        continue
                    onFail(ExceptionResult(10002))
                    return
                }

                // The effect is built with the response's url_prefix. setEffectPath then assigns
                // its path from the configured effect directory before delivery.
                val effect = response!!.data.effect!!.toEffect(response!!.data.url_prefix)
                EffectUtils.setEffectPath(mConfiguration.effectDir!!.absolutePath, listOf(effect))
                runInHandler {
                    if (baseListener != null) {
                        baseListener!!.onSuccess(effect)
                    }
                }
                return
            } catch (e: Exception) {
                // Other exceptions are swallowed and the loop retries, unless this was the last
                // attempt.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    onFail(ExceptionResult(e))
                    return
                }
            }

        }
    }

    private fun onFail(exceptionResult: ExceptionResult) {
        runInHandler {
            // Listeners that are not an IScanQRCodeListener receive no failure callback.
            if (baseListener is IScanQRCodeListener) {
                (baseListener as IScanQRCodeListener).onFail(exceptionResult)
            }
        }
    }

    private fun buildEffectListRequest(): EffectRequest {
        val map = HashMap<String, String>()

        if (!TextUtils.isEmpty(mConfiguration.sdkVersion)) {
            map["sdk_version"] = mConfiguration.sdkVersion!!
        }

        val qrcodeJsonObject = JSONObject(mEffectQRCode.qrCodeText)
        // SecId is URL-encoded, while sdk_version and aid are added only when non-empty, so either
        // may be absent from the query.
        map["sec_id"] = URLEncoder.encode(qrcodeJsonObject.getString("SecId"))

        if (!TextUtils.isEmpty(mConfiguration.appID)) {
            map["aid"] = mConfiguration.appID!!
        }

        val url = NetworkUtils.buildRequestUrl(map, mEffectContext.bestHostUrl + mConfiguration.apiAdress + "/tidyEffect/secId")
        return EffectRequest("GET", url)
    }
}
