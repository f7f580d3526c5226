/*
 * Fastjson maps topic and templateID onto the backing fields. The topic defaults to ulike and
 * templateId to empty.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TopicItem {
   @field:JSONField(name = "topic")
   var topic: String = "ulike"

   @field:JSONField(name = "templateID")
   var templateId: String = ""
}
