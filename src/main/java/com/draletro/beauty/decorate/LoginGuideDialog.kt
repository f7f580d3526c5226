/*
 * Bottom dialog that asks the user to accept the login agreement before signing in. Tapping the
 * login button first checks the network. If the agreement box is unchecked, it shows a small tip
 * popup pointing at the box; once the box is selected, it opens a page, reports an event and
 * starts login. The agreement state lives only in iv_login_check's selected flag, which is toggled
 * by its row's click listener.
 */
package com.draletro.beauty.decorate

import android.app.Activity
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog

import kotlinx.android.synthetic.main.layout_login_guide.*

import lib.account.service.login.AccountManager
import lib.account.service.login.ILoginSuccessCallback
import com.draletro.beauty.report2.EventReporter
import lib.base.common.widget.toast.ToastTools
import lib.core.component.app.base.CoreHolder
import lib.core.component.app.ui.helper.NetworkUtils
import lib.core.component.app.ui.helper.ProtocolSpanHelper
import lib.core.component.app.utils.DensityUtils

class LoginGuideDialog protected constructor() : BottomPopupDialog(null, 0) {
    /**
     * Must be assigned before openMusicCollection runs, or the lateinit read throws.
     */
    lateinit var activity: Activity
    lateinit var loginCallback: ILoginSuccessCallback
    var tipWindow: PopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_login_guide
    }

    private fun onLoginClick(view: View?) {
        if (NetworkUtils.instance.isNetworkAvailable()) {
            if (!iv_login_check.isSelected) {
                var w = DensityUtils.dpToPx(127).toInt()
                var h = DensityUtils.dpToPx(42).toInt()
                var aw = DensityUtils.dpToPx(18).toInt()
                var bot = DensityUtils.dpToPx(2.5f).toFloat()
                // The tip window is built on the first tap and reused on later taps.
                if (tipWindow == null){
                    val tipView = LayoutInflater.from(context).inflate(R.layout.layout_check_tips,
                            null, false)
                    tipWindow = PopupWindow(tipView, w, h)
                    tipWindow?.isOutsideTouchable = true
                    tipWindow?.isFocusable = false
                }

                // Show the tip above the check box, its arrow centred on the box
                var xoff = w / 2 - aw / 2
                // The negative y offset lifts the popup from below the anchor by the gap, arrow
                // and tip height. At one pixel per dp, xoff is 127/2 - 18/2 = 54 and yoff is 2.5 +
                // 18 + 42 = 62.5, which is passed as 62.
                var yoff = bot + aw + h
                tipWindow?.showAsDropDown(ll_login_check, -xoff, -yoff.toInt())

            } else {
                openMusicCollection()
                EventReporter.report("login_guide", hashMapOf(Pair("enter_from", "after_take"), Pair("action", "login")))
                // loginCallback must already be set. This branch is reached only when the network
                // is up and the box is checked.
                AccountManager.instance.login(loginCallback)
            }
        } else {
            ToastTools.show(context, context.getString(R.string.str_check_network))
        }
    }

    @Suppress("LeakingThis")
    override fun initView() {
        iv_login.setOnClickListener { view ->
            onLoginClick(view)
        }
        ll_login_check.setOnClickListener { view ->
            onCheckClick(view)
            
        }

        var content = ProtocolSpanHelper.instance.buildProtocolText(context, CoreHolder.getCore().getContext().getString(R.string.str_login_and_agree))
        tv_login_private_protocol?.text = content
        // LinkMovementMethod makes the protocol spans clickable, and the transparent highlight
        // hides the colour flash when a link is tapped.
        tv_login_private_protocol?.movementMethod = LinkMovementMethod.getInstance()
        tv_login_private_protocol?.highlightColor = Color.TRANSPARENT
    }

    private fun onCheckClick(view: View) {
        iv_login_check.isSelected = !iv_login_check.isSelected

    }


    fun openMusicCollection() {
        AccountManager.instance.openPage(activity,
                "user_info",
                null,
                "music.collection.list");
    }
}
