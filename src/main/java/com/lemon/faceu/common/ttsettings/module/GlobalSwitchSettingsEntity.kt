/*
 * Holds switches from the global_switch_settings entry, and all but splash_support_video_engine
 * are deprecated. The read-only properties expose three of the raw flags under Boolean names.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@Keep
@SettingsEntity(key = "global_switch_settings")
class GlobalSwitchSettingsEntity {
   var splash_support_video_engine = false
   @Deprecated("")
   var effect_rt_open = true
   @Deprecated("")
   var hq_capture_default_open = false
   @Deprecated("")
   var hq_experiment_switch = false
   @Deprecated("")
   var use_face_detect = false
   @Deprecated("")
   var open_sync_capture = false

   /**
    * This is the only getter not marked deprecated, and it returns splash_support_video_engine
    * unchanged.
    */
   val isSupportVideoEngine: Boolean
      get() = splash_support_video_engine

   @Deprecated("")
   val isEffectRtOpen: Boolean
      get() = effect_rt_open

   @Deprecated("")
   val isHqCaptureDefaultOpen: Boolean
      get() = hq_capture_default_open
}
