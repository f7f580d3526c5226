/*
 * Maps rhinoplasty part indices 0 to 4 (nose, bridge, alae, length, head) to localized titles and
 * drawable icons, and reads from remote settings whether the feature is switched on. Both mapping
 * methods share the same index scheme, so a new part must be added to both when blocks. Titles are
 * resolved through the app-wide core context.
 */
package com.draletro.beauty.mc.preview.panel.module

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.RhinoplastyConfigOverseaEntity

object RhinoplastyHelper {

    fun isRhinoplastyEnabled(): Boolean {
        // A missing settings entity yields false, so the feature defaults to off.
        return SettingsFacade.getInstance()
            .getEntity(RhinoplastyConfigOverseaEntity::class.java)?.open ?: false
    }

    fun getRhinoplastyTitle(part: Int): String {
        val context = FuCore.getCore().context
        // Any index outside 0 to 4 falls back to the generic rhinoplasty title.
        return when (part) {
            0 -> context.getString(R.string.str_rhinoplasty_nose)
            1 -> context.getString(R.string.str_rhinoplasty_bridge)
            2 -> context.getString(R.string.str_rhinoplasty_alae)
            3 -> context.getString(R.string.str_rhinoplasty_length)
            4 -> context.getString(R.string.str_rhinoplasty_head)
            else -> context.getString(R.string.str_rhinoplasty)
        }
    }

    /**
     * Chooses an icon in two steps: a part whose resource is not yet fetched gets its _n_w variant
     * whatever the selection; a fetched part gets _n when selected and _p otherwise. For example,
     * part 2, fetched and not selected, gives ic_rhinoplasty_alae_p.
     */
    fun getRhinoplastyIcon(part: Int, isSelected: Boolean, isResourceFetched: Boolean): Int {
        return when (part) {
            0 -> {
                if (isResourceFetched) {
                    if (isSelected) {
                        R.drawable.ic_rhinoplasty_nose_n
                    } else {
                        R.drawable.ic_rhinoplasty_nose_p
                    }
                } else {
                    R.drawable.ic_rhinoplasty_nose_n_w
                }
            }
            1 -> {
                if (isResourceFetched) {
                    if (isSelected) {
                        R.drawable.ic_rhinoplasty_bridge_n
                    } else {
                        R.drawable.ic_rhinoplasty_bridge_p
                    }
                } else {
                    R.drawable.ic_rhinoplasty_bridge_n_w
                }
            }
            2 -> {
                if (isResourceFetched) {
                    if (isSelected) {
                        R.drawable.ic_rhinoplasty_alae_n
                    } else {
                        R.drawable.ic_rhinoplasty_alae_p
                    }
                } else {
                    R.drawable.ic_rhinoplasty_alae_n_w
                }
            }
            3 -> {
                if (isResourceFetched) {
                    if (isSelected) {
                        R.drawable.ic_rhinoplasty_length_n
                    } else {
                        R.drawable.ic_rhinoplasty_length_p
                    }
                } else {
                    R.drawable.ic_rhinoplasty_length_n_w
                }
            }
            4 -> {
                if (isResourceFetched) {
                    if (isSelected) {
                        R.drawable.ic_rhinoplasty_head_n
                    } else {
                        R.drawable.ic_rhinoplasty_head_p
                    }
                } else {
                    R.drawable.ic_rhinoplasty_head_n_w
                }
            }
            else -> {
                // An unknown index reuses the unfetched nose icon, ignoring both flags.
                R.drawable.ic_rhinoplasty_nose_n_w
            }
        }
    }
}
