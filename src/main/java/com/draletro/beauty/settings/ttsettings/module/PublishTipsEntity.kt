/*
 * Publish and save tip switches and limits, read by Gson under the publish_tips_config key. Each
 * property is a mutable var whose initializer stands when the JSON lacks that key.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "publish_tips_config")
@Keep
class PublishTipsEntity {

    @SerializedName("is_daily_tips")
    var isDailyTips: Boolean = false

    @SerializedName("save_tips_times")
    var saveTipsTimes: Int = 1

    @SerializedName("no_more_show_tips")
    var noMoreShowTips: Boolean = true

    /**
     * Both dialog caps here default to 10 when the setting gives no value.
     */
    @SerializedName("max_show_publish_dialog_times")
    var maxShowPublishDialogTimes: Int = 10

    @SerializedName("max_publish_success_dialog_times")
    var maxPublishSuccessDialogTimes: Int = 10

    @SerializedName("support_save_mode")
    var supportSaveMode: Boolean = true

    /**
     * Prints all six properties in one line so a whole config can be logged at once.
     */
    override fun toString(): String {
        return "PublishTipsEntity(isDailyTips=$isDailyTips, saveTipsTimes=$saveTipsTimes, " +
                "noMoreShowTips=$noMoreShowTips, maxShowPublishDialogTimes=$maxShowPublishDialogTimes, " +
                "maxPublishSuccessDialogTimes=$maxPublishSuccessDialogTimes, supportSaveMode=$supportSaveMode)"
    }
}
