/*
 * Holds one flag that starts off, is read by isFlag and is changed by setFlag.
 */
package com.bytedance.corecamera.config.data

class FlagSettings : SettingsBinder() {
    /**
     * 宿主 onPause 时是否关闭相机
     */
    private var flag = false

    fun isFlag(): Boolean = flag

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }
}
