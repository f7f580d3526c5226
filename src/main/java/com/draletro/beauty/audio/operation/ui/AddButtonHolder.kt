/*
 * Wires the add button inside a list row so that each tap runs the given callback.
 */
package com.draletro.beauty.audio.operation.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R

class AddButtonHolder(itemView: View, callback: () -> Unit) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.findViewById<View>(R.id.iv_add).setOnClickListener {
            callback()
        }
    }
}
