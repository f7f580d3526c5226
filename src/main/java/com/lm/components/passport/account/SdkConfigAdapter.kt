/*
 * Answers e's queries by reading PassportManager's fields on every call, so later changes there
 * are seen. czy always answers true.
 */
package com.lm.components.passport.account

import android.content.Context
import com.bytedance.sdk.account.INetWork
import com.bytedance.sdk.account.utils.IMonitor
import com.lm.components.passport.PassportManager
import com.ss.android.e

class SdkConfigAdapter : e {

    override fun czy(): Boolean = true

    override fun czu(): Boolean {
        // Without a config, multi-login defaults to on.
        return PassportManager.config?.isSupportMultiLogin ?: true
    }

    override fun czz(): IMonitor? {
        return PassportManager.accountMonitor
    }

    override fun czA(): com.ss.android.account.a.a_2? {
        return PassportManager.bdTuring
    }

    override fun czB(): com.ss.android.account.c.a_2? {
        return PassportManager.accountSec
    }

    override fun OQ(): Boolean {
        // Without a config, debug is off.
        return PassportManager.config?.isDebug ?: false
    }

    override fun czC(): INetWork? {
        return PassportManager.passportNet
    }

    override fun getApplicationContext(): Context? {
        return PassportManager.appContext
    }

    override fun host(): String {
        // Gives an empty string when no config is set.
        return PassportManager.config?.businessHost.orEmpty()
    }
}
