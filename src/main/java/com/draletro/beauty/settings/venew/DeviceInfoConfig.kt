package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these values
 * for keys absent from the JSON. Flags are 0/1 Ints, matching the keys' numeric form.
 */
data class DeviceInfoConfig(
    @SerializedName("enable_device")
    private var enable_device: Int = 1,

    @SerializedName("forbid_coll_when_ins_gp")
    private var forbid_coll_when_ins_gp: Int = 0,

    @SerializedName("forbid_collect_recent_app_when_install_gp")
    private var forbid_collect_recent_app_when_install_gp: Int = 1,

    @SerializedName("enable_check_upload_success_before_diff")
    private var enable_check_upload_success_before_diff: Int = 1,

    @SerializedName("forbid_collect_recent_app_when_enable_gps")
    private var forbid_collect_recent_app_when_enable_gps: Int = 1,

    @SerializedName("can_try_collect_with_command_line")
    private var can_try_collect_with_command_line: Int = 1
)
