/*
 * Base type for views held by the detail lists.
 */
package com.lm.components.disk.dm.ui.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view)
