/*
 * Base for multi-type list adapters over BaseBean items that filters every submitted list before
 * forwarding it, with its commit callback unchanged, to the superclass.
 */
package com.mimenix.feedx.base.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.ext.adapter.JediMultiTypeAdapter
import com.mimenix.feedx.base.bean.BaseBean

abstract class BaseItemListAdapter<T : BaseBean>(
    owner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>,
    differConfig: e.b?
) : JediMultiTypeAdapter<T>(owner, diffCallback, differConfig) {
    /**
     * Defaults to false, so items sharing an id pass through unless a subclass overrides this.
     */
    protected open val isDistinct: Boolean = false

    // Drops illegal items and, when distinct, items with a key seen before.
    override fun a(list: List<T>, commitCallback: (() -> Unit)?) {
        super.a(
            list.filter { !it.isIllegal() }.run {
                if (isDistinct) {
                    // distinctBy keeps the first item for each id, so list order decides which
                    // duplicate survives.
                    this.distinctBy { it.id }
                } else {
                    this
                }
            }.toList(),
            commitCallback
        )
    }
}
