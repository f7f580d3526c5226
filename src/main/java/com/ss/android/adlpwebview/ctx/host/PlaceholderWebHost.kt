package com.ss.android.adlpwebview.ctx.host

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 占位的[WebHost]，默认均未实现
 */
open class PlaceholderWebHost : WebHost {
    open fun isAvailable(): Boolean = true
    override fun getContext(): Context {
        TODO("Not yet implemented")
    }

    /**
     * Passes a null factory, so a subclass only needs to override createViewModel to serve both
     * lookups.
     */
    override fun <VM : ViewModel> getViewModel(vmClazz: Class<VM>): VM? {
        return createViewModel<VM>(vmClazz, null)
    }

    open fun <VM : ViewModel> createViewModel(vmClazz: Class<VM>, factory: ViewModelProvider.Factory?): VM? {
        TODO("Not yet implemented")
    }

    override fun close() {
        TODO("Not yet implemented")
    }

    override fun isFinishing(): Boolean {
        TODO("Not yet implemented")
    }

    override fun <T : View> findViewById(id: Int): T? {
        TODO("Not yet implemented")
    }

    override fun getWebView(): WebView? {
        TODO("Not yet implemented")
    }
}
