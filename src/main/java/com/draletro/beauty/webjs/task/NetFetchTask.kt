/*
 * Runs an HTTP request described by a JSON string from the web bridge and sends the outcome back
 * through the callback. loadShareData must run first because it fills the url, method, query
 * params, body and headers. execute then builds the final URL and header map on a ThreadPool
 * thread and picks POST or GET. It answers under the name "fetch" together with hostContext.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import android.text.TextUtils
import com.draletro.beauty.webjs.context.BridgeResult
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class NetFetchTask(private val activity: Activity?,
                   callback: ShareTask.Callback,
                   private val hostContext: BridgeResult?
) : ShareTask(activity, callback) {
    private var mUrl = ""
    private var mMethod = ""
    private var mParams = JSONObject()
    private var mData = JSONObject()
    private var mHeader = JSONObject()
    private var needCommonParams: Boolean = false

    /**
     * A missing url or method becomes an empty string. A missing or non-object params, data or
     * header keeps its previous object. Invalid JSON is only logged and leaves every field
     * unchanged.
     */
    override fun loadShareData(data: String) {
        Logger.i(TAG, "parseParams: data=$data")

        try {
            val jsonObject = JSONObject(data)
            mUrl = jsonObject.optString("url", "")
            mMethod = jsonObject.optString("method", "")
            val jsonParams = jsonObject.optJSONObject("params")
            if (null != jsonParams) {
                mParams = jsonParams
            }
            val jsonData = jsonObject.optJSONObject("data")
            if (null != jsonData) {
                mData = jsonData
            }

            val jsonHeaders = jsonObject.optJSONObject("header")
            if (null != jsonHeaders) {
                mHeader = jsonHeaders
            }
            needCommonParams = jsonObject.optBoolean("needCommonParams", false)
        } catch (e: JSONException) {
            Logger.w(TAG, "parseParams: ", e)
        }
    }

    override fun cancelTask() {

    }

    override fun getType(): Int {
        return 3
    }

    override fun isDuplicate(mTask: ShareTask): Boolean {
        return false
    }

    /**
     * An empty url means no request is made and no callback is sent.
     */
    override fun execute() {
        if (!TextUtils.isEmpty(mUrl)) {
            ThreadPool.submit(Runnable {
                var resultJson: JSONObject
                val header = HashMap<String, String>()
                // Every header value is read with optString, so numbers or booleans are sent as
                // their string form.
                val headerJsonKeys = mHeader.keys()
                while (headerJsonKeys.hasNext()) {
                    val key = headerJsonKeys.next()
                    header[key] = mHeader.optString(key)
                }

                // Query parameters are appended to the url
                val paramKeys = mParams.keys()
                while (paramKeys.hasNext()) {
                    val key = paramKeys.next()
                    val v = mParams.get(key)
                    // Each key and value is URL-encoded as UTF-8 and joined with ? the first time
                    // and & after that. For example, url a/b with params {x:1, y:"c d"} becomes
                    // a/b?x=1&y=c+d.
                    mUrl += (if (mUrl.contains("?")) "&" else "?") + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(v.toString(), "UTF-8")
                }
                resultJson = JSONObject()
                // POST is matched ignoring case and sends mData as the body. Any other method,
                // including an empty one, is sent as a GET.
                if (mMethod.equals("POST", true)) {
                    val response = HttpClient
                            .getInstance()
                            .requestJson(mUrl, mData, needCommonParams, header)
                    resultJson.put("code", 1)
                    resultJson.put("status", response?.code())
                    resultJson.put("response", response?.akK())
                } else {
                    val response = HttpClient.getInstance().getResponse(mUrl, needCommonParams, header)
                    resultJson.put("code", 1)
                    resultJson.put("status", response?.code())
                    resultJson.put("response", response?.akK())
                }
                // code is 1 on both paths. When the client returns no response, status and
                // response are null, and Android's JSONObject leaves those keys out.
                callback.respond("fetch", resultJson, hostContext)
            }, "net request")

        }
    }

    companion object {
        const val TAG = "NetFetchTask"
    }
}
