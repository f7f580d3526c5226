/*
 * Three exposed strings, empty by default, copied by CreatorEffectInfo.deepCopy through copy().
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class CreatorEffectSourceInfo(@field:Expose var source: String = "",
                              @field:Expose var type: String = "",
                              @field:Expose var value: String = "")
