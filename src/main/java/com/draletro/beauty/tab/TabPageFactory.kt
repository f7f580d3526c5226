/*
 * Creates one TabContent page per call, typed by the caller's T.
 */
package com.draletro.beauty.tab

import android.content.Context

/**
 * 通用页面实现工厂
 */
interface TabPageFactory {
    fun <T : Any> createPage(context: Context) : TabContent<T>
}
