/*
 * Base PassportListener with all five callbacks empty, so subclasses override only the events they
 * need.
 */
package com.lemon.dataprovider.reqeuest

import com.lm.components.passport.PassportListener

//账户状态变更回调适配器
open class AccountStateChangeAdapter : PassportListener {
    override fun onLoginSuccess() {}
    override fun onAccountRefresh() {}
    override fun onLoginFailure() {}
    override fun onLogout() {}
    override fun onAccountSessionExpired() {}
}
