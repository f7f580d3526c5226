package com.draletro.beauty.libbaseuicomponent.popup

import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger2
import com.lm.components.utils.SettingsStore

/**
 * Facade Pattern 入口
 */
object InteractionGuard {
    private val manager = PopupManager()
    // 在调试渠道通过shared_preference.beauty_key_forbid_popup=true控制是否开启弹窗
    // 在用户模式下保持开启
    private val debugChannels = setOf("debug", "local_test", "monkey")
    /**
     * lazyOf takes a value that is already computed, so the setting is read when this object
     * initializes, not on first access.
     */
    private val forbidPopup = lazyOf(
            if (Constants.CHANNEL in debugChannels) {
                SettingsStore.queryValue(FuCore.getCore().context, "beauty_key_forbid_popup") == "true"
            } else {
                false
            }
    )

    fun isForbidden(): Boolean = forbidPopup.value

    fun push(item: UiTask) {
        Logger2.d("PopupManagerFacade", "push item: $item")
        manager.enqueue(item)
    }

    fun invokeOnMainPage() {
        Logger2.d("PopupManagerFacade", "invokeOnMainPage")
        // New users get FINISH_NEW_USER_GUIDE before the main-page trigger, so it is already in
        // the set when the delayed show attempt runs.
        if (FuCore.getCore().isNewUser()) manager.addStrategy(DeviceFeatureChecker.FINISH_NEW_USER_GUIDE)
        manager.invokeStrategy()
    }

    inline fun runIfAllowed(action: () -> Unit) {
        if (!isForbidden()) {
            action()
        }
    }

    fun removeMainPageStrategy() {
        Logger2.d("PopupManagerFacade", "removeMainPageStrategy")
        manager.removeStrategy(DeviceFeatureChecker.ON_MAIN_PAGE_SHOW)
    }

    fun isShowing(): Boolean = manager.isShowing()

    fun markShowing() = manager.setShowing(true)

    fun checkMainPageExpired() = manager.checkMainPageExpired()
}
