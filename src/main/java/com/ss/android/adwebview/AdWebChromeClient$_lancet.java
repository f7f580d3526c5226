/*
 * Lancet proxy for two-argument android.util.Log.d calls that formats the message with
 * LogTextFormatter.format before logging it and returns Log.d's result.
 */
package com.ss.android.adwebview;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class AdWebChromeClient$_lancet {
    private AdWebChromeClient$_lancet() {}

    @Proxy("d")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_d(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }
}
