/*
 * Handles a JS bridge request to open a page. parseParams reads the url field from the JSON
 * params, and execute starts WebJSActivity with that URL as the "url" extra.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import com.draletro.beauty.webjs.WebJSActivity
import lib.app.main.jsbridge.task.BaseJsTask
import com.lm.components.log.Logger
import lib.serialization.json.util.parser.JsonHelper

class WebViewTask(activity: Activity?, callback: BaseJsTask.Callback) : BaseJsTask(activity, callback) {
    private var pendingUrl: String? = null

    override fun parseParams(params: String?) {
        Logger.info("WebViewTask", "parseParams: $params")
        params?.apply {
            // Null params leave pendingUrl null, which makes execute a no-op.
            pendingUrl = JsonHelper.getInstance().fromJson(params, DataUrl::class.java).url
        }
    }

    override fun release() {
    }

    override fun execute() {
        pendingUrl?.let{
            val intent = Intent()
            // Setting the package and an explicit class keeps the intent inside this app. activity
            // must be non-null here, even though the constructor takes a nullable one.
            intent.setPackage(activity.getPackageName())
            intent.setClass(activity, WebJSActivity::class.java)
            intent.putExtra("url", it)
            activity.startActivity(intent)
        }
    }



    override fun getTaskType(): Int {
        return -1
    }

    override fun isSameTask(codeDTO: BaseJsTask?): Boolean {
        return false
    }

    @Keep
    data class DataUrl(val url:String)
}
