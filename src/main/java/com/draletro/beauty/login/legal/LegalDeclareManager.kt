/*
 * Chooses, fills and tracks the legal declaration dialog through a lazily created shared instance.
 * showLegalDialog picks KoreaLegalDialog or LegalDeclareDialog from the cached
 * CommonInfo.isKorea() result. It configures the dialog from the LegalConfig settings entity, or
 * from string resources when that entity is absent, and shows it. The view stays in legalView, so
 * dismiss, destory and reportLinkClicks act on the dialog last shown. Whether to show it and
 * recording the choice go to LegalDialogHelper.
 */
package com.draletro.beauty.login.legal

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.legal.LegalConfig
import com.draletro.beauty.legal.LegalDialogHelper
import com.draletro.beauty.filehook.LogTextFormatter
import com.draletro.beauty.settings.ttsettings.SettingsFacade

class LegalDeclareManager {

    companion object {

        @JvmField
        var instance: LegalDeclareManager? = null

        /**
         * Creates the shared instance on the first call and returns that same one afterwards.
         */
        private fun getOrCreate(): LegalDeclareManager {
            if (instance == null) {
                instance = LegalDeclareManager()
            }
            return instance!!
        }

        fun getInstance(): LegalDeclareManager {
            return getOrCreate()
        }

        @JvmStatic
        fun logError(tag: String, msg: String): Int {
            return Log.e(tag, LogTextFormatter.format(msg))
        }
    }

    /**
     * Evaluated once on first access; an exception from CommonInfo.isKorea() counts as false,
     * which selects LegalDeclareDialog.
     */
    private val koreaCheck = lazy {
        try {
            CommonInfo.isKorea()
        } catch (e: Exception) {
            false
        }
    }

    private fun isInKorea(): Boolean {
        return koreaCheck.value
    }

    private var legalConfig: LegalConfig? = null
    private var legalView: LegalDeclareView? = null

    private fun fillDialog(view: LegalDeclareView) {
        // Reads the settings entity again rather than using the value showLegalDialog stored, and
        // stores the new read back into legalConfig.
        legalConfig = SettingsFacade.getInstance().getEntity(LegalConfig::class.java)
        val config = legalConfig
        // With no config, the dialog gets bundled strings, no content list and an empty tips
        // string.
        if (config == null) {
            val title = FuCore.getCore().context.getString(R.string.str_legal_title)
            val content = FuCore.getCore().context.getString(R.string.str_legal_content)
            val button = FuCore.getCore().context.getString(R.string.str_legal_agree)
            view.configure(title, content, button, null, "")
            return
        }
        var button = FuCore.getCore().context.getString(R.string.str_legal_agree)
        // A non-empty c_title replaces the default agree label; an empty one keeps
        // str_legal_agree.
        if (!TextUtils.isEmpty(config.c_title)) {
            button = config.c_title
        }
        view.configure(config.title, config.content, button, config.content_item_list, config.tips)
    }


    fun showLegalDialog(activity: Activity, listener: LegalDeclareListener) {
        legalConfig = SettingsFacade.getInstance().getEntity(LegalConfig::class.java)
        logError(
            "sliver",
            "showLegalDeclareDialog  isInKorea: " + isInKorea() + "  legalConfig: " + legalConfig + "  " +
                    "country: " + CommonInfo.resolveCountryCode()
        )
        legalView = if (isInKorea()) {
            KoreaLegalDialog(activity, listener)
        } else {
            LegalDeclareDialog(activity, listener)
        }
        // Configuring before show() means that, for LegalDeclareDialog, configure runs before
        // onCreate and updateContent fills the views during onCreate.
        fillDialog(legalView!!)
        legalView!!.show()
    }

    fun shouldShowLegalDialog(): Boolean {
        // Returns false until FuCore is initialized, without asking LegalDialogHelper.
        if (!FuCore.isInitialized()) {
            return false
        }
        return LegalDialogHelper.shouldShowLegalDialog()
    }

    fun markLegalChosen() {
        LegalDialogHelper.markLegalChosen()
    }

    fun dismiss() {
        legalView?.dismiss()
    }

    /**
     * Unlike dismiss, this also drops the reference, so later dismiss and reportLinkClicks calls
     * do nothing.
     */
    fun destory() {
        legalView?.let {
            if (it.isShowing()) {
                it.dismiss()
            }
        }
        legalView = null
    }

    fun reportLinkClicks() {
        legalView?.reportLinkClicks()
    }
}
