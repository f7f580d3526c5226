/*
 * Holds nullable switches for the vesdk_config key, where null means the value was never set. The
 * companion returns two of the property names as strings, for use as lookup keys.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@SettingsEntity(key = "vesdk_config")
@Keep
class VESdkSettingEntity {

    var record_1080p_opt : Boolean? = null

    var export_1080p_opt : Boolean? = null

    var enable_gles30_fence : Boolean? = null

    companion object {
        private var RECORD_1080P_OPT: String = "record_1080p_opt"
        private var EXPORT_1080P_OPT: String = "export_1080p_opt"

        fun getRecord1080pOptKey() = RECORD_1080P_OPT
        fun getExport1080pOptKey() = EXPORT_1080P_OPT
    }
}
