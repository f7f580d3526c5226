/*
 * Guide callback: when the "cut.same.add.material" guide reports action 0, that guide is marked as
 * shown; any other key or action does nothing.
 */
package com.mimenix.libcutsame.view

import com.mimenix.libguide.GuideManager

internal object AddMaterialGuideListener : (String, Int) -> Unit {
    override fun invoke(key: String, action: Int) {
        when (key) {
            "cut.same.add.material" -> {
                when (action) {
                    0 -> {
                        GuideManager.markGuideShown("cut.same.add.material")
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
