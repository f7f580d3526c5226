package com.lorsavia.lite.creator.callback

import com.lorsavia.lite.creator.preview.ToastHelper
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.listener.MessageListener

// MessageForwarder: 实现 MessageListener，将收到的消息以 Toast 提示展示。
class MessageForwarder : MessageListener {
    // onMessage: 使用应用 Context 展示消息 Toast。
    override fun onMessage(msg: String) {
        // Uses the application context, so showing the message needs no activity reference.
        ToastHelper.showToast(FuCore.getAppContext().applicationContext, msg)
    }
}
