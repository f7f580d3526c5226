/*
 * One-method listener, invoked with no arguments through onCompleted.
 */
package com.draletro.beauty.mc.preview.sidebar.callback

interface SidebarCallback {

    fun onCompleted()

}
