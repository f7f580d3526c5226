/*
 * Keeps per-style text in a shared preferences file named style_text, keyed by the decimal form of
 * a Long id. It also holds one in-memory textState that the input view writes.
 */
package com.draletro.beauty.mc.preview.panel.module.style.text

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.effect.data.EffectInfo2
import com.lemon.faceu.common.sharepreferenceanr.SpFactory

/**
 * 文字样式存储类
 */
object StyleTextStore {
    /**
     * 文字状态缓存，若无输入则为 "0"，若输入了默认文字则为 "default"，若输入了其他文字则为 "1"
     */
    var textState: String = "0"

    private fun getPreferences(): SharedPreferences =
        SpFactory.getSharedPreferences("style_text", Context.MODE_MULTI_PROCESS)

    fun isAvailable(effect: EffectInfo2?): Boolean {
        return with(effect?.unzipInfo) {
            // True only when the effect exists and its unzip info is present and reports itself
            // valid.
            effect != null && this != null && isValid()
        }
    }

    fun getEffectVersion(effect: EffectInfo2?): String? {
        return with(effect?.unzipInfo) {
            if (effect != null && this != null) sdkVersion else null
        }
    }

    fun getStoredText(key: Long): String {
        getPreferences().run {
            // A missing key gives "", so callers get an empty string rather than null; id 42 reads
            // key "42".
            if (!contains(key.toString())) return ""
            return getString(key.toString(), "") ?: ""
        }
    }

    fun saveText(key: Long, text: String) {
        // apply writes asynchronously, so the call returns before the value reaches disk.
        getPreferences().edit().putString(key.toString(), text).apply()
    }
}
