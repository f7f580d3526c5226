/*
 * Shows a settings login dialog and starts a passport login when the user confirms. The
 * constructor builds the dialog only when an activity is given, binds its content and prepares a
 * passport listener. execute registers that listener and shows the dialog on the UI thread. A
 * login success or failure unregisters the listener again, and cancelTask does the same and also
 * drops the dialog.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog
import com.draletro.beauty.basisplatform.appsetting.LoginHelper
import com.draletro.beauty.webjs.context.BridgeResult
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager

class SettingTask(val activity: Activity?,
                  callback: ShareTask.Callback,
                  private val hostContext: BridgeResult?
) : ShareTask(activity, callback) {
    private var loginListener: PassportListener? = null
    var settingDialog: DouYinLoginDialog? = null

    init {
        activity?.let {
            settingDialog = DouYinLoginDialog(it, DouYinLoginDialog.SettingPage.SETTING_PAGE)
        }
        settingDialog?.let {
            LoginHelper.bindDialogContent(it, DouYinLoginDialog.SettingPage.SETTING_PAGE)
        }
        // Login starts only on a confirmed click while an activity exists, and it passes the fixed
        // scope strings. Declining does nothing.
        settingDialog?.addButtonClickListener(object : DouYinLoginDialog.ButtonClickListener {
            override fun onButtonClick(confirmed: Boolean) {
                if (confirmed) {
                    activity?.let {
                        PassportManager.login(it, "user_info", null, "music.collection.list")
                    }
                }
            }
        })

        settingDialog?.addButtonClickListener(NoOpListener)

        loginListener = object : PassportListener {
            override fun onAccountSessionExpired() {}
            override fun onAccountRefresh() {}
            override fun onLogout() {}
            override fun onLoginFailure() {
                dismissOnLoginChange()
            }
            override fun onLoginSuccess() {
                dismissOnLoginChange()
            }
        }
    }

    override fun loadShareData(data: String?) {}

    override fun cancelTask() {
        dismissOnLoginChange()
        settingDialog = null
    }

    /**
     * Removes the listener and clears the field, so a later execute will not show the dialog. A
     * second call does nothing.
     */
    fun dismissOnLoginChange() {
        loginListener?.let { PassportManager.removeListener(it) }
        loginListener = null
    }

    override fun getType(): Int {
        return 11
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    /**
     * Without an activity the task reports failure at once. Otherwise the dialog appears only
     * while the listener is still set, meaning it has not yet been cleared by cancelTask or by a
     * login result.
     */
    override fun execute() {
        if (activity == null) {
            callback.onShareFinished(false, this)
            return
        }

        loginListener?.let {
            PassportManager.addListener(it)
            UiThreadUtils.post {
                settingDialog?.show()
            }
        }
    }
}
