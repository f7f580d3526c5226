package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * Device score from which the body reshaping and background blur items are offered.
 */
@SettingsEntity(key = "body_virtualize_limit_relax")
class BodyVirtualizeLimitRelaxEntity {

    @SerializedName("body_score")
    var bodyScore: Double = 9.0

    @SerializedName("virtualize_score")
    var virtualizeScore: Double = 9.0
}
