/*
 * Turns per-request callbacks from the HTTP layer into monitor reports. monitorApiOk and
 * monitorApiError cast the request info and hand it to reportSuccess or reportError. Each of these
 * builds one JSONObject with the host, request indexes, timing, bandwidth keys and, for errors,
 * the exception name and Cronet error codes, then passes it to LogReporter along with the network
 * type. Download requests are reported only when their log-type switches are on. Each builder
 * catches its own exceptions, so a bad field drops part or all of one report instead of failing
 * the request.
 */
package com.lm.components.network.config

import android.content.Context
import com.bytedance.common.utility.k
import com.bytedance.common.utility.l
import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.ttnet.d.b_2
import com.bytedance.ttnet.d.d_2
import com.lm.components.network.NetworkContext
import com.lm.components.network.error.HttpErrorChecker
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the context used for the network-type lookup and the TTNet config lookup.
 */
internal class NetworkMonitorHook constructor(private val mContext: Context) : NetworkParams.MonitorProcessHook<BaseHttpRequestInfo<*>> {
    /**
     * Does nothing if either argument is null. Otherwise it adds the network keys first, then the
     * request-stage timestamps.
     */
    private fun putTimingInfo(result: b_2?, json: JSONObject?) {
        if (result == null || json == null) return
        putNetworkInfo(json)
        try {
            json.put("appLevelRequestStart", result.appLevelRequestStart)
            json.put("beforeAllInterceptors", result.beforeAllInterceptors)
            json.put("requestStart", result.requestStart)
            json.put("responseBack", result.responseBack)
            json.put("completeReadResponse", result.completeReadResponse)
            json.put("requestEnd", result.requestEnd)
            json.put("recycleCount", result.recycleCount)
            // Per-phase timing, byte counts, remote IP and the request log are added only when
            // httpClientType is 0, which the inline note ties to Cronet.
            if (result.httpClientType == 0) {
                // 添加cronet的time和throughput相关字段
                json.put("timing_dns", result.dnsTime)
                json.put("timing_connect", result.connectTime)
                json.put("timing_ssl", result.sslTime)
                json.put("timing_send", result.sendTime)
                json.put("timing_waiting", result.ttfbMs)
                json.put("timing_receive", result.receiveTime)
                json.put("timing_total", result.totalTime)
                json.put("timing_isSocketReused", result.isSocketReused)
                json.put("timing_totalSendBytes", result.sentByteCount)
                json.put("timing_totalReceivedBytes", result.receivedByteCount)
                json.put("timing_remoteIP", result.remoteIp)
                json.put("request_log", result.requestLog)
            }
            if (result.extraInfo != null) {
                json.put("req_info", result.extraInfo as Any)
            }
            json.put("download", result.downloadFile)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Scans the exception message for two tags and copies the code that follows each into its own
     * key; a message without either tag adds nothing.
     */
    private fun putErrorInfo(ex: Throwable?, json: JSONObject?) {
        val TAG_ERR_CRONET = "ErrorCode="
        val TAG_INTERNAL_ERR_CRONET = "InternalErrorCode="
        try {
            if (ex == null || json == null) return
            val message = ex.message
            if (l.isEmpty(message)) return
            val length = message!!.length

            // 提取cronet相关的错误信息
            var pos = message.indexOf(TAG_ERR_CRONET)
            if (pos != -1) {
                val cronetErrCode = StringBuilder()
                // 10 is the length of "ErrorCode=", so pos lands on the first character after the
                // tag.
                pos += 10
                // Spaces are skipped anywhere, '-' and digits are kept, and the first other
                // character ends the scan. Example: "ErrorCode= -105, x" skips the space, collects
                // -105, stops at the comma and stores "-105".
                while (pos < length) {
                    val ch = message[pos]
                    if (Character.isSpaceChar(ch)) {
                        pos++
                        continue
                    } else if (ch == '-' || Character.isDigit(ch)) {
                        cronetErrCode.append(ch)
                        pos++
                        continue
                    }
                    break
                }
                if (cronetErrCode.isNotEmpty()) json.put("cronet_error_code", cronetErrCode.toString())
            }
            pos = message.indexOf(TAG_INTERNAL_ERR_CRONET)
            if (pos != -1) {
                val cronetErrCode = StringBuilder()
                // 18 is the length of "InternalErrorCode="; the scan then follows the same rules
                // as the one above.
                pos += 18
                while (pos < length) {
                    val ch = message[pos]
                    if (Character.isSpaceChar(ch)) {
                        pos++
                        continue
                    } else if (ch == '-' || Character.isDigit(ch)) {
                        cronetErrCode.append(ch)
                        pos++
                        continue
                    }
                    break
                }
                if (cronetErrCode.isNotEmpty()) json.put("cronet_internal_error_code", cronetErrCode.toString())
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Adds the nt_band_width, cdn_nt_band_width and cronet_open values; cronet_plugin_install and
     * cronet_crash are fixed at true and false. Any failure silently skips the remaining fields.
     */
    private fun putNetworkInfo(json: JSONObject?) {
        try {
            if (json == null) return
            val netBandWidth: Int
            val cm = com.bytedance.frameworks.baselib.network.a.c_2.aal()
            netBandWidth = cm.aan()
            json.put("nt_band_width", netBandWidth)
            val netBandWidthForCdn: Int
            val cmCdn: com.bytedance.frameworks.baselib.network.a.a_2 = com.bytedance.frameworks.baselib.network.a.a_2.aaj()
            netBandWidthForCdn = cmCdn.aan()
            json.put("cdn_nt_band_width", netBandWidthForCdn)
            val config = com.bytedance.ttnet.a.a_2.cx(mContext)
            json.put("cronet_open", config.atV())
            json.put("cronet_plugin_install", true)
            json.put("cronet_crash", false)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Forwards to reportError; a null result stays null through the nullable cast.
     */
    override fun monitorApiError(duration: Long, sendTime: Long, api: String?, tag: String?, result: BaseHttpRequestInfo<*>?, ex: Throwable?) {
        reportError(duration, sendTime, api, tag, result as b_2?, ex)
    }

    override fun monitorApiOk(duration: Long, sendTime: Long, api: String, tag: String?, result: BaseHttpRequestInfo<*>?) {
        reportSuccess(duration, sendTime, api, tag, result as b_2?)
    }

    /**
     * Status is fixed at 200. The host slot starts null and, with a result present, takes
     * result.remoteIp; a null host is sent as an empty string.
     */
    fun reportSuccess(duration: Long, sendTime: Long, api: String, tag: String?, result: b_2?) {
        try {
            var hostName = arrayOf<String?>(null)
            val json = JSONObject()

            // Requests carrying the config_retry=b marker are flagged with log_config_retry = 1.
            if (api.contains("&config_retry=b")) {
                json.put("log_config_retry", 1)
            }
            if (l.isEmpty(hostName[0]) && result != null) {
                hostName[0] = result.remoteIp
                if (result.reqContext != null) {
                    // Only positive cmo and cmn values are recorded, under index and httpIndex.
                    if ((result.reqContext as d_2).cmo > 0) {
                        json.put("index", (result.reqContext as d_2).cmo)
                    }
                    if ((result.reqContext as d_2).cmn > 0) {
                        json.put("httpIndex", (result.reqContext as d_2).cmn)
                    }
                }
            }
            putTimingInfo(result, json)
            val ok = 200
            val netType = k.Y(mContext).value
            // A successful download is reported only when the downloadFileSuccess switch is on;
            // other requests are always reported.
            if (result != null && result.downloadFile) {
                if (LogReporter.getLogTypeSwitch("downloadFileSuccess")) {
                    LogReporter.reportSuccess(duration, sendTime, api, hostName[0] ?: "", tag, ok, netType, json)
                }
            } else {
                LogReporter.reportSuccess(duration, sendTime, api, hostName[0] ?: "", tag, ok, netType, json)
            }
            NetworkContext.getInstance().getLog()?.i("yxcore-yxnetwork-","network report:status:ok url=${api}")

        } catch (ignored: Throwable) {
        }
    }

    /**
     * The status comes from HttpErrorChecker, which may also fill the host slot. The JSON then
     * gets the exception class name, optional messages, Cronet codes, the host fallback and timing
     * before it is sent.
     */
    fun reportError(duration: Long, sendTime: Long, api: String?, tag: String?, result: b_2?, ex: Throwable?) {
        try {
            val hostName = arrayOf<String?>(null)
            val status = HttpErrorChecker.checkHttpRequestException(ex, hostName)
            val json = JSONObject()
            val exName = ex?.javaClass?.name
            if (!l.isEmpty(exName)) {
                json.put("ex_name", exName)
                // status为1且开关打开，或调试开关打开时，才上报异常信息
                if (status == 1 && LogReporter.getLogTypeSwitch("ex_message_open") || LogReporter.getLogTypeSwitch(
                                "debug_ex_message_open")) {
                    val message = com.bytedance.ttnet.h.e.B(ex)
                    if (!l.isEmpty(message)) {
                        json.put("ex_message", message)
                    }
                    val cronetInitMessage = com.bytedance.ttnet.c_2.atS()
                    if (!l.isEmpty(cronetInitMessage)) {
                        json.put("cronet_init_ex_message", cronetInitMessage)
                    }
                }
            }

            // 提取打点错误信息
            putErrorInfo(ex, json)

            // hostName为空时取result的remoteIp
            if (l.isEmpty(hostName[0]) && result != null) {
                hostName[0] = result.remoteIp
                if (result.reqContext != null) {
                    if ((result.reqContext as d_2).cmo > 0) {
                        json.put("index", (result.reqContext as d_2).cmo)
                    }
                    if ((result.reqContext as d_2).cmn > 0) {
                        json.put("httpIndex", (result.reqContext as d_2).cmn)
                    }
                }
            }
            putTimingInfo(result, json)
            val netType = k.Y(mContext).value
            // Statuses below 200 or at 400 and above are logged with the exception message, but
            // only in debug mode; the report itself is sent either way.
            if ((status >= 400 || status < 200) && NetworkContext.getInstance().getNetConfig().isDebug()) {
                val throwableMessage = ex?.message
                NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-","status = $status tr = $throwableMessage")
            }

            // 下载请求仅在对应开关打开时上报
            if (result != null && result.downloadFile) {
                if (LogReporter.getLogTypeSwitch("downloadFileError")) {
                    // Depending on its two switches, a failed download can produce a failure
                    // report, a success-path metric, both or neither.
                    LogReporter.reportFailure(duration, sendTime, api, hostName[0] ?: "", tag, status, netType, json)
                }
                if (LogReporter.getLogTypeSwitch("downloadFileSuccess")) {
                    LogReporter.reportSuccess(duration, sendTime, api, hostName[0] ?: "", tag, status, netType, json)
                }
            } else {
                // Non-download errors always go through both reporters with the same status and
                // JSON.
                LogReporter.reportFailure(duration, sendTime, api, hostName[0] ?: "", tag, status, netType, json)
                LogReporter.reportSuccess(duration, sendTime, api, hostName[0] ?: "", tag, status, netType, json)
            }
        } catch (ignored: Throwable) {
        }
    }
}
