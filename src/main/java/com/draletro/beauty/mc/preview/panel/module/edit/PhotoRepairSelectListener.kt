/*
 * Notified by the photo repair item view with the new value after a click flips its selection.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

interface PhotoRepairSelectListener {
    fun onSelectChanged(selected: Boolean)
}
