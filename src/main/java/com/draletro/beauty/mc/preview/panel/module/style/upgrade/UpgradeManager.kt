/*
 * Decides whether an effect needs a newer app by comparing the effect's comma-separated SDK
 * version with the SDK version read when the manager is created. When the effect's version is
 * ahead, intercept builds an UpgradeDialog, shows it on the main thread after a short delay and
 * reports the showing. Confirming reports the install, stores upgrade values and opens the store
 * listing; cancelling reports and dismisses. setContext changes the context used for later
 * dialogs.
 */
package com.draletro.beauty.mc.preview.panel.module.style.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.ss.android.vesdk.VESDK

class UpgradeManager(currentContext: Context?) {

    val uriStringChina: String = "market://details?id=com.lorsavia.lite"
    val uriStringInternational: String = "market://details?id=com.lorsavia.liteinternational"

    var currentContext: Context? = currentContext

    /**
     * Read once at construction, so every later comparison uses that value.
     */
    var currEffectSDK = VESDK.getEffectSDKVer()


    /**
     * Returns true when sdk is not ahead of currEffectSDK. Fewer comma parts count as accepted and
     * more parts as rejected. With equal counts, parts are compared as numbers when both are
     * numeric, else as strings, and the first difference decides, and all-equal is accepted.
     * For example, "1,2" against "1,3" gives true
     * because "2" < "3".
     */
    private fun isValid(sdk: String): Boolean {
        val newSDKSplit = TextUtils.split(sdk, ",")

        val currentSDKSplit = TextUtils.split(currEffectSDK, ",")

        if (newSDKSplit.size < currentSDKSplit.size) {
            return true
        } else if (newSDKSplit.size > currentSDKSplit.size) {
            return false
        }

        for (i in newSDKSplit.indices) {
            val newPart = newSDKSplit[i].toLongOrNull()
            val currentPart = currentSDKSplit[i].toLongOrNull()
            // Numeric parts compare by value, so "10" is ahead of "9"; compared as plain strings,
            // "10" would sort below "9".
            val diff = if (newPart != null && currentPart != null) newPart.compareTo(currentPart)
                else newSDKSplit[i].compareTo(currentSDKSplit[i])
            if (diff < 0) {
                return true
            } else if (diff > 0) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false when info, its unzip info or its SDK version is missing, or when isValid
     * accepts the version; returns true only after the dialog has been scheduled.
     */
    fun intercept(info: EffectInfo2?): Boolean {
        if (null == info) {
            return false
        }

        val unzipInfo = info.unzipInfo ?: return false

        if (unzipInfo.sdkVersion.isEmpty()) {
            return false
        }
        if (isValid(unzipInfo.sdkVersion)) {
            return false
        }

        Logger.d("UpgradeManager", "upgrade dialog intercepted")

        val context: Context?
        val dialog: UpgradeDialog

        // Falls back to the core context when none has been set.
        context = currentContext ?: FuCore.getCore().context
        dialog = UpgradeDialog(context)
        dialog.setTitleText(context?.getString(R.string.upgrade_title))
        dialog.setConfirmText(context?.getString(R.string.upgrade_confirm))
        dialog.setContent(context?.getString(R.string.upgrade_content))
        dialog.setCancelText(context?.getString(R.string.upgrade_cancel))
        dialog.setConfirmClickListener({ _, _ ->
            StyleUpgradeManager.reportInstall(info.effectId, info.displayName)
            FuCore.getCore().accStg.msgStorage.setString("typeUpgrade", "main_looks")
            FuCore.getCore().accStg.msgStorage.setInt("preAppVer", 500)
            dialog.dismiss()
            val uri = Uri.parse(uriStringInternational)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A new task is needed because the context may not be an Activity, for example the
            // core fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
        })
        dialog.setCancelClickListener { dialogInterface, _ ->
            StyleUpgradeManager.reportCancel(info.effectId, info.displayName)
            dialogInterface.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)

        // The dialog appears 100 ms later on the main thread, while the show event below is
        // reported right away.
        ThreadPool.getMainHandler().postDelayed({
            dialog.show()
        }, 100)

        StyleUpgradeManager.reportShowWindow(info.effectId, info.displayName)

        return true
    }

    fun setContext(currentContext: Context?) {
        this.currentContext = currentContext
    }

    companion object
}
