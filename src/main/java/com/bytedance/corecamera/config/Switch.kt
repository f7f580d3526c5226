package com.bytedance.corecamera.config

/**
 * Camera的开关
 */
interface Switch {
    /**
     * @return 是否开启
     */
    fun isEnabled(): Boolean
}
