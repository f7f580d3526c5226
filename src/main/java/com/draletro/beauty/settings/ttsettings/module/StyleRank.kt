package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

/**
 * The style_rank object of the red dot config; Gson fills it.
 */
@Keep
class StyleRank
