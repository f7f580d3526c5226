/*
 * Holds four exposed strings, empty by default; its data-class copy() lets
 * CreatorEffectInfo.deepCopy duplicate the nested extra.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class CreatorEffectExtra(@field:Expose var labelId: String = "",
                              @field:Expose var labelName: String = "",
                              @field:Expose var modelNames: String = "",
                              @field:Expose var modelRequirement: String = "")
