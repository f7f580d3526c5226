package com.ss.android.medialib.utils;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ZipHelper$_lancet {
    private ZipHelper$_lancet() {
    }

    /**
     * Calls to Log.e are routed here so the message passes through LogTextFormatter.format before
     * logging.
     */
    @Proxy("e")
    @TargetClass("android.util.Log")
    static int com_draletro_beauty_hook_LogHook_e(String tag, String msg) {
        return Log.e(tag, LogTextFormatter.format(msg));
    }
}
