package com.ss.android.ugc.cut_android

import android.util.Log
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

internal object TemplateSDKLancet {
    @Proxy("i")
    @TargetClass("android.util.Log")
    @JvmStatic
    fun logInfo(tag: String, msg: String): Int {
        // The message passes through LogTextFormatter.format before reaching Log.i; the tag is
        // passed unchanged.
        return Log.i(tag, LogTextFormatter.format(msg))
    }
}
