/*
 * Settings entry under key vesdk_config with three nullable Boolean flags that stay null when the
 * JSON omits them. The companion exposes the JSON names of two of these flags as constants.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "vesdk_config")
class VESdkSettingEntity {




   var record_1080p_opt: Boolean? = null

   var export_1080p_opt: Boolean? = null

   var enable_gles30_fence: Boolean? = null

   companion object {
      /**
       * These strings equal the property names, so renaming a property means changing its constant
       * as well.
       */
      const val RECORD_1080P_OPT = "record_1080p_opt"
      const val EXPORT_1080P_OPT = "export_1080p_opt"

      fun getExportOptKey(): String {
         return EXPORT_1080P_OPT
      }
   }
}
