package com.lm.components.componentfeedback

import android.content.Context
import androidx.core.content.ContextCompat
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.componentfeedback.api.ImageLoader
import com.lorsavia.liteinternational.R

/**
 * What the feedback screens read: the host's context, image loader and avatar from its config,
 * the app's feedback key, and the component's own colours and backgrounds.
 */
class FeedbackContext internal constructor(private val config: FeedbackComponentConfig) {
    private val loader: ImageLoader by lazy { config.createImageLoader() }
    private val colorConfig = ColorConfig()
    private val uiConfig = UiConfig(config)

    /** The key the feedback server files this app's feedback under, as the host's posts send it. */
    fun getAppKey(): String = CommonDiffHelper.getAppName() + "-android"

    fun getContext(): Context = config.context

    fun getImageLoader(): ImageLoader = loader

    /** The avatar beside the team's answers. */
    fun getLeftAvatarRes(): Int = config.avatarResId

    fun getColorConfig(): ColorConfig = colorConfig

    fun getUiConfig(): UiConfig = uiConfig

    /** Text colours of the team's answers (left) and of the user's own messages (right). */
    class ColorConfig {
        fun getLeftTextColorRes(): Int = R.color.feedback_left_text

        fun getRightTextColorRes(): Int = R.color.feedback_right_text
    }

    /** The list page's background, title colour and back button. */
    class UiConfig(private val config: FeedbackComponentConfig) {
        fun getContentBackgroundRes(): Int = R.color.feedback_content_background

        fun getTitleTextColor(): Int = ContextCompat.getColor(config.context, R.color.feedback_title_text)

        fun getBackButtonBackgroundRes(): Int = R.drawable.feedback_back_button
    }
}
