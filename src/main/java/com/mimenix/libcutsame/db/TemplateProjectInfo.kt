/*
 * Room entity storing template metadata for a project, one row per projectId. Flag-like values
 * such as hasEditText, isOwn and shootCount are kept as strings that default to "0".
 */
package com.mimenix.libcutsame.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Entity
@Keep
class TemplateProjectInfo(@PrimaryKey
                          var projectId: String = "",
                          var templateId: String = "",
                          var templateType: String = "",
                          var categoryName: String = "",
                          var categoryId: String = "",
                          var hasEditText:String = "0",
                          var pageEnterFrom:String = "",
                          var enterFrom:String = "",
                          var pipCount:Int = 0,
                          var isOwn:String = "0",
                          var shootCount:String = "0",
                          var isWatermark:Boolean = true,
                          var logId: String = "")
