package com.lm.components.disk

/**
 * 控制非法删除的配置
 */
data class IllegalDeleteConfig(
    //非法删除file路径集合
    val illegalDeletePath: MutableSet<String> = mutableSetOf(),
    //是否开启非法删除监控
    val enableIllegalDeleteMonitor: Boolean = false
)
