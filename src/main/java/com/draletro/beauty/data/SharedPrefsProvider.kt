/*
 * AppCreateInitTask.init installs this provider into AppContextHolder, so AppContextHolder's
 * preference requests reach SpFactory with the name and mode passed unchanged.
 */
package com.draletro.beauty.data

import android.content.SharedPreferences
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.sharepreferenceanr.SpFactory

/**
 * SharedPrefs提供者实现，委托给 SpFactory
 */
class SharedPrefsProvider : AppContextHolder.PrefsProvider {
    
    /**
     * The SpFactory result goes straight back to AppContextHolder.
     */
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        MethodCollector.i(91201)
        // 利用现有的SpFactory实现
        val prefs = SpFactory.getSharedPreferences(name, mode)
        MethodCollector.o(91201)
        return prefs
    }
}
