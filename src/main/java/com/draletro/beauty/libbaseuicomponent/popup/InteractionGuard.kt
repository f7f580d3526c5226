package com.draletro.beauty.libbaseuicomponent.popup

import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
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
        Logger.d("PopupManagerFacade", "push item: $item")
        manager.enqueue(item)
    }

    fun invokeOnMainPage() {
        Logger.d("PopupManagerFacade", "invokeOnMainPage")
        // New users get FINISH_NEW_USER_GUIDE before the main-page trigger, so it is already in
        // the set when the delayed show attempt runs.
        if (FuCore.getCore().isNewUser()) manager.addStrategy(UiCondition.FINISH_NEW_USER_GUIDE)
        manager.invokeStrategy()
    }

    inline fun runIfAllowed(action: () -> Unit) {
        if (!isForbidden()) {
            action()
        }
    }

    fun removeMainPageStrategy() {
        Logger.d("PopupManagerFacade", "removeMainPageStrategy")
        manager.removeStrategy(UiCondition.ON_MAIN_PAGE_SHOW)
    }

    fun isShowing(): Boolean = manager.isShowing()

    /** A popup is up, so the camera page ignores keys and holds its own tips. */
    fun isInteractionBlocked(): Boolean = isShowing()

    fun isGuarded(): Boolean = isShowing()

    fun isBlocked(): Boolean = isShowing()

    fun isBlocking(): Boolean = isShowing()

    val instance: InteractionGuard
        get() = this

    fun lock() = markShowing()

    /** Drops the moments seen so far, so no queued popup shows until they come again. */
    fun reset() = manager.reset()

    /** Runs the action on the main thread, at once when called there. */
    fun safeRunOnUiThread(action: () -> Unit) {
        UiThreadUtils.runOnUiThread(block = action)
    }

    fun markShowing() = manager.setShowing(true)

    fun checkMainPageExpired() = manager.checkMainPageExpired()
}
