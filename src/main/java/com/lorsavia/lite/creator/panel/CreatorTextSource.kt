/*
 * Resolves a draft panel type string to a registered PanelType.
 */
package com.lorsavia.lite.creator.panel

import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.bean.PanelTypeRegistry

class CreatorTextSource {

    companion object {
        fun findPanelType(draftPanelType: String): PanelType {
            // The registry is scanned in order, so among entries with equal draftType the first
            // one wins.
            for (item in PanelTypeRegistry.getAllPanelTypes()) {
                if (item.draftType == draftPanelType) {
                    return item
                }
            }
            // Strings with no match fall back to PANEL_TYPE_ALL instead of null.
            return PanelType.PANEL_TYPE_ALL
        }
    }

}
