package com.lorsavia.lite.consumer.lynx.login

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject

/**
 * Creates the Lynx login panels. With no Lynx renderer in this build the panel shows nothing, so
 * onLoginSuccess is not called from it.
 */
class LoginPanelFactory private constructor() {

    companion object {
        val instance: LoginPanelFactory by lazy { LoginPanelFactory() }
    }

    fun create(
        activity: Activity,
        parentView: ViewGroup,
        callBackMode: Int,
        autoDismissAction: Int,
        onLoginSuccess: (() -> Unit)?,
        onDestory: (() -> Unit)?,
        extJson: JSONObject?
    ): LoginPanel<FragmentActivity> {
        return LoginPanel(onDestory)
    }
}
