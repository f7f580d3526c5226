/*
 * Callbacks used by the photo repair item view to apply and report selection changes.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

interface PhotoRepairListener {
    fun onPhotoRepairChanged(selected: Boolean,applyEffect: Boolean)
    fun reportSelection(selected: Boolean)
}
