package com.ss.ugc.effectplatform.j

import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.ugc.effectplatform.EffectPlatformConfig
import com.ss.ugc.effectplatform.model.EffectException
import com.ss.ugc.effectplatform.task.BaseTask
import com.ss.ugc.effectplatform.task.TaskExecutor
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.reflect.KClass

/**
 * How the effect APIs talk to the effect server: GET requests on the config's host with the
 * caller's identity as query params, through the config's network client, retried up to the
 * config's retry count; answers are `{"status_code", "message", "data"}` objects.
 */
internal class ApiClient(private val config: EffectPlatformConfig) {

    /** Runs [block] on the config's task executor. */
    fun submit(block: () -> Unit) {
        val executor = config.taskExecutor ?: TaskExecutor.Builder().build().also { config.taskExecutor = it }
        executor.submit(object : BaseTask<Unit>() {
            override fun run() {
                block()
            }
        })
    }

    fun url(path: String, params: Map<String, String?>): String {
        val query = LinkedHashMap<String, String?>()
        query["access_key"] = config.accessKey
        query["channel"] = config.channel
        query["sdk_version"] = config.sdkVersion
        query["app_version"] = config.appVersion
        query["device_platform"] = config.platform ?: "android"
        query["device_id"] = config.deviceId
        query["region"] = config.region
        query["language"] = config.language
        query["aid"] = config.appId
        query.putAll(params)
        return config.host + path + "?" + query.filterValues { it != null }.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
    }

    /** The answer object, after its status code said success. */
    fun get(path: String, params: Map<String, String?>): JSONObject {
        val client = config.networkClient ?: throw EffectException(10010, "no network client")
        val url = url(path, params)
        val attempts = (config.retryCount ?: 0) + 1
        var lastError: String? = null
        for (i in 0 until attempts) {
            val request = EffectRequest("GET", url)
            val stream = client.a(request)
            if (stream == null) {
                lastError = request.errorMsg
                continue
            }
            val text = stream.use { it.readBytes().toString(Charsets.UTF_8) }
            val answer = JSONObject(text)
            val code = answer.optInt("status_code", 0)
            if (code != 0) {
                throw EffectException(code, answer.optString("message"))
            }
            return answer
        }
        throw EffectException(10002, lastError ?: "network error")
    }

    /** The answer's data as text. */
    fun data(answer: JSONObject): String = answer.opt("data")?.toString() ?: throw EffectException(10008, "no data")

    fun <T : Any> parse(json: String, cls: KClass<T>): T {
        val converter = config.jsonConverter ?: throw EffectException(10008, "no json converter")
        return converter.fromJson(json, cls)
    }

    fun toEffectException(e: Exception): EffectException =
        e as? EffectException ?: EffectException(10002, e.message, e)
}
