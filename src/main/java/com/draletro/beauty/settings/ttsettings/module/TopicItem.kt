/*
 * Pairs a topic string, which defaults to "ulike", with a template id read from the JSON name
 * templateID.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

class TopicItem {
    var topic:String = "ulike"
        set(value) {
            field = value
        }

    @SerializedName("templateID")
    var templateId:String = ""
        set(value) {
            field = value
        }
}
