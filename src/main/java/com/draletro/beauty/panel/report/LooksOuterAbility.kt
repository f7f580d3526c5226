/*
 * Supplies the publish status and create source for an id, read by fillPublishInfo.
 */
package com.draletro.beauty.panel.report

interface LooksOuterAbility {
    fun getPublishStatus(id: Long): Int
    fun getCreateSource(id: Long): String?
}
