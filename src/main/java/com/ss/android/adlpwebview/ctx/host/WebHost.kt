package com.ss.android.adlpwebview.ctx.host

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModel

/**
 * Web容器适配接口
 */
interface WebHost {

    /**
     * 获取当前Web容器对应的Context
     */
    fun getContext(): Context

    /**
     * 获取和WebView绑定的vm
     */
    fun <VM : ViewModel> getViewModel(vmClazz: Class<VM>): VM?

    /**
     * 关闭web容器
     */
    fun close()

    /**
     * 获取web容器是否正在关闭
     */
    fun isFinishing(): Boolean

    /**
     * 基于宿主查找View
     */
    fun <T : View> findViewById(id: Int): T?

    /**
     * 获取web容器持有的WebView
     */
    fun getWebView(): WebView?
}
