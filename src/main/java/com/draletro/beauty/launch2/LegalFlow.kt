/*
 * Shows the legal consent dialog and, once the user confirms, finishes startup and moves on to
 * MainActivity. In onConfirm the consent is stored, app and core initialization run, the dialog is
 * closed and destroyed, justAgreed is set, and the current activity is replaced by MainActivity.
 * shouldShowLegal combines justAgreed with AppLauncher.isLegalPending.
 */
package com.draletro.beauty.launch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor
import com.draletro.beauty.data.AppInitializer
import com.draletro.beauty.constants.CoreInitManager
import com.draletro.beauty.libstorage.prefs.PreferenceStorage
import com.draletro.beauty.login.legal.LegalDeclareListener
import com.draletro.beauty.login.legal.LegalDeclareManager as LegalManager
import com.draletro.beauty.mainpage.MainActivity
import com.draletro.beauty.settings.ttsettings.SettingsFacade

class LegalFlow(val mActivity: Activity) {

    companion object {
        /**
         * Process-wide; once onConfirm sets it, shouldShowLegal returns false for the rest of the
         * process, whatever AppLauncher reports.
         */
        private var justAgreed = false

        var settingsListener: SettingsFacade.SettingsListener = LegalStatusCallback
        /**
         * Runs once per process, when LegalFlow is first loaded, so LegalStatusCallback is
         * registered a single time.
         */
        init {
            // 设置开关变化后会回调到这里，在合适时机清理持久化的 SharedPreferences 的状态
            SettingsFacade.getInstance().addListener(settingsListener)
        }

        @JvmStatic
        fun shouldShowLegal(context: Context): Boolean = !justAgreed && AppLauncher.isLegalPending
    }

    fun startAgreement() {
        LaunchTimeMonitor.patchLoadBeginTime = System.currentTimeMillis()

        LegalManager.getInstance().showLegalDialog(mActivity, object :LegalDeclareListener{
            override fun onConfirm() {
                PreferenceStorage.getInstance(FuCore.getCore().context).putBoolean("is_user_just_agree_private", true)

                LaunchTimeMonitor.patchLoadEndTime = System.currentTimeMillis()

                // Writes legal_status 1 and clears isLegalPending, so the next AppLauncher.init
                // reads consent as given.
                AppLauncher.acceptLegal()
                LegalManager.getInstance().markLegalChosen()

                AppInitializer(mActivity.applicationContext).init()
                CoreInitManager.init(mActivity.application)

                onDialogResult(false)
                LegalManager.getInstance().dismiss()
                LegalManager.getInstance().destory()

                justAgreed = true
                val intent = Intent()
                intent.setClass(mActivity, MainActivity::class.java)
                mActivity.startActivity(intent)

                mActivity.finish()


            }

        })

    }

    fun onDialogResult(agree: Boolean) {

    }

}
