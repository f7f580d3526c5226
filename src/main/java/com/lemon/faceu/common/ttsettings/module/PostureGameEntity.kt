/*
 * Maps the ulike_pose_game_enable entry, and fastjson fills show from the key show.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 姿势游戏ttsettings实体
 */
@Keep
@SettingsEntity(key = "ulike_pose_game_enable")
class PostureGameEntity {
   /**
    * 是否可用
    */
   fun enable(): Boolean {
      // This returns false whatever show holds.
      return false
   }

   @JSONField(name = "show")
   var show: Int = 1
}
