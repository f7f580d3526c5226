/*
 * No-op WebHost base: view-model and view lookups return null, close does nothing and isFinishing
 * reports false, while getContext and getWebView still throw NotImplementedError until overridden.
 */
package com.ss.android.adlpwebview.ctx.host

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModel

/**
 * WebHost的空实现
 */
open class StubWebHost : WebHost {
    override fun getContext(): Context {
        TODO("Not yet implemented")
    }

    override fun <VM : ViewModel> getViewModel(vmClazz: Class<VM>): VM? {
        return null
    }

    override fun close() {
        // do nothing
    }

    override fun isFinishing(): Boolean {
        return false
    }

    override fun <T : View> findViewById(id: Int): T? {
        return null
    }

    override fun getWebView(): WebView? {
        TODO("Not yet implemented")
    }
}
