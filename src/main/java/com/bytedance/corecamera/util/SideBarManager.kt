/*
 * Holds one SideBarProxy set from outside; getProxy before setProxy throws
 * UninitializedPropertyAccessException.
 */
package com.bytedance.corecamera.util

object SideBarManager {

    private lateinit var mProxy: SideBarProxy

    fun getProxy(): SideBarProxy = mProxy

    fun setProxy(proxy: SideBarProxy) {
        mProxy = proxy
    }

    interface SideBarProxy {
        fun needShowSideBar(): Boolean
    }
}
