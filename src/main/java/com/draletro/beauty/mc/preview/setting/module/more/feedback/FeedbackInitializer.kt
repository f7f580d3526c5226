/*
 * Sets up the feedback component when modules are registered. First it registers a red-point
 * callback, then it installs a FeedbackConfig. When the component reports a feedback check, the
 * callback stores two flags and posts an event for listeners.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.model.FeedbackRedPointEvent
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.RedPointCallback

/**
 * 应用问题反馈组件
 */
class FeedbackInitializer : BaseModuleInit() {
    override fun registerModules(context: Context) {
        MethodCollector.i(85717)
        FeedbackComponent.setRedPointCallback(object : RedPointCallback {
            override fun onFeedbackChecked(hasImage: Boolean) {
                MethodCollector.i(85718)
                // hasImage is ignored, and both keys are set to 1 on every check.
                SysConfigStorage.getInstance().setInt("users_feedback_red_point_camera", 1)
                SysConfigStorage.getInstance().setInt("users_feedback_red_point_setting", 1)
                // The event is posted only after both writes, so a subscriber that reads the flags
                // when the event arrives already sees 1.
                EventBus.getInstance().post(FeedbackRedPointEvent())
                MethodCollector.o(85718)
            }
        })
        // FeedbackListFetcher reads this config through FeedbackComponent.config, so it needs this
        // call to have run first.
        FeedbackComponent.setFeedbackConfig(FeedbackConfig())
        MethodCollector.o(85717)
    }

}
