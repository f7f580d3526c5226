/*
 * Answers a bridge request asking whether an app with a given package name is installed.
 * loadShareData must run before execute, because it stores the packageName value from the JSON
 * params. execute checks that package through PackageInstallChecker and responds with installed
 * set to 1 or 0.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import android.text.TextUtils
import com.draletro.beauty.webjs.context.BridgeResult
import com.lm.components.log.Logger
import com.lemon.faceu.common.utils.file.PackageInstallChecker
import org.json.JSONObject

class AppIsInstalledTask(activity: Activity?, callback: ShareTask.Callback,  private val callContext: BridgeResult?) :
    ShareTask(activity, callback) {

    private var mPackageName: String? = null

    /**
     * The response name is isAppInstalled when the context carries a callback id and
     * app.isAppInstalled when it does not. A null context gives an empty name.
     */
    private fun getApiName(ctx: BridgeResult?): String {
        return ctx?.run {
            if (hasCallbackId()) {
                "isAppInstalled"
            } else {
                "app.isAppInstalled"
            }
        } ?: ""
    }

    override fun loadShareData(params: String?) {
        try {
            // If the params fail to parse, mPackageName stays null, and execute then treats it
            // like an empty name.
            mPackageName = JSONObject(params).optString("packageName")
        } catch (e: Exception) {
            Logger.e(TAG, "parseParams error $e")
        }
    }

    override fun cancelTask() {

    }

    override fun getType(): Int {
        return 8
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    override fun execute() {
        // A null or empty package name is only logged, so the caller gets no response at all in
        // that case.
        if (!TextUtils.isEmpty(mPackageName)) {
            val installed = if (PackageInstallChecker.isPackageInstalled(mActivity, mPackageName)) 1 else 0
            val retData = JSONObject()
            retData.put("installed", installed)
            callback.respond(getApiName(callContext), retData, callContext)
        } else {
            Logger.w(TAG, "execute fail, empty package name found!")
        }
    }

    companion object {
        private val TAG = "AppIsInstalledTask"
    }
}
