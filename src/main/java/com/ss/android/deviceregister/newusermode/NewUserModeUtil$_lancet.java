/*
 * Wraps two sensitive platform calls, ClipboardManager.setPrimaryClip and
 * AccountManager.getAccountsByType. Each wrapper logs the call's name under the SensitiveMonitor
 * tag, then runs SensitiveMonitor.checkThrowException, and only after that check returns does it
 * pass the same arguments to the real method on the given receiver.
 */
package com.ss.android.deviceregister.newusermode;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.annotation.NonNull;

import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class NewUserModeUtil$_lancet {
    /**
     * Private constructor, since the class holds only static proxy methods.
     */
    private NewUserModeUtil$_lancet() {
    }

    /**
     * NewUserModeUtil.encryptToClipboard calls this directly, so if the check throws, the clip is
     * never set.
     */
    @Proxy(value = "setPrimaryClip", thiz = true)
    @TargetClass(value = "android.content.ClipboardManager", scope = Scope.LEAF)
    static void com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_setPrimaryClip(@NonNull ClipboardManager receiver, ClipData clip) {
        Logger.d("SensitiveMonitor", "setPrimaryClip");
        SensitiveMonitor.checkThrowException();
        receiver.setPrimaryClip(clip);
    }

    /**
     * NewUserModeUtil.getAccount calls this, and the platform array is returned unchanged.
     */
    @Proxy(value = "getAccountsByType", thiz = true)
    @TargetClass(value = "android.accounts.AccountManager", scope = Scope.LEAF)
    static Account[] com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_getAccountsByType(AccountManager receiver, String accountType) {
        Logger.d("SensitiveMonitor", "getAccountsByType");
        SensitiveMonitor.checkThrowException();
        return receiver.getAccountsByType(accountType);
    }
}
