/*
 * Opens another app for a bridge request and responds with code 1 or 0. loadShareData reads
 * openUrl and packageName. execute prefers openUrl as an ACTION_VIEW intent and falls back to the
 * launch intent of the package. Both paths go through startIfExternal, and a response is sent in
 * every case, including when neither value is given.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.draletro.beauty.webjs.context.BridgeResult
import com.lm.components.log.Logger
import org.json.JSONObject

class LaunchAppTask(activity: Activity?, callback: ShareTask.Callback, private val callContext: BridgeResult?) : ShareTask(activity, callback) {
    private var openUrl: String? = null
    private var mPackageName: String? = null
    private val resultKey = "code"
    private val successValue = "1"
    private val failureValue = "0"

    /**
     * The response name is launchApp with a callback id, app.launchApp without one, and empty for
     * a null context.
     */
    private fun getApiName(ctx: BridgeResult?): String {
        return ctx?.run {
            if (hasCallbackId()) {
                "launchApp"
            } else {
                "app.launchApp"
            }
        } ?: ""
    }

    // Starts the intent only if it targets another app and asks for no URI permission grants;
    // returns whether it was started
    private fun startIfExternal(intent: Intent?, activity: Activity): Boolean {
        if (intent != null) {
            var resolveInfo = intent.resolveActivity(activity.packageManager)
            // resolveActivity returns null when no activity handles the intent, and that case also
            // falls through to false.
            if (resolveInfo != null && resolveInfo.packageName != activity.applicationContext.packageName &&
                    (intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)) == 0) {
                activity.startActivity(intent)
                return true
            }
        }
        return false
    }

    override fun loadShareData(params: String?) {
        try {
            JSONObject(params).run {
                openUrl = optString("openUrl")
                mPackageName = optString("packageName")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "parseParams error $e")
        }
    }

    override fun cancelTask() {

    }

    override fun getType(): Int {
        return 9
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    override fun execute() {
        val retData = JSONObject()
        // openUrl takes priority: when both values are given, only the handler of the URL is
        // started and packageName is ignored.
        if (!TextUtils.isEmpty(openUrl)) {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(openUrl)
            // The codes here are the strings "1" and "0", while AppIsInstalledTask sends numbers.
            retData.put(resultKey, if (startIfExternal(intent, mActivity)) successValue else failureValue)
        } else if (!TextUtils.isEmpty(mPackageName)) {
            // getLaunchIntentForPackage returns null for a package that is missing or has no
            // launcher activity, and startIfExternal then yields 0.
            val intent = mActivity.packageManager.getLaunchIntentForPackage(mPackageName!!)
            retData.put(resultKey, if (startIfExternal(intent, mActivity)) successValue else failureValue)
        } else {
            retData.put(resultKey, failureValue)
            Logger.w(TAG, "execute fail, empty open url found!")
        }
        callback.respond(getApiName(callContext), retData, callContext)
    }

    companion object {
        private val TAG = "LaunchAppTask"
    }
}
