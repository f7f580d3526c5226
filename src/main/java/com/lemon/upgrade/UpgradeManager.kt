/*
 * Offers a singleton upgrade entry point for starting an upgrade, showing a dialog driven by a
 * DialogListener, and a canUpgrade flag, none of which use their arguments here.
 */
package com.lemon.upgrade

import androidx.fragment.app.FragmentActivity

import com.lemon.upgrade.callback.UpgradeListener
import com.lemon.upgrade.handler.DialogListener

object UpgradeManager {

    /**
     * 开始升级（当前为空实现）
     */
    fun startUpgrade(
        upgradeParam: UpgradeParam,
        listener: UpgradeListener?,
        forceQueryIgnoredUpdate: Boolean
    ) {
    }

    /**
     * 适配 [DialogListener] 监听的弹框（当前为空实现，始终返回 false）
     *
     * @return 是否有可升级版本
     */
    fun showUpgradeDialog(
        activity: FragmentActivity,
        handler: DialogListener,
        scene: String,
        forceQueryIgnoredUpdate: Boolean,
        onCheckVersionResult: ((String) -> Unit)?
    ): Boolean {
        return false
    }

    /**
     * 是否能触发升级弹框
     */
    val canUpgrade: Boolean
        get() {
            // This is a getter, so it is evaluated on each read rather than stored.
            return false
        }
}
