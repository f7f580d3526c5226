/*
 * Bottom dialog shown when the device does not define GET_INSTALLED_APPS, letting the user refuse
 * or allow app-list access inside the app. Each button reports its choice, closes the dialog, and
 * then calls dismissCallback.
 */
package com.draletro.beauty.legal

import android.content.Context
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog

class GetApplistPermissionPopupDialog(context: Context, val dismissCallback: DismissCallback?) :
    BottomPopupDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.layout_app_list_per
    }

    override fun initViews() {
        // Not cancelable, so only the two buttons close it; back presses or outside taps cannot
        // skip dismissCallback.
        setCancelable(false)

        findViewById<TextView>(R.id.tv_abandon)?.setOnClickListener {
            EventReporter.report(
                "close_applist_auth_popup",
                mapOf("action_type" to "refuse")
            )
            dismiss()
            dismissCallback?.onDismiss()
        }

        findViewById<TextView>(R.id.tv_allow)?.setOnClickListener {
            // Storing the allow makes hasAllowedApplist true, so the helper will not prompt again.
            GetApplistPermissionHelper.markUserAllowed()
            EventReporter
                .report(
                    "close_applist_auth_popup",
                    mapOf("action_type" to "allow")
                )
            dismiss()
            dismissCallback?.onDismiss()
        }

        val AppListPerTitle = StringBuilder(context.getString(R.string.string_app_list_per_title))
        findViewById<TextView>(R.id.applist_per_title)?.text = AppListPerTitle.toString()
    }

    override fun show() {
        super.show()
        EventReporter.report("show_applist_auth_popup")
    }
}
