/*
 * Gives the feedback component its helpers and settings. Each create method returns a new instance
 * of a local class: the list fetcher, image loader, logger or thread runner.
 * createFeedbackDelegate keeps the default from FeedbackComponentConfig. The version tag and
 * context are computed again on every read and not cached. FeedbackInitializer installs an
 * instance through FeedbackComponent.setFeedbackConfig, and FeedbackListFetcher later reads
 * feedbackUrl back through FeedbackComponent.config. In each method the result is kept in a local
 * so that MethodCollector.o runs before the return.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.componentfeedback.FeedbackComponentConfig
import com.lm.components.componentfeedback.api.ImageLoader
import com.lm.components.componentfeedback.api.ListFetcherApi
import com.lm.components.componentfeedback.api.LoggerApi
import com.lm.components.componentfeedback.api.ThreadRunnerApi
import com.lm.components.componentfeedback.delegate.FeedbackDelegate

/**
 * LMFeedback组件注入
 */
internal class FeedbackConfig: FeedbackComponentConfig {
    override fun createFeedbackDelegate(): FeedbackDelegate {
        MethodCollector.i(85725)
        // The default delegate is returned unchanged.
        val value = super.createFeedbackDelegate()
        MethodCollector.o(85725)
        return value
    }

    override fun createListFetcher(): ListFetcherApi {
        MethodCollector.i(85723)
        val value =  FeedbackListFetcher()
        MethodCollector.o(85723)
        return value
    }

    /** The feedback server's host is a setting: the system property feedback.host, when set. */
    override val feedbackUrl: String
        get() = System.getProperty("feedback.host", "https://feedback-api.example")

    override val versionTag: String
        get() {
            MethodCollector.i(85719)
            // Appends -android to the version name; a null platform value would give the text
            // null-android through the string template.
            val value =  "${CommonInfo.getVersionName()}-android"
            MethodCollector.o(85719)
            return value
        }

    override val avatarResId: Int
        get() = R.drawable.img_ulike_feedback_avatar

    override val context: Context
        get() {
            MethodCollector.i(85720)
            val value =  FuCore.getCore().context
            MethodCollector.o(85720)
            return value
        }

    override fun createImageLoader(): ImageLoader {
        MethodCollector.i(85721)
        // Reads the context property, so FuCore.getCore() is looked up at the moment the loader is
        // created.
        val value =  FeedbackImageLoader(context)
        MethodCollector.o(85721)
        return value
    }

    override fun createLogger(): LoggerApi {
        MethodCollector.i(85722)
        val value =  FeedbackLogger()
        MethodCollector.o(85722)
        return value
    }

    override fun createThreadRunner(): ThreadRunnerApi {
        MethodCollector.i(85724)
        val value =  FeedbackThreadRunner()
        MethodCollector.o(85724)
        return value
    }

}
