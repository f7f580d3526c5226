/*
 * Forwards a debug log call to android.util.Log.d, first passing the message through
 * LogTextFormatter.format, and returns the value Log.d gives.
 */
package com.ss.android.ad.splash.core;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class GlobalInfo$_lancet {
    private GlobalInfo$_lancet() {
    }

    @Proxy
    @TargetClass
    static int com_draletro_beauty_hook_LogHook_d(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }
}
