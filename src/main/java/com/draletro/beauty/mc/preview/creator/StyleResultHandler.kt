/*
 * Handles the style effect produced for the creator fragment. A null effect is ignored. Otherwise
 * the login state is checked on the main dispatcher, and the effect is either applied to the
 * fragment or reported as a not-logged-in creation attempt and passed to the fragment's
 * not-logged-in path.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lm.components.passport.PassportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 化影结果回调
 */
internal class StyleResultHandler(
    private val fragment: CreatorOperationFragment
) : Function1<StyleEffect?, Unit> {

    override fun invoke(effect: StyleEffect?) {
        MethodCollector.i(85996)
        onStyleSelected(effect)
        MethodCollector.o(85996)
    }

    fun onStyleSelected(effect: StyleEffect?) {
        MethodCollector.i(85997)
        if (effect != null) {
            // Dispatchers.Main puts the fragment calls on the main thread whichever thread invoke
            // is called from. The work runs after onStyleSelected returns, not inside it.
            GlobalScope.launch(Dispatchers.Main) {
                MethodCollector.i(85998)
                val context = FuCore.getAppContext()
                val isLogin = PassportManager.isLogin(context)
                if (isLogin) { // 用户处于登录状态
                    fragment.applyStyleEffect(effect)
                    // The waiting flag is cleared only after the effect is applied; the
                    // not-logged-in branch leaves it as it was.
                    fragment.waitingForLogin = false
                } else { // 用户未登录
                    // Reports the attempt with the fixed event name and reason before the fragment
                    // handles the effect.
                    CreatorConfig.reportEvent(
                        CreatorConfig.getPageSource(),
                        "looks_create",
                        0,
                        "not_logged_in",
                        CreatorConfig.getReportSessionId(),
                        CreatorConfig.getReportExtra()
                    )
                    fragment.onStyleEffectNotLoggedIn(effect)
                }
                MethodCollector.o(85998)
            }
        }
        MethodCollector.o(85997)
    }
}
