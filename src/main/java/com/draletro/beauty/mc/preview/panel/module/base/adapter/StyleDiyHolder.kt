/*
 * Declares a RecyclerView view holder with no members of its own.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter

import androidx.recyclerview.widget.RecyclerView

class StyleDiyHolder protected constructor() : RecyclerView.ViewHolder(null) {
}
