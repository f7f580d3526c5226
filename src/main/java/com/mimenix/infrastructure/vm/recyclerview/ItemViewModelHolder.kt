/*
 * Lifecycle-aware view holder base, typed by the item view model it shows.
 */
package com.mimenix.infrastructure.vm.recyclerview

import android.view.View

abstract class ItemViewModelHolder<VM: ItemViewModel<*>>(itemView: View): LifecycleViewHolder(itemView)
