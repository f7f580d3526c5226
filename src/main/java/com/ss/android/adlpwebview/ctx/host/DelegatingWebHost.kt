/*
 * Wraps a WebHost and forwards each call unchanged to whichever host is currently the delegate, so
 * callers can keep one stable object while setDelegate swaps the real host underneath.
 */
package com.ss.android.adlpwebview.ctx.host

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModel

/**
 * 将所有调用转发给被代理的WebHost
 */
class DelegatingWebHost(impl: WebHost) : WebHost {
    private var delegate = impl
    override fun getContext(): Context {
        return delegate.getContext()
    }

    override fun <VM : ViewModel> getViewModel(vmClazz: Class<VM>): VM? {
        return delegate.getViewModel(vmClazz)
    }

    override fun close() {
        delegate.close()
    }

    override fun isFinishing(): Boolean {
        return delegate.isFinishing()
    }

    override fun <T : View> findViewById(id: Int): T? {
        return delegate.findViewById(id)
    }

    override fun getWebView(): WebView? {
        return delegate.getWebView()
    }

    /**
     * Only later calls go to the new host; nothing is carried over from the old one.
     */
    fun setDelegate(delegate: WebHost) {
        this.delegate = delegate
    }
}
