package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@Keep
@SettingsEntity(key = "style_icon_config")
class StyleIconSettingsEntity {
   var beginTime: Long = 0
   var endTime: Long = 0
   var icon_url: String = ""
   var deeplink: String = ""

   /**
    * Two entities are equal only when all four fields match.
    */
   override fun equals(other: Any?): Boolean {
      if (other != null && other is StyleIconSettingsEntity) {
         val entity = other
         // hashCode uses the same four fields, so entities that are equal here hash alike in
         // sets and maps.
         if (entity.icon_url.equals(this.icon_url) && entity.deeplink.equals(this.deeplink) && entity.beginTime == this.beginTime && entity.endTime == this.endTime) {
            return true
         }
      }
      return false
   }

   override fun hashCode(): Int {
      return java.util.Objects.hash(icon_url, deeplink, beginTime, endTime)
   }

}
