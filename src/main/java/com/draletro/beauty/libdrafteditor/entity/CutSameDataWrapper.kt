/*
 * Carries optional CutSameData with an image width and height. Only the data can be read from
 * outside, yet equality compares all three values.
 */
package com.draletro.beauty.libdrafteditor.entity

import com.mimenix.libvideoedit.data.CutSameData

data class CutSameDataWrapper(
    private var cutSameData: CutSameData? = null,
    private var imageWidth: Int = 0,
    private var imageHeight: Int = 0
) {
    fun getCutSameData(): CutSameData? {
        return cutSameData
    }
}
