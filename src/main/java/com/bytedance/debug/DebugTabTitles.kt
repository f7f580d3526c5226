/*
 * Two tab titles kept in one array, exposed to Java as a static field.
 */
package com.bytedance.debug

object DebugTabTitles {
    @JvmField
    val titles = arrayOf(
        "相机拍摄",
        "调试工具"
    )
}
