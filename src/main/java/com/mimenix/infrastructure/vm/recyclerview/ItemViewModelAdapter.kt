/*
 * RecyclerView adapter base that ties together the data type, item view model and holder.
 */
package com.mimenix.infrastructure.vm.recyclerview

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewModelAdapter<Data, VM: ItemViewModel<Data>, VH: ItemViewModelHolder<VM>> :
    RecyclerView.Adapter<VH>()
