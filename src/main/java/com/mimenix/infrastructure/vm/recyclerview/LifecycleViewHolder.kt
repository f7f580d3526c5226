package com.mimenix.infrastructure.vm.recyclerview

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 可以启用LiveData的ViewHolder
 */
abstract class LifecycleViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner
