/*
 * Passes account events on to registered PassportListener objects. onAccountEvent maps the numeric
 * event type to one listener callback. addAccountListener gives a new listener an immediate
 * onAccountRefresh if appContext shows a user is already logged in.
 */
package com.lm.components.passport.account

import com.bytedance.sdk.account.api.BDAccountEvent
import com.bytedance.sdk.account.api.BDAccountEventListener
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @class AccountStateManager
 *
 * 登入模組的登入狀態管理
 */
class AccountStateManager : BDAccountEventListener {
    /**
     * forEach walks a copy-on-write snapshot, so adding or removing a listener during a dispatch
     * does not change that dispatch. Duplicates are allowed.
     */
    private val listeners = CopyOnWriteArrayList<PassportListener>()

    override fun onAccountEvent(event: BDAccountEvent?) {
        PassportManager.logger?.debug(
            "AccountStateManager",
            "onReceiveAccountEvent event type = ${event?.type}"
        )
        // A null event is still logged, then ignored.
        event ?: return
        synchronized(listeners) {
            // Type 0 calls success or failure depending on event.success. 1 is logout and 2 is
            // session expiry. Any other value, such as 5, falls to onAccountRefresh.
            when (event.type) {
                0 -> {
                    if (event.success) {
                        listeners.forEach { it.onLoginSuccess() }
                    } else {
                        listeners.forEach { it.onLoginFailure() }
                    }
                }
                1 -> {
                    listeners.forEach { it.onLogout() }
                }
                2 -> {
                    listeners.forEach { it.onAccountSessionExpired() }
                }
                else -> {
                    listeners.forEach { it.onAccountRefresh() }
                }
            }
        }
    }

    /**
     * The login check is skipped when appContext is null. The immediate refresh fires before the
     * add, so the listener does not get it twice.
     */
    fun addAccountListener(accountListener: PassportListener) {
        PassportManager.appContext?.apply {
            val account = BDAccountDelegate.cn(this)
            if (account.isLogin()) {
                accountListener.onAccountRefresh()
            }
        }
        listeners.add(accountListener)
    }

    fun removeAccountListener(accountListener: PassportListener) {
        // Removes only the first match, so a listener added twice stays registered once.
        if (listeners.indexOf(accountListener) != -1) {
            listeners.remove(accountListener)
        }
    }
}
