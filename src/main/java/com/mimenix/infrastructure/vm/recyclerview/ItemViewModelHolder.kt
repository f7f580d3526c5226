package com.mimenix.infrastructure.vm.recyclerview

/**
 * Inherits lifecycle ownership, so the holder can observe its item ViewModel's LiveData.
 */
abstract class ItemViewModelHolder<VM: ItemViewModel<*>>: LifecycleViewHolder()
