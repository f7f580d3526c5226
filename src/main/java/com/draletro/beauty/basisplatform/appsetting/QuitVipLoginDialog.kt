/*
 * Shows a confirm dialog with the str_quit_vip_login message, but only when the registered AppInfo
 * reports a VIP or logged-in user. registerAppInfo must be called before showQuitDialog can show
 * anything. The Boolean result tells the caller whether the dialog was shown.
 */
package com.draletro.beauty.basisplatform.appsetting

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class QuitVipLoginDialog
(private val activity: Activity)
    : ConfirmDialog(activity) {

    companion object {

        var appInfo: AppInfo? = null

        fun registerAppInfo(appinfo: AppInfo) {
            appInfo = appinfo
        }

        fun showQuitDialog(
            activity: Activity,
            lsn: DialogInterface.OnClickListener): Boolean {
            // If no AppInfo has been registered, no dialog is shown and the method returns false.
            val info = appInfo ?: return false
            // The method returns false only when the user is neither VIP nor logged in; otherwise
            // the dialog is shown.
            if (info.isVipUser().not()) {
                if (info.isLoggedIn().not()) {
                    return false
                }
            }
            val dialog = QuitVipLoginDialog(activity)
            dialog.setConfirmListener(object: DialogInterface.OnClickListener {
                override fun onClick(dialog1: DialogInterface?, which: Int) {
                    // The caller's listener runs first, and then the dialog is cancelled.
                    lsn.onClick(dialog1, which)
                    dialog.cancel()
                }
            })
            dialog.setCancelListener(object: DialogInterface.OnClickListener {
                override fun onClick(dialog1: DialogInterface?, which: Int) {
                    dialog.cancel()
                }
            })
            dialog.show()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setContent(activity.getString(com.lorsavia.liteinternational.R.string.str_quit_vip_login))
        // The content view is made visible and the title hidden, so only the message shows.
        contentView.visibility = View.VISIBLE
        titleView.visibility = View.GONE
        setCanceledOnTouchOutside(false)
    }
}
