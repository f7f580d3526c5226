/*
 * No-op default for the select callback; ignores the material list.
 */
package com.mimenix.libcutsame.view

import com.mimenix.libvideoedit.data.CutSameData

object DefaultSelectListener : (List<CutSameData>) -> Unit {
    override fun invoke(materials: List<CutSameData>) {
    }
}
