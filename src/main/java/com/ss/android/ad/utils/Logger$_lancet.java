/*
 * Lancet proxies that stand in for the two-argument android.util.Log calls at the debug, error,
 * info and warn levels. Each passes the tag through unchanged and returns Log's own result.
 */
package com.ss.android.ad.utils;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Proxies for android.util.Log that run every message through LogTextFormatter.format before writing
 * it.
 */
public class Logger$_lancet {
    private Logger$_lancet() {}

    /**
     * Only the (String, String) signature is declared here. Logger's three-argument calls with a
     * Throwable bypass these methods and go to Log directly.
     */
    @Proxy("d")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_d(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_e(String tag, String msg) {
        return Log.e(tag, LogTextFormatter.format(msg));
    }

    @Proxy("i")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_i(String tag, String msg) {
        return Log.i(tag, LogTextFormatter.format(msg));
    }

    @Proxy("w")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_w(String tag, String msg) {
        return Log.w(tag, LogTextFormatter.format(msg));
    }
}
