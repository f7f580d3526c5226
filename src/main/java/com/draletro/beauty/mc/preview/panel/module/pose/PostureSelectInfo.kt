/*
 * Identifies a selected posture by type id, child id, category and project name.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

data class PostureSelectInfo(val typeId: Long, private val childId: Int, val category: String?, val projectName: String?)
