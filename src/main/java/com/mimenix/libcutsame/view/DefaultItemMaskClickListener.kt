/*
 * No-op default for the mask-click callback; ignores the clicked material.
 */
package com.mimenix.libcutsame.view

import com.mimenix.libvideoedit.data.CutSameData

object DefaultItemMaskClickListener : (CutSameData) -> Unit {
    override fun invoke(data: CutSameData) {

    }
}
