package com.lm.components.passport

/**
 * Added through BasePassportManager.addAccountListener, and held in a queue until init() if added
 * before it.
 */
interface PassportListener {

    /**
     * 登录成功
     */
    fun onLoginSuccess()

    /**
     * 登录失败
     */
    fun onLoginFailure()

    /**
     * 会话过期
     */
    fun onAccountSessionExpired()

    /**
     * 账户刷新
     */
    fun onAccountRefresh()

    /**
     * 登出成功
     */
    fun onLogout()
}
