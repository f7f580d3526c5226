package com.lorsavia.lite.creator.bean

/**
 * panel消息的基础数据
 * panelType和event
 */
data class PanelMsgInfo(val panelType: PanelType, val eventName: String)
