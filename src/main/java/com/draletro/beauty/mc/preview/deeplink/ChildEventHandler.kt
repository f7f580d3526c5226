package com.draletro.beauty.mc.preview.deeplink

import android.os.Bundle

interface ChildEventHandler {

    fun init()
    fun onPanelShown()
    fun onPanelHidden()
    /**
     * 处理各个子事件
     * @param child 事件
     * @param params 参数
     */
    fun onChildEvent(child: String, params: Bundle?)
}
