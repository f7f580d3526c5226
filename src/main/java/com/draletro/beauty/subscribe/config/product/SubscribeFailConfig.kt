/*
 * Holds a title, subtitle, button text, button deeplink and picture URL under the settings key
 * subscribe_fail_config. Each starts as an empty string.
 */
package com.draletro.beauty.subscribe.config.product

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "subscribe_fail_config")
class SubscribeFailConfig {

    /**
     * 标题
     */
    var title: String = ""
        set(value) {
            // The setter stores the value as given, so callers must check for empty strings
            // themselves.
            field = value
        }

    /**
     * 副标题
     */
    var sub_title: String = ""
        set(value) {
            field = value
        }

    /**
     * 按钮文案
     */
    var button_text: String = ""
        set(value) {
            field = value
        }

    /**
     * 按钮跳转的deeplink
     */
    var deeplink: String = ""
        set(value) {
            field = value
        }

    /**
     * 图片链接
     */
    var picture_url: String = ""
        set(value) {
            field = value
        }

}
