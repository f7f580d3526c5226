/*
 * A Switch that always reports disabled.
 */
package com.bytedance.corecamera.config

/**
 * 默认关闭的开关
 */
class DefaultSwitch : Switch {
    override fun isEnabled():Boolean {
        return false
    }
}
