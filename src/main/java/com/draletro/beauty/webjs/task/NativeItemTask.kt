/*
 * Serves JS bridge requests that write or read a string in the native key-value store. parseParams
 * turns the JSON params into a key/value pair. execute then does the operation that operationType
 * chose at construction and sends the key and value back to JS. parseParams must run before
 * execute, since execute does nothing without parsed data.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import lib.app.main.jsbridge.callback.JsResultCallback
import lib.app.main.jsbridge.task.BaseJsTask
import lib.app.main.storage.KvStoreProvider
import com.lm.components.log.Logger
import lib.serialization.json.util.parser.JsonHelper
import org.json.JSONObject

class NativeItemTask(activity: Activity?, callback: BaseJsTask.Callback, val resultCallback: JsResultCallback?, val operationType: OperationType) : BaseJsTask(activity, callback) {
    enum class OperationType {
        Set, Get
    }

    private var kvData: KVData? = null

    override fun parseParams(params: String?) {
        Logger.info("NativeItemTask", "parseParams: $params $operationType")
        params?.let {
            // Null params leave kvData null, which makes execute a no-op.
            kvData = JsonHelper.getInstance().fromJson(params, KVData::class.java)
            Logger.debug("NativeItemTask", "parseParams: result=${kvData}")
        }
    }

    override fun release() {
    }

    override fun execute() {
        kvData?.apply {
            val jsonObject = JSONObject()
            jsonObject.put("key", key)
            jsonObject.put("value", value)
            val path: String
            if (operationType == OperationType.Set) {
                // A null value is stored as an empty string, yet the reply still echoes the
                // original null.
                KvStoreProvider.getStore().putString(key, value ?: "")
                path = "setNativeItem"
            } else {
                // Get replaces the echoed value with the stored one. When the key is absent,
                // putting null removes "value" from the JSONObject, so the reply carries only the
                // key.
                jsonObject.put("value", KvStoreProvider.getStore().getString(key, null))
                path = "getNativeItem"
            }
            Logger.info("NativeItemTask", "execute: $operationType $path $jsonObject")
            // The reply goes to JS on the setNativeItem or getNativeItem path, together with the
            // caller's resultCallback.
            bridge.sendToJs(path, jsonObject, resultCallback)

        }
    }

    override fun getTaskType(): Int {
        return 19
    }

    override fun isSameTask(codeDTO: BaseJsTask?): Boolean {
        return false

    }

    @Keep
    data class KVData(@SerializedName("key") val key: String, @SerializedName("value") val value: String?)
}
