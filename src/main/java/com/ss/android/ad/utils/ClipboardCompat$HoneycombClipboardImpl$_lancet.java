/*
 * Routes ClipboardManager.setPrimaryClip calls through a Lancet proxy. The proxy logs the write
 * and runs SensitiveMonitor.checkThrowException before the real clipboard write.
 */
package com.ss.android.ad.utils;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.annotation.NonNull;

import com.draletro.beauty.login.legal.SensitiveMonitor;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ClipboardCompat$HoneycombClipboardImpl$_lancet {
    private ClipboardCompat$HoneycombClipboardImpl$_lancet() {}

    @Proxy("setPrimaryClip")
    @TargetClass("android.content.ClipboardManager")
    static void com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_setPrimaryClip(@NonNull ClipboardManager clipboardManager, ClipData clipData) {
        com.lm.components.log.Logger.d("SensitiveMonitor", "setPrimaryClip");
        // The check runs before setPrimaryClip, so if it throws, the clip is never written.
        SensitiveMonitor.checkThrowException();
        clipboardManager.setPrimaryClip(clipData);
    }
}
