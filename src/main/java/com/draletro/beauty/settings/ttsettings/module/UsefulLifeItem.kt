/*
 * Holds begin and end Long values read from the JSON names begin and end, both 0 by default.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

class UsefulLifeItem {
    @SerializedName("begin")
    var begin: Long = 0L //时间

    @SerializedName("end")
    var end: Long = 0L
}
